/*
 * Three Robolectric checks of web-based screens against the local server: a spread page, the lite
 * app check and the common web view. Each test builds its input object by hand and points it at a
 * path on the base address from StubServer.shared(). It then checks what Robolectric's shadows
 * recorded: the URL last loaded into a WebView, the next started service or the next started
 * activity. The @After hook stops the server after every test.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.Intent;
import android.webkit.WebView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.lottery.LotteryManager;
import com.belviza.infinitemovies.model.ChannelData;
import com.belviza.infinitemovies.model.StreamConfig;
import com.belviza.infinitemovies.service.UpdateService;
import com.belviza.infinitemovies.ui.activity.commonwebview.CommonWebViewActivity;
import com.belviza.infinitemovies.util.LiteAppManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The spread page, the lite app check and the common web view, on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void spreadPageLoadsAndMarksTheMenuEntered() throws Exception {
        // The page address travels in the StreamConfig's name field. The spread screen must load
        // exactly that address and record today's entry in LotteryManager.
        String page = StubServer.shared() + "/page/activity";
        StreamConfig lottery = new StreamConfig();
        lottery.setName(page);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpreadActivity.class);
        intent.putExtra("lottery", lottery);
        SpreadActivity spread = Robolectric.buildActivity(SpreadActivity.class, intent).setup().get();
        WebView web = (WebView) spread.findViewById(R.id.spread_webview);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        assertTrue(LotteryManager.getInstance().isEnteredToday(lottery));
    }

    @Test
    public void liteAppCheckAsksTheServerAndStartsTheDownload() throws Exception {
        String base = StubServer.shared();
        // Lite apps are enabled first so the check goes ahead. The wait uses
        // peekNextStartedService, which leaves the recorded intent in place for
        // getNextStartedService below.
        LiteAppManager.getInstance().setLiteAppEnabled(true);
        LiteAppManager.getInstance().checkLiteAppOnSplash(RuntimeEnvironment.getApplication());
        assertTrue(AppRun.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null, 20000));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        // The download address is the server's own apk path, handed to UpdateService in the url
        // extra.
        assertEquals(base + "/media/liteapp.apk", service.getStringExtra("url"));
    }

    @Test
    public void commonWebViewLoadsTheLinkAndHandsDownloadsOn() throws Exception {
        String page = StubServer.shared() + "/page/link";
        ChannelData info = new ChannelData();
        info.setChannelId("活动页");
        // The link rides in the channel tag, and the screen title in the channel id.
        info.setChannelTag(page);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class);
        intent.putExtra("channeldata", info);
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        assertEquals(page, shadowOf(activity.getWebView()).getLastLoadedUrl());
        assertEquals("活动页", activity.getSupportActionBar().getTitle().toString());
        // Calls the web view's download listener directly, as a page download would, with an apk
        // MIME type. The screen must answer by starting an ACTION_VIEW activity.
        shadowOf(activity.getWebView()).getDownloadListener()
                .onDownloadStart(StubServer.shared() + "/media/app.apk", "", "", "application/vnd.android.package-archive", 10);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
