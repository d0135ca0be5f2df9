/*
 * Checks both share targets of ShareDialog, opened on a plain Activity with a SourceLink as its
 * content. The QQ button is clicked and the test polls for a failure toast. The Weibo button must
 * start an activity whose intent carries the same SourceLink as a serializable extra. Creating
 * WeiboShareActivity from that intent must show share_weibo_error and finish the screen.
 */
package com.belviza.infinitemovies.share;

import android.app.Activity;
import android.content.Intent;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.model.SourceLink;
import com.belviza.infinitemovies.ui.activity.AppRun;
import com.belviza.infinitemovies.ui.activity.WeiboShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The share dialog hands the text, link and image to the QQ and Weibo stand-ins, whose
 * "not installed" answers end in the code's toasts.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    @Test
    public void sharesReachStandInsAndNotInstalledIsToasted() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Here url holds the share text, host the page link and resolution the image link; only
        // getUrl is compared later.
        SourceLink content = new SourceLink();
        content.setUrl("我正在看《远山来信》");
        content.setHost("http://127.0.0.1/page/2001");
        content.setResolution("http://127.0.0.1/img/2001.png");
        ShareDialog share = new ShareDialog(activity, null);
        share.setShareContent(content);
        share.show();

        ShadowDialog.getLatestDialog().findViewById(R.id.share_qq).performClick();
        // Polls for up to 5 seconds because the toast only appears after main-looper work
        // following the click.
        assertTrue(AppRun.runUntil(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()), 5000));

        ShadowDialog.getLatestDialog().findViewById(R.id.share_weibo).performClick();
        Intent weibo = shadowOf(activity).getNextStartedActivity();
        assertEquals(content.getUrl(), ((SourceLink) weibo.getSerializableExtra(WeiboShareActivity.EXTRA_SHARE_CONTENT)).getUrl());
        // Only create() is run, so the toast and isFinishing checked below come from that step
        // alone.
        WeiboShareActivity screen = Robolectric.buildActivity(WeiboShareActivity.class, weibo).create().get();
        assertEquals(activity.getString(R.string.share_weibo_error), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
