/*
 * Queues movie downloads sent in start commands and watches free storage while they run. Each
 * ACTION_ADD_TO_DOWNLOAD intent carries a serialized DownloadEntity, which startDownload turns
 * into a DownloadJob, hands to the shared DownloadProvider and starts with jobListener attached.
 * Both actions (re)start a Timer whose SdCardCheckTask reads downloadProvider, sizeManager and
 * timer from this instance, so onCreate must have set them first. The service stops itself from
 * onStop once nothing is downloading or queued, and onDestroy cancels the timer.
 */
package com.belviza.infinitemovies.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.download.ContainSizeManager;
import com.belviza.infinitemovies.download.DownloadEntity;
import com.belviza.infinitemovies.download.DownloadHelper;
import com.belviza.infinitemovies.download.DownloadJob;
import com.belviza.infinitemovies.download.DownloadJobListener;
import com.belviza.infinitemovies.download.DownloadProvider;
import com.belviza.infinitemovies.util.StringUtils;

import java.util.Timer;

@SuppressLint("NewApi")
public class DownloadService extends Service {

	NotificationManager nm = null;
	private Notification notification;

    public static final String ACTION_ADD_TO_DOWNLOAD = "add_to_download";
    public static final String ACTION_CHECK_SDCARD_FREESIZE = "check_sdcard_freesize";
    public static final String EXTRA_DOWNLOAD_ENTITY = "download_entity";

    DownloadProvider downloadProvider;
    ContainSizeManager sizeManager;
    Timer timer;
    
    
    /**
     * The first check runs 10 s after scheduling and then every 10 s (10 * 1000 ms), on the
     * timer's own thread rather than the main thread.
     */
    public void startTimer() {
        timer = new Timer();
        timer.schedule(new SdCardCheckTask(this), 10 * 1000, 10 * 1000);
    }

    /**
	 * 加入到下载队列
	 */
	public void startDownload(DownloadEntity entity,int startId){
		String  filePath =entity.getPath();
		// An entity without a stored path falls back to the common download directory from
		// DownloadHelper.
		if(StringUtils.isBlank(filePath)){
    	    filePath =DownloadHelper.getDownloadPath();
    	}
		DownloadJob job = new DownloadJob(entity,filePath);
		job.setIndex(entity.getIndex());
		// The listener is attached and the job started only when the provider accepts it into its
		// queue; a rejected job is never started.
		if(downloadProvider.queueDownload(job)){
			job.setListener(jobListener);
			job.start();
		}
	}

	private Handler handler =new Handler(){
		public void handleMessage(android.os.Message msg) {
			
		};
	};
	private DownloadJobListener jobListener = new DownloadJobListener() {
		@Override
		public void onStart(DownloadJob job,int index) {
			handler.post(new Runnable() {
				public void run() {
					
				}
			});
		}

		@Override
		public void onStop(DownloadJob job,int index) {
			handler.post(new Runnable() {
				public void run() {
					
				}
			});
			// Both counts must be zero, so a stop while other jobs are still downloading or queued
			// keeps the service alive.
			if (MoviesApplication.getInstance().getDownloadManager().DOWNLOADING_NUM == 0 && downloadProvider.getQueuedDownloads().size() == 0) {
				stopSelf();
			}

		}

		@Override
		public void onFinish(DownloadJob job,int index) {
			handler.post(new Runnable() {
				public void run() {
					
				}
			});
		}

		@Override
		public void onFail(DownloadJob job, int errorCode, String errorMsg,int index) {
			handler.post(new Runnable() {
				public void run() {				
					
				}
			});
		}

		@Override
		public void onProgress(DownloadJob job,int index) {
			handler.post(new Runnable() {
				public void run() {
				}
			});
		}

        @Override
        public void onStartDownload(DownloadJob job, int index) {
        }
		
	};

	@Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The provider belongs to the application-wide download manager, so jobs queued here are
        // the same ones the rest of the app sees.
        downloadProvider =MoviesApplication.getInstance().getDownloadManager().getProvider();
        sizeManager =new ContainSizeManager();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further SdCardCheckTask runs once the service is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(intent!=null){
            String action =intent.getAction();
            if (action.equals(ACTION_ADD_TO_DOWNLOAD)) {
                DownloadEntity entity =(DownloadEntity)intent.getSerializableExtra(EXTRA_DOWNLOAD_ENTITY);
                startDownload(entity,startId);
                // The old timer is cancelled before a new one is made, so only one check task is
                // scheduled at a time.
                if (timer != null) {
                    timer.cancel();
                }
                startTimer();
            }
            if (action.equals(ACTION_CHECK_SDCARD_FREESIZE)) {
                if (timer != null) {
                    timer.cancel();
                }
                startTimer();
            }
        }
         
        return super.onStartCommand(intent, flags, startId);
    }
}
