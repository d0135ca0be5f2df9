package com.belviza.infinitemovies.request;

import com.letv.http.bean.ResponseHolder;
import com.letv.http.bean.LetvResponse;

/**
 * doInBackground runs on a pool thread. onPostExecute receives the entity only for a successful
 * dataType.
 */
public interface RequestCallback<T extends LetvResponse> {
	
	/**
	 * runs on a background thread, for example the http request
	 */
	public ResponseHolder<T> doInBackground();
	
	/**
	 * called before the http request
	 */
	public boolean onPreExecute();
	
	/**
	 * called if request ok
	 */
	public void onPostExecute(int responseCode, T serverData);

}
