/*
 * Stores and reads the login token in a private SharedPreferences file named "app_token" under the
 * key "token".
 */
package com.quavovel.uitl;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUitl {
    private static final String APP_TOKEN = "app_token";
    private static final String TOKEN = "token";
    /**
     *保存Token
     */
    public static void saveToken(Context context, String token){
        SharedPreferences.Editor edit = context.getSharedPreferences(APP_TOKEN,Context.MODE_PRIVATE).edit();
        edit.putString(TOKEN,token);
        // commit writes synchronously on the calling thread, and its success result is ignored.
        edit.commit();
    }

    /**
     * 获取Token
     *
     */
    public static String getToken(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_TOKEN,Context.MODE_PRIVATE);
        // Returns "" when no token has been saved, never null.
        return sharedPreferences.getString(TOKEN,"");
    }
}
