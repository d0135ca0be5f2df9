/*
 * Callback for receiving a ready URL, with a separate signal for finishing.
 */
package com.belviza.infinitemovies.listener;

public interface UrlCallback {

	void onUrlReady(String url);
	void onFinish();
}
