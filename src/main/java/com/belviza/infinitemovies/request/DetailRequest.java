package com.belviza.infinitemovies.request;

import android.content.Context;

import com.belviza.infinitemovies.model.SubjectBean;
import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.HotAppParser;
import com.letv.net.response.DataHull;
import com.letv.net.response.LetvResponse;

/**
 * Request with no parameters. On failure the listener is notified after the super handler runs.
 */
public class DetailRequest extends AsyncRequestTask{
	private RequestCallback2<SubjectBean> listener;
	public RequestCallback2<SubjectBean> getListener() {
		return listener;
	}
	
    public void deliverResult(int responseCode, SubjectBean data) {
        if (listener != null) {
        	listener.onRequestSuccess(responseCode, (SubjectBean) data);
        }
    }
    
	public void setListener(RequestCallback2<SubjectBean> listener) {
		this.listener = listener;
	}

	public DetailRequest(Context context) {
		super(context);
	}

	@Override
	public DataHull<SubjectBean> doInBackground() {
		return MoviesHttpApi.loadDeviceRegister(new HotAppParser());
	}

	@Override
	public void dataNull(int status, String message) {
		// Super runs first here, so the listener sees the failure last; netErr and netNull use the
		// same order.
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
	public void onPostExecute(int responseCode,
			LetvResponse serverData) {
		// The cast assumes HotAppParser yields a SubjectBean. Any other type throws
		// ClassCastException.
		deliverResult(responseCode, (SubjectBean)serverData);
	}
}
