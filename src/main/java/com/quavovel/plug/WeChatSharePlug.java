/*
 * Handles the WeChatShare action. It checks data.shareImg in the payload and shows a toast at the
 * first missing piece. Then it marks MainActivity as sharing and opens a ShareDialog holding a
 * ShareBean with only shareImg set.
 */
package com.quavovel.plug;

import android.app.Activity;

import com.base.extension.ToastExtKt;
import com.base.util.JsonTools;
import com.base.util.Utils;
import com.dialog.ShareDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belsavo.JsAction;
import com.wx.share.bea.ShareBean;
import com.quavovel.R;
import com.quavovel.activity.MainActivity;

public class WeChatSharePlug extends JsAction {
    public static final String ACTION = "WeChatShare";

    @Override
    protected void handleAction(Activity context, String jsonStr) {
        if (Utils.isEmpty(jsonStr)) {
            ToastExtKt.toast(context, R.string.share_qrcode_is_null, R.mipmap.icon_toast_fail);
            return;
        }
        final String shareImg;
        try {
            JsonObject jsonObject = JsonTools.parseObject(jsonStr);
            if (jsonObject == null) {
                ToastExtKt.toast(context, R.string.share_qrcode_is_null, R.mipmap.icon_toast_fail);
                return;
            }
            // Gson returns null when "data" is absent but throws ClassCastException when it is not
            // an object, and the catch then shows the share-failed toast.
            JsonObject dataObj = jsonObject.getAsJsonObject("data");
            if (dataObj == null) {
                //未获取到data,不进行分享.
                ToastExtKt.toast(context, R.string.share_qrcode_is_null, R.mipmap.icon_toast_fail);
                return;
            }
            JsonElement shareImgElement = dataObj.get("shareImg");
            if (shareImgElement == null) {
                //未获取到shareImg,不进行分享.
                ToastExtKt.toast(context, R.string.share_qrcode_is_null, R.mipmap.icon_toast_fail);
                return;
            }
            // Unlike SaveToAlbumPlug, an empty string is not rejected here and goes into the
            // dialog.
            shareImg = shareImgElement.getAsString();
            // The flag is set only after every check has passed, so failed requests leave it
            // unchanged.
            MainActivity.isSharing = true;
            ShareBean shareBean = new ShareBean();
            shareBean.shareImg = shareImg;
            // The dialog gets the calling activity and the bean; it does the actual sharing.
            ShareDialog shareDialog = new ShareDialog(context, shareBean);
            shareDialog.show();
        } catch (Exception e) {
            ToastExtKt.toast(context, R.string.share_qrcode_fail, R.mipmap.icon_toast_fail);
            return;
        }
    }
}
