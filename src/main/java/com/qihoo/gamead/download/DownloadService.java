/*
 * Runs app downloads one at a time, driven by op codes in start intents. It keeps each download's
 * status and progress in DownloadManager2 and reports changes through a status-changed broadcast,
 * a progress notification and statistics events. A single downloadTask field holds the running
 * download: doDownloadStart creates a task only while that field is null, and startNextOrStop
 * clears it and then picks the next record with status 1 or stops the service. Completed downloads
 * get a per-package install notification that op 20 can cancel.
 */
package com.qihoo.gamead.download;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo.gamead.AdLogger;
import com.qihoo.gamead.AppInfo;
import com.qihoo.gamead.PackageUtils;
import com.qihoo.gamead.StatisticsReporter;
import com.qihoo.gamead.UrlConfig;
import com.qihoo.gamead.activity.LightAppActivity;
import com.qihoo.gamead.event.QEventService;

import java.io.File;
import java.util.HashMap;

public class DownloadService extends Service {

	/**
	 * Install notifications get ids from this base plus a counter, while the progress notification
	 * always uses NOTIFY_DOWNLOAD_ID, so each update replaces the last.
	 */
	private final static int NOTIFY_INSTALL_ID_BEGIN = 11000;
	private final static int NOTIFY_DOWNLOAD_ID = 10001;

	private NotificationManager notificationManager;
	private NotificationCompat.Builder 		            notificationBuilder;
	private DownloadTask downloadTask;
	/**
	 * Static, so the counter and the package-to-id map outlive a single service instance within
	 * the process; the first install notification gets 11000 + 1 = 11001, the next 11002.
	 */
	private static int   notificationId  = 1;
	private static HashMap notificationIds = new HashMap<String, Integer>();

	/**
	 * Resumes the record DownloadManager2 returns for status 4 while this service has no task: the
	 * record is reset to status 1 on the object and in DownloadManager2, then handed to
	 * startDownload, which saves it and starts it.
	 */
	private void initDownloads() {
		if(UrlConfig.ENABLE_DEBUG) {
			AdLogger.log("DownloadService", "downloadInit");
		}
		// 如果已经有一个任务正在下载，那么不进行初始化
		if (downloadTask != null) {
			return;
		}

		AppInfo app = DownloadManager2.getInstance().findByStatus(4);
		if (app != null) {
			app.setDownloadStatus(1);
			DownloadManager2.getInstance().updateStatus(app.getPackageName(),
					1,
					app.getDownloadProgress());
			startDownload(app);
		}
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * The notification changes only while a builder exists, between showDownloadNotification and
	 * clearDownloadState; the broadcast, with status 4, goes out only while a task exists.
	 */
	void updateProgress(int progress) {
		if (notificationBuilder != null) {
			notificationBuilder.setProgress(100, progress, false);
			notificationBuilder.setContentText(progress + "%");
			notificationManager.notify(NOTIFY_DOWNLOAD_ID, notificationBuilder.build());
		}
		if(downloadTask != null) {
		    Intent intent = new Intent("cn.u360.lightapp.DOWNLOAD_STATUS_CHANAGED");
		    intent.putExtra("downloadProgress", progress);
		    intent.putExtra("packageName", downloadTask.getPackageName());
		    intent.putExtra("downloadStatus", 4);
		    sendBroadcast(intent);
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new DownloadHandler(this);

	private void startDownload(final AppInfo app) { 
		if(UrlConfig.ENABLE_DEBUG) {
			AdLogger.log("DownloadService", "downloadStart : " + (app == null));
		}
		// Drops a null app, one with an apk size of zero or less, or one without a package name;
		// otherwise the record is saved before it starts.
		if (app == null || app.getApkSize() <= 0
				|| TextUtils.isEmpty(app.getPackageName())) {
			return;
		}

		DownloadManager2.getInstance().save(app);
		doDownloadStart(app);
	}
	
	/**
	 * Removes the finished record, reports the event with the apk size when the file exists, and
	 * advances the queue before the broadcast, toast, optional install and install notification.
	 * stopSelf only requests a stop, so the rest of this call still runs.
	 */
	final void onDownloadSuccess(AppInfo app) {
		if(app != null) {
		    if(UrlConfig.ENABLE_STAT) {
		        Log.w("DownloadService","downloadSuccess");
		    }
		    DownloadManager2.getInstance().remove(app.getPackageName());
			HashMap<String, String> extras = new HashMap<String, String>();
			extras.put("packName", app.getPackageName());
			extras.put("credit", String.valueOf(app.getCredit()));
			extras.put("cvc", String.valueOf(app.getVersionCode()));
			extras.put("cvn", app.getVersionName());
			File apk = new File(app.getApkPath());
			if(apk.exists()) {
                extras.put("appSize", String.valueOf(apk.length()));
            }
			QEventService.logEvent(this, "360ad_down_finish", app.getPackageName(), String.valueOf(app.getCredit()));
            StatisticsReporter.report(this, "360ad_down_finish", extras);
            startNextOrStop();
            Intent intent = new Intent("cn.u360.lightapp.DOWNLOAD_STATUS_CHANAGED");
		    intent.putExtra("packageName", app.getPackageName());
	        intent.putExtra("downloadStatus", 9);
		    sendBroadcast(intent);
			
			// 自动提示安装
			PackageUtils.showToast(this, String.format("\"%s\"下载完成", app.getSoftName()));
			if(app.getToInstall() == 1){
			    PackageUtils.installApk(this, app.getApkPath());
			}
			showInstallNotification(app);
		}
	}

	/**
	 * Records status 5 with the current progress and broadcasts it. The queue advances only when
	 * no task runs or the failed package is the running one, so a report about another package
	 * leaves the running task alone.
	 */
	void notifyDownloadFailed(AppInfo app, boolean toast) {
		if (app != null) {
			if(toast) {
				PackageUtils.showToast(this,
						String.format("\"%s\"下载失败，请稍后重试", app.getSoftName()));
			}
			if(UrlConfig.ENABLE_STAT) {
		        Log.w("DownloadService","downloadFailed");
		    }
			HashMap<String, String> extras = new HashMap<String, String>();
			extras.put("packName", app.getPackageName());
			extras.put("credit", String.valueOf(app.getCredit()));
			QEventService.logEvent(this, "360ad_down_fail", app.getPackageName(), String.valueOf(app.getCredit()));
	        StatisticsReporter.report(this, "360ad_down_fail", extras);
			DownloadManager2.getInstance().updateStatus(app.getPackageName(),
					5,
					app.getDownloadProgress());
			if (downloadTask == null || app.getPackageName().equals(downloadTask.getPackageName())) {
				this.startNextOrStop();
			}
			
			// 广播下载错误消息
			Intent intent = new Intent("cn.u360.lightapp.DOWNLOAD_STATUS_CHANAGED");
		    intent.putExtra("packageName", app.getPackageName());
	        intent.putExtra("downloadStatus", 5);
		    sendBroadcast(intent);
		}
	}

	private void cancelInstallNotification(String packageName) {
		if(!TextUtils.isEmpty(packageName)) {
			if(UrlConfig.ENABLE_STAT) {
		        Log.w("DownloadService","cancelInstallNotification");
		    }
			
			// A null or empty package, or one with no stored id, does nothing; the id is removed
			// after cancelling, so a repeat call is a no-op.
			if(notificationIds != null 
					&& notificationIds.size() > 0 
					&& notificationIds.containsKey(packageName)) {
				if(notificationManager != null) {
					notificationManager.cancel((Integer) notificationIds.get(packageName));
				}
				notificationIds.remove(packageName);
			}
		}
	}

	private void showDownloadNotification(String name, long size,int progress) {
		Intent nfIntent = new Intent(this, LightAppActivity.class);
		PendingIntent pi = PendingIntent.getActivity(this, 0, nfIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		notificationBuilder = new NotificationCompat.Builder(this)
				.setSmallIcon(android.R.drawable.stat_sys_download)
				.setContentTitle("正在下载 " + name)
				.setContentText(progress + "%")
				.setProgress(100, progress, false)
				.setWhen(System.currentTimeMillis())
				.setAutoCancel(false)
				.setOngoing(true)
				.setContentIntent(pi);
		notificationManager.notify(NOTIFY_DOWNLOAD_ID,notificationBuilder.build());
	}
	
	/**
	 * Dropping the task is what lets the next doDownloadStart create one, and dropping the builder
	 * stops late progress calls from re-posting the cancelled notification.
	 */
	private void clearDownloadState() {
		notificationManager.cancel(NOTIFY_DOWNLOAD_ID); // 先把当前的cancel掉
		notificationBuilder = null;
		downloadTask = null;
	}
	
	/**
	 * The other notification paths use this manager without a null check, relying on onCreate
	 * running before any onStartCommand.
	 */
	@Override
	public void onCreate() {
		// 初始化化通知管理器
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}
	
	private void showInstallNotification(AppInfo app) { 
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse("file:///" + app.getApkPath()), "application/vnd.android.package-archive");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pendIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
				.setSmallIcon(android.R.drawable.stat_sys_download_done)
				.setContentTitle(app.getSoftName())
				.setContentText("下载成功，点此安装")
				.setWhen(System.currentTimeMillis())
				.setAutoCancel(true)
				.setContentIntent(pendIntent);

		// A second notification for the same package overwrites its map entry, so op 20 then
		// cancels only the newest one.
		int nid = NOTIFY_INSTALL_ID_BEGIN + notificationId;
		notificationManager.notify(nid, builder.build());
		notificationIds.put(app.getPackageName(), Integer.valueOf(nid));
		notificationId++;
	}
	
	/**
	 * Valid only when the file size matches the record and the archive parses to the same package
	 * name, version name and version code; an archive that does not parse yields false.
	 */
	public static boolean isDownloadValid(Context context, AppInfo app) {
		boolean isDownloadValid = false;
		File apk = new File(app.getApkPath());
		if (app.matchesSize(apk.length()) ) {
			PackageManager pm = context.getPackageManager();
			PackageInfo remotePkgInfo = pm.getPackageArchiveInfo(apk.getPath(),
					PackageManager.GET_ACTIVITIES);
			if (remotePkgInfo != null) {
				String packageName = remotePkgInfo.packageName;
				String versionName = remotePkgInfo.versionName;
				int versionCode = remotePkgInfo.versionCode;
				if (app.getPackageName().equals(packageName)
						&& app.getVersionName().equals(versionName)
						&& app.getVersionCode() == versionCode) {
					isDownloadValid = true;
				}
			}
		}
		return isDownloadValid;
	}
	
	/**
	 * Clearing state must come first, since with a task still set doDownloadStart would only
	 * broadcast status 1 for the next record instead of starting it.
	 */
	private void startNextOrStop(){
		clearDownloadState();
		AppInfo app = DownloadManager2.getInstance().findByStatus(1);
		if (app != null) {
			doDownloadStart(app);
		}else{
			stopForeground(true);
			stopSelf();
		}
	}
	
	
	/**
	 * With a task already running, the app is left waiting and only a status 1 broadcast goes out.
	 * Otherwise it is marked 4, started with the shared handler, shown in the progress
	 * notification at its saved progress, reported, and broadcast as 2.
	 */
	private void doDownloadStart(AppInfo app){
		if(app != null){
			if(UrlConfig.ENABLE_STAT) {
				Log.w("DownloadService","doDownloadStart >>> "+app.toString());
			}
	  	  	Intent intent = new Intent("cn.u360.lightapp.DOWNLOAD_STATUS_CHANAGED");
	  	  	intent.putExtra("packageName", app.getPackageName());
			if (downloadTask == null) {
				DownloadManager2.getInstance().updateStatus(app.getPackageName(),
						4,
						app.getDownloadProgress());
				downloadTask = new DownloadTask(this, app, handler);
				downloadTask.execute();
				if(UrlConfig.ENABLE_STAT) {
	                Log.w("DownloadService","doDownloadStart >>> " + app.getSoftName());
				}
				showDownloadNotification(app.getSoftName(), app.getApkSize(),app.getDownloadProgress());
		        intent.putExtra("downloadStatus", 2);
		        HashMap<String, String> extras = new HashMap<String, String>();
				extras.put("packName", app.getPackageName());
				extras.put("credit", String.valueOf(app.getCredit()));
				QEventService.logEvent(this, "360ad_down_start", app.getPackageName(), String.valueOf(app.getCredit()));
		        StatisticsReporter.report(this, "360ad_down_start", extras);
			}else{
			    intent.putExtra("downloadStatus", 1);
			}
			sendBroadcast(intent);
		}
	}
	
	void broadcastDownloadRemoved(String packageName) {
		Intent intent = new Intent("cn.u360.lightapp.DOWNLOAD_STATUS_CHANAGED");
  	  	intent.putExtra("packageName", packageName);
  	  	intent.putExtra("downloadStatus", -1);
  	  	sendBroadcast(intent);
	}
	
	/**
	 * Saves the record and starts it at once when no record is at status 4, broadcasting 3;
	 * otherwise it stays queued and 1 is broadcast.
	 */
	private void queueDownload(AppInfo app) {
		if(app != null) {
			DownloadManager2.getInstance().save(app);
			AppInfo running = DownloadManager2.getInstance().findByStatus(4);
			Intent intent = new Intent("cn.u360.lightapp.DOWNLOAD_STATUS_CHANAGED");
			intent.putExtra("packageName", app.getPackageName());
			if (running == null) {
				doDownloadStart(app);
				intent.putExtra("downloadStatus", 3);
			}else{
			    intent.putExtra("downloadStatus", 1);
			}
			sendBroadcast(intent);
		}
	}
	
	/**
	 * Pausing reuses the failure path without a toast, so a paused download is stored as status 5,
	 * and if it was running the queue moves on.
	 */
	private void pauseDownload(AppInfo app) {
		if(app != null) {
			if(UrlConfig.ENABLE_STAT) {
		        Log.w("DownloadService","downloadPause");
		    }
			if (downloadTask != null && app.getPackageName().equals(downloadTask.getPackageName())) {
				downloadTask.stop();
			}
			this.notifyDownloadFailed(app, false);
		}
	}
	
	/**
	 * Cancel and delete both drop the record and, if it is the running one, stop it and advance
	 * the queue; delete also removes the temp file and broadcasts 7 instead of 6.
	 */
	private void cancelDownload(AppInfo app) {
		if(app != null) {
			DownloadManager2.getInstance().remove(app.getPackageName());
			if (downloadTask != null && app.getPackageName().equals(downloadTask.getPackageName())) {
				downloadTask.stop();
				this.startNextOrStop();
			}
			
			Intent intent = new Intent("cn.u360.lightapp.DOWNLOAD_STATUS_CHANAGED");
			intent.putExtra("packageName", app.getPackageName());
			intent.putExtra("downloadStatus", 6);
			sendBroadcast(intent);
		}
	}
	
	private void deleteDownload(AppInfo app) {
		if(app != null) {
			DownloadManager2.getInstance().remove(app.getPackageName());
			if (downloadTask != null && app.getPackageName().equals(downloadTask.getPackageName())) {
				downloadTask.stop();
				this.startNextOrStop();
			}
			String path = app.getTempPath();
			File tempFile = new File(path);
			if(tempFile.exists()) {
				tempFile.delete();
			}
			Intent intent = new Intent("cn.u360.lightapp.DOWNLOAD_STATUS_CHANAGED");
			intent.putExtra("packageName", app.getPackageName());
			intent.putExtra("downloadStatus", 7);
			sendBroadcast(intent);
		}
	}
	
	// Use this method to start with intent carry specific op
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A START_STICKY restart can deliver a null intent, which is ignored. Ops -1 and 11 to 15
		// act only when an AppInfo extra is present, and ops 1 and 20 only when it is absent, so
		// op -1 without an AppInfo, or op 1 with one, does nothing.
		if(intent != null) {
			int op = intent.getIntExtra("op", 0);
			if(UrlConfig.ENABLE_DEBUG) {
				AdLogger.log("DownloadService", "onStartCommand op = " + op);
			}
			Object extra = intent.getSerializableExtra("appInfo");
			if(extra != null && extra instanceof AppInfo) {
				switch(op) {
				case -1:
					if (downloadTask != null) {
						downloadTask.stop();
					}
					clearDownloadState();
					this.stopSelf();
					break;
				case 11: {
					startDownload((AppInfo) extra);
					break;
				}
				case 12: {
					queueDownload((AppInfo) extra);
					break;
				}
				case 13: {
					pauseDownload((AppInfo) extra);
					break;
				}
				case 14: {
					cancelDownload((AppInfo) extra);
					break;
				}
				case 15: {
					deleteDownload((AppInfo) extra);
					break;
				}
				}
			}else {
				switch(op) {
				case 1: {
					initDownloads();
					break;
				}
				case 20:{
					cancelInstallNotification(intent.getStringExtra("packageName"));
					break;
				}
				}
			}
		}
		return START_STICKY;
	}
	
	@Override
	public void onDestroy() {
		if (downloadTask != null) {
			downloadTask.stop();
			downloadTask = null;
		}
	}
}
