/*
 * Launches SplashActivity with StubServer running and waits up to the 20000 limit for it to start
 * another activity. It checks that the target is MainActivity and that the start configuration
 * turned the ad on with a URL ending in page/spread. It also checks that the splash is finishing.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void startServer() throws Exception {
        StubServer.shared();
    }

    /** The launcher takes the start configuration from the server, shows its ad, then opens the main screen. */
    @Test
    public void splashAppliesStartConfigAndOpensMain() throws Exception {
        final SplashActivity splash = AppRun.launch().get();
        final Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it took, because
        // getNextStartedActivity removes the intent and a second call would return null.
        assertTrue(AppRun.runUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null, 20000));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(splash.isShowAd);
        assertTrue(splash.adUrl, splash.adUrl.endsWith("page/spread"));
        assertTrue(splash.isFinishing());
    }
}
