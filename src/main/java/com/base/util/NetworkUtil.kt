/*
 * Checks connectivity through the older activeNetworkInfo API, which is why the deprecation
 * warning is suppressed.
 */
package com.base.util

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtil {

    /**
     * Whether the active network is connected (needs ACCESS_NETWORK_STATE).
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetworkConnected(context: Context): Boolean {
        // Any null along the chain, such as no service or no active network, counts as not
        // connected.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
