/*
 * Robolectric tests for the topic screen. open packs a ChannelData under the "theme_data" extra,
 * with the topic id in its description field, and drives the activity through setup. Each test
 * then polls with AppRun.runUntil until the adapter holds the three videos, because the videos
 * arrive asynchronously. The @After hook stops the server, so neither test sees the other's server
 * state.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.Intent;
import android.view.View;

import com.belviza.infinitemovies.model.ChannelData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A topic opens its videos from the stand-in server; a video opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailActivityTest {

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /**
     * setup() takes the activity through create, start and resume, so the returned activity is
     * already resumed when a test starts polling it.
     */
    private static TopicDetailActivity open(String themeId) {
        ChannelData info = new ChannelData();
        info.setChannelId("春日片单");
        info.setChannelDesc(themeId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class);
        intent.putExtra("theme_data", info);
        return Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
    }

    @Test
    public void topicListsItsVideosAndOpensOne() throws Exception {
        StubServer.shared();
        final TopicDetailActivity topic = open("t1");
        assertTrue(AppRun.runUntil(() -> topic.adapter != null && topic.adapter.getCount() == 3, 20000));
        assertEquals(View.VISIBLE, topic.pullRefreshView.getVisibility());
        assertTrue(AppRun.shows(topic.getWindow().getDecorView(), "几部温暖的片子"));
        // three videos are fewer than a page of 18: no further page is asked for
        assertFalse(topic.hasMore);
        // Position 1 is the second video. Its detail intent must carry a ChannelData whose channel
        // sort is 2001, the field that the detail screen's own open helper fills with the album
        // id.
        topic.gridView.performItemClick(null, 1, 1);
        Intent next = shadowOf(topic).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2001", ((ChannelData) next.getSerializableExtra("album_data")).getChannelSort());
    }

    @Test
    public void noServerShowsTheErrorPageAndRetryLoads() throws Exception {
        // Pointing the host at port 1 on the loopback address makes the first load fail, so the
        // error view appears. shared() is called only after that, so the retry is the load that
        // reaches the server and fills the adapter.
        System.setProperty(StubServer.HOST_PROPERTY, "http://127.0.0.1:1");
        final TopicDetailActivity topic = open("t1");
        final View error = topic.findViewById(com.belviza.infinitemovies.R.id.topic_error);
        assertTrue(AppRun.runUntil(() -> error.getVisibility() == View.VISIBLE, 20000));
        StubServer.shared();
        error.findViewById(com.belviza.infinitemovies.R.id.btnRetry).performClick();
        assertTrue(AppRun.runUntil(() -> topic.adapter != null && topic.adapter.getCount() == 3, 20000));
    }
}
