/*
 * Handles the saveToAlbum action. It checks data.saveImg in the payload step by step and shows a
 * failure toast at the first missing piece. With storage permission granted, it decodes the base64
 * image into DCIM through FileTool. Success shows a dialog with the saved path; failure shows a
 * toast.
 */
package com.quavovel.plug;

import android.app.Activity;

import com.base.dialog.TipDialog1;
import com.base.extension.ToastExtKt;
import com.base.util.JsonTools;
import com.base.util.PermissionUtils;
import com.base.util.Utils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belsavo.JsAction;
import com.quavovel.R;
import com.quavovel.uitl.FileTool;

/**
 * 保存到相册
 */
public class SaveToAlbumPlug extends JsAction {
    public static final String ACTION = "saveToAlbum";

    @Override
    protected void handleAction(final Activity context, String jsonStr) {
        // Every early exit uses the same "image is null" message; only a decode or write failure
        // uses the save-failed message.
        if (Utils.isEmpty(jsonStr)) {
            ToastExtKt.toast(context, R.string.save_img_is_null, R.mipmap.icon_toast_fail);
            return;
        }
        final String saveImgStr;
        try {
            // JsonTools.parseObject may return null, and that case is handled like empty input.
            JsonObject jsonObject = JsonTools.parseObject(jsonStr);
            if (jsonObject == null) {
                ToastExtKt.toast(context, R.string.save_img_is_null, R.mipmap.icon_toast_fail);
                return;
            }
            JsonElement jsonElement = jsonObject.get("data");
            if (jsonElement == null) {
                //未获取到data,不进行保存.
                ToastExtKt.toast(context, R.string.save_img_is_null, R.mipmap.icon_toast_fail);
                return;
            }
            // getAsJsonObject throws if "data" is not an object, for example a string, and the
            // catch below then shows the save-failed toast.
            JsonObject dataObj = jsonElement.getAsJsonObject();
            JsonElement saveImgElement = dataObj.get("saveImg");
            if (saveImgElement == null) {
                //未获取到saveImg,不进行保存.
                ToastExtKt.toast(context, R.string.save_img_is_null, R.mipmap.icon_toast_fail);
                return;
            }
            // getAsString throws for an object, array or JSON null value, which also ends in the
            // catch.
            saveImgStr = saveImgElement.getAsString();
            if (Utils.isEmpty(saveImgStr)) {
                //未获取到saveImg,不进行保存.
                ToastExtKt.toast(context, R.string.save_img_is_null, R.mipmap.icon_toast_fail);
                return;
            }
            //需要存储权限
            PermissionUtils.reqStoragePermission(context, new PermissionUtils.RequestPermissionCallBack() {
                @Override
                public void rejection() {
                    // A refusal sends the user to the system settings with an explanation, and no
                    // save is attempted.
                    PermissionUtils.openSetting(context, context.getString(R.string.storage_is_rejection));
                }

                @Override
                public void agree() {
                    // The result is the absolute path of the written JPEG, or null when decoding
                    // or writing failed.
                    String dcimPath = FileTool.saveBase642DCIM(context, saveImgStr);
                    if (Utils.isEmpty(dcimPath)) {
                        ToastExtKt.toast(context, R.string.save_img_to_dcim_fail, R.mipmap.icon_toast_fail);
                    } else {
                        // The save-succeeded string is a format template, and the saved path fills
                        // its placeholder.
                        String content = String.format(context.getString(R.string.save_img_to_dcim_suc), dcimPath);
                        TipDialog1 tipDialog = new TipDialog1.Builder(context).content(content)
                                .buttonText(R.string.i_know).build();
                        tipDialog.show();
                    }
                }
            });
        } catch (Exception e) {
            // Parse errors thrown before the permission request land here. Errors inside the
            // callbacks happen later and do not.
            ToastExtKt.toast(context, R.string.save_img_to_dcim_fail, R.mipmap.icon_toast_fail);
        }
    }
}
