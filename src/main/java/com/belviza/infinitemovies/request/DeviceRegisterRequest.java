/*
 * Registers the device through MoviesHttpApi on a pool thread, parsing the reply with HotAppParser
 * into a ConfigResponse. A parsed result goes to the listener's onRequestSuccess. No data, an
 * error or no network each run the super handler first and then call the listener's
 * onRequestFailed. The request takes no parameters, so only the listener needs setting.
 */
package com.belviza.infinitemovies.request;

import android.content.Context;

import com.belviza.infinitemovies.model.ConfigResponse;
import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.HotAppParser;
import com.letv.http.bean.ResponseHolder;
import com.letv.http.bean.LetvResponse;

public class DeviceRegisterRequest extends AsyncRequestTask{
	private RequestListener<ConfigResponse> listener;
	public RequestListener<ConfigResponse> getListener() {
		return listener;
	}
	
    /**
     * Skips delivery when no listener is set, so a result arriving before setListener is lost.
     */
    public void deliverResult(int responseCode, ConfigResponse data) {
        if (listener != null) {
        	listener.onRequestSuccess(responseCode, (ConfigResponse) data);
        }
    }
    
	public void setListener(RequestListener<ConfigResponse> listener) {
		this.listener = listener;
	}

	public DeviceRegisterRequest(Context context) {
		super(context);
	}

	@Override
	public ResponseHolder<ConfigResponse> doInBackground() {
		return MoviesHttpApi.loadDeviceRegister(new HotAppParser());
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
		// The super handler runs before the listener, the same order as dataNull and netNull here.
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
		// The cast assumes HotAppParser yields a ConfigResponse. Any other type throws
		// ClassCastException.
		deliverResult(responseCode, (ConfigResponse)serverData);
	}
}
