/*
 * Transparent relay activity that sends one SourceLink to the Weibo client through the Weibo share
 * SDK. The caller uses start or startShare with the content and a video flag. onCreate reads the
 * flag and calls dispatchShare, which registers the API and picks a multi-message or
 * single-message request based on the client's support level. When an image URL is present, the
 * request is passed to an image-loading listener instead of being sent here. Results come back
 * through onNewIntent into onResponse, which reports errCode 0, 1 or 2 to the static ShareListener
 * and then finishes; back, a touch or an unsupported client also finish the activity.
 */
package com.belviza.infinitemovies.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.model.SourceLink;
import com.belviza.infinitemovies.share.ShareImageUtils;
import com.belviza.infinitemovies.share.ShareListener;
import com.belviza.infinitemovies.share.SharePlatform;
import com.belviza.infinitemovies.util.AppConstants;
import com.belviza.infinitemovies.util.ToastUtil;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;

/**
 * 微博分享
 */
public class WeiboShareActivity extends FragmentActivity implements
        com.sina.weibo.sdk.api.share.IWeiboHandler.Response {

    /**
     * 分享消息
     */
    public static final String EXTRA_SHARE_CONTENT = "sharecontent";
    /**
     * 是否为视频分享
     */
    public static final String EXTRA_IS_VIDEO_SHARE = "is_video_share";
    /**
     * Edge length in pixels of the square webpage thumbnail made in buildWebpageObject.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * Null until registerWeiboApi runs; onCreate and onNewIntent use that to decide whether a
     * Weibo response can be handled.
     */
    IWeiboShareAPI weiboShareApi;
    /**
     * Set from the intent in onCreate before dispatchShare; when true, both share paths attach a
     * webpage object.
     */
    private boolean isVideoShare;

    private void registerWeiboApi() {
        weiboShareApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY"); // 初始化微博api接口
        weiboShareApi.registerApp();
    }

    /**
     * 分享
     */
    public static void start(Activity activity, SourceLink shareContent) {
        // Starts a plain share with no webpage object.
        startShare(activity, shareContent, false);
    }

    /**
     * 分享
     */
    public static void startShare(Activity activity, SourceLink shareContent,
                                  boolean isVideoShare) {
        Intent intent = new Intent(activity, WeiboShareActivity.class);
        intent.putExtra(EXTRA_SHARE_CONTENT, shareContent);
        intent.putExtra(EXTRA_IS_VIDEO_SHARE, isVideoShare);
        activity.startActivity(intent);
    }

    /**
     * Static, so it is shared by every instance; onDestroy clears it, and onResponse finishes
     * without reporting when it is null.
     */
    private static ShareListener shareListener;

    public static void setShareListener(ShareListener listener) {
        shareListener = listener;
    }

    /**
     * The API is registered again each time this runs, replacing any previous instance.
     */
    private void dispatchShare(SourceLink shareContent) {
		/*
		 * 客户端判断是否支持微博客户端分享
		 * */
        registerWeiboApi();
        if (weiboShareApi.isWeiboAppSupportAPI()) {
            int supportApi = weiboShareApi.getWeiboAppSupportAPI();
            // Clients reporting 10351 or above get a multi-message request; older supported
            // clients get a single-message request.
            if (supportApi >= 10351) {
                shareMultiMessage(shareContent);
            } else {
                shareSingleMessage(shareContent);
            }
        } else {
            ToastUtil.showShortToast(this, R.string.share_weibo_error);
            this.finish();
        }
    }

    /**
     * 微博客户端不支持多媒体消息时，分享单条消息
     *
     * @param shareContent
     */
    private void shareSingleMessage(SourceLink shareContent) {
        // 1. 初始化微博的分享消息
        WeiboMessage weiboMessage = new WeiboMessage();
        if (isVideoShare) {
            weiboMessage.mediaObject = buildWebpageObject(shareContent);
        }
        // The value from getResolution is used as the image source: when it is empty the bundled
        // app icon is sent right away, otherwise ShareImageUtils loads it and the listener
        // finishes building the message.
        if (TextUtils.isEmpty(shareContent.getResolution())) {
            Bitmap bitmap = BitmapFactory
                    .decodeResource(getResources(), R.drawable.app_icon);

            ImageObject imageObject = new ImageObject();
            imageObject.setImageObject(bitmap);

            imageObject.title = shareContent.getUrl();
            imageObject.actionUrl = shareContent.getHost();
            imageObject.description = shareContent.getUrl();

            weiboMessage.mediaObject = imageObject;

            // 2. 构造分享请求
            SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
            // The current time in milliseconds gives the request its transaction id.
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.message = weiboMessage;
            // 3. 发送请求消息到微博
            weiboShareApi.sendRequest(request);
        } else {
            ShareImageUtils.loadImage(shareContent.getResolution(),
                    SharePlatform.WEIBO,
                    new WeiboSingleImageListener(this, shareContent,
                            weiboMessage));
        }
    }

    /**
     * 构建网页分享对象
     */
    private WebpageObject buildWebpageObject(SourceLink shareContent) {
        // 用于传递网页的多媒体信息
        WebpageObject webpage = new WebpageObject();
        // A fresh GUID identifies each webpage object.
        webpage.identify = Utility.generateGUID();
        webpage.title = shareContent.getUrl();
        webpage.description = shareContent.getUrl();
        // 设置 Bitmap 类型的缩略图
        Bitmap bmp = BitmapFactory
                .decodeResource(getResources(), R.drawable.app_icon);
        // If the icon cannot be decoded, the webpage is sent without a thumbnail.
        if (bmp != null) {
            // 缩放为缩略图并回收原图
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE,
                    THUMB_SIZE, true);
            // The full-size icon is recycled once the 150 × 150 copy exists, and only the scaled
            // copy is turned into bytes.
            bmp.recycle();
            byte[] thumbData = AppConstants.bitmapToBytes(thumbBmp, true);
            webpage.thumbData = thumbData;
        }
        // 设置网页跳转地址
        webpage.actionUrl = shareContent.getHost();

        webpage.defaultText = shareContent.getUrl();
        return webpage;
    }

    /**
     * Public entry point that runs the same support check and dispatch as onCreate.
     */
    public void shareContent(SourceLink shareContent) {
        dispatchShare(shareContent);
    }

    /**
     * 分享多媒体消息到微博
     */
    public void shareMultiMessage(SourceLink shareContent) {
        // 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // The text and image objects are created up front so both branches, and the image
        // listener, can fill them in.
        weiboMessage.textObject = new TextObject();
        weiboMessage.imageObject = new ImageObject();
        if (isVideoShare) {
            weiboMessage.mediaObject = buildWebpageObject(shareContent);
        }
        if (TextUtils.isEmpty(shareContent.getResolution())) {
            Bitmap bitmap = BitmapFactory
                    .decodeResource(getResources(), R.drawable.app_icon);
            // Without an image URL the app icon and the getUrl text are sent immediately.
            weiboMessage.imageObject.setImageObject(bitmap);
            weiboMessage.textObject.text = shareContent.getUrl();
            // 2. 构造分享请求
            SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.multiMessage = weiboMessage;
            // 3. 发送请求消息到微博
            weiboShareApi.sendRequest(request);
        } else {
            ShareImageUtils.loadImage(shareContent.getResolution(),
                    SharePlatform.WEIBO, new WeiboMultiImageListener(this,
                            weiboMessage, shareContent));
        }
    }

    /**
     * 首次启动时执行分享
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The video flag must be read before dispatchShare, because both share paths check it.
        isVideoShare = getIntent().getBooleanExtra(EXTRA_IS_VIDEO_SHARE, false);
        // On a new instance the API field is still null, so the share is dispatched using the
        // content stored under the share-content extra.
        if (weiboShareApi != null) {
            weiboShareApi.handleWeiboResponse(getIntent(), this);
        } else {
            dispatchShare((SourceLink) getIntent().getSerializableExtra(
                    "sharecontent"));
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the static listener stops a later share from reporting to the listener of a
        // closed screen.
        setShareListener(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back closes the relay screen directly and consumes the key.
            case KeyEvent.KEYCODE_BACK:
                this.finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The response is handled only when the API was registered in this instance.
        if (weiboShareApi != null)
            weiboShareApi.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        // With no listener registered, the result is ignored and the screen just closes.
        if (shareListener == null) {
            this.finish();
        } else {
            // errCode 0 reports completion, 1 cancellation and 2 an error; any other code is not
            // reported, and the activity finishes in every case.
            switch (baseResp.errCode) {
                case 0:
                    shareListener.onShareComplete();
                    break;
                case 1:
                    shareListener.onShareCancel();
                    break;
                case 2:
                    shareListener.onShareError();
                    break;
            }
            this.finish();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity closes it, and the event is consumed.
        this.finish();
        return true;
    }
}
