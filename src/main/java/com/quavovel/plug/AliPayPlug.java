/*
 * Handles the aliPay JS action. It reads data.stringOrder from the JSON payload, starts payment
 * through AliPayUtil, and posts the outcome code back on RxBus as a HandleResult.
 */
package com.quavovel.plug;

import android.app.Activity;

import com.alipay.AliPayUtil;
import com.belsavo.HandleResult;
import com.belsavo.JsAction;
import com.belsavo.RxBus;

import org.json.JSONObject;

public class AliPayPlug extends JsAction {
    public static final String ACTION = "aliPay";

    @Override
    protected void handleAction(Activity context, String jsonStr) {
        try {
            // Each "&amp" is turned into "&" before the order goes to the payment SDK, so "a&ampb"
            // becomes "a&b". A missing "data" object throws here; the catch below then logs it and
            // nothing is posted.
            String orderString = new JSONObject(jsonStr).optJSONObject("data").optString("stringOrder").replaceAll("&amp", "&");
            //1,支付失败 ; 0,支付成功
            //启动支付
            AliPayUtil.getInstance().pay(context, orderString, true, new AliPayUtil.AlipayCallBack() {
                @Override
                public void callBack(final boolean isOk) {
                    String result = isOk ? "0" : "1";
                    // Subscribers to the RxBus singleton receive the code as the reply to the
                    // page.
                    RxBus.getInstance().post(new HandleResult(result));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
