/*
 * Activity that hands its launching intent to the WXApi singleton with itself as the event
 * handler. It then relays the errCode of any response through RxBus, wrapped in HandleResult, and
 * closes.
 */
package com.master.chain.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.base.BaseActivity;
import com.belsavo.HandleResult;
import com.belsavo.RxBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.wx.WXApi;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXApi.getInstance().setWxApiHandle(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so a relaunch is dispatched instead of
        // the first one.
        setIntent(intent);
        WXApi.getInstance().setWxApiHandle(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        RxBus.getInstance().post(new HandleResult(resp.errCode));
        WXEntryActivity.this.finish();
    }
}
