/*
 * Keeps one shared instance that builds QQ and Qzone share requests as Bundles and hands them to
 * the Tencent SDK object. Results are reported to the IUiListener the caller passes in. Each
 * getInstance call replaces the stored activity, so requests go through whichever activity asked
 * last. inProgress marks whether the current request has been handed over.
 */
package com.belviza.infinitemovies.share;

import android.app.Activity;
import android.os.Bundle;

import com.belviza.infinitemovies.util.AppConstants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

/**
 * 执行分享到qq / qzone的操作
 */
public class QzoneShareManager {

	/**
	 * Package-visible so QzoneShareListener can show toasts on it; every getInstance call
	 * overwrites it.
	 */
	Activity activity;
	private Tencent tencentApi;
	private static QzoneShareManager instance;
	String logTag = "QzoneShareManager";

	/**
	 * False while a request Bundle is being built and true once the SDK call has returned;
	 * QzoneShareListener toasts only while it is true.
	 */
	boolean inProgress;
	private int reqType = 1; // 请求的类型,这个是固定不变的

	private QzoneShareManager() {

	}

	private QzoneShareManager(Activity acivity) {
		this.activity = acivity;
		tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID",
				acivity.getApplicationContext());
	}

	/**
	 * The activity given on the latest call is kept and used for sharing.
	 */
	public static QzoneShareManager getInstance(Activity activity) {
		if (instance == null) {
			instance = new QzoneShareManager(activity);
		}
		instance.activity = activity;
		return instance;
	}

	public void shareToQQ(String shareTitle, String shareDescription,
			String sharelink) {
		// QQ shares started here always carry AppConstants.DEFAULT_SHARE_IMAGE_URL instead of a
		// caller-supplied image.
		String imageUrl = AppConstants.DEFAULT_SHARE_IMAGE_URL;
		sendToQQ(shareTitle, shareDescription, sharelink, imageUrl,
				new QzoneShareListener(this));
	}

	public void shareToQzone(String shareTitle, String shareDescription,
			String sharelink, String imageUrl) {
		publishToQzone(shareTitle, shareDescription, sharelink, imageUrl,
				new QzoneShareListener(this));
	}

	/**
	 * 发表内容到qzone
	 */
	public void publishToQzone(String shareTitle, String shareDescription,
			String sharelink, String imageUrl, IUiListener listener) {
		Bundle bundle = new Bundle();
		// Cleared before the SDK call so that callbacks arriving before the call returns are not
		// toasted.
		inProgress = false;
		bundle.putInt("req_type", reqType);
		bundle.putString("title", shareTitle);
		bundle.putString("summary", shareDescription);
		bundle.putString("targetUrl", sharelink);
		ArrayList<String> imageUrlList = new ArrayList<String>();
		// The request expects a list, so the single URL is wrapped in one; a null URL becomes a
		// null element.
		imageUrlList.add(imageUrl);
		bundle.putStringArrayList("imageUrl", imageUrlList);
		// The constructor normally creates this object; if it is missing, it is recreated here
		// from the current activity.
		if (tencentApi == null) {
			tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
		}
		tencentApi.l(activity, bundle, listener);
		inProgress = true;
	}

	/**
	 * 用于发表内容到QQ，点击跳转到链接
	 */
	public void sendToQQ(String shareTitle, String shareDescription,
			String sharelink, String image, IUiListener listener) {
		Bundle bundle = new Bundle();
		inProgress = false;
		bundle.putInt("req_type", reqType);
		bundle.putString("title", shareTitle);
		bundle.putString("summary", shareDescription);
		bundle.putString("targetUrl", sharelink);
		ArrayList<String> imageUrlList = new ArrayList<String>();
		imageUrlList.add(image);
		bundle.putStringArrayList("imageUrl", imageUrlList);
		if (tencentApi == null) {
			tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
		}
		tencentApi.k(activity, bundle, listener);
		inProgress = true;
	}

}
