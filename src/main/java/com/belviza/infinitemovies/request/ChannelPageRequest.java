/*
 * Loads a channel page for a RequestListener, sending its query as string entries in a Bundle. The
 * setters write into that bundle, and doInBackground passes it with a ChannelGroupParser to
 * loadLiveChannelAction. On success the result is cast and forwarded to the listener.
 */
package com.belviza.infinitemovies.request;

import android.content.Context;
import android.os.Bundle;

import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.ChannelGroupParser;
import com.belviza.infinitemovies.model.CategoryGroup;

public class ChannelPageRequest extends AsyncRequestTask {

	private Bundle params;
	private RequestListener<CategoryGroup> listener;

	public ChannelPageRequest(Context c) {
		super(c);
		params = new Bundle();
	}

	public void setPageIndex(int pageIndex) {
		params.putString("pageindex", String.valueOf(pageIndex));
	}

	public void notifySuccess(int cur, CategoryGroup proMgr) {
		if (listener != null) {
			listener.onRequestSuccess(cur, proMgr);
		}
	}

	/**
	 * Replaces the bundle, so entries from earlier setter calls are lost and later setters write
	 * into the caller's bundle. Passing null makes any later setter throw a NullPointerException.
	 */
	public void setParams(Bundle params) {
		this.params = params;
	}

	public void setListener(RequestListener<CategoryGroup> listener) {
		this.listener = listener;
	}

	public void setChannel(String channel) {
		params.putString("channel", channel);
	}

	public void setPageSize(int pageSize) {
		params.putString("pagesize", String.valueOf(pageSize));
	}

	/**
	 * Unlike CategoryRequest, these failure hooks skip the superclass call and only notify the
	 * listener.
	 */
	public void dataNull(int cur, String errorInfo) {
		if (listener != null) {
			listener.onRequestFailed();
		}
	}

	public com.letv.http.bean.ResponseHolder<CategoryGroup> doInBackground() {
		com.letv.http.bean.ResponseHolder<CategoryGroup> categroy = MoviesHttpApi.loadLiveChannelAction(
				new ChannelGroupParser(), params);
		return categroy;
	}

	public void netErr(int cur, String errorInfo) {
		if (listener != null) {
			listener.onRequestFailed();
		}
	}

	public void netNull() {
		if (listener != null) {
			listener.onRequestFailed();
		}
	}

	public void onPostExecute(int cur, com.letv.http.bean.LetvResponse result) {
		notifySuccess(cur, (CategoryGroup) result);
	}
}
