/*
 * Checks the network rule a download rests on by setting Robolectric's active network and the 3G
 * setting, then running a fresh DownloadTask in the calling thread and reading the job's exception
 * type. Type 9 is expected only when the network is mobile and the setting is off.
 */
package com.belviza.infinitemovies.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belviza.infinitemovies.application.MoviesApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The network branch a download rests on: on a mobile network a job runs only when the
 * "download over 3G" setting is on; otherwise it stops with exception type 9.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadNetworkTest {

    private static void useNetwork(int type) {
        ConnectivityManager cm = (ConnectivityManager) MoviesApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow ConnectivityManager returns this connected NetworkInfo of the given type to
        // any code that asks for the active network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static DownloadJob run() {
        DownloadJob job = new DownloadJob(new DownloadEntity(), DownloadHelper.getDownloadPath());
        // doInBackground is called directly, so the job runs without a background thread; in every
        // case here it returns false, and the test only tells the cases apart by exception type.
        assertFalse(new DownloadTask(job).doInBackground());
        return job;
    }

    private static void allow3g(boolean allowed) {
        // The same preference file and key the download code reads; commit writes synchronously,
        // so the next run sees the value.
        MoviesApplication.getInstance().getSharedPreferences("setting_relative_sharepreference", 0)
                .edit().putBoolean("is_downloadcan_3g", allowed).commit();
    }

    @Test
    public void mobileNetworkNeedsThe3gSetting() {
        useNetwork(ConnectivityManager.TYPE_MOBILE);
        allow3g(false);
        assertEquals(9, run().getExceptionType());
        allow3g(true);
        assertNotEquals(9, run().getExceptionType());
    }

    @Test
    public void wifiDownloadsWithoutThe3gSetting() {
        useNetwork(ConnectivityManager.TYPE_WIFI);
        allow3g(false);
        assertNotEquals(9, run().getExceptionType());
    }
}
