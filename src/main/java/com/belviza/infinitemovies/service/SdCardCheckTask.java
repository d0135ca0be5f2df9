/*
 * Timer task that, while downloads are queued, broadcasts a low-space action once free size is
 * 100.0 or less and then cancels the service's timer; with an empty queue it just cancels the
 * timer.
 */
package com.belviza.infinitemovies.service;

import android.content.Intent;

import java.util.TimerTask;

class SdCardCheckTask extends TimerTask{

    final DownloadService service;

    SdCardCheckTask(DownloadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (service.downloadProvider.getQueuedDownloads().size() != 0) {
            double freeSize = service.sizeManager.getFreeSize();
            if (freeSize <= 100.0) {
                Intent intent = new Intent();
                intent.setAction("com.kuaikan.SDCARDNOSPACE");
                service.sendBroadcast(intent);
                // After this cancel there are no more checks until a start command schedules a new
                // timer.
                service.timer.cancel();
            }
        }else{
            service.timer.cancel();
        }
        
    }

}
