/*
 * Handles the appLogin action by opening the login screen through IntentUtils. The JSON payload is
 * only logged.
 */
package com.quavovel.plug;

import android.app.Activity;
import android.util.Log;

import com.base.UriConstants;
import com.base.util.IntentUtils;
import com.belsavo.JsAction;

/**
 * 应用内登录
 */
public class AppLoginPlug extends JsAction {
    public static final String ACTION = "appLogin";

    @Override
    protected void handleAction(Activity context, String jsonStr) {
        // The payload is written to the log and not used for anything else.
        Log.i("AppLoginPlug", "jsonStr=" + jsonStr);
        //去登录界面
        IntentUtils.startIntent(context, UriConstants.INSTANCE.getLoginUri());
    }
}
