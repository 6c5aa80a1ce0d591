/*
 * Pay result activity that shows the pay_result layout and passes each incoming intent to the
 * WXApi singleton with itself as handler. It posts the errCode of pay responses to RxBus before
 * finishing.
 */
package com.master.chain.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.base.BaseActivity;
import com.belsavo.HandleResult;
import com.belsavo.RxBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.wx.R;
import com.wx.WXApi;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        WXApi.getInstance().setWxApiHandle(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent returns the relaunching one.
        setIntent(intent);
        WXApi.getInstance().setWxApiHandle(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types post nothing and leave this activity open, and onReq ignores
        // requests entirely.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {//如果是支付类型的请求
            RxBus.getInstance().post(new HandleResult(resp.errCode));
            WXPayEntryActivity.this.finish();
        }
    }
}
