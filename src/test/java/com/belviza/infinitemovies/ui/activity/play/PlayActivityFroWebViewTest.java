package com.belviza.infinitemovies.ui.activity.play;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.VideoView;

import com.belviza.infinitemovies.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Playback from web sources: the page opens in the web view, HTML5VideoSniffer reports the page's video
 * src and the player plays it (a relative src taken against the page address).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayActivityFroWebViewTest {

    @Test
    public void thePageOpensAndTheSniffedVideoPlays() throws Exception {
        String base = StubServer.shared();
        String page = base + "/page/play/100101";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivityFroWebView.class);
        intent.putExtra("url", page);
        intent.putExtra("title", "长河故事-第1集");
        PlayActivityFroWebView activity = Robolectric.buildActivity(PlayActivityFroWebView.class, intent)
                .setup().get();
        WebView web = (WebView) activity.findViewById(R.id.play_web_view);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        // what the page's first video element reports through the sniffer's script interface
        SnifferJavascriptInterface sniffer = (SnifferJavascriptInterface) shadowOf(activity.mSniffer.mWebView)
                .getJavascriptInterface("__Sniffer");
        sniffer.logSrc("/media/100101_21.mp4");
        shadowOf(android.os.Looper.getMainLooper()).idle();

        ViewGroup position = (ViewGroup) activity.findViewById(R.id.play_web_video_position);
        assertEquals(View.VISIBLE, position.getVisibility());
        assertEquals(base + "/media/100101_21.mp4",
                shadowOf((VideoView) position.getChildAt(0)).getVideoPath());
    }
}
