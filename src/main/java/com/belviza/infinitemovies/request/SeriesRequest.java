/*
 * Loads one page of a program's series and delivers the ProgramDetail to a RequestListener. The
 * caller sets the program through setParams, plus a page index and size. doInBackground picks a
 * lookup name from that program, builds a WebsitePageParser around it and the program, and
 * requests the page. onPreExecute tells the listener first, and failure hooks notify the listener
 * before the superclass handling.
 */
package com.belviza.infinitemovies.request;

import android.content.Context;

import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.WebsitePageParser;
import com.belviza.infinitemovies.model.SeriesGroup;
import com.belviza.infinitemovies.model.SeriesGroups;
import com.belviza.infinitemovies.model.ProgramDetail;

public class SeriesRequest extends AsyncRequestTask {
	private String name;
	private String type;
	private ProgramDetail data;
	private int pageIndex;
	private int pageSize;
	private RequestListener<ProgramDetail> listener;

	public SeriesRequest(Context c) {
		super(c);
		// Defaults are an empty name and type, page 1, and one item per page.
		name = "";
		type = "";
		pageIndex = 1;
		pageSize = 1;
		
	}

	public SeriesRequest(Context c, String name, String type) {
		super(c);
		// These empty defaults are overwritten by the arguments just below.
		this.name = "";
		this.type = "";
		pageIndex = 1;
		pageSize = 1;
		this.type = type;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void notifySuccess(int cur, ProgramDetail proMgr) {
		if (listener != null) {
			listener.onRequestSuccess(cur, proMgr);
		}
	}

	public void setListener(RequestListener<ProgramDetail> listener) {
		this.listener = listener;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParams(String name, String type, ProgramDetail data) {
		this.name = name;
		this.type = type;
		this.data = data;
	}

	public String getType() {
		return type;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void dataNull(int cur, String errorInfo) {
		if (listener != null) {
			listener.onRequestFailed();
		}
		super.dataNull(cur, errorInfo);
	}

	public com.letv.http.bean.ResponseHolder<ProgramDetail> doInBackground() {

		// data must be set through setParams first; if it is left null, this line throws a
		// NullPointerException.
		SeriesGroups seriesGroups = data.getConfig();
		// This local shadows the name field, which is not sent. Example: tag "A" with a first
		// group whose sub name is "B" sends "B"; with no groups it sends "A".
		String name = data.getTag();
		// prefer the first series group's sub name over the tag
		if (seriesGroups != null && seriesGroups.getGroups() != null
				&& !seriesGroups.getGroups().isEmpty()) {
			name = ((SeriesGroup) seriesGroups.getGroups().get(0)).getSubName();
		}

		com.letv.http.bean.ResponseHolder<ProgramDetail> detail = MoviesHttpApi.loadWebsitePaging(
				new WebsitePageParser(name, data), name, type, pageIndex,
				pageSize);
		return detail;
	}

	public RequestListener<ProgramDetail> getListener() {
		return listener;
	}

	public void netErr(int cur, String errorInfo) {
		if (listener != null) {
			listener.onRequestFailed();
		}
		super.netErr(cur, errorInfo);
	}

	public void netNull() {
		if (listener != null) {
			listener.onRequestFailed();
		}
		super.netNull();
	}

	public void onPostExecute(int cur, com.letv.http.bean.LetvResponse result) {
		notifySuccess(cur, (ProgramDetail) result);
	}

	/**
	 * The listener is told before the superclass result is known, so it is notified even when that
	 * result is false.
	 */
	public boolean onPreExecute() {
		if (listener != null) {
			listener.onPreRequest();
		}
		return super.onPreExecute();
	}
}
