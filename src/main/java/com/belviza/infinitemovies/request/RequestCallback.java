package com.belviza.infinitemovies.request;

import com.letv.net.response.DataHull;
import com.letv.net.response.LetvResponse;

/**
 * doInBackground runs on a pool thread. onPostExecute receives the entity only for a successful
 * dataType.
 */
public interface RequestCallback<T extends LetvResponse> {
	
	/**
	 * runs on a background thread, for example the http request
	 */
	public DataHull<T> doInBackground();
	
	/**
	 * called before the http request
	 */
	public boolean onPreExecute();
	
	/**
	 * called if request ok
	 */
	public void onPostExecute(int responseCode, T serverData);

}
