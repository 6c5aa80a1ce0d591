package com.http;

/**
 * 事件回调接口
 */
public interface DisposeDataListener {
    /**
     * 请求成功回调
     */
    void onSuccess(Object responseObj);

    /**
     * 请求失败回调事件
     */
    void onFailure(Object responseObj, int state);
}
