/*
 * Sends every request through one shared OkHttpClient whose connect, read and write timeouts all
 * use Constant.HttpConstant.TIME_OUT seconds, reusing its connection pool and threads across
 * calls.
 */
package com.http;

import com.sellebex.Constant;

import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 发送请求 (one OkHttpClient for every request)
 */
public class CommonOkHttpClient {
    private static final OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
            .connectTimeout(Constant.HttpConstant.TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(Constant.HttpConstant.TIME_OUT, TimeUnit.SECONDS)
            .writeTimeout(Constant.HttpConstant.TIME_OUT, TimeUnit.SECONDS)
            .build();

    public static void sendRequest(Request request, Callback callback) {
        // enqueue returns at once; OkHttp calls the callback later on its own dispatcher thread,
        // not on the caller's thread, with either the response or the failure.
        mOkHttpClient.newCall(request).enqueue(callback);
    }
}
