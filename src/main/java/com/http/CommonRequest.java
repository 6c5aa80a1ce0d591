/*
 * Turns a url plus optional RequestParams into OkHttp Request objects that
 * CommonOkHttpClient.sendRequest can enqueue. Both builders copy params.urlParams in insertion
 * order, as a form body for POST or as query parameters for GET. Null params gives an empty form
 * body or the url unchanged.
 */
package com.http;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * 创建请求对象
 */
public class CommonRequest {

    /**
     * POST with the params as a form body.
     */
    public static Request createPostRequest(String url, RequestParams params) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.urlParams.entrySet()) {
                // FormBody form-encodes each name and value, so callers pass them raw.
                body.add(entry.getKey(), entry.getValue());
            }
        }
        // With null or empty params this still sends a POST, with an empty form body.
        return new Request.Builder().url(url).post(body.build()).build();
    }

    /**
     * GET with the params in the query string.
     */
    public static Request createGetRequest(String url, RequestParams params) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.urlParams.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return new Request.Builder().url(urlBuilder.build()).get().build();
    }
}
