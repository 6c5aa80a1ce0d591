package com.quavovel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.webkit.WebView;

import com.base.api.ApiHost;
import com.base.util.SPUtils;
import com.belsavo.JsBridge;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quavovel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

import apiserver.ApiServer;

/** The page's "scan" action, with the camera permission granted; Robolectric's camera previews 640x480 NV21. */
@RunWith(RobolectricTestRunner.class)
public class ScanQrcodeActivityTest {
    private Application app;
    private ApiServer server;
    private WebView page;
    private ScanQrcodeActivity scan;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // null is passed for the files folder; these tests use no server-side files.
        server = new ApiServer(0, "1.0.0", "1.0.0", null);
        server.start();
        SPUtils.getInstance().save("root_path", server.getUrl());
        ApiHost.init();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        page = main.findViewById(R.id.app_view);
        ((JsBridge) shadowOf(page).getJavascriptInterface(JsBridge.NAME)).invoke("{\"fun\":\"scan\",\"callback\":\"onScan\"}");
        idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Uri.parse("master://qrcode_scan"), intent.getData());
        assertEquals(ScanQrcodeActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        scan = Robolectric.buildActivity(ScanQrcodeActivity.class, intent).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(scan.<SurfaceView>findViewById(R.id.preview_view)).getFakeSurfaceHolder();
        // setup does not create the fake surface, so each registered callback is told
        // surfaceCreated directly. The tests use scan.camera only after this.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static BitMatrix qr(String text) throws Exception {
        // A 300x300 matrix fits both the 640x480 frame at offset (170, 90) and the 400x400 picture
        // at offset (50, 50).
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
    }

    /** A 640x480 NV21 frame: the luminance plane holds the code (black on white), then neutral colour. */
    private static byte[] frame(BitMatrix code) {
        // NV21 is a full-size luminance plane followed by interleaved chroma at quarter
        // resolution, so 640*480*3/2 = 460800 bytes.
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        // Every byte starts at 255; the next fill resets the chroma bytes from index 307200 onward
        // to 128.
        Arrays.fill(nv21, (byte) 255);
        Arrays.fill(nv21, 640 * 480, nv21.length, (byte) 128);
        // With a null code the loop never runs and the frame stays blank, which
        // frameOrPictureWithoutCodeLeavesScreenOpen relies on.
        for (int y = 0; code != null && y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                // Offsets 170 and 90 centre the code: (640-300)/2 = 170 and (480-300)/2 = 90. Each
                // set module becomes luminance 0, which is black.
                if (code.get(x, y)) nv21[(y + 90) * 640 + x + 170] = 0;
            }
        }
        return nv21;
    }

    private void preview(byte[] frame) {
        // Hands the frame to the preview callback the activity registered on its camera, then runs
        // whatever that callback posted.
        shadowOf(scan.camera).invokePreviewCallback(frame);
        idle();
    }

    /** Clicks select_img, checks the picker intent and answers it with a PNG file. */
    private void pick(BitMatrix code) throws Exception {
        scan.findViewById(R.id.select_img).performClick();
        Intent picker = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        assertEquals("image/*", picker.getType());
        BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 400; x++) {
                // The code fills pixels 50 to 349 in each direction of a white 400x400 picture; a
                // null code gives an all-white picture.
                boolean black = code != null && x >= 50 && y >= 50 && x < 350 && y < 350 && code.get(x - 50, y - 50);
                image.setRGB(x, y, black ? 0 : 0xFFFFFF);
            }
        }
        File png = File.createTempFile("picked", ".png");
        ImageIO.write(image, "png", png);
        // Answers the picker intent through the activity's result handling, with a file Uri that
        // points at the PNG.
        shadowOf(scan).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        idle();
    }

    @Test
    public void previewFrameWithCodeAnswersPageAndCloses() throws Exception {
        // The surfaceCreated calls in setUp must already have started the preview before any frame
        // is fed.
        assertTrue(shadowOf(scan.camera).isPreviewing());
        preview(frame(qr("https://shop.example/item/7")));
        assertTrue(scan.isFinishing());
        assertEquals("javascript:onScan(\"https://shop.example/item/7\")", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void pickedPictureWithCodeAnswersPageAndCloses() throws Exception {
        pick(qr("code-42"));
        assertTrue(scan.isFinishing());
        assertEquals("javascript:onScan(\"code-42\")", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void frameOrPictureWithoutCodeLeavesScreenOpen() throws Exception {
        // The page's last URL is recorded first, so the test can show that neither input leads to
        // a new javascript call.
        String before = shadowOf(page).getLastLoadedUrl();
        preview(frame(null));
        pick(null);
        assertFalse(scan.isFinishing());
        assertEquals(before, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void lightTextSwitchesTorch() {
        Camera.Parameters parameters = scan.camera.getParameters();
        // The shadow parameters offer torch and off as supported modes; each click on light_text
        // switches between them, first to torch and then back to off.
        shadowOf(parameters).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_TORCH, Camera.Parameters.FLASH_MODE_OFF);
        scan.findViewById(R.id.light_text).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, scan.camera.getParameters().getFlashMode());
        scan.findViewById(R.id.light_text).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, scan.camera.getParameters().getFlashMode());
    }

    @Test
    public void backClosesScreen() {
        scan.findViewById(R.id.back_img).performClick();
        assertTrue(scan.isFinishing());
    }
}
