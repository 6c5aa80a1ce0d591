/*
 * Before each login test it starts an ApiServer on a free port, saves its URL as root_path and
 * reinitialises ApiHost. It also subscribes to HandleResult events on RxBus and keeps their data
 * in posted. After each test it unsubscribes, stops the server and clears ApiHost.isSwitch. The
 * static helpers tap views past the click guard, poll while idling the main looper, and read toast
 * and TextView text. post and loginBySms call the server directly with OkHttp.
 */
package com.quavovel.activity.login;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.base.api.ApiHost;
import com.base.util.SPUtils;
import com.base.util.Utils;
import com.belsavo.HandleResult;
import com.belsavo.RxBus;
import com.http.CommonRequest;
import com.http.RequestParams;
import com.quavovel.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import okhttp3.OkHttpClient;
import rx.Subscription;

/** Starts the API server stand-in, points the app at it and records what is posted on RxBus. */
abstract class ServerTestBase {
    ApiServer server;
    /**
     * Filled by the RxBus subscription in the order events arrive; the tests read posted.get(0) as
     * the first result.
     */
    final List<Object> posted = new ArrayList<>();
    private Subscription subscription;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer(0, "1.0.0", "1.0.0", Files.createTempDirectory("files").toFile());
        server.start();
        SPUtils.getInstance().save("root_path", server.getUrl());
        ApiHost.init();
        subscription = RxBus.getInstance().toObservable(HandleResult.class).subscribe(r -> posted.add(r.getData()));
    }

    @After
    public void stopServer() {
        subscription.unsubscribe();
        server.stop();
        // ApiHost.isSwitch is static and SwitchPathTest sets it, so it is cleared here to keep it
        // from carrying into the next test.
        ApiHost.isSwitch = false;
    }

    /** A tap that the shared 500 ms guard of Utils.isTooWorryClick does not swallow. */
    static void click(View view) throws Exception {
        java.lang.reflect.Field last = Utils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Zeroing the static last-click time makes the next tap look far from any earlier one. The
        // idle then runs whatever the click posted to the main looper.
        last.setLong(null, 0L);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** OkHttp answers on its own thread and hands over through the main looper. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms for up to 10 s, idling the main looper each round so callbacks posted
        // from other threads can run. Past the deadline it fails the test with "timed out".
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.msg_text)).getText().toString();
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Logs a number in by SMS code as another device would; answers the login data. */
    JSONObject loginBySms(String mobile) throws Exception {
        post("/app/user/sendsms", "mobile", mobile);
        return post("/app/user/loginorregister", "mobile", mobile, "verifyCode", server.getLastCode(mobile))
                .getJSONObject("data");
    }

    JSONObject post(String path, String... keyValues) throws Exception {
        RequestParams params = new RequestParams();
        // Arguments are read as key, value pairs, so an odd count throws
        // ArrayIndexOutOfBoundsException on the last key. The call runs synchronously on the
        // caller's thread.
        for (int i = 0; i < keyValues.length; i += 2) params.put(keyValues[i], keyValues[i + 1]);
        return new JSONObject(new OkHttpClient().newCall(CommonRequest.createPostRequest(server.getUrl() + path, params))
                .execute().body().string());
    }
}
