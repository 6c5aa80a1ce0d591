/*
 * Writes error-level logs, and a null message is logged as the text "null".
 */
package com.base.util

import android.util.Log

object LogUtil {

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        Log.e(tag, msg ?: "null")
    }
}
