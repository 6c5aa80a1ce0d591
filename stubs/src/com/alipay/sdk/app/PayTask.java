/*
 * Plain stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask, which no registry here serves.
 * Payment services are not rebuilt: every order answers unpaid (resultStatus "4000", never "9000").
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "Alipay is not available in this build");
        result.put("result", "");
        return result;
    }
}
