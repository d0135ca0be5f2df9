/*
 * Finishes a single-message Weibo share once the image has loaded. It builds an ImageObject from
 * the bitmap, with the link's URL as title and description and its host as action URL. That object
 * becomes the message's media object, and a SendMessageToWeiboRequest is sent directly from the
 * callback, without runOnUiThread. Start, failure and cancel events do nothing, so a failed load
 * sends no share.
 */
package com.belviza.infinitemovies.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.belviza.infinitemovies.model.SourceLink;

class WeiboSingleImageListener implements ImageLoadingListener {
    final WeiboShareActivity activity;
    final SourceLink info;
    final WeiboMessage message;

    WeiboSingleImageListener(WeiboShareActivity activity, SourceLink info, WeiboMessage message) {
        this.activity = activity;
        this.info = info;
        this.message = message;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(loadedImage);
        imageObject.title = info.getUrl();
        imageObject.actionUrl = info.getHost();
        imageObject.description = info.getUrl();
        // Each completed load replaces the shared message's media object.
        message.mediaObject = imageObject;
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        // The transaction id is the current time in milliseconds as a decimal string.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = message;
        activity.weiboShareApi.sendRequest(request);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
