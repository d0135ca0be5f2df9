/*
 * Checks SettingActivity and AboutUsActivity under Robolectric without a server. The settings test
 * writes a 5000-byte file into the image loader's disk cache directory, opens the settings and
 * clears the cache. It waits for the size text to read 0K, then opens the download-path dialog,
 * picks its first item, and checks both the label and the saved preference.
 */
package com.belviza.infinitemovies.ui.activity;

import android.app.AlertDialog;
import android.widget.TextView;

import com.belviza.infinitemovies.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings clear the cache and change the download path; about opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    @Test
    public void settingsClearCacheAndChangeDownloadPath() throws Exception {
        File cacheDir = ImageLoader.getInstance().getDiskCache().getDirectory();
        cacheDir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(cacheDir, "poster"));
        // A non-empty file gives the cache a nonzero size, so the clear button starts enabled and
        // its being disabled afterwards shows that the clear ran.
        out.write(new byte[5000]);
        out.close();
        final SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(setting.clearCacheButton.isEnabled());
        setting.clearCacheButton.performClick();
        assertTrue(AppRun.runUntil(() -> "0K".equals(setting.cacheSizeText.getText().toString()), 5000));
        assertFalse(setting.clearCacheButton.isEnabled());
        // files only: here the image cache is the app's cache dir, which also holds DataCache's folder
        assertEquals(0, cacheDir.listFiles(File::isFile).length);

        setting.findViewById(R.id.setting_download_path).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The dialog has one row per entry of downloadPathItems; choosing item 0 shows 手机存储 and
        // stores "0" under download_path in setting_relative_sharepreference.
        assertEquals(setting.downloadPathItems.length, dialog.getListView().getCount());
        shadowOf(dialog).clickOnItem(0);
        assertEquals("手机存储", setting.downloadPathText.getText().toString());
        assertEquals("0", setting.getSharedPreferences("setting_relative_sharepreference", 0).getString("download_path", null));
    }

    // the update check with a newer version on the server is AppUpdateCheckerTest's
    @Test
    public void aboutOpensWithTheVersion() throws Exception {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // Only a contains check is made, so any version text holding 1.0 passes.
        assertTrue(((TextView) about.findViewById(R.id.txtVersion)).getText().toString().contains("1.0"));
    }
}
