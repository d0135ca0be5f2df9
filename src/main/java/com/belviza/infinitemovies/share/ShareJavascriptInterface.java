/*
 * Exposes share and toast to JavaScript running in a WebView. Interface methods are called off the
 * UI thread, so each call is wrapped in ShareTask or ToastTask and posted to the activity's UI
 * thread. parseJson turns the page's JSON into the SourceLink the share code expects.
 */
package com.belviza.infinitemovies.share;

import android.support.v4.app.FragmentActivity;
import android.webkit.JavascriptInterface;

import com.belviza.infinitemovies.model.SourceLink;
import com.belviza.infinitemovies.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareJavascriptInterface {

	FragmentActivity mActivity;
	ShareDialog mPopWindow;
	ShareListener mListener;

	public ShareJavascriptInterface(FragmentActivity activity,
			ShareDialog popWindow, ShareListener listener) {
		mActivity = activity;
		mPopWindow = popWindow;
		mListener = listener;
	}

	/**
	 * Maps the page's keys onto SourceLink as the share code reads it: text into url (used as
	 * title), link into host and img into resolution. A missing key makes getString throw
	 * JSONException.
	 */
	final SourceLink parseJson(String json) throws JSONException {
		SourceLink shareLink = new SourceLink();
		JSONObject jsonObject = new JSONObject(json);
		shareLink.setUrl(jsonObject.getString("text"));
		shareLink.setHost(jsonObject.getString("link"));
		shareLink.setResolution(jsonObject.getString("img"));
		return shareLink;

	}

	@JavascriptInterface
	public void share(String json, String type) {
		LogUtil.debug("lottery", "share content: " + json + " type:" + type);
		// The JSON is parsed later, inside ShareTask, so a parse failure is caught and printed
		// there and never reaches the page.
		mActivity.runOnUiThread(new ShareTask(this, type, json));
	}

	@JavascriptInterface
	public void toast(String msg) {
		mActivity.runOnUiThread(new ToastTask(this, msg));
	}

}
