/*
 * Static entry points that turn a URL and RequestParams into a POST or GET request and send it
 * through CommonOkHttpClient. Each wraps the listener in a DisposeDataHandle and a
 * CommonJsonCallback, so results arrive on the main thread.
 */
package com.http;

/**
 * 网络请求执行类
 */
public class BaseHttpClien {
    public static void postRequest(String url, RequestParams params, DisposeDataListener listener) {
        CommonOkHttpClient.sendRequest(CommonRequest.createPostRequest(url, params),
                new CommonJsonCallback(new DisposeDataHandle(listener)));
    }
    /**
     * The clazz passed here becomes the type that CommonJsonCallback parses a successful body into
     * with Gson, instead of handing over the raw string.
     */
    public static void postRequest(String url, RequestParams params, Class<?> clazz, DisposeDataListener listener) {
        CommonOkHttpClient.sendRequest(CommonRequest.createPostRequest(url, params),
                new CommonJsonCallback(new DisposeDataHandle(listener, clazz)));
    }
    public static void getRequest(String url, RequestParams params, DisposeDataListener listener) {
        CommonOkHttpClient.sendRequest(CommonRequest.createGetRequest(url, params),
                new CommonJsonCallback(new DisposeDataHandle(listener)));
    }
    public static void getRequest(String url, RequestParams params, Class<?> clazz, DisposeDataListener listener) {
        CommonOkHttpClient.sendRequest(CommonRequest.createGetRequest(url, params),
                new CommonJsonCallback(new DisposeDataHandle(listener, clazz)));
    }
}
