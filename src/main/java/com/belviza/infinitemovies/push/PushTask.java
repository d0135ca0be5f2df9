/*
 * Performs the push request for PushService and decides what happens next. doInBackground calls
 * the server only once enough time has passed since the stored last request time. The callbacks
 * receive the outcome, and each one ends by scheduling the next alarm and stopping the service.
 */
package com.belviza.infinitemovies.push;

import android.content.Context;

import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.config.DownloadStatusHelper;
import com.belviza.infinitemovies.model.VideoMeta;
import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.PushMessageParser;
import com.belviza.infinitemovies.request.AsyncRequestTask;
import com.belviza.infinitemovies.util.CdeManager;
import com.letv.http.bean.ResponseHolder;
import com.letv.http.bean.LetvResponse;

class PushTask extends AsyncRequestTask {

    final PushService service;

    public PushTask(PushService service, Context context) {
        super(context);
        this.service = service;
    }

    /**
     * A non-null bean starts the CdeManager if its helper is not ready, then shows the
     * notification. A positive getCount replaces the stored interval; for example, 1800 makes the
     * next alarm fire 1800 seconds after the last request.
     */
    public void handleResult(int code, VideoMeta bean) {
        if (bean != null) {
            CdeManager bdm = CdeManager.getInstance(MoviesApplication
                    .getInstance());
            if (!bdm.getHelper().isReady()) {
                bdm.start();
            }

            PushNotifier.showNotification(service, bean);
        }

        int interval = bean != null ? bean.getCount() : 0;
        if (interval > 0) {
            DownloadStatusHelper.getInstance().setPushInterval(interval);
        }
        PushService.scheduleAlarm(service);
        service.stopSelf();
    }

    /**
     * Unlike netNull and preFail, this callback and netErr keep the last request time that
     * doInBackground already set before calling the server.
     */
    @Override
    public void dataNull(int code, String msg) {
        PushService.scheduleAlarm(service);
        service.stopSelf();
    }

    @Override
    public ResponseHolder<VideoMeta> doInBackground() {
        long lastUpdateTime = DownloadStatusHelper.getInstance().getLastPushTime();
        long currentTime = System.currentTimeMillis();

        ResponseHolder<VideoMeta> result = null;
        // only request when the push interval (less 10 seconds) has passed since the last request
        long interval = (DownloadStatusHelper.getInstance().getPushInterval() - 10) * 1000L;
        if (currentTime - lastUpdateTime >= interval) {
            // The time is stored before the request, so a failed call still moves the next alarm
            // forward.
            DownloadStatusHelper.getInstance().setLastPushTime(currentTime);
            result = MoviesHttpApi.loadPush(new PushMessageParser());
        }
        return result;
    }

    @Override
    public void netErr(int code, String msg) {
        PushService.scheduleAlarm(service);
        service.stopSelf();
    }

    @Override
    public void netNull() {
        DownloadStatusHelper.getInstance().setLastPushTime(System.currentTimeMillis());
        PushService.scheduleAlarm(service);
        service.stopSelf();
    }

    @Override
    public void onPostExecute(int code, LetvResponse response) {
        this.handleResult(code, (VideoMeta) response);
    }

    @Override
    public void preFail() {
        DownloadStatusHelper.getInstance().setLastPushTime(System.currentTimeMillis());
        PushService.scheduleAlarm(service);
        service.stopSelf();
    }

}
