/*
 * Holds one lazily created OkHttpClient for the whole process, with 120-second connect, read and
 * write timeouts, and cancels its calls either by request tag or all at once.
 */
package com.quavovel.manager;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * 消息中心 (内部使用Okhttp)
 */
public class HttpMsgCenter {
    /**
     * volatile lets the double-checked locking in builder publish a fully built instance to other
     * threads.
     */
    private static volatile HttpMsgCenter instance;
    private OkHttpClient mOkHttpClient;

    private HttpMsgCenter() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();
    }

    public static HttpMsgCenter builder() {
        if (instance == null) {
            synchronized (HttpMsgCenter.class) {
                if (instance == null) {
                    instance = new HttpMsgCenter();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getHttpClient() {
        return mOkHttpClient;
    }


    /**
     * 取消请求
     */
    public void cancelRequestTag(Object tag) {
        if (mOkHttpClient == null) return;
        // Queued calls are checked as well as running ones, so a request still waiting for a
        // dispatcher slot is cancelled too; matching uses equals on the tag.
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * 取消所有请求
     */
    public void cancelAllRequest() {
        if (mOkHttpClient == null) return;
        mOkHttpClient.dispatcher().cancelAll();
    }


    public void release() {
        cancelAllRequest();
    }
}
