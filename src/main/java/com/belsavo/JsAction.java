/*
 * Base for actions that receive an Activity and a JSON string, and can send a result back to page
 * JavaScript through callback. callback switches to the main thread with a one-item Observable
 * before it touches the WebView.
 */
package com.belsavo;

import android.app.Activity;
import android.webkit.WebView;

import com.google.gson.Gson;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class JsAction {

    protected abstract void handleAction(Activity context, String jsonString);

    /**
     * Does nothing when result is null or callback is null or empty. Otherwise Gson serializes
     * result, so callback onDone with result 5 loads javascript:onDone(5) into view.
     */
    public void callback(WebView view, String callback, Object result) {
        Observable.create(subscriber -> subscriber.onNext(""))
                .subscribeOn(Schedulers.immediate())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        if (result != null && callback != null && (!"".equals(callback))) {
                            Gson gson = new Gson();
                            String resultContent = gson.toJson(result);
                            String loadUrl = "javascript:" + callback + "(" + resultContent + ")";
                            view.loadUrl(loadUrl);
                        }
                    }
                });
    }
}
