/*
 * Finishes a WeChat friend share started by ShareManager.shareToWeixinFriend once the image loader
 * returns. On success the loaded bitmap becomes the thumbnail and the message is sent with scene
 * 0. On failure the manager's listener gets onShareError, and a cancelled load reports nothing.
 */
package com.belviza.infinitemovies.share;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class FriendImageListener implements ImageLoadingListener{
    final ShareManager manager;

    FriendImageListener(final ShareManager shareManager) {
        manager = shareManager;
    }

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Title, description and link were already set on the manager's WeChatShare before the
		// load began, so only the thumbnail is added before sending.
		manager.wechatApi.setThumbnail(loadedImage);
        manager.wechatApi.setScene(0);
        manager.wechatApi.share();
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		 if (manager.listener != null) {
	            manager.listener.onShareError();
	        }
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}

	
}
