/*
 * OkHttp callback that reads the response body and delivers the outcome to a DisposeDataListener
 * on the main thread through a main-looper Handler. Transport errors and body read failures go
 * through onFailure with NETWORK_ERROR. A body that was read goes to handleResponse, which checks
 * the JSON code field and then passes on the raw string, a Gson-parsed instance of mClass, or a
 * failure state.
 */
package com.http;

import android.os.Handler;
import android.os.Looper;

import com.base.util.LogUtil;
import com.sellebex.Constant;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 请求结果回调类
 */
public class CommonJsonCallback implements Callback {
    private Class<?> mClass;
    private DisposeDataListener mListener;
    //主线程handler，为了将回调的方法全部执行在主线程（UI线程），方便在使用的时候，不需要抛到主线程中
    private Handler mDeliveryHandler;

    /**
     * The handler is bound to the main looper explicitly, so this callback can be constructed on
     * any thread.
     */
    public CommonJsonCallback(DisposeDataHandle handle) {
        this.mClass = handle.mClass;
        this.mListener = handle.mListener;
        this.mDeliveryHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 请求失败
     */
    @Override
    public void onFailure(final Call call, final IOException e) {
        mDeliveryHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onFailure(e, Constant.HttpStateCode.NETWORK_ERROR);
                }
            }
        });
    }

    /**
     * 请求成功
     */
    @Override
    public void onResponse(final Call call, final Response response) {
        try {
            // string() blocks, so the body is read here on the OkHttp thread and only the text is
            // posted. If reading throws, the listener gets onFailure.
            final String responseObj = response.body().string();
            mDeliveryHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleResponse(responseObj);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Non-IO exceptions, such as the one from a null body, are wrapped so that they take
            // the same NETWORK_ERROR path.
            onFailure(call, e instanceof IOException ? (IOException) e : new IOException(e));
        }
    }

    private void handleResponse(String responseObj) {
        if (mListener == null) return;
        try {
            LogUtil.e("HttpsCallBack", responseObj);
            JSONObject object = new JSONObject(responseObj);
            // optInt yields 0 when code is missing or not numeric, so a body with no code reports
            // OTHER_ERROR, while one with code 200 succeeds.
            int code = object.optInt("code");
            if (code == Constant.HttpConstant.RESULT_CODE_VALUE) {
                if (mClass == null) {
                    mListener.onSuccess(responseObj);
                } else {
                    Gson gson = new Gson();
                    Object obj = gson.fromJson(responseObj, mClass);
                    if (obj != null) {
                        mListener.onSuccess(obj);
                    } else {
                        mListener.onFailure(responseObj, Constant.HttpStateCode.JSON_ERROR);
                    }
                }
            } else {
                mListener.onFailure(responseObj, Constant.HttpStateCode.OTHER_ERROR);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mListener.onFailure(responseObj, Constant.HttpStateCode.JSON_ERROR);
        }
    }
}
