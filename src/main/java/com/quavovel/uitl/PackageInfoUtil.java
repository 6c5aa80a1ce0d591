/*
 * Reads this app's versionName from the PackageManager, for showing the installed version.
 */
package com.quavovel.uitl;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageInfoUtil {

    /**
     * 获取应用的版本名称
     *
     * @return versionName，获取失败时为空字符串
     */
    public static String getVerName(Context context) {
        try {
            // Flags 0 request no extra package details; versionName is filled in regardless.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
