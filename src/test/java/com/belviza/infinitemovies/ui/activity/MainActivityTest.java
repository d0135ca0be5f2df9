/*
 * Exercises MainActivity's four tabs and its side menu under Robolectric; setup serves a large
 * catalogue through AppRun, and each test stops the server afterwards. Tests wait on loads with
 * AppRun.runUntil, click a view, and read the intent Robolectric recorded with
 * getNextStartedActivity. AppRun.follow takes that intent and a target class and returns an
 * activity of that class, whose views are then checked. The retry tests stop the server after the
 * first load, set StubServer.HOST_PROPERTY to the old base URL, and start the server again on the
 * same port before clicking retry.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.model.ChannelData;
import com.belviza.infinitemovies.model.StreamUrl;
import com.belviza.infinitemovies.ui.activity.commonwebview.CommonWebViewActivity;
import com.belviza.infinitemovies.ui.activity.play.PlayActivityLive;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's tabs, against the stand-in server with a catalogue of 22 videos in
 * channel 1 and 15 topics.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Base URL of the running server as returned by AppRun; expected media and page URLs are built
     * from it, and the retry tests parse the port after its last colon.
     */
    private String base;

    @Before
    public void startServer() throws Exception {
        // The counts asserted below (4 channels, 18 then 22 videos, firstPage + 6 topic rows) rely
        // on the catalogue served with these arguments, as the class comment describes.
        base = AppRun.serveLargeCatalogue(20, 12);
    }

    @After
    public void stopServer() {
        // Runs after every test, including the ones that stopped and restarted the server
        // themselves.
        StubServer.stop();
    }

    /** The home tab shows the banner and the recommend groups; a banner of each kind opens its screen. */
    @Test
    public void homeBannerOfEachKindOpensItsScreen() throws Exception {
        MainActivity main = AppRun.startMain();
        final Fragment home = AppRun.tab(main, 0);
        // Seven banner children match the seven focus entries listed below, and both group names
        // must be on screen before any banner is clicked.
        assertTrue(AppRun.runUntil(() -> ((LinearLayout) home.getView().findViewById(R.id.banner_container)).getChildCount() == 7
                && AppRun.shows(home.getView(), "热播剧") && AppRun.shows(home.getView(), "好电影"), 20000));
        // the catalogue's focus list: album 2001, album 1001, topic t1, album 3002, live cctv1, link page, activity page
        AppRun.clickBanner(home, 0);
        // Banner indices follow that list: 0 is album 2001, 2 is topic t1, 4 is the live channel,
        // 5 is the link page and 6 is the activity page; 1 and 3 are not clicked.
        Intent album = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("2001", ((ChannelData) album.getSerializableExtra("album_data")).getChannelSort());
        AppRun.clickBanner(home, 2);
        Intent topic = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("t1", ((ChannelData) topic.getSerializableExtra("theme_data")).getChannelDesc());

        AppRun.clickBanner(home, 4);
        // The live player is followed into a real activity; the wait covers the position container
        // until it holds a VideoView whose path is the server's live_cctv1.mp4.
        final PlayActivityLive live = AppRun.follow(shadowOf(main).getNextStartedActivity(), PlayActivityLive.class);
        final ViewGroup player = (ViewGroup) live.findViewById(R.id.play_activity_videoview_position);
        assertTrue(AppRun.runUntil(() -> player.getChildCount() > 0
                && (base + "/media/live_cctv1.mp4").equals(shadowOf((VideoView) player.getChildAt(0)).getVideoPath()), 10000));
        AppRun.clickBanner(home, 5);
        CommonWebViewActivity link = AppRun.follow(shadowOf(main).getNextStartedActivity(), CommonWebViewActivity.class);
        // The URL is built from base, so the link page must come from this test's server and not
        // from a fixed host.
        assertEquals(base + "/page/link", shadowOf(link.getWebView()).getLastLoadedUrl());
        AppRun.clickBanner(home, 6);
        SpreadActivity spread = AppRun.follow(shadowOf(main).getNextStartedActivity(), SpreadActivity.class);
        assertEquals(base + "/page/activity", shadowOf((WebView) spread.findViewById(R.id.spread_webview)).getLastLoadedUrl());
    }

    /** A group's "更多" opens its channel with the group's subcategory, listing the group's videos. */
    @Test
    public void groupMoreListsTheGroupsVideos() throws Exception {
        // The catalogue is edited before it is served: the first recommend group gets subcategory
        // 102, so its 更多 link should open channel 1 filtered to it, and base takes the URL of the
        // server AppRun.serve starts.
        JSONObject catalogue = AppRun.catalogue();
        catalogue.getJSONObject("home").getJSONArray("rec").getJSONObject(0).put("subcategory", "102");
        base = AppRun.serve(catalogue);
        MainActivity main = AppRun.startMain();
        final Fragment home = AppRun.tab(main, 0);
        assertTrue(AppRun.runUntil(() -> AppRun.shows(home.getView(), "热播剧"), 20000));
        // findViewById returns the first match in the home tree, which is the first group's
        // header, the one that was given subcategory 102.
        home.getView().findViewById(R.id.ll_ad_title).performClick();
        final ChannelDetailActivity channel = AppRun.follow(shadowOf(main).getNextStartedActivity(), ChannelDetailActivity.class);
        // channel 1's subcategory 102 holds one video
        assertTrue(AppRun.runUntil(() -> channel.adapter != null && channel.adapter.getCount() == 1
                && AppRun.shows(channel.gridView, "城市灯火"), 20000));
    }

    /** Two groups of the same name both show. */
    @Test
    public void groupsOfTheSameNameBothShow() throws Exception {
        JSONObject catalogue = AppRun.catalogue();
        // The second group is given the first group's name, so the exact frequency of 2 among the
        // page's texts shows that both headers stay on screen rather than being merged by name.
        catalogue.getJSONObject("home").getJSONArray("rec").getJSONObject(1).put("recname", "热播剧");
        AppRun.serve(catalogue);
        MainActivity main = AppRun.startMain();
        final Fragment home = AppRun.tab(main, 0);
        assertTrue(AppRun.runUntil(() -> Collections.frequency(AppRun.texts(home.getView()), "热播剧") == 2, 20000));
    }

    /** The channel tab lists the channels; a channel opens its videos, pages on pull-up and filters. */
    @Test
    public void channelListAndChannelDetail() throws Exception {
        MainActivity main = AppRun.startMain();
        final Fragment channels = AppRun.tab(main, 1);
        final ListView list = (ListView) channels.getView().findViewById(R.id.listview_channel);
        // The row's own adapter view is passed so the item listener receives a real item view.
        assertTrue(AppRun.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4, 20000));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        final ChannelDetailActivity detail = AppRun.follow(shadowOf(main).getNextStartedActivity(), ChannelDetailActivity.class);
        // 18 is the first page of channel 1's 22 videos; hasFilterData must also be true so that
        // the filter options searched below already exist.
        assertTrue(AppRun.runUntil(() -> detail.adapter.getCount() == 18 && detail.hasFilterData(), 20000));
        // the grid, gone in the layout until loaded, shows
        assertTrue(detail.gridView.getRefreshableView().isShown());

        // The pull-up must bring the remaining 4 videos, taking the adapter from 18 to the
        // catalogue's 22.
        AppRun.pullUp(detail.gridView);
        assertTrue(AppRun.runUntil(() -> detail.adapter.getCount() == 22, 20000));

        // subcategory 102 holds one video of channel 1
        TextView option = null;
        // Each option's StreamUrl tag gives the filter field in getSize and its value in
        // getFormat, so the option with subcategory 102 is chosen; if several match, the last one
        // in tree order wins.
        for (TextView v : filterOptions(detail.subView)) {
            StreamUrl filter = (StreamUrl) v.getTag();
            if (filter.getSize().equals("subcategory") && filter.getFormat().equals("102")) {
                option = v;
            }
        }
        // option is still null here if no tagged view matched, and the click then throws a
        // NullPointerException.
        option.performClick();
        assertTrue(AppRun.runUntil(() -> detail.adapter.getCount() == 1, 20000));
    }

    /** The topic tab lists topics, a pull-up brings the next page, a topic opens its page. */
    @Test
    public void topicListPagesAndOpens() throws Exception {
        MainActivity main = AppRun.startMain();
        final Fragment topics = AppRun.tab(main, 2);
        final PullToRefreshListView list = (PullToRefreshListView) topics.getView().findViewById(R.id.list);
        // At least 10 rows are required, and the exact first-page count is kept in firstPage so
        // that page 2 is checked relative to it.
        assertTrue(AppRun.runUntil(() -> list.getRefreshableView().getAdapter() != null
                && list.getRefreshableView().getAdapter().getCount() >= 10, 20000));
        final int firstPage = list.getRefreshableView().getAdapter().getCount();
        AppRun.pullUp(list);
        // page 2: the 5 last topics behind the next ad slot
        assertTrue(AppRun.runUntil(() -> list.getRefreshableView().getAdapter().getCount() == firstPage + 6, 20000));
        ListView rows = list.getRefreshableView();
        rows.performItemClick(null, 2, 2);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), opened.getComponent().getClassName());
        // row 2 (row 1 is the banner) is the first topic: its theme id is what the page loads
        assertEquals("t1", ((com.belviza.infinitemovies.model.ChannelData) opened.getSerializableExtra("theme_data")).getChannelDesc());
    }

    /** The rank tab lists the rank groups; a group opens its full list. */
    @Test
    public void rankGroupsAndRankDetail() throws Exception {
        MainActivity main = AppRun.startMain();
        final Fragment ranks = AppRun.tab(main, 3);
        final GridView grid = (GridView) ranks.getView().findViewById(R.id.rank_group_grid_view);
        assertTrue(AppRun.runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4, 20000));
        // The adapter is asked for group 0's item view with no view to reuse, and its header,
        // which carries the click, is pressed without the grid being laid out.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.listitem_ranklist_header).performClick();
        final RankDetailActivity detail = AppRun.follow(shadowOf(main).getNextStartedActivity(), RankDetailActivity.class);
        assertTrue(AppRun.runUntil(() -> detail.gridView.getAdapter() != null && detail.gridView.getAdapter().getCount() >= 2, 20000));
    }

    /** A rank list that failed to load shows its retry view; a retry shows the loading view, then the list. */
    @Test
    public void rankDetailRetries() throws Exception {
        MainActivity main = AppRun.startMain();
        final GridView grid = (GridView) AppRun.tab(main, 3).getView().findViewById(R.id.rank_group_grid_view);
        assertTrue(AppRun.runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4, 20000));
        // The port is read after the last colon, so a base ending in :8080 gives 8080 and the
        // server can come back on the same address later.
        int port = Integer.parseInt(base.substring(base.lastIndexOf(':') + 1));
        // The server goes down only after the rank groups have loaded, so only the detail screen's
        // request meets it stopped.
        StubServer.stop();
        System.setProperty(StubServer.HOST_PROPERTY, base);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.listitem_ranklist_header).performClick();
        final RankDetailActivity detail = AppRun.follow(shadowOf(main).getNextStartedActivity(), RankDetailActivity.class);
        final View error = detail.findViewById(R.id.error);
        assertTrue(AppRun.runUntil(() -> error.getVisibility() == View.VISIBLE, 20000));
        // The server is back before the retry click, so the retried request can succeed.
        StubServer.start(port);
        error.findViewById(R.id.btnRetry).performClick();
        // These two checks run without waiting, so the error view must be hidden and the content
        // shown within the click itself, before the list loads.
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.contentContainer).getVisibility());
        assertTrue(AppRun.runUntil(() -> detail.gridView.getAdapter() != null
                && detail.gridView.getVisibility() == View.VISIBLE, 20000));
        System.clearProperty(StubServer.HOST_PROPERTY);
    }

    /** With the server down each tab shows its retry view, and recovers when retried. */
    @Test
    public void tabsRetryWhenServerIsBack() throws Exception {
        int port = Integer.parseInt(base.substring(base.lastIndexOf(':') + 1));
        StubServer.stop();
        System.setProperty(StubServer.HOST_PROPERTY, base);
        MainActivity main = AppRun.startMain();
        // The error views are kept from the first pass because the second pass looks up each tab's
        // page again after the restart.
        final View[] errors = new View[4];
        for (int i = 0; i < 4; i++) {
            final View error = AppRun.tab(main, i).getView().findViewById(R.id.layout_error);
            // All four tabs must show layout_error with the server down; the tab index in the
            // message names the one that did not.
            assertTrue("tab " + i, AppRun.runUntil(() -> error.getVisibility() == View.VISIBLE, 20000));
            errors[i] = error;
        }
        StubServer.start(port);
        for (int i = 0; i < 4; i++) {
            final View page = AppRun.tab(main, i).getView();
            page.findViewById(R.id.button_retry).performClick();
            final View error = errors[i];
            // Recovery means the saved error view is gone and the page shows some text; afterwards
            // the home tab must also show 热播剧, proving that its data really loaded.
            assertTrue("tab " + i, AppRun.runUntil(() -> error.getVisibility() == View.GONE
                    && !AppRun.texts(page).isEmpty(), 20000));
        }
        assertTrue(AppRun.shows(AppRun.tab(main, 0).getView(), "热播剧"));
        System.clearProperty(StubServer.HOST_PROPERTY);
    }

    /** The side menu's items open their screens. */
    @Test
    public void sideMenuOpensItsScreens() throws Exception {
        MainActivity main = AppRun.startMain();
        View menu = main.menuFragment.getView();
        int[] items = {R.id.menu_item_favorite, R.id.menu_item_setting, R.id.menu_item_about_us};
        Class<?>[] screens = {FavoriteActivity.class, SettingActivity.class, AboutUsActivity.class};
        // Items and screens are paired by index, and each click's intent is consumed before the
        // next click, so the intents never mix.
        for (int i = 0; i < items.length; i++) {
            menu.findViewById(items[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Walks the view tree depth first: a TextView tagged with a StreamUrl is taken, a ViewGroup is
     * searched through its children in order, and any other view adds nothing. Results therefore
     * come in tree order.
     */
    private static List<TextView> filterOptions(View root) {
        List<TextView> out = new ArrayList<TextView>();
        if (root instanceof TextView && root.getTag() instanceof StreamUrl) {
            out.add((TextView) root);
        } else if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.addAll(filterOptions(g.getChildAt(i)));
            }
        }
        return out;
    }
}
