/*
 * Reads a QR code from the live camera preview or from a picture picked in the gallery, decodes it
 * with ZXing's QRCodeReader, and on the first success posts the text on RxBus and closes. onCreate
 * registers this screen as the preview surface's callback; surfaceCreated opens the camera and
 * routes every frame to onPreviewFrame. A picked picture comes back through onActivityResult and
 * decodePicture. Both paths end in onDecoded, which ignores a null result, so scanning goes on
 * frame after frame until something decodes. The camera field is shared by all of these, and
 * releaseCamera may run several times.
 */
package com.quavovel.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.SurfaceHolder;

import com.base.BaseActivity;
import com.belsavo.HandleResult;
import com.belsavo.RxBus;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quavovel.databinding.ActivityScanQrcodeLayoutBinding;
import com.sellebex.Constant;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 二维码扫描 (master://qrcode_scan)：相机预览帧或相册图片中的二维码文本通过 RxBus 交给调用扫码的网页
 */
public class ScanQrcodeActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * The TRY_HARDER hint is passed on every decode, trading speed for a better chance on hard
     * frames; the singleton map cannot be changed and is shared by all calls.
     */
    private static final Map<DecodeHintType, Object> HINTS = Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE);

    private ActivityScanQrcodeLayoutBinding binding;
    /**
     * Null whenever no camera is open, before surfaceCreated, after a failed open or after
     * release; switchLight and releaseCamera check it.
     */
    Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityScanQrcodeLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backImg.setOnClickListener(v -> finish());
        binding.lightText.setOnClickListener(v -> switchLight());
        binding.selectImg.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, Constant.CHOOSE_REQUEST_CODE);
        });
        // The camera is opened only once the preview surface exists, in surfaceCreated, because
        // setPreviewDisplay needs that holder.
        binding.previewView.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() with no argument opens the first back-facing camera; an unavailable
            // camera shows up as a RuntimeException caught below.
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            // Continuous focus is set only when the device lists it, since setParameters rejects
            // unsupported values with a RuntimeException.
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            // 竖屏显示
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            // The callback is set before startPreview so that the first frame already reaches
            // onPreviewFrame.
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // Releasing after any failure returns the field to null; the screen stays open and the
            // gallery button still works.
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    protected void onDestroy() {
        releaseCamera();
        super.onDestroy();
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is cleared before stopPreview and release so no frame is delivered for
            // a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Resetting to null makes later calls from surfaceDestroyed, onDestroy or onDecoded do
            // nothing.
            camera = null;
        }
    }

    /**
     * 预览帧为 NV21，前 width*height 字节即亮度
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The size comes from the camera's current parameters; for a 1280x720 preview the
        // luminance source reads the first 1280*720 = 921600 bytes of data.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The crop rectangle is the whole frame (left 0, top 0, full width and height) and the
        // false flag keeps it unmirrored.
        onDecoded(decode(new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false)));
    }

    private void switchLight() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        // getSupportedFlashModes returns null on a device without a flash; a tap then does
        // nothing.
        if (flashModes == null || !flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            return;
        }
        // Torch on switches to off, and any other mode switches to torch.
        boolean isOn = Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode());
        parameters.setFlashMode(isOn ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameters);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries a uri is decoded; a cancelled picker leaves the
        // camera scanning.
        if (requestCode == Constant.CHOOSE_REQUEST_CODE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            onDecoded(decodePicture(data.getData()));
        }
    }

    private String decodePicture(Uri uri) {
        // try-with-resources closes the stream; a uri that cannot be opened throws
        // FileNotFoundException, an IOException, and gives null.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // One ARGB int per pixel, e.g. 1080x1920 needs 2073600 ints.
            int[] pixels = new int[width * height];
            // The stride equals width, so the rows are packed with no gaps, as RGBLuminanceSource
            // expects.
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            return decode(new RGBLuminanceSource(width, height, pixels));
        } catch (IOException e) {
            return null;
        }
    }

    private static String decode(LuminanceSource source) {
        try {
            // ReaderException covers not found, checksum and format failures, so null simply means
            // no QR code was read.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), HINTS).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    private void onDecoded(String text) {
        if (text == null) {
            return;
        }
        // Releasing first stops any further frame from calling onDecoded again after the result is
        // posted.
        releaseCamera();
        RxBus.getInstance().post(new HandleResult(text));
        finish();
    }
}
