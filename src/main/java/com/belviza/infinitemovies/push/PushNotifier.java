/*
 * Posts a system notification for a push and then records that it was received. The notification
 * text comes from getCover and getDirector, and tapping it fires the PendingIntent from
 * PushIntentFactory. Afterwards the push type is reported through PushTracker, and a PushRecvTask
 * record is posted to BigDataStats.
 */
package com.belviza.infinitemovies.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.model.VideoMeta;
import com.belviza.infinitemovies.stats.BigDataStats;
import com.belviza.infinitemovies.stats.DeviceInfo;
import com.belviza.infinitemovies.stats.PushRecvTask;

public class PushNotifier {

    /**
     * Used with the tag "push", so each new push notification replaces the one still showing
     * instead of stacking.
     */
    private static final int NOTIFICATION_ID = 12334;

    public static void showNotification(Context context, VideoMeta push) {
        // 创建图文样式的Notification
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(push.getCover()).bigText(push.getDirector());

        // setAutoCancel removes the notification once it is tapped; the large icon is decoded from
        // resources on every call.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context).setAutoCancel(true)
                .setContentText(push.getDirector()).setContentTitle(push.getCover())
                .setSmallIcon(R.drawable.logo_notification)
                .setContentIntent(PushIntentFactory.create(context, push))
                .setLargeIcon(
                        BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.ic_launcher))
                .setWhen(System.currentTimeMillis()).setTicker(push.getDirector())
                .setDefaults(Notification.DEFAULT_SOUND).setStyle(bigTextStyle);

        Notification notify = mBuilder.build();
        NotificationManager notifier = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notifier.notify("push", NOTIFICATION_ID, notify);

        PushTracker.reportPushType(push.getActors());

        // Maps type codes "1" to "4" to a label for the stats record; "5" and every other value
        // get an empty label.
        PushRecvTask recvTask = new PushRecvTask();
        String type = push.getActors();
        if (type.equalsIgnoreCase("1")) {
            recvTask.setApType("ablum");
        } else if (type.equalsIgnoreCase("2")) {
            recvTask.setApType("theme");
        } else if (type.equalsIgnoreCase("3")) {
            recvTask.setApType("page");
        } else if (type.equalsIgnoreCase("4")) {
            recvTask.setApType("activity");
        } else {
            recvTask.setApType("");
        }
        recvTask.setName(push.getCover());
        recvTask.setAr("0").setNt(DeviceInfo.getNetworkClass(context));
        BigDataStats.post(recvTask);
    }
}
