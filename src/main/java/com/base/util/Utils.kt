/*
 * Static helpers for string emptiness, mainland-style mobile number checks and spacing, click
 * throttling, process-name lookup, the location setting, and manifest meta-data reads.
 * getFormatPhone relies on isMobileNO2Contact to guarantee the length before slicing.
 * lastClickTime is the only shared state, and only isTooWorryClick reads or writes it.
 */
package com.base.util

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import android.util.Log

import java.util.regex.Pattern

object Utils {

    //避免快速点击重复请求接口。
    private var lastClickTime: Long = 0

    /**
     * 是不是空字符
     */
    @JvmStatic
    fun isEmpty(value: String?): Boolean {
        // Null, whitespace-only input (every char <= ' ' is trimmed), and the literal text "null"
        // after trimming all count as empty, so "  null " returns true.
        return value == null || "" == value.trim { it <= ' ' } || "null" == value.trim { it <= ' ' }
    }

    /**
     * 是否手机号码
     */
    @JvmStatic
    fun isMobileNO2Contact(mobiles: String?): Boolean {
        mobiles ?: return false
        // Requires exactly eleven digits: a 1, then a digit 1-9, then nine more digits.
        // "13812345678" matches; "10812345678" does not.
        val p = "^(1[1-9][0-9])\\d{8}\$"
        return Pattern.compile(p).matcher(mobiles).matches()
    }

    /**
     * 避免重复点击
     */
    @JvmStatic
    @JvmOverloads
    fun isTooWorryClick(value: Long = 500): Boolean {
        // The first call only records the time. A later call inside the window returns true
        // without updating lastClickTime, so the window counts from the last accepted click.
        // Example with value 500: accepted at 1000, a call at 1300 gives true, and a call at 1600
        // gives false and stores 1600.
        val currentTime = if (lastClickTime == 0L) {
            System.currentTimeMillis()
        } else {
            val temp = System.currentTimeMillis()
            if (temp - lastClickTime < value) {
                return true
            }
            temp
        }
        lastClickTime = currentTime
        return false
    }

    @SuppressLint("ServiceCast")
    @JvmStatic
    fun getProcessName(cxt: Context, pid: Int): String? {
        val am = cxt.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Returns null when the list is null or when no entry has the given pid.
        val runningApps = am.runningAppProcesses ?: return null
        for (procInfo in runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName
            }
        }
        return null
    }

    /**
     * 判断GPS是否开启，GPS或者AGPS开启一个就认为是开启的
     */
    @JvmStatic
    fun isOpenLocation(context: Context): Boolean {
        return try {
            // Any mode other than OFF counts as enabled; a missing setting makes the method return
            // false.
            Settings.Secure.getInt(
                context.contentResolver, Settings.Secure.LOCATION_MODE
            ) != Settings.Secure.LOCATION_MODE_OFF
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
            false
        }
    }

    @JvmStatic
    fun getFormatPhone(phone: String): String {
        // A match guarantees exactly 11 characters, so the fixed indices stay in range.
        // "13812345678" becomes "138  1234  5678", with two spaces between groups.
        if (isMobileNO2Contact(phone)) {
            val front = phone.substring(0, 3)
            val following = phone.substring(3, 7)
            val end = phone.substring(7, 11)
            return "$front  $following  $end"
        } else {
            return phone
        }
    }

    @JvmStatic
    fun getMetaData(context: Context, key: String): String? {
        // If any step throws, the exception is swallowed and this initial value is returned.
        // Otherwise the result is whatever Bundle.getString gives for the key.
        var metaValue: String? = ""
        try {
            val applicationInfo = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            metaValue = applicationInfo.metaData.getString(key)
            Log.i("getMetaData", "metaKey $key metaValue $metaValue")
        } catch (e: Exception) {

        }
        return metaValue
    }
}
