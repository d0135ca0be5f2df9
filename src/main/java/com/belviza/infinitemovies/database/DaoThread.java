package com.belviza.infinitemovies.database;

import android.os.Handler;
import android.os.Looper;

public class DaoThread extends Thread {

	private Handler handler;

	public Handler getHandler() {
		return handler;
	}
	
	/**
	 * handler is null until run has created it, so posting before then fails.
	 */
	public void post(Runnable runnable) {
		handler.post(runnable);
	}

	@Override
	public void run() {
		Looper.prepare();
		handler = new Handler();
		Looper.loop();
		
		super.run();
	}

}
