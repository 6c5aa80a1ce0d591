package com.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付
 */
public class AliPayUtil {
    /**
     * Alipay's resultStatus for a paid order.
     */
    private static final String PAY_SUCCESS = "9000";

    private static AliPayUtil instance;

    public static synchronized AliPayUtil getInstance() {
        if (instance == null) {
            instance = new AliPayUtil();
        }
        return instance;
    }

    /**
     * Pays on a worker thread (PayTask blocks); callBack runs on the main thread, isOk only for 9000.
     */
    public void pay(final Activity activity, final String orderInfo, final boolean isShowPayLoading,
                    final AlipayCallBack callBack) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, isShowPayLoading);
            final boolean isOk = PAY_SUCCESS.equals(result.get("resultStatus"));
            activity.runOnUiThread(() -> callBack.callBack(isOk));
        }).start();
    }

    public interface AlipayCallBack {
        void callBack(boolean isOk);
    }
}
