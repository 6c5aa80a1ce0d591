/*
 * Sends page calls to JsAction classes registered by name and returns their results to the page.
 * invoke runs on a WebView thread, so there it only parses the request and creates the action. It
 * then switches to the UI thread to record the callback and the action and to run the action. The
 * bus subscription is made in the constructor.
 */
package com.belsavo;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

/**
 * The page calls window.JsBridge.invoke(json) with {"fun": name, "data": {...}, "callback": "jsFunction"}.
 * The action registered under name runs on the UI thread. Every HandleResult posted on RxBus until
 * destroy goes back to the callback of the latest call.
 */
public class JsBridge {
    public static final String NAME = "JsBridge";

    private final Activity mActivity;
    private final WebView mAppView;
    private final Map<String, Class<? extends JsAction>> mActions = new HashMap<>();
    private final Subscription mSubscription;
    /**
     * Volatile because the bus subscriber can read these fields on the posting thread, while the
     * UI thread writes them.
     */
    private volatile JsAction mAction;
    private volatile String mCallback;

    public JsBridge(Activity activity, WebView appView) {
        mActivity = activity;
        mAppView = appView;
        mSubscription = RxBus.getInstance().toObservable(HandleResult.class)
                .subscribe(result -> {
                    if (mAction != null) {
                        mAction.callback(mAppView, mCallback, result.getData());
                    }
                });
    }

    /**
     * Returns this so that registrations can be chained, and a repeated name replaces the earlier
     * class.
     */
    public JsBridge addJsAction(String name, Class<? extends JsAction> action) {
        mActions.put(name, action);
        return this;
    }

    @JavascriptInterface
    public void invoke(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            Class<? extends JsAction> actionClass = mActions.get(jsonObject.optString("fun"));
            if (actionClass == null) {
                // A name that is not registered ends the call with nothing sent back.
                return;
            }
            // Each call builds a new action, so the class needs an accessible no-argument
            // constructor. If it has none, the exception is only printed.
            JsAction action = actionClass.getDeclaredConstructor().newInstance();
            String callback = jsonObject.optString("callback");
            mActivity.runOnUiThread(() -> {
                mCallback = callback;
                mAction = action;
                // The action receives the whole JSON text, not only its data part.
                action.handleAction(mActivity, json);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destroy() {
        mSubscription.unsubscribe();
    }
}
