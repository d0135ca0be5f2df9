/*
 * Checks the push path three ways: PushService, created against the shared stub server, must post
 * a notification whose last intent opens the detail screen and schedule an alarm;
 * PushIntentFactory must pick a screen from the message type; and the push broadcast must schedule
 * PushService. Each check reads Robolectric shadows for the notification, pending intent and
 * alarm.
 */
package com.belviza.infinitemovies.push;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.belviza.infinitemovies.model.VideoMeta;
import com.belviza.infinitemovies.ui.activity.AppRun;
import com.belviza.infinitemovies.ui.activity.MainActivity;
import com.belviza.infinitemovies.ui.activity.SpreadActivity;
import com.belviza.infinitemovies.ui.activity.TopicDetailActivity;
import com.belviza.infinitemovies.ui.activity.VideoDetailActivity;
import com.belviza.infinitemovies.ui.activity.play.PlayActivityFroWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A push message from the server becomes a notification whose intent opens the screen the
 * message names; the push broadcast schedules the service.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    /** The intent a pending intent starts last: the screen itself, above its parents. */
    private static Intent target(PendingIntent pending) {
        // A pending intent may hold several intents, the parents first; the last one is the screen
        // itself.
        Intent[] all = shadowOf(pending).getSavedIntents();
        return all[all.length - 1];
    }

    @Test
    public void serverMessageBecomesNotificationOpeningDetail() throws Exception {
        // Starting the shared stub server first gives PushService a server to poll.
        StubServer.shared();
        Context app = RuntimeEnvironment.getApplication();
        final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Robolectric.buildService(PushService.class).create();
        // The service fetches asynchronously, so the test polls up to 10000 for the first
        // notification to appear.
        assertTrue(AppRun.runUntil(() -> !shadowOf(nm).getAllNotifications().isEmpty(), 10000));
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("新片上线", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("远山来信 已可观看", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = target(n.contentIntent);
        assertEquals(VideoDetailActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("from_push_notification", false));
        // the next poll is scheduled
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Only that some alarm is scheduled is checked, not its time.
        assertNotNull(shadowOf(am).getNextScheduledAlarm());
    }

    @Test
    public void messageTypeChoosesScreen() {
        Context app = RuntimeEnvironment.getApplication();
        // types[i] must open screens[i]: "2" a topic, "3" the web-view player, "4" SpreadActivity
        // and "9" MainActivity.
        String[] types = {"2", "3", "4", "9"};
        Class<?>[] screens = {TopicDetailActivity.class, PlayActivityFroWebView.class, SpreadActivity.class, MainActivity.class};
        for (int i = 0; i < types.length; i++) {
            VideoMeta push = new VideoMeta();
            // The message type is stored in actors and the page URL in year; cover is set to "t",
            // which all four types are given.
            push.setActors(types[i]);
            push.setYear("http://127.0.0.1/page/x");
            push.setCover("t");
            // The type is the assertion message, so a failure names the type that opened the wrong
            // screen.
            assertEquals(types[i], screens[i].getName(), target(PushIntentFactory.create(app, push)).getComponent().getClassName());
        }
    }

    @Test
    public void pushBroadcastSchedulesService() {
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(PushBroadcastReceiver.ACTION_PUSH));
        // Idling the main looper delivers the broadcast, which sendBroadcast only queues.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The alarm's operation is a pending intent whose saved intent must name PushService.
        assertEquals(PushService.class.getName(),
                shadowOf(shadowOf(am).peekNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());
    }
}
