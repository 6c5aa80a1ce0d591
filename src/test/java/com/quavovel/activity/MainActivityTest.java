/*
 * Robolectric tests of MainActivity's page and its JavaScript bridge. setUp starts an ApiServer
 * that reports the app's own version name, clears saved preferences, saves the server URL as
 * root_path, runs ApiHost.init and drops any login token. tearDown stops the server and empties
 * the static ApiHost.BASE_HOST so it cannot reach the next test. Tests build the activity through
 * start and feed JSON to the bridge through call. They read each answer from the WebView's last
 * loaded URL, where a reply appears as javascript:callback(...).
 */
package com.quavovel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.base.api.ApiHost;
import com.base.util.SPUtils;
import com.belsavo.HandleResult;
import com.belsavo.JsBridge;
import com.belsavo.RxBus;
import com.quavovel.R;
import com.quavovel.activity.login.LoginInfo;
import com.quavovel.activity.login.LoginInfoManager;
import com.quavovel.activity.login.MobileLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Base64 text of the picture that saveToAlbumWritesPictureAndShowsPath saves. It is longer
     * than 76 characters, which that test's substring split relies on.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    private Application app;
    private ApiServer server;
    private String versionName;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The server gets this same version name so the loginToken answer can be checked to
        // contain it.
        versionName = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        server = new ApiServer(0, versionName, versionName, app.getFilesDir());
        server.start();
        // Cleared before root_path is saved, so values saved by an earlier test cannot change how
        // the activity starts.
        SPUtils.getInstance().clear();
        SPUtils.getInstance().save("root_path", server.getUrl());
        // Runs after root_path is saved; loadsMainPageWithoutTitleBar expects the page to come
        // from this server's URL.
        ApiHost.init();
        LoginInfoManager.getInstance().cleanToken();
    }

    @After
    public void tearDown() {
        server.stop();
        ApiHost.BASE_HOST = "";
    }

    /**
     * setup drives create, start and resume. The controller is kept so reloadsOnResumeAfterSwitch
     * can pause and resume the same activity, and idle runs the tasks that start-up posted.
     */
    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Shadow of the app_view WebView; its last loaded URL is where bridge answers appear.
     */
    private ShadowWebView web() {
        return shadowOf((WebView) activity.findViewById(R.id.app_view));
    }

    /** Calls the bridge the way the page does: window.JsBridge.invoke(json). */
    private void call(String json) {
        ((JsBridge) web().getJavascriptInterface("JsBridge")).invoke(json);
        // Runs posted main-thread work so an answer scheduled by the bridge is loaded before the
        // URL is read.
        idle();
    }

    /**
     * Only the token is set on LoginInfo; these tests need nothing else from a saved login.
     */
    private void saveLogin(String token) {
        LoginInfo info = new LoginInfo();
        info.token = token;
        LoginInfoManager.getInstance().setLoginUserInfo(info);
    }

    @Test
    public void loadsMainPageWithoutTitleBar() {
        start();
        assertEquals(View.GONE, activity.findViewById(R.id.title_layout).getVisibility());
        // The page URL is the server URL with the fixed path /app/index#/index appended.
        assertEquals(server.getUrl() + "/app/index#/index", web().getLastLoadedUrl());
    }

    @Test
    public void loginTokenAnswersSavedTokenAndVersion() {
        saveLogin("tok123");
        start();
        call("{\"fun\":\"loginToken\",\"callback\":\"cb\"}");
        String url = web().getLastLoadedUrl();
        // The callback name from the request becomes the JavaScript function that is called. The
        // answer must carry both the saved token and the version name given to the server.
        assertTrue(url, url.startsWith("javascript:cb(") && url.contains("tok123") && url.contains(versionName));
    }

    @Test
    public void appLoginOpensLoginAndLaterTokenReachesPage() {
        start();
        call("{\"fun\":\"appLogin\",\"callback\":\"cb\"}");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("master://login"), intent.getData());
        assertEquals(MobileLoginActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // After a HandleResult carrying newToken is posted on RxBus, the activity answers the
        // callback kept from the earlier appLogin call. The token is passed quoted as a JSON
        // string.
        RxBus.getInstance().post(new HandleResult("newToken"));
        idle();
        assertEquals("javascript:cb(\"newToken\")", web().getLastLoadedUrl());
    }

    @Test
    public void appLogoutClearsLoginAndAnswersEmpty() {
        saveLogin("tok123");
        start();
        call("{\"fun\":\"appLogout\",\"callback\":\"out\"}");
        assertFalse(LoginInfoManager.getInstance().checkIsLogin());
        // Logout answers with an empty string, written as two quote marks inside the callback
        // call.
        assertEquals("javascript:out(\"\")", web().getLastLoadedUrl());
    }

    @Test
    public void telephoneOpensDialer() {
        start();
        // No callback key is sent; only the dial intent is expected, with no answer to the page.
        call("{\"fun\":\"Telephone\",\"data\":{\"phone\":\"10086\"}}");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals(Uri.parse("tel:10086"), intent.getData());
    }

    @Test
    public void backToBackCallsFromPageThreadAnswerTheFirstCallsCallback() throws Exception {
        saveLogin("tok123");
        start();
        JsBridge bridge = (JsBridge) web().getJavascriptInterface("JsBridge");
        // Calls the bridge from a thread other than the main one, as a page's JavaScript would,
        // with the second call right after the first. The answer read afterwards must still go to
        // onTok, the first call's callback, so the Telephone call, which has no callback, must not
        // take its place.
        Thread page = new Thread(() -> {
            bridge.invoke("{\"fun\":\"loginToken\",\"callback\":\"onTok\"}");
            bridge.invoke("{\"fun\":\"Telephone\",\"data\":{\"phone\":\"10086\"}}");
        });
        page.start();
        page.join();
        // Joining before idling makes sure all work the thread posted to the main looper is
        // queued, so it runs here.
        idle();
        String url = web().getLastLoadedUrl();
        assertTrue(url, url.startsWith("javascript:onTok(") && url.contains("tok123"));
    }

    @Test
    public void saveToAlbumWritesPictureAndShowsPath() {
        // All-files access is an app op that the user allows in the settings, not a runtime grant.
        ShadowEnvironment.addExternalDir("emulated");
        // Sets the manage-external-storage op to allowed for this app's uid so the save may write
        // to shared storage. addExternalDir above gives Environment an external directory to write
        // to.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        start();
        // Base64 as most encoders write it: lines of 76 characters.
        call("{\"fun\":\"saveToAlbum\",\"data\":{\"saveImg\":\"" + PNG.substring(0, 76) + "\\n" + PNG.substring(76) + "\"}}");
        // Exactly one file must land in the public DCIM directory, and the dialog text must name
        // its absolute path.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles();
        assertEquals(1, files.length);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String content = ((TextView) dialog.findViewById(R.id.content_text)).getText().toString();
        assertTrue(content, content.contains(files[0].getAbsolutePath()));
    }

    @Test
    public void saveToAlbumWithoutDataToasts() {
        start();
        call("{\"fun\":\"saveToAlbum\"}");
        // showedCustomToast also checks that the message sits in the msg_text view of the toast's
        // own layout.
        assertTrue(ShadowToast.showedCustomToast(app.getString(R.string.save_img_is_null), R.id.msg_text));
    }

    @Test
    public void backGoesBackInPageElseNeedsTwoPresses() {
        start();
        // The same ACTION_DOWN event is reused for every press.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        web().setCanGoBack(true);
        // While the WebView can go back, a back press is consumed by a single goBack and never
        // reaches the exit check.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, web().getGoBackInvocations());
        web().setCanGoBack(false);
        // With no page history, the first press shows again_exit and keeps the activity open. The
        // second press, with the clock not moved on, finishes it.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(ShadowToast.showedToast(app.getString(R.string.again_exit)));
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reloadsOnResumeAfterSwitch() {
        start();
        // Only the loaded URL string is compared, so the host never needs to answer.
        ApiHost.BASE_HOST = "http://127.0.0.1:1";
        ApiHost.isSwitch = true;
        // Pausing then resuming while isSwitch is set reloads the page from the new BASE_HOST and
        // clears the flag.
        controller.pause().resume();
        assertEquals("http://127.0.0.1:1/app/index#/index", web().getLastLoadedUrl());
        assertFalse(ApiHost.isSwitch);
    }
}
