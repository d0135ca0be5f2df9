package com.belviza.infinitemovies.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.app.cs;
import android.support.v4.app.ct_2;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.model.VideoMeta;
import com.belviza.infinitemovies.stats.BigDataStats;
import com.belviza.infinitemovies.stats.PushRecvTask;

public class PushNotifier {

    private static final int NOTIFICATION_ID = 12334;

    public static void showNotification(Context context, VideoMeta push) {
        // 创建图文样式的Notification
        cs bigTextStyle = new cs();
        // Throughout, cover is the title and director is the body text.
        bigTextStyle.a(push.getCover()).c(push.getDirector());

        ct_2 mBuilder = new ct_2(context).e(true)
                .b((CharSequence) push.getDirector()).a((CharSequence) push.getCover())
                .a(R.drawable.logo_notification)
                .a(PushIntentFactory.create(context, push))
                .a(
                        BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.ic_launcher))
                .a(System.currentTimeMillis()).e(push.getDirector())
                .c(1).a(bigTextStyle);

        Notification notify = mBuilder.c();
        NotificationManager notifier = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // A fixed tag and id mean each push replaces the shown notification instead of adding
        // another.
        notifier.notify("push", NOTIFICATION_ID, notify);

        // Each push is reported twice: its type to PushTracker, and a receive record to
        // BigDataStats.
        PushTracker.reportPushType(push.getActors());

        PushRecvTask recvTask = new PushRecvTask();
        String type = push.getActors();
        // The type must not be null here. Type 5 and unknown types get an empty push type, while
        // PushTracker reports them as "other".
        if (type.equalsIgnoreCase("1")) {
            recvTask.setPushType("ablum");
        } else if (type.equalsIgnoreCase("2")) {
            recvTask.setPushType("theme");
        } else if (type.equalsIgnoreCase("3")) {
            recvTask.setPushType("page");
        } else if (type.equalsIgnoreCase("4")) {
            recvTask.setPushType("activity");
        } else {
            recvTask.setPushType("");
        }
        recvTask.setTitle(push.getCover());
        recvTask.setState("0");
        BigDataStats.report(recvTask);
    }
}
