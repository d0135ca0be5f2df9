/*
 * Builds a web page share from settings held in one shared instance and passes it to the
 * application's WeChat API object. Callers set scene, title, description, URL and thumbnail, then
 * call share. The fields are never reset, so values from an earlier share carry over unless they
 * are set again.
 */
package com.belviza.infinitemovies.share2;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.util.AppConstants;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.openapi.n;

public class WeChatShare {
    private static final int THUMB_SIZE = 100;

    private static final WeChatShare INSTANCE = new WeChatShare();

    private int scene;

    private String title;

    private String description;

    private String webpageUrl;

    private Bitmap thumbnail;

    private WeChatShare() {
    }

    public static WeChatShare getInstance() {
        return INSTANCE;
    }

    /**
     * Appends the current milliseconds to the seed, giving "webpage" followed by the time, or uses
     * the time alone when the seed is null.
     */
    private String makeUniqueId(String seed) {
        return seed == null ? String.valueOf(System.currentTimeMillis()) : seed
                + System.currentTimeMillis();
    }

    /**
     * @param scene 0 sends the request with scene 0, any other value with scene 1
     */
    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    /**
     * Sends the configured web page message through the WeChat API.
     */
    public void share() {
        WXWebpageObject webpage = new WXWebpageObject();
        // Empty or null text fields are skipped, which leaves the SDK object's own values in
        // place.
        if (!TextUtils.isEmpty(webpageUrl)) {
            webpage.webpageUrl = webpageUrl;
        }
        WXMediaMessage msg = new WXMediaMessage(webpage);
        if (!TextUtils.isEmpty(title)) {
            msg.title = title;
        }
        if (!TextUtils.isEmpty(description)) {
            msg.description = description;
        }
        if (thumbnail != null) {
            // Scales to 100 by 100 pixels regardless of the source aspect ratio before converting
            // to bytes.
            Bitmap thumbBmp = Bitmap
                    .createScaledBitmap(thumbnail, THUMB_SIZE, THUMB_SIZE, true);
            msg.thumbData = AppConstants.bitmapToBytes(thumbBmp, true);
        }

        n req = new n();
        req.a = makeUniqueId("webpage");
        req.d = msg;
        req.e = (scene == 0) ? 0 : 1;
        MoviesApplication.getInstance().getWxApi().a(req);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
