/*
 * Handles the Telephone action. It reads data.phone from the payload and opens the system dialer
 * with that number filled in.
 */
package com.quavovel.plug;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.belsavo.JsAction;

import org.json.JSONObject;

public class TelephonePlug extends JsAction {
    public static final String ACTION = "Telephone";

    @Override
    protected void handleAction(Activity context, String jsonStr) {
        //{"fun":"Telephone","data":{"phone":"..."}}
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            JSONObject dataObj = jsonObject.optJSONObject("data");
            // A missing phone key yields "", so the dialer opens with an empty number, since the
            // URI is just "tel:".
            String phone = dataObj.optString("phone");
            //调用系统提供的拨号界面
            Intent intent = new Intent(Intent.ACTION_DIAL);
            /*
             * 打开拨号界面的同时，在拨号界面中显示需要拨打的电话号码：
             *      调用setData()方法，传入了一个"tel:电话号码"格式的URI对象，系统会自动识别拨打电话的Action
             *      在接收到Action的同时，会显示出一个拨号界面中显示该号码
             */
            intent.setData(Uri.parse("tel:" + phone));
            // A missing "data" object or no activity able to handle the intent throws, and the
            // catch only logs it.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
