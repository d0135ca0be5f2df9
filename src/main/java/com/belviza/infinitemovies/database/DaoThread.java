package com.belviza.infinitemovies.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class DaoThread extends Thread {

	private volatile Handler handler;

	private final List<Runnable> pending = new ArrayList<Runnable>();

	public Handler getHandler() {
		return handler;
	}
	
	/**
	 * handler is null until run has created it, so tasks posted before then are held and posted once it exists.
	 */
	public void post(Runnable runnable) {
		synchronized (this) {
			if (handler == null) {
				pending.add(runnable);
				return;
			}
		}
		handler.post(runnable);
	}

	@Override
	public void run() {
		Looper.prepare();
		synchronized (this) {
			handler = new Handler();
			for (Runnable runnable : pending) {
				handler.post(runnable);
			}
			pending.clear();
		}
		Looper.loop();
		
		super.run();
	}

}
