/*
 * Loads a region list for a RequestListener using a caller-supplied Bundle of query entries.
 * doInBackground sends the bundle with a RegionListParser through loadLiveChannelAction, the same
 * call ChannelPageRequest uses. Success casts and forwards the CategoryList, and failures only
 * notify the listener.
 */
package com.belviza.infinitemovies.request;

import android.content.Context;
import android.os.Bundle;

import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.RegionListParser;
import com.belviza.infinitemovies.model.CategoryList;

public class ListRequest extends AsyncRequestTask {

	private Bundle params;
	private RequestListener<CategoryList> listener;

	public ListRequest(Context c) {
		super(c);
		// Starts empty, so without setParams the request goes out with no entries.
		params = new Bundle();
	}

	public void notifySuccess(int cur, CategoryList proMgr) {
		if (listener != null) {
			listener.onRequestSuccess(cur, proMgr);
		}
	}

	public void setParams(Bundle params) {
		this.params = params;
	}

	public void setListener(RequestListener<CategoryList> listener) {
		this.listener = listener;
	}

	/**
	 * There is no superclass call here, and the error text is dropped.
	 */
	public void dataNull(int cur, String errorInfo) {
		if (listener != null) {
			listener.onRequestFailed();
		}
	}

	public com.letv.http.bean.ResponseHolder<CategoryList> doInBackground() {
		com.letv.http.bean.ResponseHolder<CategoryList> category = MoviesHttpApi.loadLiveChannelAction(
				new RegionListParser(), params);
		return category;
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
		notifySuccess(cur, (CategoryList) result);
	}
}
