/*
 * Copies one order's pay parameters from a WeiXinPayBean into a PayReq, adds the app id from
 * ApiHost, and sends it through the shared WXApi instance.
 */
package com.wx.pay;

import com.base.api.ApiHost;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.wx.WXApi;
import com.wx.pay.bean.WeiXinPayBean;

/**
 * 微信支付: hands a pay request to WeChat; the answer arrives at WXPayEntryActivity.
 */
public class WxPayUtil {

    public static void useWxPay(WeiXinPayBean bean) {
        PayReq req = new PayReq();
        // The app id comes from the app's configuration, not from the bean.
        req.appId = ApiHost.WX_APP_ID;
        req.partnerId = bean.getPartnerId();
        req.prepayId = bean.getPrepayId();
        req.packageValue = bean.getPackageValue();
        req.nonceStr = bean.getNonceStr();
        req.timeStamp = bean.getTimeStamp();
        // Every bean value is copied unchanged, nulls included.
        req.sign = bean.getSign();
        WXApi.getInstance().wxApiInit().sendReq(req);
    }
}
