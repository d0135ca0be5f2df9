/*
 * Runs one push check per start. onCreate holds a partial wake lock and starts a PushTask, whose
 * callbacks each reschedule the next alarm and call stopSelf, which leads to onDestroy releasing
 * the lock. The static methods manage the single RTC_WAKEUP alarm that starts this service.
 */
package com.belviza.infinitemovies.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

import com.belviza.infinitemovies.config.DownloadStatusHelper;

public class PushService extends Service {
    private static final String TAG = PushService.class.getSimpleName();

    PushTask pushTask;

    PowerManager.WakeLock wakeLock;

    public static void scheduleAlarm(Context context) {
        if (!DownloadStatusHelper.getInstance().isPushEnabled()) {
            return;
        }
        // The alarm fires getPushInterval seconds after the last stored request time: a last time
        // of 1,000,000 ms and an interval of 600 give 1,600,000 ms. A time already in the past
        // makes the alarm fire right away.
        int periodTime = DownloadStatusHelper.getInstance().getPushInterval();
        long updateTime = DownloadStatusHelper.getInstance().getLastPushTime();

        Intent intent = new Intent(context, PushService.class);
        PendingIntent pending = PendingIntent.getService(context, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Removes any alarm set for an equal intent first, so at most one stays pending.
        am.cancel(pending);
        long interval = periodTime * 1000L;
        am.set(AlarmManager.RTC_WAKEUP, updateTime + interval, pending);
    }

    public static void cancelAlarm(Context context) {
        Intent intent = new Intent(context, PushService.class);
        PendingIntent pending = PendingIntent.getService(context, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pending);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
        wakeLock.acquire();
        pushTask = new PushTask(this, this);
        pushTask.start();
    }

    @Override
    public void onDestroy() {
        if (!pushTask.isCancelled()) {
            pushTask.cancel();
        }
        wakeLock.release();
        super.onDestroy();
    }

}
