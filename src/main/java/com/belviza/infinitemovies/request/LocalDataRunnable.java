/*
 * Hands a loaded response back to its request through loadLocalDataComplete, so that step can be
 * posted to another thread as a Runnable.
 */
package com.belviza.infinitemovies.request;

import com.letv.http.bean.LetvResponse;

class LocalDataRunnable implements Runnable{

	final AsyncRequestTask request;
    final LetvResponse result;
    
    LocalDataRunnable(AsyncRequestTask request, LetvResponse result) {
        this.request = request;
        this.result = result;
    }
	
    public void run() {
        request.loadLocalDataComplete(result);
    }
	
}
