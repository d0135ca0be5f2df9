package com.letv.pp.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The application starts the local play service through CdeManager, and CloudService's
 * binder answers for it on the port the app configures. The P2P engine is a native library that
 * can't be had, so LeService answers without it.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudServiceTest {

    @Test
    public void theAppStartsCdeAndTheBinderAnswersForIt() {
        // MoviesApplication.onCreate has started it
        IP2PBinder binder = (IP2PBinder) Robolectric.buildService(CloudService.class).create().get()
                .onBind(new Intent(CloudService.ACTION));
        assertEquals(6990, binder.getServicePort());
        // LeService's own answers when its engine could not be loaded
        assertEquals("0.0.1", binder.getServiceVersion());
        assertEquals(-2, binder.getStateTotalDuration("http://127.0.0.1:8080/media/v1_21.mp4"));
    }
}
