/*
 * Handles the loginToken action. It builds a JSON object from the current token and the app
 * version name, then posts it on RxBus as a HandleResult.
 */
package com.quavovel.plug;

import android.app.Activity;

import com.google.gson.Gson;
import com.belsavo.HandleResult;
import com.belsavo.JsAction;
import com.belsavo.RxBus;
import com.quavovel.activity.login.LoginInfoManager;
import com.quavovel.uitl.PackageInfoUtil;

import java.util.HashMap;
import java.util.Map;

public class GetTokenPlug extends JsAction {
    public static final String ACTION = "loginToken";

    @Override
    protected void handleAction(Activity context, String jsonStr) {
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        String token = LoginInfoManager.getInstance().getToken();
        // Whatever LoginInfoManager holds is stored as-is, so a cleared token travels in the reply
        // too.
        map.put("token", token);
        map.put("version", PackageInfoUtil.getVerName(context));
        // Gson serializes the map to something like {"token":"abc","version":"1.2"}; HashMap does
        // not fix the key order.
        String json = gson.toJson(map);
        RxBus.getInstance().post(new HandleResult(json));
    }
}
