/*
 * Reports a generic request error as netErr with code 0 and no message, so the report can be
 * posted to another thread.
 */
package com.belviza.infinitemovies.request;

import com.belviza.infinitemovies.util.LogUtil;

class NetErrRunnable implements Runnable{

    final AsyncRequestTask request;
    NetErrRunnable(AsyncRequestTask request) {
    	this.request = request;
    }

    public void run() {
        // Exceptions from the request's error handlers are caught and printed, so they do not
        // escape run.
        try {
            LogUtil.error("PlayMediaController", "catch exception");
            request.netErr(0, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
}
