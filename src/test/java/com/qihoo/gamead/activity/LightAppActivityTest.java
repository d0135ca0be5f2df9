package com.qihoo.gamead.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qihoo.gamead.WallView;

import java.io.File;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Job 20: the ad wall opens and, with the ad server sending an empty list, shows its empty state. */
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
    public void wallShowsNoAdWhenTheServerSendsNone() throws Exception {
        LightAppActivity activity = Robolectric.buildActivity(LightAppActivity.class).setup().get();
        WallView wall = (WallView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        TextView empty = null;
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            empty = findText(wall, WallView.NO_AD_TEXT);
            if (empty != null && empty.getVisibility() == View.VISIBLE) {
                break;
            }
        }
        assertTrue("empty state shown", empty != null && empty.getVisibility() == View.VISIBLE);
        assertNull("no error panel", findText(wall, "网络不给力，请稍后再试！"));
    }

    private static TextView findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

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
