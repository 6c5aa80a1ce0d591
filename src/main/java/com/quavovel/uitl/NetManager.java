/*
 * Reports whether the device has a network connection by delegating to
 * NetworkUtil.isNetworkConnected.
 */
package com.quavovel.uitl;

import android.content.Context;

import com.base.util.NetworkUtil;

public class NetManager {

    /**
     * 网络是否已连接
     */
    public static boolean isNetworkAccessiable(Context context) {
        return NetworkUtil.isNetworkConnected(context);
    }
}
