package com.letv.pp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.belviza.infinitemovies.util.CdeManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 19: the local play service starts through CdeManager, says it is ready, and CloudService's
 * binder answers for it. The P2P engine is a native library that can't be had, so LeService runs
 * without it and the play URL goes through unchanged.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudServiceTest {

    @Test
    public void cdeStartsAndTheBinderAnswersForIt() {
        Application app = RuntimeEnvironment.getApplication();
        final List<Intent> ready = new ArrayList<Intent>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ready.add(intent);
            }
        }, new IntentFilter("com.letv.pp.action.cde_ready"));

        CdeManager manager = CdeManager.getInstance(app);
        manager.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ready.size());

        IP2PBinder binder = (IP2PBinder) Robolectric.buildService(CloudService.class).create().get()
                .onBind(new Intent(CloudService.ACTION));
        assertTrue(binder.isOpen());
        assertEquals(6990, binder.getServicePort());
        String url = "http://127.0.0.1:8080/media/v1_21.mp4";
        assertEquals(url, binder.getLinkshellUrl(url));
        // LeService's own answers when its engine could not be loaded
        assertEquals("0.0.1", binder.getServiceVersion());
        assertEquals(-2, binder.getStateTotalDuration(url));

        manager.stop();
        assertFalse(binder.isOpen());
    }
}
