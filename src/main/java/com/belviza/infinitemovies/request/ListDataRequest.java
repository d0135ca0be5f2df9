/*
 * Loads a single state value with PlainTextParser into a StringHolder. Every outcome reaches the
 * listener through onRequestSuccess: the holder on success, and null data on a network error, no
 * network, empty data or pre-execute failure. onRequestFailed is never called here, so the
 * listener has to treat a null holder as failure.
 */
package com.belviza.infinitemovies.request;

import android.content.Context;

import com.belviza.infinitemovies.model.StringHolder;
import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.PlainTextParser;
import com.letv.http.bean.ResponseHolder;
import com.letv.http.bean.LetvResponse;

public class ListDataRequest extends AsyncRequestTask{

	private RequestListener<StringHolder> listener;

	public RequestListener<StringHolder> getListener() {
		return listener;
	}
	
    public void deliverResult(int responseCode, StringHolder data) {
        if (listener != null) {
        	listener.onRequestSuccess(responseCode, (StringHolder) data);
        }
    }
	
	public void setListener(RequestListener<StringHolder> listener) {
		this.listener = listener;
	}
	
	public ListDataRequest(Context context) {
		super(context);
	}
	
	@Override
	public ResponseHolder<StringHolder> doInBackground() {
		return MoviesHttpApi.loadLocalState(new PlainTextParser());
	}

	@Override
	public void netErr(int code, String message) {
		// The error's code is passed on with null data.
		super.netErr(code, message);
        if (listener != null) {
        	listener.onRequestSuccess(code, null);
        }
	}

	@Override
	public void netNull() {
		super.netNull();
        if (listener != null) {
        	// -1 is passed because no response exists to supply a code; preFail passes the same
        	// value.
        	listener.onRequestSuccess(-1, null);
        }
    }

	@Override
	public void dataNull(int responseCode, String errorMessage) {
		super.dataNull(responseCode, errorMessage);
		if (listener != null) {
			listener.onRequestSuccess(responseCode, null);
		}
	}

	@Override
	public void onPostExecute(int responseCode, LetvResponse serverData) {
		// The cast assumes PlainTextParser yields a StringHolder. Any other type throws
		// ClassCastException here.
		deliverResult(responseCode, (StringHolder)serverData);
	}

	/**
	 * Reached through PreFailRunnable; the super handler runs first, then the listener gets -1 and
	 * null.
	 */
	@Override
	public void preFail() {
		super.preFail();
		if (listener != null) {
			listener.onRequestSuccess(-1, null);
		}
	}

}
