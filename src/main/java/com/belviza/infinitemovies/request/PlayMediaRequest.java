/*
 * Requests stream data through MoviesHttpApi.loadJiexi, passing the caller's Bundle and parsing
 * the reply with LetvDataParser into a StreamMap. The Bundle and listener are set before the task
 * runs, and doInBackground reads params when it executes, so null is passed if setParams was
 * skipped. onPreExecute sends onPreRequest. Each failure path logs its reason, tells the listener
 * onRequestFailed and then runs the super handler. Success reaches onRequestSuccess.
 */
package com.belviza.infinitemovies.request;

import android.content.Context;
import android.os.Bundle;

import com.belviza.infinitemovies.model.StreamMap;
import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.LetvDataParser;
import com.belviza.infinitemovies.util.LogUtil;
import com.letv.http.bean.ResponseHolder;
import com.letv.http.bean.LetvResponse;

public class PlayMediaRequest extends AsyncRequestTask {
	private RequestListener<StreamMap> listener;
	/**
	 * Kept by reference, so changes to the Bundle made before the background step are sent.
	 */
	private Bundle params;
	public RequestListener<StreamMap> getListener() {
		return listener;
	}
	
    public void deliverResult(int responseCode, StreamMap data) {
        if (listener != null) {
        	listener.onRequestSuccess(responseCode, (StreamMap) data);
        }
    }
	public void setParams(Bundle params) {
		this.params = params;
	}
	public void setListener(RequestListener<StreamMap> listener) {
		this.listener = listener;
	}
	
	public PlayMediaRequest(Context context) {
		super(context);
	}

	@Override
	public ResponseHolder<StreamMap> doInBackground() {
		return MoviesHttpApi.loadJiexi(new LetvDataParser(), params);
	}

	@Override
	public void dataNull(int status, String message) {
		// Here the listener is notified before the super handler runs, while FilterRequest and
		// DeviceRegisterRequest call super first.
		if (listener != null) {
			listener.onRequestFailed();
			// The log lines in the three failure handlers sit inside the listener check, so
			// nothing is logged when no listener is set.
			LogUtil.error("PlayMediaController", "request letv data dataNull and reason is data is null");
		}
		super.dataNull(status, message);
	}
	
	@Override
	public void netErr(int status, String message) {
		if (listener != null) {
			LogUtil.error("PlayMediaController", "request letv data netErr and reason is request exception");
			listener.onRequestFailed();
		}
		super.netErr(status, message);
	}
	
	@Override
	public void netNull() {
		if (listener != null) {
			LogUtil.error("PlayMediaController", "request letv data netNull and reason is net is unavailable");
			listener.onRequestFailed();
		}
		super.netNull();
	}
	
	@Override
	public boolean onPreExecute() {
		if (listener != null) {
			// onPreRequest is sent even if the super handler then returns false.
			listener.onPreRequest();
		}
		return super.onPreExecute();
	}

	@Override
	public void onPostExecute(int responseCode, LetvResponse serverData) {
		// The cast assumes LetvDataParser yields a StreamMap.
		deliverResult(responseCode, (StreamMap)serverData);
	}
	
}
