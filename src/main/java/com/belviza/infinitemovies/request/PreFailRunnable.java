/*
 * Calls the request's preFail when run, so that step can be posted to another thread.
 */
package com.belviza.infinitemovies.request;

class PreFailRunnable implements Runnable{

    final AsyncRequestTask request;
    PreFailRunnable(AsyncRequestTask request) {
        this.request = request;
    }
    
	public void run() {
        request.preFail();

	}
	
}
