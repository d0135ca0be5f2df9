/*
 * Builds LightAppActivity through its setup lifecycle against the shared StubServer. It checks the
 * first service the activity starts and that its content view is a WallView. It then clicks the
 * wall's first button and expects the activity to be finishing. The relative "sdcard" directory
 * the activity creates is deleted after the test, but only if it did not exist when the class
 * began.
 */
package com.qihoo.gamead.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.qihoo.gamead.WallView;
import com.qihoo.gamead.download.DownloadService;

import java.io.File;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * The ad wall's screen opens on its wall, starts its download service to resume pending
 * downloads, and its title bar's back closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class LightAppActivityTest {

    private static final File CACHE_ROOT = new File("sdcard");
    private static boolean cacheRootExisted;

    @BeforeClass
    public static void startServer() throws Exception {
        cacheRootExisted = CACHE_ROOT.exists();
        StubServer.shared();
    }

    @After
    public void removeCacheDirs() {
        // LightAppActivity.ensureCacheDirs makes "sdcard/u360/..." relative to the working directory here.
        if (!cacheRootExisted) {
            delete(CACHE_ROOT);
        }
    }

    @Test
    public void wallOpensWithItsDownloadServiceAndBackClosesIt() {
        ActivityController<LightAppActivity> controller = Robolectric.buildActivity(LightAppActivity.class).setup();
        LightAppActivity activity = controller.get();
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        assertEquals(1, service.getIntExtra("op", 0));
        View wall = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(wall instanceof WallView);

        firstButton(wall).performClick();
        assertTrue(activity.isFinishing());
        controller.destroy();
    }

    /**
     * Walks depth-first, each parent before its children, and returns the first Button it meets,
     * or null when the tree holds none.
     */
    private static Button firstButton(View v) {
        if (v instanceof Button) {
            return (Button) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = firstButton(((ViewGroup) v).getChildAt(i));
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /**
     * Children are deleted before their directory because File.delete removes only an empty
     * directory. listFiles gives null for a plain file or a missing path, and that ends the
     * recursion.
     */
    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }
}
