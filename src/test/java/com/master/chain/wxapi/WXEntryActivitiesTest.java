/*
 * Starts the two WeChat entry screens with intents shaped like WeChat's replies and checks what
 * each screen posts on RxBus. A subscription made before each test collects the data of every
 * HandleResult, and it is dropped after the test. The pay screen must post a PayResp error code
 * and finish, but ignore other responses; the share screen must post a SendMessageToWX.Resp error
 * code and finish.
 */
package com.master.chain.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.base.api.ApiHost;
import com.belsavo.HandleResult;
import com.belsavo.RxBus;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivitiesTest {
    /**
     * A new list for each test, filled only by this test's subscription.
     */
    private final List<Object> posted = new ArrayList<>();
    private Subscription subscription;

    @Before
    public void subscribe() {
        // The subscription must exist before answer() starts a screen, because only posts made
        // after subscribing are collected.
        subscription = RxBus.getInstance().toObservable(HandleResult.class).subscribe(r -> posted.add(r.getData()));
    }

    @After
    public void unsubscribe() {
        // RxBus.getInstance() is shared across tests, so unsubscribing stops this test's
        // subscriber from receiving the next test's posts.
        subscription.unsubscribe();
    }

    /** Starts the screen with the intent WeChat sends back: the response plus the SDK's envelope. */
    private <T extends Activity> T answer(Class<T> screen, BaseResp resp) {
        // resp.toBundle writes the response's fields, including errCode and its type, into the
        // bundle that the screen reads back.
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=" + ApiHost.WX_APP_ID;
        // The extras beside the bundle form the envelope the SDK reads: the token key, the message
        // content built from the app id, the SDK version, the sending package, and a value from
        // the SDK helper over that same content, version and package.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum",
                        com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
        // setup() runs onCreate, so the screen handles the intent before the assertions run.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void payEntryPostsPayErrCodeAndFinishes() {
        PayResp resp = new PayResp();
        // A non-zero error code (user cancel) shows that the exact value is passed on, not just
        // success.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        WXPayEntryActivity activity = answer(WXPayEntryActivity.class, resp);
        assertEquals(List.of(BaseResp.ErrCode.ERR_USER_CANCEL), posted);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void payEntryLeavesOtherResponsesAlone() {
        // A share response sent to the pay screen must post nothing and leave the screen open.
        WXPayEntryActivity activity = answer(WXPayEntryActivity.class, new SendMessageToWX.Resp());
        assertTrue(posted.isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void entryPostsShareErrCodeAndFinishes() {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        WXEntryActivity activity = answer(WXEntryActivity.class, resp);
        assertEquals(List.of(BaseResp.ErrCode.ERR_OK), posted);
        assertTrue(activity.isFinishing());
    }
}
