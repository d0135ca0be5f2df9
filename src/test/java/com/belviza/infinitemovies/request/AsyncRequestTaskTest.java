/*
 * Drives the app from the main screen's tab at index 3 to a detail screen, first with no active
 * network and then with it restored. The test starts StubServer, opens the first item of the rank
 * grid, clears the active network before following the started activity, waits for the error
 * container, restores the saved NetworkInfo and clicks retry. The order matters: the network has
 * to be cleared before follow builds the detail activity, so its first load already sees none, and
 * restored before the retry click.
 */
package com.belviza.infinitemovies.request;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.ui.activity.AppRun;
import com.belviza.infinitemovies.ui.activity.MainActivity;
import com.belviza.infinitemovies.ui.activity.VideoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The request layer's no-network path as a screen meets it: the detail screen's AsyncRequestTask
 * ends in netNull without a network, and the screen shows its retry view; with the network back,
 * the retry loads the detail from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AsyncRequestTaskTest {

    @Test
    public void noNetworkShowsRetryAndRetryLoadsTheDetail() throws Exception {
        StubServer.shared();
        MainActivity main = AppRun.startMain();
        final Fragment ranks = AppRun.tab(main, 3);
        final GridView grid = (GridView) ranks.getView().findViewById(R.id.rank_group_grid_view);
        // Polls for up to 20 seconds of real time because the grid fills asynchronously from the
        // server; calling getView(0) on an empty adapter would fail.
        assertTrue(AppRun.runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0, 20000));
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.listitem_ranklist_first_layout).performClick();

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so that the same NetworkInfo can be put back before the retry.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        final VideoDetailActivity detail = AppRun.follow(shadowOf(main).getNextStartedActivity(), VideoDetailActivity.class);
        final View error = detail.findViewById(R.id.error_container);
        assertTrue(AppRun.runUntil(() -> error.getVisibility() == View.VISIBLE, 10000));

        shadowOf(cm).setActiveNetworkInfo(network);
        error.findViewById(R.id.error_retry).performClick();
        final View content = detail.findViewById(R.id.detail_activity_ptr_scrollview);
        // Both conditions must hold together within 20 seconds: the error view gone and the detail
        // scroll view shown.
        assertTrue(AppRun.runUntil(() -> error.getVisibility() == View.GONE && content.getVisibility() == View.VISIBLE, 20000));
    }
}
