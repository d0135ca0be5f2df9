/*
 * Reports missing network to the request as netNull, unless its local data already succeeded.
 */
package com.belviza.infinitemovies.request;

class NetNullRunnable implements Runnable{

    final AsyncRequestTask request;
    NetNullRunnable(AsyncRequestTask request) {
        this.request = request;
    }
    
	public void run() {
        if (!request.isLocalSucceed) {
            request.netNull();
        }

	}
	
}
