/*
 * Fetches a StreamConfig that needs no caller input and hands it to a RequestListener.
 * doInBackground calls loadGeneralActivity with a fresh PlayInfoParser, and onPostExecute casts
 * the response and forwards it. Each failure hook runs the superclass handling before notifying
 * the listener.
 */
package com.belviza.infinitemovies.request;

import android.content.Context;

import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.PlayInfoParser;
import com.belviza.infinitemovies.model.StreamConfig;

public class TopicRequest extends AsyncRequestTask {

	private RequestListener<StreamConfig> listener;

	public TopicRequest(Context c) {
		super(c);
	}

	public void reset() {
	}

	public void notifySuccess(int cur, StreamConfig proMgr) {
		if (listener != null) {
			listener.onRequestSuccess(cur, proMgr);
		}
	}

	public void setListener(RequestListener<StreamConfig> listener) {
		this.listener = listener;
	}

	public RequestListener<StreamConfig> getListener() {
		return listener;
	}

	public void dataNull(int cur, String errorInfo) {
		super.dataNull(cur, errorInfo);
		if (listener != null) {
			listener.onRequestFailed();
		}
	}

	public com.letv.http.bean.ResponseHolder<StreamConfig> doInBackground() {
		com.letv.http.bean.ResponseHolder<StreamConfig> playInfo = MoviesHttpApi.loadGeneralActivity(new PlayInfoParser());
		return playInfo;
	}

	public void netErr(int cur, String errorInfo) {
		super.netErr(cur, errorInfo);
		if (listener != null) {
			listener.onRequestFailed();
		}
	}

	public void netNull() {
		super.netNull();
		if (listener != null) {
			listener.onRequestFailed();
		}
	}

	/**
	 * A response that is not a StreamConfig makes this cast throw ClassCastException instead of
	 * reaching the listener.
	 */
	public void onPostExecute(int cur, com.letv.http.bean.LetvResponse result) {
		notifySuccess(cur, (StreamConfig)result);
	}
}
