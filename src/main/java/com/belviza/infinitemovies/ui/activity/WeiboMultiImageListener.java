/*
 * Finishes a Weibo multi-message share once the share image has loaded. The bitmap goes into the
 * message's image object and the link URL becomes its text. A SendMultiMessageToWeiboRequest is
 * then sent through WeiboSendRunnable. Start, failure and cancel events do nothing, so a failed
 * image load sends no share.
 */
package com.belviza.infinitemovies.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.belviza.infinitemovies.model.SourceLink;

class WeiboMultiImageListener implements ImageLoadingListener {
    final WeiboShareActivity activity;
    final WeiboMultiMessage multiMessage;
    final SourceLink info;

    WeiboMultiImageListener(WeiboShareActivity activity, WeiboMultiMessage multiMessage, SourceLink info) {
        this.activity = activity;
        this.multiMessage = multiMessage;
        this.info = info;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        multiMessage.imageObject.setImageObject(loadedImage);
        multiMessage.textObject.text = info.getUrl();
        // 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.packageName = activity.getPackageName();
        // The transaction id is the current time in milliseconds as a decimal string.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = multiMessage;
        // runOnUiThread runs the send at once when already on the UI thread and posts it
        // otherwise.
        activity.runOnUiThread(new WeiboSendRunnable(this, request));
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
