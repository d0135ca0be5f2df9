/*
 * Starts a local HttpServer, points the API at it through the infinitemovies.server system
 * property, and makes two API calls through MoviesHttpApi. The handler merges query-string and
 * body parameters of every request into one map and records it, so the check holds whether a
 * parameter was sent by GET or POST. Each recorded request must then carry the same version,
 * platform, plattype and a 32-hex-digit lc.
 */
package com.belviza.infinitemovies.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belviza.infinitemovies.parser.CityParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The common parameters every API request carries (version, platform, plattype, lc), as the
 * server receives them.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonParamsTest {

    /**
     * Splits on "&" and URL-decodes both sides; a pair with no "=" maps to "", so "a&b=1" gives
     * a="" and b="1". A repeated name keeps its last value.
     */
    private static Map<String, String> parse(String query) throws Exception {
        Map<String, String> map = new HashMap<String, String>();
        if (query != null && query.length() > 0) {
            for (String pair : query.split("&")) {
                int i = pair.indexOf('=');
                map.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return map;
    }

    @Test
    public void everyRequestCarriesVersionPlatformAndDeviceId() throws Exception {
        final List<Map<String, String>> received = new ArrayList<Map<String, String>>();
        // Port 0 lets the system choose a free port, read back below through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) {
                try {
                    InputStream in = exchange.getRequestBody();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        body.write(buf, 0, n);
                    }
                    // Body parameters are put after the query ones, so a name in both keeps the
                    // body's value.
                    Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
                    params.putAll(parse(body.toString("UTF-8")));
                    received.add(params);
                    // Every request gets 200 and "{}" so the calls return without a real answer.
                    byte[] answer = "{}".getBytes("UTF-8");
                    exchange.sendResponseHeaders(200, answer.length);
                    OutputStream out = exchange.getResponseBody();
                    out.write(answer);
                    out.close();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        server.start();
        // The API reads its server base from this property; it is cleared in finally so later
        // tests do not reach the stopped server.
        System.setProperty("infinitemovies.server", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            MoviesHttpApi.loadChannel(new CityParser());
            MoviesHttpApi.loadLocation(new CityParser(), "x");
        } finally {
            server.stop(0);
            System.clearProperty("infinitemovies.server");
        }

        // Exactly two requests are expected, one per call above, so neither call may send more.
        assertEquals(2, received.size());
        for (Map<String, String> params : received) {
            // the manifest's versionName; no channel is configured, so platform is the system name alone
            assertEquals("1.0", params.get("version"));
            assertEquals(MoviesHttpApi.SYSTEM_NAME, params.get("platform"));
            assertEquals("aphone", params.get("plattype"));
            // The message is the received value, so a failure shows what lc was sent.
            assertTrue(params.get("lc"), params.get("lc").matches("[0-9a-f]{32}"));
        }
        // the device id stays the same from request to request
        assertEquals(received.get(0).get("lc"), received.get(1).get("lc"));
    }
}
