/*
 * Handles the appLogout action. It clears the stored login token, then posts an empty HandleResult
 * as the reply.
 */
package com.quavovel.plug;

import android.app.Activity;

import com.belsavo.HandleResult;
import com.belsavo.JsAction;
import com.belsavo.RxBus;
import com.quavovel.activity.login.LoginInfoManager;

public class AppExitPlug extends JsAction {
    public static final String ACTION = "appLogout";

    @Override
    protected void handleAction(Activity context, String jsonStr) {
        LoginInfoManager.getInstance().cleanToken();
        // An empty string is the whole reply; the payload is never read.
        RxBus.getInstance().post(new HandleResult(""));
    }
}
