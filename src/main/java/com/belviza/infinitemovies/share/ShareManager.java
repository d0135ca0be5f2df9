/*
 * Starts shares of one SourceLink to QQ, Qzone, Weibo and WeChat friend or timeline. It maps the
 * WeChat and QQ SDK callbacks onto the three ShareListener events. SourceLink is read with url as
 * title and description, host as link and resolution as image URL. WeChat shares set text on
 * WeChatShare first and send only after the image loader delivers the thumbnail, through
 * FriendImageListener or TimelineImageListener.
 */
package com.belviza.infinitemovies.share;

import android.app.Activity;

import com.belviza.infinitemovies.model.SourceLink;
import com.belviza.infinitemovies.share2.WeChatShare;
import com.belviza.infinitemovies.ui.activity.WeiboShareActivity;
import com.le123.ysdq.wxapi.WXEntryActivity;
import com.le123.ysdq.wxapi.WXShareCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class ShareManager implements WXShareCallback, IUiListener {

	private Activity activity;
	/**
	 * Package-visible so the image listeners can add the thumbnail and send.
	 */
	WeChatShare wechatApi;
	private QzoneShareManager qzoneManager;
	/**
	 * Read by the image listeners on load failure and by every SDK callback here; each checks for
	 * null, so a null listener drops results without error.
	 */
	ShareListener listener;

	private static final String logTag = "SharePopupWindow";

	public ShareManager(Activity activity, ShareListener listener) {
		this.activity = activity;
		wechatApi = WeChatShare.getInstance();
		qzoneManager = QzoneShareManager.getInstance(activity);
		setListener(listener);
	}

	public void shareToQQ(SourceLink shareContent) {

		// QQ and Qzone requests pass this manager as the IUiListener, so their results arrive in
		// onComplete, onError and onCancel below.
		qzoneManager.sendToQQ(shareContent.getUrl(), shareContent.getUrl(),
				shareContent.getHost(), shareContent.getResolution(), this);

	}

	public void setListener(ShareListener listener) {
		this.listener = listener;
	}

	@Override
	public void onWeixinShareCancel(com.tencent.mm.sdk.openapi.b response) {
		if (listener != null) {
			listener.onShareCancel();
		}
	}

	public void shareToWeibo(SourceLink shareContent) {
		// Weibo results are reported through the listener handed to WeiboShareActivity, not
		// through this manager's callbacks.
		WeiboShareActivity.setShareListener(listener);
		WeiboShareActivity.start(activity, shareContent);

	}

	@Override
	public void onWeixinShareComplete(com.tencent.mm.sdk.openapi.b response) {
		if (listener != null) {
			listener.onShareComplete();
		}

	}

	public void shareToQzone(SourceLink shareContent) {
		qzoneManager.publishToQzone(shareContent.getUrl(),
				shareContent.getUrl(), shareContent.getHost(),
				shareContent.getResolution(), this);

	}

	@Override
	public void onWeixinShareError(com.tencent.mm.sdk.openapi.b response) {
		if (listener != null) {
			listener.onShareError();
		}

	}

	public void shareToWeixinTimeline(SourceLink shareContent) {
		// A null WeChatShare makes this a no-op, and no listener callback follows.
		if (wechatApi != null) {
			// Registering on WXEntryActivity before sending lets WeChat's response reach the
			// onWeixinShare methods of this manager.
			WXEntryActivity.setShareCallback(this);
			wechatApi.setTitle(shareContent.getUrl());
			wechatApi.setDescription(shareContent.getUrl());
			wechatApi.setWebpageUrl(shareContent.getHost());
			ImageLoader.getInstance().loadImage(shareContent.getResolution(),
					new TimelineImageListener(this));

		}

	}

	public void shareToWeixinFriend(SourceLink shareContent) {
		if (wechatApi != null) {
			WXEntryActivity.setShareCallback(this);
			wechatApi.setTitle(shareContent.getUrl());
			wechatApi.setDescription(shareContent.getUrl());
			wechatApi.setWebpageUrl(shareContent.getHost());
			ImageLoader.getInstance().loadImage(shareContent.getResolution(),
					new FriendImageListener(this));

		}

	}

	@Override
	public void onCancel() {
		if (listener != null) {
			listener.onShareCancel();
		}
	}

	@Override
	public void onComplete(Object response) {
		if (listener != null) {
			listener.onShareComplete();
		}
	}

	@Override
	public void onError(UiError e) {
		if (listener != null) {
			listener.onShareError();
		}
	}

}
