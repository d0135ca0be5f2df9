/*
 * An Android service that hands the same IP2PBinder stub to every client that binds, including
 * remote clients that use the ACTION string. Other lifecycle callbacks only log through LogTool
 * under one tag and defer to the base Service. onStartCommand returns START_STICKY without calling
 * the base method, which asks the system to recreate the service after it is killed.
 */
package com.letv.pp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.letv.pp.func.LogTool;

/**
 *
 * Cloud Service
 *
 */
public class CloudService extends Service {
	
	/* Use action for bind from remote */
	public static final String ACTION = com.letv.pp.service.IP2PBinder.class
			.getName();
	private final static String TAG = "cdeapi";
	/**
	 * Built once per service instance with a reference to this service, so every onBind call on
	 * this instance returns this one object.
	 */
	private final com.letv.pp.service.IP2PBinder.Stub mP2PBinder = new com.letv.pp.service.P2PBinder(
			this);

	@Override
	public IBinder onBind(final Intent intent) {
		LogTool.i(TAG, "[CloudService.onBind] intent: " + intent);
		return mP2PBinder;
	}

	@Override
	public void onCreate() {
		LogTool.i(TAG, "[CloudService.onCreate]");
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		LogTool.i(TAG, "[CloudService.onDestroy]");
		super.onDestroy();
	}

	@Override
	public void onRebind(final Intent intent) {
		LogTool.i(TAG, "[CloudService.onRebind] intent: " + intent);
		super.onRebind(intent);
	}

	@Override
	public void onStart(final Intent intent, final int startid) {
		LogTool.i(TAG, "[CloudService.onStart] intent: " + intent);
		super.onStart(intent, Service.START_STICKY);
	}

	@Override
	public int onStartCommand(final Intent intent, final int flags,
			final int startId) {
		LogTool.i(TAG, "[CloudService.onStartCommand] intent: " + intent);
		return Service.START_STICKY;
	}

	@Override
	public boolean onUnbind(final Intent intent) {
		LogTool.i(TAG, "[CloudService.onUnbind] intent: " + intent);
		return super.onUnbind(intent);
	}
}
