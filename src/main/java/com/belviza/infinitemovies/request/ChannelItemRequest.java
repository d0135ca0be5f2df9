/*
 * Fetches one page of a channel's stream list on a pool thread, parses it with RepairStatusParser
 * into an UpdateStreamBean, and hands it to a listener the caller sets. Keyword, page number and
 * listener are read when the request runs, so they must be set before then. Success goes to
 * onRequestSuccess; each failure path (no data, error, no network) goes to onRequestFailed.
 */
package com.belviza.infinitemovies.request;

import android.content.Context;

import com.belviza.infinitemovies.model.UpdateStreamBean;
import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.RepairStatusParser;
import com.letv.http.bean.ResponseHolder;
import com.letv.http.bean.LetvResponse;

public class ChannelItemRequest extends AsyncRequestTask{

	private String channelId;
	private String keyword;
	private int pageNumber;
	private RequestListener<UpdateStreamBean> listener;
	/**
	 * Called from onPostExecute; with no listener set the result is dropped.
	 */
	public void deliverResult(int responseCode, UpdateStreamBean data) {
        if (listener != null) {
        	listener.onRequestSuccess(responseCode, (UpdateStreamBean) data);
        }
    }
	
	public void setListener(RequestListener<UpdateStreamBean> listener) {
		this.listener = listener;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	
	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public ChannelItemRequest(Context context, String channelId) {
		super(context);
		this.channelId = channelId;
	}
	
	@Override
	public ResponseHolder<UpdateStreamBean> doInBackground() {
		// keyword is null and pageNumber 0 unless their setters ran first.
		return MoviesHttpApi.updateStream(new RepairStatusParser(), channelId, keyword, pageNumber);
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
		// Unlike dataNull and netNull here, the listener hears of the error before the super
		// handler runs.
		if (listener != null) {
			listener.onRequestFailed();
		}
		super.netErr(status, message);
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
	public void onPostExecute(int responseCode,
			LetvResponse serverData) {
		// The cast assumes RepairStatusParser yields an UpdateStreamBean.
		deliverResult(responseCode, (UpdateStreamBean)serverData);
	}
	
}
