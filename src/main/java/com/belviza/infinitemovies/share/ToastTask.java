/*
 * Shows a toast with text supplied by the page; ShareJavascriptInterface.toast posts this task so
 * it runs on the UI thread.
 */
package com.belviza.infinitemovies.share;

import com.belviza.infinitemovies.util.UiUtil;

class ToastTask implements Runnable{
	
    final ShareJavascriptInterface owner;
    final String message;

    ToastTask(final ShareJavascriptInterface listener,final String msg) {
        owner = listener;
        message = msg;
    }
	@Override
	public void run() {
		UiUtil.showToast(message);
		
	}

}
