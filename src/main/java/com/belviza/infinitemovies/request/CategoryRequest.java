/*
 * Fetches a stream result for a keyword and hands it to a RequestListener. The caller sets the
 * keyword and page size first. doInBackground builds a StreamPriorityParser from the page size and
 * calls loadStreamRequest, and onPostExecute casts the response and forwards it through
 * notifySuccess. Each failure hook runs the superclass handling before telling the listener.
 */
package com.belviza.infinitemovies.request;

import android.content.Context;

import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.StreamPriorityParser;
import com.belviza.infinitemovies.model.OutSiteStreamInfo;

public class CategoryRequest extends AsyncRequestTask {

	private String keyword;
	private RequestListener<OutSiteStreamInfo> listener;
	/**
	 * Stays 0 unless setPageSize is called, and that 0 is then what the parser receives.
	 */
	private int pageSize;

	public CategoryRequest(Context c) {
		super(c);
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void notifySuccess(int cur, OutSiteStreamInfo proMgr) {
		if (listener != null) {
			listener.onRequestSuccess(cur, proMgr);
		}
	}

	public void setListener(RequestListener<OutSiteStreamInfo> listener) {
		this.listener = listener;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	/**
	 * The error code and text are not passed on; the listener only learns that the request failed.
	 */
	public void dataNull(int cur, String errorInfo) {
		super.dataNull(cur, errorInfo);
		if (listener != null) {
			listener.onRequestFailed();
		}
	}

	public com.letv.http.bean.ResponseHolder<OutSiteStreamInfo> doInBackground() {
		com.letv.http.bean.ResponseHolder<OutSiteStreamInfo> playInfo = MoviesHttpApi.loadStreamRequest(
				new StreamPriorityParser(pageSize), keyword);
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

	public void onPostExecute(int cur, com.letv.http.bean.LetvResponse result) {
		notifySuccess(cur, (OutSiteStreamInfo)result);
	}
}
