/*
 * Drives AppUpdateChecker.startCheck against the local StubServer and reads the dialog it shows,
 * to check its three outcomes. Before each test the checker's class-wide checking state is reset
 * and a fresh Activity is built. After each test the server is stopped, so every test first calls
 * StubServer.shared(), or a variant of it, to get a server with the catalogue it wants. check() is
 * the common step: it starts a check, pumps the app through AppRun.runUntil until some AlertDialog
 * has appeared, and returns the latest one. The download test then follows the positive button
 * into the started UpdateService and on to the install intent.
 */
package com.belviza.infinitemovies.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;

import com.belviza.infinitemovies.service.UpdateService;
import com.belviza.infinitemovies.ui.activity.AppRun;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The update check: the server's upgrade record against the app's version (1.0); a newer
 * version offers the update and UpdateService fetches the package, the same version says there is
 * none, and a failed check offers a retry.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateCheckerTest {

    private Activity activity;

    @Before
    public void start() {
        AppUpdateChecker.setChecking(false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    private AlertDialog check() throws Exception {
        new AppUpdateChecker(activity).startCheck();
        assertTrue(AppRun.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void newerVersionOffersUpdateAndDownloadsIt() throws Exception {
        StubServer.shared();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AlertDialog dialog = check();
        assertEquals("检测到新版本v9.9.0,建议您立即升级", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent download = shadowOf(activity).getNextStartedService();
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());

        // Robolectric records a started service without running it, so the service is built here
        // and its onStartCommand is run with the intent that the dialog's button sent.
        Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
        final File apk = new File(Environment.getExternalStorageDirectory(), "kuaikanyingshi.apk");
        assertTrue(AppRun.runUntil(() -> !AppUpdateChecker.isChecking(), 10000));
        assertTrue(apk.length() > 0);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void failedCheckOffersRetry() throws Exception {
        String base = StubServer.shared();
        // The server is started and then stopped, and stop() clears the host setting, so the
        // setting is put back by hand at an address where nothing now listens; the check's request
        // then fails.
        StubServer.stop();
        System.setProperty("infinitemovies.server", base);
        try {
            assertEquals("升级出错，请稍后重试！", shadowOf(check()).getMessage().toString());
            assertTrue(!AppUpdateChecker.isChecking());
        } finally {
            System.clearProperty("infinitemovies.server");
        }
    }

    @Test
    public void sameVersionSaysThereIsNone() throws Exception {
        File own = new File("stubs/server/catalogue.json").getAbsoluteFile();
        JSONObject cat = new JSONObject(new String(Files.readAllBytes(own.toPath()), StandardCharsets.UTF_8));
        cat.getJSONObject("upgrade").put("version", "1.0");
        File copy = File.createTempFile("catalogue", ".json");
        copy.deleteOnExit();
        Files.write(copy.toPath(), cat.toString().getBytes(StandardCharsets.UTF_8));
        StubServer.stop();
        // The server reads its catalogue only in start(), so the property only has to hold during
        // shared(). Because stop() has just run, shared() starts the server anew on the port of
        // its first start.
        System.setProperty("stubserver.catalogue", copy.getPath());
        try {
            StubServer.shared();
        } finally {
            System.clearProperty("stubserver.catalogue");
        }
        assertEquals("已经是最新版！", shadowOf(check()).getMessage().toString());
        assertTrue(!AppUpdateChecker.isChecking());
    }
}
