/*
 * Handles the MiniProgram action. It copies the share fields from the payload's "data" object into
 * a ShareBean and passes it to WxShareUtil.shareMiniProgram, marking MainActivity as sharing
 * first.
 */
package com.quavovel.plug;

import android.app.Activity;

import com.belsavo.JsAction;
import com.wx.share.WxShareUtil;
import com.wx.share.bea.ShareBean;
import com.quavovel.activity.MainActivity;

import org.json.JSONObject;

/**
 * 微信小程序
 */
public class MiniProgramPlug extends JsAction {
    public static final String ACTION = "MiniProgram";

    @Override
    protected void handleAction(Activity context, String jsonStr) {
        try {
            // This static flag is set before any parsing, so it is already true even if a later
            // step throws.
            MainActivity.isSharing = true;
            JSONObject jsonObject = new JSONObject(jsonStr);
            //{"data": {"webpageUrl":"...","path":"...","title":"...","description":"...","img":"..."}}
            JSONObject dataObj = jsonObject.optJSONObject("data");
            // optString returns "" for absent keys, so a missing field reaches the ShareBean as an
            // empty string rather than null.
            String webpageUrl = dataObj.optString("webpageUrl");
            String path = dataObj.optString("path");
            String title = dataObj.optString("title");
            String description = dataObj.optString("description");
            String shareImg = dataObj.optString("img");
            ShareBean shareBean = new ShareBean();
            shareBean.webpageUrl = webpageUrl;
            shareBean.path = path;
            shareBean.title = title;
            shareBean.description = description;
            shareBean.shareImg = shareImg;
            // A missing "data" object makes dataObj null, and the first optString throws before
            // this call; the catch only logs it.
            WxShareUtil.shareMiniProgram(shareBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
