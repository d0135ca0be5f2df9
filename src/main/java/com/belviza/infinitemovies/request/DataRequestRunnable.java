/*
 * Sends one direct request with the given url, method and body on whatever thread runs it, parsing
 * the reply with TextParser into TokenData. An intact reply goes to the listener's
 * onRequestSuccess with its code and entity; any other data type goes to onRequestFailed. The
 * listener is a built-in one that only prints, held in a package-visible field that code in this
 * package can replace.
 */
package com.belviza.infinitemovies.request;

import com.belviza.infinitemovies.model.TokenData;
import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.TextParser;
import com.belviza.infinitemovies.util.AppConstants;
import com.belviza.infinitemovies.util.LogUtil;
import com.letv.http.bean.ResponseHolder;

public class DataRequestRunnable implements Runnable {
	private String url;
	private String method;
	private String content;
	int requestType;
	
	public DataRequestRunnable(int requestType, String url, String method, String content) {
		this.requestType = requestType;
		this.url = url;
		this.method = method;
		this.content = content;
	}
	@Override
	public void run() {
		LogUtil.error(AppConstants.TAG, "!!!!!!!!!!!!" + Thread.currentThread().getName() + " Start");
		// The holder is returned directly, so the request completes on the thread running this
		// runnable.
		ResponseHolder<TokenData> result = MoviesHttpApi.loadDirectRequest(new TextParser(), url, method, content);
		// 259: request succeeded
		if(result.getDataType() == ResponseHolder.DataType.DATA_IS_INTEGRITY) {
			if(listener != null) {
				listener.onRequestSuccess(result.getResponseCode(), result.getDataEntity());
			}
		} else {
			if(listener != null) {
				listener.onRequestFailed();
			}
		}
		LogUtil.error(AppConstants.TAG, "!!!!!!!!!!!!" + Thread.currentThread().getName() + " End");
	}
	
	/**
	 * Default listener: onPreRequest does nothing, and onRequestFailed prints and returns false.
	 */
	RequestListener<TokenData> listener = new RequestListener<TokenData>() {

		@Override
		public void onPreRequest() {
		}

		@Override
		public void onRequestSuccess(int responseCode,
				TokenData responseModel) {
			System.out.println("!!!!!!!!!!!!!!!!!!!  request success");
		}

		@Override
		public boolean onRequestFailed() {
			System.out.println("!!!!!!!!!!!!!!!!!!! request failure");
			return false;
		}
		
	};

}
