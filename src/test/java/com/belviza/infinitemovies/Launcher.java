/*
 * Drives the app screen by screen through a single Robolectric test, Start, which main runs
 * through JUnitCore so the shared stub server is already up first. Each step waits with
 * AppRun.runUntil polling a condition under a timeout, then prints the screen's texts, and the
 * next screen is reached from the Intent the previous activity started. The order matters: splash,
 * then main with every pager tab, then the first banner's detail, then its player. A step that
 * finds no next screen or no pager prints what it has and returns early, which still counts as a
 * pass.
 */
package com.belviza.infinitemovies;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.belviza.infinitemovies.ui.activity.AppRun;
import com.belviza.infinitemovies.ui.activity.MainActivity;
import com.belviza.infinitemovies.ui.activity.SplashActivity;
import com.belviza.infinitemovies.ui.activity.VideoDetailActivity;
import com.belviza.infinitemovies.ui.activity.play.PlayActivitySelfOwn;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start command (README): starts the API's stand-in server, points the host setting at
 * it, starts the app under Robolectric as Android would (the application, then the launcher
 * intent) and prints, for each screen it reaches, the texts that the screen shows: the splash, the
 * main screen's tabs, the first home banner's detail and its play entry's player.
 * Not a test: run its main.
 */
public final class Launcher {

    public static void main(String[] args) throws Exception {
        String base = StubServer.shared();
        System.out.println("API stand-in server: " + base);
        // Start runs in Robolectric's sandbox; failures are collected here, not thrown, so each
        // trace is printed before the process exits.
        Result result = new JUnitCore().run(Start.class);
        for (Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        StubServer.stop();
        // The exit code is 0 only when the run had no failures, and the stub server is stopped
        // before System.exit, which would skip anything after it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    static void print(String screen, List<String> texts) {
        System.out.println("== " + screen);
        for (String t : texts) {
            System.out.println("   " + t);
        }
    }

    /** The run itself, in Robolectric's Android. */
    @RunWith(RobolectricTestRunner.class)
    public static class Start {

        @Test
        public void start() throws Exception {
            ActivityController<SplashActivity> splash = AppRun.launch();
            final SplashActivity splashActivity = splash.get();
            print("SplashActivity", AppRun.texts(splashActivity));
            // A one-element array lets the anonymous Callable hand the started Intent back out,
            // since it can only capture effectively final locals.
            final Intent[] next = new Intent[1];
            AppRun.runUntil(new Callable<Boolean>() {
                public Boolean call() {
                    next[0] = shadowOf(splashActivity).getNextStartedActivity();
                    return next[0] != null;
                }
            }, 20000);
            // The poll can run out of time without an Intent, so a null here means the splash
            // never navigated.
            if (next[0] == null) {
                System.out.println("the splash opened no screen");
                return;
            }
            final MainActivity main = AppRun.follow(next[0], MainActivity.class);
            AppRun.runUntil(new Callable<Boolean>() {
                public Boolean call() {
                    return main.mainPager != null && main.mainPager.getAdapter() != null;
                }
            }, 20000);
            // mainPager may still be null after the timeout; the texts shown so far are printed in
            // place of the tabs.
            if (main.mainPager == null) {
                print("MainActivity", AppRun.texts(main));
                return;
            }
            print("MainActivity", AppRun.texts(main));
            ViewPager pager = main.mainPager;
            // Each tab is selected without animation so its fragment is created at once.
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                pager.setCurrentItem(i, false);
                // FragmentPagerAdapter tags each page fragment as "android:switcher:" plus the
                // pager's view id and the position, so this finds tab i's fragment.
                final String tag = "android:switcher:" + R.id.main_pager + ":" + i;
                AppRun.runUntil(new Callable<Boolean>() {
                    public Boolean call() {
                        Fragment page = main.getSupportFragmentManager().findFragmentByTag(tag);
                        return page != null && page.getView() != null && !AppRun.texts(page.getView()).isEmpty();
                    }
                }, 10000);
                // A condition that is never true makes runUntil wait out its whole 500 timeout,
                // giving a page that already shows text time to fill in the rest.
                AppRun.runUntil(new Callable<Boolean>() {
                    public Boolean call() {
                        return false;
                    }
                }, 500);
                Fragment page = main.getSupportFragmentManager().findFragmentByTag(tag);
                // A tab whose fragment was never found prints texts of a null view.
                print("MainActivity, tab " + pager.getAdapter().getPageTitle(i),
                        AppRun.texts(page == null ? null : page.getView()));
            }
            // the home tab's first banner, its album's play entry, as a user taps them
            AppRun.clickBanner(AppRun.tab(main, 0), 0);
            final VideoDetailActivity detail = AppRun.follow(shadowOf(main).getNextStartedActivity(), VideoDetailActivity.class);
            // The detail counts as loaded only once the album has at least one episode and
            // content_container is hidden.
            AppRun.runUntil(() -> detail.getAlbumDetail() != null && !detail.getAlbumDetail().getEpisodes().isEmpty()
                    && detail.findViewById(R.id.content_container).getVisibility() == android.view.View.GONE, 20000);
            print("VideoDetailActivity", AppRun.texts(detail));
            detail.findViewById(R.id.tv_album_title).performClick();
            // on mobile data the app asks first: the user goes on
            AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
            // The dialog appears only on a mobile network; with no dialog showing, the click above
            // already went straight on.
            if (ask != null && ask.isShowing()) {
                ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
            final Intent[] play = new Intent[1];
            // The assignment inside the condition stores the Intent as soon as one is started, so
            // play[0] holds it once the wait ends.
            AppRun.runUntil(() -> (play[0] = shadowOf(detail).getNextStartedActivity()) != null, 5000);
            final PlayActivitySelfOwn player = AppRun.follow(play[0], PlayActivitySelfOwn.class);
            // The player is ready once AppRun.videoPath gives a non-null path, which is also what
            // the last line prints.
            AppRun.runUntil(() -> AppRun.videoPath(player) != null, 20000);
            print("PlayActivitySelfOwn", AppRun.texts(player));
            System.out.println("   playing " + AppRun.videoPath(player));
        }
    }
}
