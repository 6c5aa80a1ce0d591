package com.wx.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.base.api.ApiHost;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.wx.WXApi;
import com.wx.share.constant.Constant;
import com.wx.share.bea.ShareBean;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * 微信分享: sends share requests to WeChat through WXApi.
 */
public class WxShareUtil {

    private static final int TIMEOUT_MS = 10000;

    /**
     * Shares the base64 picture in bean.shareImg.
     *
     * @param type Constant.WX_FRIENDS (a chat) or Constant.WX_CIRCLE_FRIENDS (Moments)
     */
    public static void shareImage(ShareBean bean, String type) {
        Bitmap bmp;
        try {
            byte[] bytes = Base64.decode(bean.shareImg, Base64.DEFAULT);
            bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return;
        }
        if (bmp == null) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bmp));
        msg.setThumbImage(thumb(bmp));
        int scene = Constant.WX_CIRCLE_FRIENDS.equals(type)
                ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        send("img", msg, scene);
    }

    /**
     * Shares a web page with a chat; thumb may be null.
     */
    public static void shareWeb(String url, String title, String description, Bitmap thumb) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            msg.setThumbImage(thumb(thumb));
        }
        send("webpage", msg, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * Shares the mini program card (ApiHost.WX_MINI_PROGRAM_ID) at bean.path with a chat; its picture
     * is downloaded from bean.shareImg.
     */
    public static void shareMiniProgram(ShareBean bean) {
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = bean.webpageUrl;
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgram.userName = ApiHost.WX_MINI_PROGRAM_ID;
        miniProgram.path = bean.path;
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = bean.title;
        msg.description = bean.description;
        Bitmap bmp = getBitmap(bean.shareImg);
        if (bmp != null) {
            msg.setThumbImage(thumb(bmp));
        }
        send("miniProgram", msg, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * Downloads a picture on a worker thread and waits for it, so no network I/O runs on the
     * calling (main) thread.
     *
     * @return the picture, or null when the url is empty or the download fails
     */
    public static Bitmap getBitmap(final String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        FutureTask<Bitmap> task = new FutureTask<>(() -> {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            try (InputStream in = conn.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                conn.disconnect();
            }
        });
        new Thread(task).start();
        try {
            return task.get(2 * TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            task.cancel(true);
            return null;
        }
    }

    private static Bitmap thumb(Bitmap bmp) {
        return Bitmap.createScaledBitmap(bmp, Constant.THUMB_SIZE, Constant.THUMB_SIZE, true);
    }

    private static void send(String kind, WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = kind + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        WXApi.getInstance().wxApiInit().sendReq(req);
    }
}
