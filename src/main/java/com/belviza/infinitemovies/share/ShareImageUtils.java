/*
 * Static helpers for share images. They start an asynchronous load through the shared ImageLoader,
 * turn a bitmap into JPEG bytes of its top-left square, and read a whole stream into a byte array.
 */
package com.belviza.infinitemovies.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class ShareImageUtils {

	
	public static void loadImage(String imgUrl,
			SharePlatform platForm, ImageLoadingListener listener) {

		ImageLoader.getInstance().loadImage(imgUrl, listener);

	}

	/**
	 * 压缩图片
	 */
	public static byte[] compressBitmap(Bitmap org, boolean doRecycle) {
		// 裁剪图片到正方形
		int retX, retY;
		// The square's side is the smaller dimension: a 400x300 bitmap gives a 300x300 crop, taken
		// from the top-left corner because both rects start at 0,0.
		if (org.getHeight() > org.getWidth()) {
			retX = org.getWidth();
			retY = org.getWidth();
		} else {
			retX = org.getHeight();
			retY = org.getHeight();
		}

		// RGB_565 has no alpha channel, so any transparency in the source is not kept in the
		// output.
		Bitmap ret = Bitmap.createBitmap(retX, retY, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(ret);
		do {
			canvas.drawBitmap(org, new Rect(0, 0, retX, retY), new Rect(0, 0,
					retX, retY), null);
			// When doRecycle is true, the caller's bitmap is unusable after this call; the square
			// copy is recycled once it has been compressed.
			if (doRecycle) {
				org.recycle();
			}
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ret.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			ret.recycle();
			byte[] array = bos.toByteArray();
			try {
				bos.close();
				bos = null;
				return array;
			} catch (Exception e) {
				retX = org.getHeight();
				retY = org.getHeight();
			}
		} while (true);
	}

	// 从输入流中获取字节数组
	public static byte[] readStream(InputStream inputStream) {
		byte[] buffer = null;

		try {

			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			int data = -1;
			// Reads one byte per call until end of stream and leaves the stream open for the
			// caller. On an exception before the array is built, the method returns null rather
			// than partial data.
			while ((data = inputStream.read()) != -1) {
				bos.write(data);
			}
			buffer = bos.toByteArray();
			bos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return buffer;
	}

}
