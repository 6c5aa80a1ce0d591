/*
 * Provides static helpers that start WeChat Pay, Alipay and a mini-program share from fixed inputs
 * instead of a page payload. weCharPay parses an embedded response in the same shape the WeChatPay
 * action reads. AliPay fetches the order string over HTTP first and then pays with it.
 * shareMiniProgram fills a ShareBean directly.
 */
package com.quavovel.uitl;

import android.app.Activity;
import android.content.Context;

import com.alipay.AliPayUtil;
import com.base.util.NetworkUtil;
import com.http.BaseHttpClien;
import com.http.DisposeDataListener;
import com.http.RequestParams;
import com.wx.pay.WxPayUtil;
import com.wx.pay.bean.WeiXinPayBean;
import com.wx.share.WxShareUtil;
import com.wx.share.bea.ShareBean;

import org.json.JSONException;
import org.json.JSONObject;

public class AppTest {


    //微信支付
    public static void weCharPay(Context context) {
        // The body mirrors a server reply with code, msg, data and count. Only the six fields
        // under "data" are read; appid and the outer fields are ignored.
        String json = "{\"code\":200,\"msg\":\"获取支付参数成功\",\"data\":{\"appid\":\"YOUR_WX_APP_ID\",\"partnerid\":\"YOUR_PARTNER_ID\",\"timestamp\":\"1571293803\",\"noncestr\":\"xodcix760kwn56q55hhyhhamc207882u\",\"package\":\"Sign=WXPay\",\"prepayid\":\"wx1714300374996375d256e5f61522284600\",\"sign\":\"D01AC2FF9CF8640443CB7B3DE402BE21\"},\"count\":0}";
        try {
            // Only JSONException is caught in this method. Since the literal contains "data",
            // dataObj is not null here.
            JSONObject jsonObject = new JSONObject(json);
            JSONObject dataObj = jsonObject.optJSONObject("data");
            WeiXinPayBean weiXinPayBean = new WeiXinPayBean();

            String partnerid = dataObj.optString("partnerid");
            weiXinPayBean.setPartnerId(partnerid);

            String preid = dataObj.optString("prepayid");
            weiXinPayBean.setPrepayId(preid);

            String packages = dataObj.optString("package");
            weiXinPayBean.setPackageValue(packages);

            String noncestr = dataObj.optString("noncestr");
            weiXinPayBean.setNonceStr(noncestr);

            String timestamp = dataObj.optString("timestamp");
            weiXinPayBean.setTimeStamp(timestamp);

            String sign = dataObj.optString("sign");
            weiXinPayBean.setSign(sign);

            WxPayUtil.useWxPay(weiXinPayBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing happens at all when NetworkUtil reports no connection.
     */
    public static void AliPay(final Activity context) {
        if (NetworkUtil.isNetworkConnected(context)) {
            // The token and order id are fixed in the query string, so the request carries no body
            // parameters.
            String url = "https://storemp.example/api/customer/pay/pay?token=YOUR_TOKEN&order_id=wx2019101617062010068&source_type=app&pay_type=app";
            // The params object is sent empty.
            RequestParams params = new RequestParams();

            BaseHttpClien.postRequest(url, params, new DisposeDataListener() {
                @Override
                public void onSuccess(Object response) {
                    try {
                        // The response is cast to String, so a non-string response object throws
                        // ClassCastException, which the catch logs.
                        String orderString = new JSONObject((String) response).optJSONObject("data").optString("stringOrder");
                        // The same "&amp" to "&" replacement as AliPayPlug is applied, but the
                        // payment outcome is discarded in the empty callback.
                        AliPayUtil.getInstance().pay(context, orderString.replaceAll("&amp", "&"), true, new AliPayUtil.AlipayCallBack() {
                            @Override
                            public void callBack(boolean isOk) {

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // HTTP failures are dropped with no log or message.
                @Override
                public void onFailure(Object reasonObj, int code) {

                }
            });
        }
    }


    /**
     * The context parameter is not used, and no shareImg is set on the bean.
     */
    public static void shareMiniProgram(Activity context) {
        ShareBean shareBean = new ShareBean();
        shareBean.webpageUrl = "https://www.baidu.com";
        shareBean.title = "ssss";
        shareBean.description = "ssssss";
        shareBean.path = "pages/index/index";
        WxShareUtil.shareMiniProgram( shareBean);
    }


}
