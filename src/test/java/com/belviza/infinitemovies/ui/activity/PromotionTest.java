package com.belviza.infinitemovies.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.lottery.LotteryManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the main screen: the general activity config that MainActivity asks for pops the
 * promotion dialog and shows the side menu's spread entry; the dialog's spread button opens the
 * spread page.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {

    @Before
    public void firstStartOfTheDay() throws Exception {
        // LotteryManager keeps the Application of the test that loaded it, and with it the pop and
        // entry dates that earlier tests' main screens recorded: point it at this test's own
        java.lang.reflect.Field context = LotteryManager.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(LotteryManager.getInstance(), RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /** The promotion among the dialogs shown: the start's update check may put its own above it. */
    private static Dialog promotion() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (AppRun.shows(dialog.getWindow().getDecorView(), "活动")) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void startConfigPopsPromotionThatOpensSpreadPage() throws Exception {
        StubServer.shared();
        MainActivity main = AppRun.startMain();
        assertTrue(AppRun.runUntil(() -> promotion() != null, 20000));
        assertEquals(View.VISIBLE, main.menuFragment.getView().findViewById(R.id.menu_item_activity).getVisibility());
        Dialog promotion = promotion();
        promotion.findViewById(R.id.lottery_dialog_spread).performClick();
        assertEquals(SpreadActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
