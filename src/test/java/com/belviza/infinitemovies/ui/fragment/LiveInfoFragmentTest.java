package com.belviza.infinitemovies.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.ui.activity.AppRun;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Through the pull-to-refresh list: the live list loads its first page from the server, a pull
 * from the end asks for the next page (empty: the footer turns to "no more"), and a pull from the start
 * reloads page 1.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveInfoFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.shared();
    }

    @Test
    public void pullsRefreshAndPage() throws Exception {
        LiveInfoFragment fragment = (LiveInfoFragment) AppRun.liveList();
        FragmentActivity activity = fragment.getActivity();
        waitFor(fragment, 2);
        assertEquals(2, fragment.videoList.getItems().size());
        assertEquals(2, fragment.page);

        PullToRefreshListView list = fragment.listView;
        press(list, 400, 20); // pull from the end: page 2, which is empty
        assertTrue(list.isFooterShowed());
        release(list, 20);
        waitFor(fragment, 3);
        assertFalse(list.isRefreshing());
        assertEquals(2, fragment.videoList.getItems().size());
        press(list, 400, 20); // the footer now says there is no more
        assertTrue(hasText(list, activity.getString(R.string.placeholder)));
        release(list, 20);
        waitFor(fragment, 4);

        press(list, 20, 400); // pull from the start: page 1 again, the footer's labels restored
        assertTrue(list.isHeadShowed());
        release(list, 400);
        waitFor(fragment, 2);
        assertFalse(list.isRefreshing());
        assertEquals(2, fragment.videoList.getItems().size());
        press(list, 400, 20);
        assertTrue(hasText(list, activity.getString(R.string.refresh_label)));
        release(list, 20);
    }

    /** Runs the main looper until the fragment's next page to ask for is {@code page}. */
    private static void waitFor(LiveInfoFragment fragment, int page) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; fragment.page != page && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page, fragment.page);
    }

    /** Touches at fromY and moves to toY without lifting. */
    private static void press(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10, fromY + (toY - fromY) * i / 10, 0));
        }
    }

    private static void release(View v, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean hasText(View v, String text) {
        if (v instanceof TextView) {
            return text.contentEquals(((TextView) v).getText()) && v.isShown();
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
