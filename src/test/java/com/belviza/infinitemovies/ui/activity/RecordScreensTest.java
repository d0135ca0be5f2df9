/*
 * Fills the play-record and favourite DAOs directly, then opens PlayHistoryActivity and
 * FavoriteActivity. For each screen it checks that two records are listed, that a tap opens the
 * right screen, and that in edit mode the second row is deleted through the confirm dialog. Saves
 * go through a DAO thread, so each test first lets time pass with a never-true runUntil, then
 * waits for the DAO to report two rows before building the activity. confirmDelete presses the
 * latest alert dialog's positive button and idles the main looper, so the deletion's UI work has
 * run before the adapter count is read.
 */
package com.belviza.infinitemovies.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.database.FavoriteDao;
import com.belviza.infinitemovies.database.PlayRecordDao;
import com.belviza.infinitemovies.model.ChannelData;
import com.belviza.infinitemovies.model.PlayEntry;
import com.belviza.infinitemovies.model.TitleInfo;
import com.belviza.infinitemovies.ui.activity.play.PlayActivitySelfOwn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Play history and favourites list their records, open one, delete in edit mode. */
@RunWith(RobolectricTestRunner.class)
public class RecordScreensTest {

    @After
    public void stopServer() {
        StubServer.stop();
    }

    private static void confirmDelete() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playHistoryPlaysAndDeletes() throws Exception {
        // Only this test starts the server, since tapping a history row leads to the player; the
        // favourites test does not start one.
        StubServer.shared();
        final PlayRecordDao dao = new PlayRecordDao(RuntimeEnvironment.getApplication());
        // the DAO thread takes posts once its looper runs
        AppRun.runUntil(() -> false, 300);
        for (String[] r : new String[][] {{"1001", "长河故事"}, {"2001", "远山来信"}}) {
            PlayEntry e = new PlayEntry();
            e.setSite(r[0]);
            e.setTitle(r[1]);
            e.setVid("letv");
            e.setCid("1");
            dao.save(e);
        }
        assertTrue(AppRun.runUntil(() -> dao.getAll().size() == 2, 5000));
        final PlayHistoryActivity history = Robolectric.buildActivity(PlayHistoryActivity.class).setup().get();
        // A further pause lets the history screen's load run before its row count is read.
        AppRun.runUntil(() -> false, 300);
        assertEquals(2, history.adapter.getCount());
        assertTrue(AppRun.shows(history.getWindow().getDecorView(), "远山来信"));

        ((android.widget.ListView) history.findViewById(R.id.listview_play_history)).performItemClick(null, 0, 0);
        assertTrue(AppRun.runUntil(() -> {
            // peekNextStartedActivity leaves the intent in place, so polling does not consume it
            // while the player start may still be pending.
            Intent next = shadowOf(history).peekNextStartedActivity();
            return next != null && PlayActivitySelfOwn.class.getName().equals(next.getComponent().getClassName());
        }, 20000));

        // Edit mode is entered by calling the menu listener directly with a RoboMenuItem for
        // menu_edit, so the tap on row 1 and the delete button act on the list in that mode.
        new PlayHistoryEditClickListener(history, new RoboMenuItem(R.id.menu_edit)).onClick(new TextView(history));
        ((android.widget.ListView) history.findViewById(R.id.listview_play_history)).performItemClick(null, 1, 1);
        history.findViewById(R.id.btn_delete).performClick();
        confirmDelete();
        // The adapter count drops at once after the confirm, while the DAO removal is awaited
        // separately because it runs on the DAO thread.
        assertEquals(1, history.adapter.getCount());
        assertTrue(AppRun.runUntil(() -> dao.getAll().size() == 1, 5000));
    }

    @Test
    public void favouritesOpenAndDelete() throws Exception {
        final FavoriteDao dao = new FavoriteDao(RuntimeEnvironment.getApplication());
        // the DAO thread takes posts once its looper runs
        AppRun.runUntil(() -> false, 300);
        for (String[] r : new String[][] {{"1001", "长河故事"}, {"2001", "远山来信"}}) {
            TitleInfo t = new TitleInfo();
            t.setShortTitle(r[0]);
            t.setSubtitle(r[1]);
            t.setTitle("3集全");
            dao.save(t);
        }
        assertTrue(AppRun.runUntil(() -> dao.listAll().size() == 2, 5000));
        final FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        assertEquals(2, favorites.favoriteAdapter.getCount());
        assertTrue(AppRun.shows(favorites.getWindow().getDecorView(), "长河故事"));

        ((android.widget.ListView) favorites.findViewById(R.id.listview_favorite)).performItemClick(null, 0, 0);
        Intent next = shadowOf(favorites).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        // Position 0 carries album 2001, the second record saved, so the favourites list shows the
        // newest first.
        assertEquals("2001", ((ChannelData) next.getSerializableExtra("album_data")).getChannelSort());

        new FavoriteEditClickListener(favorites, new RoboMenuItem(R.id.menu_edit)).onClick(new TextView(favorites));
        ((android.widget.ListView) favorites.findViewById(R.id.listview_favorite)).performItemClick(null, 1, 1);
        favorites.findViewById(R.id.btn_delete).performClick();
        confirmDelete();
        assertEquals(1, favorites.favoriteAdapter.getCount());
        // exists("1001") being false shows that row 1 was the first record saved, which matches
        // the newest-first order.
        assertTrue(AppRun.runUntil(() -> dao.listAll().size() == 1 && !dao.exists("1001"), 5000));
    }
}
