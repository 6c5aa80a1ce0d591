/*
 * Runs MainActivity's version check against an ApiServer built per test with a newest and a
 * minimum version, while the app itself is 1.0.0. startWithServer starts the server, points
 * root_path and ApiHost at it, launches the activity and waits for the update MaterialDialog. The
 * tests cover optional and forced updates and the no-update case. They also cover a full download
 * through the unknown-sources screen to the install intent, a failed download, a download with no
 * listener, and the cancel confirmation closing when the download ends.
 */
package com.quavovel.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.base.api.ApiHost;
import com.base.util.SPUtils;
import com.quavovel.R;
import com.quavovel.activity.MainActivity;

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
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/** The version check MainActivity runs against the API server stand-in (the app is version 1.0.0). */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {
    private Application app;
    private File apk;
    /**
     * Filled from a Random seeded with 1, so the 50,000 bytes are the same on every run and the
     * saved copy can be compared byte for byte.
     */
    private final byte[] apkBytes = new byte[50000];
    private ApiServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        new Random(1).nextBytes(apkBytes);
        File filesDir = Files.createTempDirectory("files").toFile();
        // The server is given this folder, so the file is offered as /files/app.apk.
        apk = new File(filesDir, "app.apk");
        Files.write(apk.toPath(), apkBytes);
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // As on a device, external storage has a primary volume, which Environment asks about all-files access.
        ShadowEnvironment.addExternalDir("emulated");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // As on a device, the public Documents folder lies in external storage (the FileProvider's external-path).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    @After
    public void tearDown() {
        // Every test assigns server before it ends, so this stop never meets null.
        server.stop();
    }

    /**
     * newest is the version offered and min the lowest still allowed. With the app at 1.0.0, min
     * 1.1.0 makes the update forced, while min 1.0.0 leaves it optional.
     */
    private MaterialDialog startWithServer(String newest, String min) throws Exception {
        server = new ApiServer(0, newest, min, apk.getParentFile());
        server.start();
        SPUtils.getInstance().save("root_path", server.getUrl());
        ApiHost.init();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog shows only once the version reply is handled, so the test waits until the
        // latest dialog is a MaterialDialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Polls every 20 ms for up to 10 s, idling the main looper between checks. This class keeps
     * its own copy because it does not extend ServerTestBase.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static CharSequence button(MaterialDialog dialog, DialogAction action) {
        return dialog.getActionButton(action).getText();
    }

    @Test
    public void optionalUpdateShowsVersionCommentAndCancel() throws Exception {
        MaterialDialog dialog = startWithServer("1.2.0", "1.0.0");
        // Both the title and the content carry the offered version 1.2.0. The optional update also
        // shows a visible cancel button that closes the dialog.
        assertEquals("发现新版本 1.2.0", dialog.getTitleView().getText().toString());
        assertEquals("新版本 1.2.0", dialog.getContentView().getText().toString());
        assertEquals(View.VISIBLE, dialog.getActionButton(DialogAction.NEGATIVE).getVisibility());
        assertEquals("取消", button(dialog, DialogAction.NEGATIVE).toString());
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void forcedUpdateOffersNoCancel() throws Exception {
        MaterialDialog dialog = startWithServer("1.2.0", "1.1.0");
        assertTrue(dialog.isShowing());
        // With min 1.1.0 above the installed 1.0.0, the dialog stays up and its cancel button is
        // gone.
        assertEquals(View.GONE, dialog.getActionButton(DialogAction.NEGATIVE).getVisibility());
    }

    @Test
    public void sameVersionShowsNoDialog() throws Exception {
        server = new ApiServer(0, "1.0.0", "1.0.0", apk.getParentFile());
        server.start();
        SPUtils.getInstance().save("root_path", server.getUrl());
        ApiHost.init();
        Robolectric.buildActivity(MainActivity.class).setup();
        long end = System.currentTimeMillis() + 1500;
        // Uses await as a 1.5 s wait that keeps idling the looper, so a late version reply would
        // still get its chance to open a dialog.
        await(() -> System.currentTimeMillis() > end);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void downloadShowsProgressThenAsksForUnknownSourcesAndInstalls() throws Exception {
        MaterialDialog dialog = startWithServer("1.2.0", "1.0.0");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The download ends by starting the unknown-sources settings screen for a result, which
        // marks the point where the file has been written.
        await(() -> shadow.peekNextStartedActivityForResult() != null);

        // Expects the file at master/apk/app.apk under Documents, holding exactly the bytes the
        // server served.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "master/apk/app.apk");
        assertArrayEquals(apkBytes, Files.readAllBytes(saved.toPath()));
        // The positive button shows progress in place of its label, reading 100% when done. The
        // update dialog is dismissed before the settings screen opens.
        assertEquals(String.format(app.getString(R.string.downloading), "100%"), button(dialog, DialogAction.POSITIVE).toString());
        assertFalse(dialog.isShowing());

        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(UpdateManager.REQUEST_CODE_INSTALL_APK, settings.requestCode);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.getAction());
        assertEquals(Uri.parse("package:com.master.chain"), settings.intent.getData());

        // Answering RESULT_OK to the settings request leads to the install: an ACTION_VIEW intent
        // for the APK's FileProvider URI, with read permission granted.
        shadow.receiveResult(settings.intent, Activity.RESULT_OK, null);
        Intent install = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(FileProvider.getUriForFile(app, "com.master.chain.fileprovider", saved), install.getData());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void downloadErrorToastsAndGivesButtonItsTextBack() throws Exception {
        MaterialDialog dialog = startWithServer("1.2.0", "1.0.0");
        // Deleting the file leaves the server nothing to serve, so the download fails.
        assertTrue(apk.delete());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        // This toast is read through the platform's message view, not the msg_text view that the
        // login tests read.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.request_exception), toast.getText().toString());
        // On failure the button gets its download label back, the dialog stays open and no install
        // starts.
        assertEquals(app.getString(R.string.download), button(dialog, DialogAction.POSITIVE).toString());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void failedDownloadWithoutListenerLeavesTheNetworkThreadAlone() throws Exception {
        server = new ApiServer(0, "1.2.0", "1.0.0", apk.getParentFile());
        server.start();
        // The server is stopped right after its URL is built, so the download cannot connect, and
        // no listener is given.
        String url = server.getUrl() + "/files/app.apk";
        server.stop();
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
        // The default handler records exceptions left uncaught on any thread. The finally block
        // restores the previous handler, so later tests keep theirs.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> uncaught.add(e));
        try {
            new DownloadInterface(app).downLoadByProgress(url, apk, null);
            long end = System.currentTimeMillis() + 1500;
            // Waits until an exception is recorded or 1.5 s pass; the test passes only if none was
            // recorded.
            await(() -> !uncaught.isEmpty() || System.currentTimeMillis() > end);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(saved);
        }
        assertEquals(Collections.emptyList(), uncaught);
    }

    @Test
    public void cancelConfirmationClosesWhenDownloadEnds() throws Exception {
        MaterialDialog dialog = startWithServer("1.2.0", "1.0.0");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Cancelling mid-download opens a separate confirmation dialog. The test expects that
        // dialog to close by itself once the download ends and the settings screen is requested.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm != dialog && confirm.isShowing());
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertFalse(confirm.isShowing());
    }
}
