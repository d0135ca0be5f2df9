/*
 * Checks the requests that the stats code sends to StubServer, as seen in the server's records.
 * The posted helper scans those records for a request on a given path whose params hold a given
 * key and value. Because reports are sent off the main thread, the tests poll posted through
 * AppRun.runUntil. One test triggers app exit and expects an op/ event with acode 12 together with
 * an env/ report, another drives BigDataPlayReporter through init, error and end, and the third
 * checks that ActionEventTask.execute returns false after reportEvent(false).
 */
package com.belviza.infinitemovies.stats;

import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.ui.activity.AppRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The events the app raises go out on the stats thread to the stats host, which keeps
 * them.
 */
@RunWith(RobolectricTestRunner.class)
public class StatsReportTest {

    @Before
    public void serve() throws Exception {
        // Run before each test so the server is up before any report is sent.
        StubServer.shared();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> posted(String path, String key, String value) {
        // Returns the params of the first match in the order records() lists them, or null when
        // none matches yet, which the polls read as not sent.
        for (Map<String, Object> r : StubServer.records()) {
            Map<String, Object> p = (Map<String, Object>) r.get("params");
            if (path.equals(r.get("path")) && value.equals(p.get(key))) {
                return p;
            }
        }
        return null;
    }

    @Test
    public void exitPostsOffEventAndDailyReport() throws Exception {
        // not yet reported today (BigDataPrefs outlives earlier tests in this JVM)
        BigDataPrefs.getInstance().putString(BigDataPrefs.ENV_REPORT_DATE_KEY, "");
        MoviesApplication.getInstance().exitApp(false);
        // Both the exit event and the daily env report must arrive within 10 seconds of real time.
        assertTrue(AppRun.runUntil(() -> posted("op/", "acode", "12") != null && posted("env/", "os", "android") != null, 10000));
        Map<String, Object> off = posted("op/", "acode", "12");
        assertEquals("0", off.get("ar"));
        assertEquals("0", off.get("p1")); // as MoviesApplication.onCreate sets it
        assertEquals("", off.get("p3"));
        // ap must be exactly offType=off&time= followed by digits only, for example
        // offType=off&time=1712.
        assertTrue(String.valueOf(off.get("ap")).matches("offType=off&time=\\d+"));
        assertNotNull(off.get("apprunid"));
    }

    @Test
    public void playerReportsGoOutUnderTheirKeys() throws Exception {
        new URL(StubServer.shared() + "/_stats?clear=1").openStream().close(); // earlier tests' play reports out
        BigDataPlayReporter reporter = new BigDataPlayReporter();
        reporter.setAid("a7").setVid("v7");
        reporter.setPlayType(ReportConstants.PLAYER_MODE);
        reporter.startLoad();
        reporter.sendInit();
        reporter.setError(true, ReportConstants.ERROR_CODE_0402);
        reporter.sendEnd();
        // Waits for the end report and the error report, the last two to go out, before reading
        // init.
        assertTrue(AppRun.runUntil(() -> posted("pl/", "ac", "end") != null && posted("er/", "et", "pl") != null, 10000));
        Map<String, Object> init = posted("pl/", "ac", "init");
        assertEquals("v7", init.get("vid"));
        assertEquals("a7", init.get("pid"));
        assertEquals("1", init.get("owner"));
        // The same uuid on init and end ties both play reports to one session.
        assertEquals(init.get("uuid"), posted("pl/", "ac", "end").get("uuid"));
        // The error report for the code set earlier carries err a0402.
        assertEquals("a0402", posted("er/", "et", "pl").get("err"));
    }

    @Test
    public void actionWithoutNetworkTypeIsNotSent() {
        ActionEventTask task = new ActionEventTask().setAcode("11").setApType("user").setAr("0");
        task.reportEvent(false);
        // The call itself reports false, so no server record is needed for this check.
        assertFalse(task.execute());
    }
}
