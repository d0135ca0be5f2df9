package com.belviza.infinitemovies.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.belviza.infinitemovies.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test and launcher support: starts screens as Android would, lets the main looper and the app's
 * worker threads run until a condition holds, and reads the texts a screen shows.
 */
public final class AppRun {

    private AppRun() {
    }

    /**
     * Runs the main looper (its clock moving on by step) and gives the worker threads time, until
     * done answers true or realMs of real time have gone.
     */
    public static boolean runUntil(Callable<Boolean> done, long realMs) throws Exception {
        long end = System.currentTimeMillis() + realMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return done.call();
    }

    /** Starts the launcher activity with the launcher intent. */
    public static ActivityController<SplashActivity> launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup();
    }

    /** Starts the activity that a screen asked for. */
    public static <T extends Activity> T follow(Intent started, Class<T> type) {
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** The texts of the shown text views under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<String>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * Starts the API's stand-in server on a catalogue made from its own one, with extra albums
     * in channel 1 and extra topics (so that lists have more than one page), and points the host
     * setting at it. Returns the server's base.
     */
    public static String serveLargeCatalogue(int extraAlbums, int extraTopics) throws Exception {
        JSONObject cat = catalogue();
        JSONArray albums = cat.getJSONArray("albums");
        JSONObject first = albums.getJSONObject(0);
        for (int i = 0; i < extraAlbums; i++) {
            JSONObject a = new JSONObject(first.toString());
            a.put("aid", String.valueOf(9000 + i));
            a.put("name", first.getString("name") + " " + (i + 2));
            albums.put(a);
        }
        JSONArray topics = cat.getJSONArray("topics");
        JSONObject topic = topics.getJSONObject(0);
        for (int i = 0; i < extraTopics; i++) {
            JSONObject t = new JSONObject(topic.toString());
            t.put("themeid", "tx" + i);
            t.put("name", topic.getString("name") + " " + (i + 2));
            topics.put(t);
        }
        return serve(cat);
    }

    /** The stand-in server's own catalogue (stubs/server/catalogue.json), to be changed by a test. */
    public static JSONObject catalogue() throws Exception {
        File own = null;
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/server/catalogue.json");
            if (f.isFile()) {
                own = f;
                break;
            }
        }
        return new JSONObject(new String(Files.readAllBytes(own.toPath()), StandardCharsets.UTF_8));
    }

    /** Starts the stand-in server on the catalogue cat and points the host setting at it. Returns the server's base. */
    public static String serve(JSONObject cat) throws Exception {
        File out = File.createTempFile("catalogue", ".json");
        out.deleteOnExit();
        FileOutputStream os = new FileOutputStream(out);
        os.write(cat.toString().getBytes(StandardCharsets.UTF_8));
        os.close();
        StubServer.stop();
        System.setProperty("stubserver.catalogue", out.getPath());
        try {
            return StubServer.shared();
        } finally {
            System.clearProperty("stubserver.catalogue");
        }
    }

    /** The main screen as the splash opens it, once its tabs are built. */
    public static MainActivity startMain() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra(SplashActivity.EXTRA_NEED_JUMP, false);
        return startMain(intent);
    }

    /** The main screen that the launcher opens, once its tabs are built. */
    public static MainActivity launchMain() throws Exception {
        final SplashActivity splash = launch().get();
        final Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null, 20000);
        return startMain(next[0]);
    }

    private static MainActivity startMain(Intent intent) throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        runUntil(new Callable<Boolean>() {
            public Boolean call() {
                return main.mainPager != null && main.mainPager.getAdapter() != null;
            }
        }, 20000);
        return main;
    }

    /** Turns the main pager to tab index and returns that tab's fragment. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T tab(MainActivity main, int index) throws Exception {
        main.mainPager.setCurrentItem(index, false);
        runUntil(new Callable<Boolean>() {
            public Boolean call() {
                return false;
            }
        }, 200);
        return (T) main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.main_pager + ":" + index);
    }

    /** Clicks the home tab's banner at index (in the server's focus order), as a finger on that page does. */
    public static void clickBanner(Fragment home, int index) throws Exception {
        android.support.v4.view.ViewPager banner = (android.support.v4.view.ViewPager) home.getView().findViewById(R.id.vp_ad);
        // the pages turn round from page 300, which shows banner 0
        banner.setCurrentItem(300 + index, false);
        runUntil(new Callable<Boolean>() {
            public Boolean call() {
                return false;
            }
        }, 200);
        for (int i = 0; i < banner.getChildCount(); i++) {
            View layer = banner.getChildAt(i).findViewById(R.id.layer);
            if (Integer.valueOf(index).equals(layer.getTag())) {
                layer.performClick();
                return;
            }
        }
        throw new AssertionError("no banner " + index);
    }

    /** A pull from the end of the list, as a finger does it. */
    public static void pullUp(PullToRefreshBase<? extends AbsListView> view) throws Exception {
        AbsListView list = view.getRefreshableView();
        list.setSelection(list.getCount() - 1);
        runUntil(new Callable<Boolean>() {
            public Boolean call() {
                return false;
            }
        }, 200);
        dragUp(view);
    }

    /** A finger's drag up from the bottom of the view. */
    public static void dragUp(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() - 10f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    /**
     * The live page as the channel tab's live entry opens it; returns its first category's list
     * once that list shows its channels.
     */
    public static Fragment liveList() throws Exception {
        final LiveActivity live = Robolectric.buildActivity(LiveActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LiveActivity.class)).setup().get();
        final String firstTab = "android:switcher:" + R.id.live_pager + ":0";
        runUntil(() -> {
            Fragment page = live.getSupportFragmentManager().findFragmentByTag(firstTab);
            ListView rows = page == null || page.getView() == null ? null
                    : ((PullToRefreshListView) page.getView().findViewById(R.id.id_new_live_listview)).getRefreshableView();
            return rows != null && rows.getAdapter() != null
                    && rows.getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount();
        }, 20000);
        return live.getSupportFragmentManager().findFragmentByTag(firstTab);
    }

    /** The path that the first video view of a screen plays; null while it has none. */
    public static String videoPath(Activity activity) {
        List<View> views = new ArrayList<View>();
        views.add(activity.getWindow().getDecorView());
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            if (v instanceof VideoView) {
                return shadowOf((VideoView) v).getVideoPath();
            }
            for (int k = 0; v instanceof ViewGroup && k < ((ViewGroup) v).getChildCount(); k++) {
                views.add(((ViewGroup) v).getChildAt(k));
            }
        }
        return null;
    }

    /** True when a shown text view under root has exactly this text. */
    public static boolean shows(View root, String text) {
        return texts(root).contains(text);
    }
}
