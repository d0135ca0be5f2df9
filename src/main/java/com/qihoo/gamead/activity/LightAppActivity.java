/*
 * Hosts either an app detail popup or the ad wall. Creation first makes the cache folders,
 * initializes the drawable manager, attaches the download manager and starts the download service
 * with op 1; then the AppInfo extra, if any, decides which screen to show. Only the wall path
 * registers the package-finish receiver, and onDestroy releases whichever views were built.
 */
package com.qihoo.gamead.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.qihoo.gamead.AppInfo;
import com.qihoo.gamead.PopupLayout;
import com.qihoo.gamead.StatisticsReporter;
import com.qihoo.gamead.WallView;
import com.qihoo.gamead.download.DownloadManager2;
import com.qihoo.gamead.download.DownloadService;
import com.qihoo.gamead.res.DrawableManager;

import java.io.File;
import java.io.Serializable;

public class LightAppActivity extends Activity {
	
	private WallView wallView = null;
	private PopupLayout detailView = null;
	
	public static void ensureCacheDirs() {
		File apkDir = new File("sdcard/u360/apk/");
		if(!apkDir.exists()) {
			apkDir.mkdirs();
		}
		
		File iconDir = new File("sdcard/u360/icon/");
		if(!iconDir.exists()) {
			iconDir.mkdirs();
		}
	}

	/**
	 * Reuses an existing receiver object; unregisterPackageReceiver nulls it so a later
	 * registration builds a new one. The null check on unregister also covers the detail path,
	 * which never registers.
	 */
	private void registerPackageReceiver() {
		if(packageFinishReceiver == null) {
			packageFinishReceiver = new PackageFinishReceiver(this);
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction("cn.u360.lightapp.PACKAGE_FINISH");
		registerReceiver(packageFinishReceiver, filter);
	}
	private void unregisterPackageReceiver() {
		if(packageFinishReceiver != null) {
			unregisterReceiver(packageFinishReceiver);
			packageFinishReceiver = null;
		}
	}
	private BroadcastReceiver packageFinishReceiver = null;

	private void startDownloadService() {
		Intent service = new Intent(this, DownloadService.class);
		// op 1: initialize pending downloads
		service.putExtra("op", 1);
		startService(service);
	}

	public void showWall(Context context) {
		StatisticsReporter.report(context, "360ad_wall_load", null);
		wallView = new WallView(this);
		wallView.setFinishListener(new LightAppFinishListener(this));
		setContentView(wallView);
	}

	public void showDetail(AppInfo app) {
		detailView = new PopupLayout(this, app);
		setContentView(detailView);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LightAppActivity.ensureCacheDirs();
		DrawableManager.getInstance().init(getApplicationContext());
		DownloadManager2.getInstance().attach(this);
		startDownloadService();

		Intent intent = this.getIntent();
		if (intent != null) {
			Serializable extra = intent.getSerializableExtra("appInfo");
			// The detail is shown when the app has a view URL, or when it is complete and either
			// no stored record has its package or the stored version code differs; for example,
			// stored code 3 against code 4 shows the detail, while equal codes fall through to the
			// wall.
			if (extra != null && extra instanceof AppInfo) {
				AppInfo app = (AppInfo) extra;
				if (!TextUtils.isEmpty(app.getViewUrl())) {
					showDetail(app);
					return;
				} else {
					if (!app.isIncomplete()) {
						AppInfo old = DownloadManager2.getInstance()
								.findByPackage(app.getPackageName());
						if (old == null
								|| old.getVersionCode() != app.getVersionCode()) {
							showDetail(app);
							return;
						}
					}
				}
			}
		}
		
		registerPackageReceiver();
		showWall(this);
	}
	
	@Override
	protected void onDestroy() {
		unregisterPackageReceiver();
		// Either view may be null, since onCreate builds only one of them.
		if(wallView != null){
			wallView.release();
		}
		if(detailView != null){
			detailView.clearContainer();
		}
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
