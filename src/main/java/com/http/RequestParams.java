package com.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数
 */
public class RequestParams {
    public final Map<String, String> urlParams = new LinkedHashMap<>();

    /**
     * A null key or value is left out, so it is not sent at all.
     */
    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }
}
