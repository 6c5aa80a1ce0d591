/*
 * Handles the scan action. After camera permission is granted, it opens the QR-code scan screen
 * through IntentUtils.
 */
package com.quavovel.plug;

import android.app.Activity;

import com.base.UriConstants;
import com.base.util.IntentUtils;
import com.base.util.PermissionUtils;
import com.belsavo.JsAction;

/**
 * 扫码
 */
public class ScanPlug extends JsAction {
    public static final String ACTION = "scan";

    @Override
    protected void handleAction(final Activity context, String jsonStr) {
        // The JSON payload is ignored; the only input is the permission result.
        PermissionUtils.reqCameraPermission(context, new PermissionUtils.RequestPermissionCallBack() {
            @Override
            public void agree() {
                IntentUtils.startIntent(context, UriConstants.INSTANCE.getQrcodeScanUri());
            }

            // A refusal does nothing, so the page gets no reply either way.
            @Override
            public void rejection() {

            }
        });
    }
}
