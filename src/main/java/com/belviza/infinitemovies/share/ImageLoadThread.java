/*
 * Downloads the popup's image URL on a background thread and decodes it into a bitmap. It then
 * posts the bitmap with the share type to the popup's handler, so the WeChat send runs on the
 * handler's thread rather than here.
 */
package com.belviza.infinitemovies.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

class ImageLoadThread extends Thread {
	final SharePopupWindow popup;
	final int shareType;

	ImageLoadThread(final SharePopupWindow window, final int type) {
		super();
		popup = window;
		shareType = type;
	}

	@Override
	public void run() {
		Bitmap thumb = null;
		try {
			URL url;
			url = new URL(popup.imageUrl);
			InputStream in = url.openStream();
			try {
				thumb = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Any download or decode failure leaves thumb null, so a bitmap decoded from an app
		// resource is sent instead; that decode can itself return null.
		if (thumb == null) {
			thumb = BitmapFactory.decodeResource(popup.context.getResources(),
					2130837890);
		}
		Message message = new Message();
		message.obj = thumb;
		// PopupHandler acts only on what 0, and arg1 carries the share type through to
		// onBitmapReady as the WeChat scene.
		message.what = 0;
		message.arg1 = shareType;
		popup.imageHandler.sendMessage(message);

	}

}
