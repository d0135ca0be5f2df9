/*
 * Runs on the looper of the thread that created it and takes bitmaps posted by ImageLoadThread. It
 * hands each bitmap, with the share type from arg1, to SharePopupWindow.onBitmapReady.
 */
package com.belviza.infinitemovies.share;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class PopupHandler extends Handler {

    final SharePopupWindow popup;

    PopupHandler(final SharePopupWindow window) {
        popup = window;
    }
	@Override
	public void handleMessage(Message msg) {

		if (msg.what == 0) {
			Bitmap bitmap = (Bitmap) msg.obj;
			int type = msg.arg1;
			popup.onBitmapReady(bitmap, type);
		
		}
		 
	}

    
}
