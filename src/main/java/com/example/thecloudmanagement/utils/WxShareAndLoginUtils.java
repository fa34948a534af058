/*
 * Shares a web page or a bitmap to WeChat through the open SDK, and downloads a network image as a
 * bitmap. Each share builds a media message, wraps it in a SendMessageToWX request with a
 * timestamped transaction tag and a scene, and sends it through an API object created and
 * registered anew on each call. Scene 1 picks the timeline; any other value picks a chat session.
 */
package com.example.thecloudmanagement.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 微信分享，scene 0 为好友会话，1 为朋友圈
 */
public class WxShareAndLoginUtils {

    /**
     * The app id the SDK registers with and sends under.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private static IWXAPI api(Context context) {
        // true asks the SDK to check the app signature.
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
        return api;
    }

    public static void WxUrlShare(Context context, String url, String title, String description, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The type prefix plus timestamp makes each transaction tag distinct, so a response can be
        // matched to its request.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api(context).sendReq(req);
    }

    /**
     * 分享图片到微信，缩略图为原图缩小到 120×120
     */
    public static void WxBitmapShare(Context context, Bitmap bitmap, int scene) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // The thumbnail is scaled to 120×120 whatever the aspect ratio, so non-square images are
        // stretched.
        msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, 120, 120, true));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api(context).sendReq(req);
    }

    /**
     * 下载网络图片（须在子线程调用），失败返回 null
     */
    public static Bitmap getBitMBitmap(String url) {
        try {
            // Ten-second connect and read timeouts keep a stalled download from blocking the
            // thread indefinitely.
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            try (InputStream in = conn.getInputStream()) {
                // decodeStream returns null for data it cannot decode, so null covers both bad
                // data and network failure.
                return BitmapFactory.decodeStream(in);
            } finally {
                // Runs after the stream is closed, whether decoding returned or threw.
                conn.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
