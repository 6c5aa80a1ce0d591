/*
 * Handles the Transfer action. It reads the description, img, title and url fields from the
 * payload's data, loads img as a Bitmap, and shares a web page through WxShareUtil.shareWeb.
 */
package com.quavovel.plug;

import android.app.Activity;
import android.graphics.Bitmap;

import com.belsavo.JsAction;
import com.wx.share.WxShareUtil;

import org.json.JSONObject;

public class TransferPlug extends JsAction {
    public static final String ACTION = "Transfer";

    @Override
    protected void handleAction(Activity context, String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            JSONObject dataObj = jsonObject.optJSONObject("data");
            String description = dataObj.optString("description");
            String img = dataObj.optString("img");
            String title = dataObj.optString("title");
            String url = dataObj.optString("url");
            // The img string goes to WxShareUtil.getBitmap as-is; what that does with an empty or
            // unreachable value is up to that helper.
            Bitmap bmpImg = WxShareUtil.getBitmap(img);
            // Any exception from parsing or sharing is only logged, and no result goes back to the
            // page.
            WxShareUtil.shareWeb(url, title, description, bmpImg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
