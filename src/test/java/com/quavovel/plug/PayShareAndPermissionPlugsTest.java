/*
 * Calls MainActivity's JsBridge the way its web page would, with JSON naming a fun, optional data
 * and a callback, and checks what each plug hands on. setUp serves the app's files dir from an
 * ApiServer that reports the app's own version and writes pic.png there. It also installs a
 * package whose signature and metadata the WeChat SDK checks. The tests read the intents started
 * for image share, mini program, web page and pay, and the script an aliPay call loads back into
 * the WebView. They also read the scanner launch, permission requests and rejection dialog of scan
 * and saveToAlbum.
 */
package com.quavovel.plug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.TextView;

import com.base.api.ApiHost;
import com.base.util.SPUtils;
import com.belsavo.JsBridge;
import com.dialog.ShareDialog;
import com.quavovel.R;
import com.quavovel.activity.MainActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.wx.WXApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import apiserver.ApiServer;

/** The plugs of issue 7, called the way the page calls them: through MainActivity's JsBridge. */
@RunWith(RobolectricTestRunner.class)
public class PayShareAndPermissionPlugsTest {
    /**
     * Base64 image data that setUp decodes into pic.png, and that the share and saveToAlbum calls
     * pass inline.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
    private static final String WX = "com.tencent.mm";
    /**
     * The pay entry class announced in the installed package's metadata; pay intents are expected
     * to target it.
     */
    private static final String WX_PAY_ENTRY = "com.tencent.mm.PayEntryStandIn";

    private Application app;
    private ApiServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        // Newest and minimum both equal the installed versionName, so the version check opens no
        // update dialog and the latest dialog is left for the plugs.
        server = new ApiServer(0, version, version, app.getFilesDir());
        server.start();
        Files.write(new File(app.getFilesDir(), "pic.png").toPath(), Base64.decode(PNG, Base64.DEFAULT));
        SPUtils.getInstance().save("root_path", server.getUrl());
        ApiHost.init();
        installWeChat();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs what the activity posted while being set up, before any test calls the bridge.
        idle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The tests' stand-in for the WeChat app: a package com.tencent.mm signed with the signature the SDK
     * compares against (its WXApiImplComm.WX_APP_SIGNATURE), announcing its SDK level and pay entry.
     */
    private void installWeChat() throws Exception {
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = WX;
        // The signature is copied from the SDK's own constant by reflection, so it matches
        // whatever value that constant holds.
        wx.signatures = new Signature[]{new Signature((String) signature.get(null))};
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = WX;
        wx.applicationInfo.metaData = new Bundle();
        // The announced SDK level is this bundled SDK's own Build.SDK_INT. The pay entry is
        // WX_PAY_ENTRY, which the pay test then expects as the target class.
        wx.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.SDK_INT);
        wx.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", WX_PAY_ENTRY);
        shadowOf(app.getPackageManager()).installPackage(wx);
        // WXApi keeps its SDK object (and the Application it was made with) in a static field; each test
        // has a new Application.
        Field instance = WXApi.class.getDeclaredField("mPay");
        instance.setAccessible(true);
        // Cleared before the activity is built, so no object made with an earlier test's
        // Application survives into this one.
        instance.set(null, null);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private WebView web() {
        return activity.findViewById(R.id.app_view);
    }

    /**
     * Looks up the object MainActivity registered on the WebView under JsBridge.NAME and invokes
     * it directly, with no page script involved. The idle then runs what the plug posted.
     */
    private void call(String json) {
        ((JsBridge) shadowOf(web()).getJavascriptInterface(JsBridge.NAME)).invoke(json);
        idle();
    }

    /** The next screen started must be WeChat's; answers the extras it was handed. */
    private Bundle sentToWeChat(String entryClass) {
        // Started activities are read from the Application's shadow. Each read removes the intent
        // it returns, so a test can check several launches in turn.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("WeChat was not started", intent);
        assertEquals(WX, intent.getComponent().getPackageName());
        assertEquals(entryClass, intent.getComponent().getClassName());
        return intent.getExtras();
    }

    private SendMessageToWX.Req sentMessage() {
        // Rebuilds the share request from the intent's extras, so its scene and message fields can
        // be compared.
        return new SendMessageToWX.Req(sentToWeChat("com.tencent.mm.plugin.base.stub.WXEntryActivity"));
    }

    @Test
    public void weChatShareDialogSharesImageWithFriendOrMoments() {
        // rows[i] and scenes[i] pair up: the friend row must send WXSceneSession and the moments
        // row WXSceneTimeline.
        int[] rows = {com.wx.R.id.share_friend_rl, com.wx.R.id.share_circle_friends_rl};
        int[] scenes = {SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline};
        for (int i = 0; i < rows.length; i++) {
            // Base64 as most encoders write it: lines of 76 characters.
            String wrapped = PNG.substring(0, 76) + "\\n" + PNG.substring(76);
            // In the Java literal, "\\n" is a backslash followed by n, which the JSON parser turns
            // into a newline after character 76. The image data therefore reaches the plug with a
            // line break in it.
            call("{\"fun\":\"WeChatShare\",\"data\":{\"shareImg\":\"" + wrapped + "\"},\"callback\":\"cb\"}");
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof ShareDialog && dialog.isShowing());
            // Tapping a row must close the ShareDialog and send an image message with non-empty
            // image data and a thumbnail.
            dialog.findViewById(rows[i]).performClick();
            idle();
            assertFalse(dialog.isShowing());
            SendMessageToWX.Req req = sentMessage();
            assertEquals(scenes[i], req.scene);
            assertTrue(req.message.mediaObject instanceof WXImageObject);
            assertTrue(((WXImageObject) req.message.mediaObject).imageData.length > 0);
            assertNotNull(req.message.thumbData);
        }
    }

    @Test
    public void weChatShareWithoutDataToasts() {
        call("{\"fun\":\"WeChatShare\",\"callback\":\"cb\"}");
        // Without a data object, the plug shows the share_qrcode_is_null toast and starts nothing.
        assertTrue(ShadowToast.showedCustomToast(app.getString(R.string.share_qrcode_is_null), R.id.msg_text));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void miniProgramSendsCardWithDownloadedPicture() {
        // img points at pic.png on the local server; a non-null thumbData shows the picture made
        // it into the card.
        call("{\"fun\":\"MiniProgram\",\"data\":{\"webpageUrl\":\"https://shop.example/m\",\"path\":\"pages/index/index\","
                + "\"title\":\"Mini\",\"description\":\"Desc\",\"img\":\"" + server.getUrl() + "/files/pic.png\"}}");
        SendMessageToWX.Req req = sentMessage();
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        WXMiniProgramObject mini = (WXMiniProgramObject) req.message.mediaObject;
        // The user name only has to begin with ApiHost.WX_MINI_PROGRAM_ID, and the card goes to
        // WXSceneSession.
        assertTrue(mini.userName, mini.userName.startsWith(ApiHost.WX_MINI_PROGRAM_ID));
        assertEquals("https://shop.example/m", mini.webpageUrl);
        assertEquals("Mini", req.message.title);
        assertNotNull(req.message.thumbData);
    }

    @Test
    public void transferSendsWebPageWithDownloadedThumb() {
        // url becomes the web page object's webpageUrl, and title and description carry over
        // unchanged.
        call("{\"fun\":\"Transfer\",\"data\":{\"url\":\"https://shop.example/p\",\"title\":\"Page\",\"description\":\"D\","
                + "\"img\":\"" + server.getUrl() + "/files/pic.png\"}}");
        SendMessageToWX.Req req = sentMessage();
        assertEquals("https://shop.example/p", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals("Page", req.message.title);
        assertEquals("D", req.message.description);
        assertNotNull(req.message.thumbData);
    }

    @Test
    public void weChatPaySendsPayRequestWithTheSixFields() {
        // The six JSON fields map one to one onto PayReq, with package becoming packageValue.
        // appId comes from ApiHost.WX_APP_ID, not from the page.
        call("{\"fun\":\"WeChatPay\",\"data\":{\"partnerid\":\"p1\",\"prepayid\":\"wx17\",\"package\":\"Sign=WXPay\","
                + "\"noncestr\":\"n0\",\"timestamp\":\"1571293803\",\"sign\":\"S1\"},\"callback\":\"cb\"}");
        PayReq req = new PayReq();
        req.fromBundle(sentToWeChat(WX_PAY_ENTRY));
        assertEquals(ApiHost.WX_APP_ID, req.appId);
        assertEquals("p1", req.partnerId);
        assertEquals("wx17", req.prepayId);
        assertEquals("Sign=WXPay", req.packageValue);
        assertEquals("n0", req.nonceStr);
        assertEquals("1571293803", req.timeStamp);
        assertEquals("S1", req.sign);
    }

    @Test
    public void aliPayAnswersUnpaidToThePage() throws Exception {
        // The answer comes back through the WebView as javascript:payCb("1"), with the function
        // named by the JSON callback. The test waits up to 5 s for exactly that URL.
        call("{\"fun\":\"aliPay\",\"data\":{\"stringOrder\":\"app_id=1&amp;biz_content=x\"},\"callback\":\"payCb\"}");
        long deadline = System.currentTimeMillis() + 5000;
        while (!"javascript:payCb(\"1\")".equals(shadowOf(web()).getLastLoadedUrl())) {
            // The failure message includes the last URL loaded, so a different answer shows up in
            // the report.
            assertTrue("no answer: " + shadowOf(web()).getLastLoadedUrl(), System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            idle();
        }
    }

    @Test
    public void heldPermissionAgreesAtOnceAndRequestedOneReportsAndroidsAnswer() {
        // Held: scan opens the scanner without asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        call("{\"fun\":\"scan\",\"callback\":\"cb\"}");
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(Uri.parse("master://qrcode_scan"), shadowOf(app).getNextStartedActivity().getData());
        // Not held: asked of Android, granted there -> agree.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        call("{\"fun\":\"scan\",\"callback\":\"cb\"}");
        // With CAMERA denied, the plug asks Android, which Robolectric records as a started
        // activity with the permission-request action. answer then feeds back the grant, after
        // which the scanner opens.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
        answer(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
        assertEquals(Uri.parse("master://qrcode_scan"), shadowOf(app).getNextStartedActivity().getData());
        // Refused -> rejection: saveToAlbum offers the settings. All-files access starts at the app op's default.
        ShadowEnvironment.addExternalDir("emulated");
        // With an external volume added and the all-files app op at MODE_DEFAULT, saveToAlbum
        // requests MANAGE_EXTERNAL_STORAGE. Denying it brings up the dialog whose text is
        // storage_is_rejection.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        call("{\"fun\":\"saveToAlbum\",\"data\":{\"saveImg\":\"" + PNG + "\"}}");
        answer("android.permission.MANAGE_EXTERNAL_STORAGE", PackageManager.PERMISSION_DENIED);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.storage_is_rejection),
                ((TextView) dialog.findViewById(R.id.content_text)).getText().toString());
    }

    private void answer(String permission, int result) {
        // Takes the latest permission request and checks its first permission. It then returns the
        // single result through onRequestPermissionsResult with the request's own code and idles,
        // so the plug's reaction runs.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(permission, request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        idle();
    }
}
