/*
 * Handles the WeChatPay action. It copies the six signed payment fields from the payload's "data"
 * object into a WeiXinPayBean and starts payment with WxPayUtil.useWxPay.
 */
package com.quavovel.plug;

import android.app.Activity;

import com.belsavo.JsAction;
import com.wx.pay.WxPayUtil;
import com.wx.pay.bean.WeiXinPayBean;

import org.json.JSONObject;

/**
 * 微信支付
 */
public class WeChatPayPlug extends JsAction {
    public static final String ACTION = "WeChatPay";

    @Override
    protected void handleAction(Activity context, String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // The lowercase JSON keys below map to the camel-case setters; a misspelled key
            // silently becomes "".
            JSONObject dataObj = jsonObject.optJSONObject("data");
            WeiXinPayBean weiXinPayBean = new WeiXinPayBean();
            //商户号
            weiXinPayBean.setPartnerId(dataObj.optString("partnerid"));
            //预支付码
            weiXinPayBean.setPrepayId(dataObj.optString("prepayid"));
            //包名
            weiXinPayBean.setPackageValue(dataObj.optString("package"));
            //随机字符串
            weiXinPayBean.setNonceStr(dataObj.optString("noncestr"));
            //时间戳
            weiXinPayBean.setTimeStamp(dataObj.optString("timestamp"));
            //签名
            weiXinPayBean.setSign(dataObj.optString("sign"));
            // No callback is passed here and nothing is posted, so this handler returns no result
            // to the page.
            WxPayUtil.useWxPay(weiXinPayBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
