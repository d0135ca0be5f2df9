/*
 * Drives LiveActivity under Robolectric after StubServer.shared() in setup. It first waits for the
 * pager's adapter to hold two category pages, then waits for the first page's fragment to list two
 * channel rows. Finally it clicks the first channel and checks that PlayActivityLive is the next
 * activity started. Each wait goes through AppRun.runUntil with a 20000 limit. The steps must run
 * in this order because each one looks up views that exist only once the previous load has
 * finished.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.ui.activity.play.PlayActivityLive;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    @Before
    public void startServer() throws Exception {
        StubServer.shared();
    }

    /** The live page has a tab per live category, lists its channels, and a channel plays. */
    @Test
    public void liveCategoriesListChannels() throws Exception {
        // setup() takes the activity through its create, start and resume steps, so its fragments
        // and views exist before the lookups below.
        final LiveActivity live = Robolectric.buildActivity(LiveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class)).setup().get();
        final ViewPager pager = (ViewPager) live.findViewById(R.id.live_pager);
        assertTrue(AppRun.runUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2, 20000));
        // the first category's channels
        final String firstTab = "android:switcher:" + R.id.live_pager + ":0";
        assertTrue(AppRun.runUntil(() -> {
            Fragment page = live.getSupportFragmentManager().findFragmentByTag(firstTab);
            // While loading, the page or its view may not exist yet; the lookup then yields null
            // and the condition stays false instead of throwing.
            ListView rows = page == null || page.getView() == null ? null
                    : ((PullToRefreshListView) page.getView().findViewById(R.id.id_new_live_listview)).getRefreshableView();
            // Header rows of the pull-to-refresh list count in the adapter, so they are
            // subtracted: with one header, a count of 3 means 2 channels.
            return rows != null && rows.getAdapter() != null && rows.getAdapter().getCount() - rows.getHeaderViewsCount() == 2;
        }, 20000));
        ListView rows = ((PullToRefreshListView) live.getSupportFragmentManager().findFragmentByTag(firstTab).getView()
                .findViewById(R.id.id_new_live_listview)).getRefreshableView();
        // Position getHeaderViewsCount() is the first channel row after the headers.
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        // getNextStartedActivity returns the intent Robolectric recorded for the activity's
        // startActivity call, and only its target class is checked.
        assertEquals(PlayActivityLive.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());
    }
}
