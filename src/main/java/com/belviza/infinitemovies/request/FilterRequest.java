/*
 * Sends a filter query of keywords, category, filter tags, region and sort through
 * MoviesHttpApi.uploadLocalStream on a pool thread, parsing the reply with StatusParser into an
 * UploadLocalStreamBean. The constructor fixes keywords, category, region and sort; filter tags
 * and listener are set afterwards and must be in place before the background step reads them.
 * Success reaches onRequestSuccess; each failure callback runs the super handler first and then
 * onRequestFailed.
 */
package com.belviza.infinitemovies.request;

import android.content.Context;

import com.belviza.infinitemovies.model.UploadLocalStreamBean;
import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.StatusParser;
import com.letv.http.bean.ResponseHolder;
import com.letv.http.bean.LetvResponse;

import java.util.List;

public class FilterRequest extends AsyncRequestTask{
	
	private List<String> keywords;
	private String categoryId;
	private List<String> filterTags;
	private String regionId;
	private String sortId;
	private RequestListener<UploadLocalStreamBean> listener;
	
	public void deliverResult(int responseCode, UploadLocalStreamBean data) {
        if (listener != null) {
        	listener.onRequestSuccess(responseCode, (UploadLocalStreamBean) data);
        }
    }
	
	public void setListener(RequestListener<UploadLocalStreamBean> listener) {
		this.listener = listener;
	}

	public void setFilterTags(List<String> filterTags) {
		this.filterTags = filterTags;
	}

	/**
	 * items is stored by reference as keywords, so changes the caller makes before doInBackground
	 * runs are sent too.
	 */
	public FilterRequest(Context context, List<String> items, String categoryId, String regionId, String sortId) {
		super(context);
		keywords = items;
		this.categoryId = categoryId;
		this.regionId = regionId;
		this.sortId = sortId;
	}
	
	@Override
	public ResponseHolder<UploadLocalStreamBean> doInBackground() {
		// filterTags is null unless setFilterTags was called.
		return MoviesHttpApi.uploadLocalStream(new StatusParser(), keywords, categoryId, filterTags, regionId, sortId);
	}

	@Override
	public void dataNull(int status, String message) {
		super.dataNull(status, message);
		if (listener != null) {
			listener.onRequestFailed();
		}
	}
	
	@Override
	public void netErr(int status, String message) {
		super.netErr(status, message);
		if (listener != null) {
			listener.onRequestFailed();
		}
	}
	
	@Override
	public void netNull() {
		super.netNull();
		if (listener != null) {
			listener.onRequestFailed();
		}
	}
	
	@Override
	public boolean onPreExecute() {
		return super.onPreExecute();
	}

	@Override
	public void onPostExecute(int responseCode, LetvResponse serverData) {
		// The cast assumes StatusParser yields an UploadLocalStreamBean.
		deliverResult(responseCode, (UploadLocalStreamBean)serverData);
	}

}
