/*
 * Keeps one IWXAPI for the app behind a lazily created singleton. It is built with the application
 * context and ApiHost.WX_APP_ID and registered with that id when created. setWxApiHandle passes an
 * incoming Intent to the given event handler through that instance.
 */
package com.wx;

import android.content.Intent;

import com.base.BaseApplication;
import com.base.api.ApiHost;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXApi {


    private IWXAPI mApi;
    private static WXApi mPay;

    private WXApi() {
        wxApiInit();
    }

    public static WXApi getInstance() {
        if (mPay == null) {
            synchronized (WXApi.class) {
                mPay = new WXApi();
            }
        }
        return mPay;
    }

    public IWXAPI wxApiInit() {
        // Creation and registration happen once; later calls return the stored instance.
        if (mApi == null) {
            this.mApi = WXAPIFactory.createWXAPI(BaseApplication.getApplication(), ApiHost.WX_APP_ID);
            mApi.registerApp(ApiHost.WX_APP_ID);
        }
        return mApi;
    }

    public void setWxApiHandle(Intent intent, IWXAPIEventHandler iwxapiEventHandler) {
        wxApiInit().handleIntent(intent, iwxapiEventHandler);
    }

}
