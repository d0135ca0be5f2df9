package com.belviza.infinitemovies.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;

import com.belviza.infinitemovies.model.ChannelList;
import com.belviza.infinitemovies.parser.SubcategoryParser;
import com.letv.http.bean.LetvResponse;
import com.letv.http.bean.ResponseHolder;
import com.letv.http.request.RequestExecutor;
import com.letv.http.request.SignedUrl;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The request layer end to end: AsyncRequestTask runs RequestExecutor on the pool, the project's
 * SubcategoryParser reads the body, and ResultHandlerRunnable picks the callback on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AsyncRequestTaskTest {

    private HttpServer server;
    private String base;
    private volatile String lastQuery;

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/channels", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                lastQuery = exchange.getRequestURI().getRawQuery();
                String vt = URLDecoder.decode(lastQuery.replaceAll(".*vt=([^&]*).*", "$1"), "UTF-8");
                answer(exchange, "{\"data\":[{\"name\":\"Movies\",\"vt\":\"" + vt + "\",\"total\":12},"
                        + "{\"name\":\"TV\",\"vt\":\"" + vt + "\",\"total\":3}]}");
            }
        });
        server.createContext("/report", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                lastQuery = exchange.getRequestMethod() + " "
                        + new String(readAll(exchange.getRequestBody()), "UTF-8");
                answer(exchange, "");
            }
        });
        server.createContext("/broken", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange, "<html>not json</html>");
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Records which callback the task got. */
    static class ChannelTask extends AsyncRequestTask<ChannelList> {
        final String url;
        volatile String outcome;
        int code = -100;
        ChannelList data;

        ChannelTask(String url) {
            super(RuntimeEnvironment.getApplication());
            this.url = url;
        }

        @Override
        public ResponseHolder<ChannelList> doInBackground() {
            Bundle params = new Bundle();
            params.putString("vt", "2 & 3");
            return new RequestExecutor<ChannelList>().execute(
                    new SignedUrl<>(url, params, 8194, new SubcategoryParser(), -1), context);
        }

        @Override
        public void onPostExecute(int httpCode, ChannelList result) {
            assertTrue(Looper.getMainLooper().isCurrentThread());
            code = httpCode;
            data = result;
            outcome = "post";
        }

        @Override
        public void netErr(int responseCode, String msg) {
            super.netErr(responseCode, msg);
            code = responseCode;
            outcome = "netErr";
        }

        @Override
        public void netNull() {
            super.netNull();
            outcome = "netNull";
        }

        @Override
        public void dataNull(int responseCode, String msg) {
            super.dataNull(responseCode, msg);
            outcome = "dataNull";
        }

        ChannelTask startAndWait() throws InterruptedException {
            start();
            long end = System.currentTimeMillis() + 10000;
            while (outcome == null && System.currentTimeMillis() < end) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return this;
        }
    }

    @Test
    public void parsedAnswerReachesOnPostExecute() throws Exception {
        ChannelTask task = new ChannelTask(base + "/channels").startAndWait();
        assertEquals("post", task.outcome);
        assertEquals(200, task.code);
        assertEquals("vt=2+%26+3", lastQuery);
        assertEquals(2, task.data.getChannels().size());
        assertEquals("Movies", task.data.getChannels().get(0).getName());
        assertEquals("2 & 3", task.data.getChannels().get(1).getLink());
    }

    @Test
    public void refusedConnectionEndsInNetErrWithoutCode() throws Exception {
        ServerSocket closed = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        int port = closed.getLocalPort();
        closed.close();
        ChannelTask task = new ChannelTask("http://127.0.0.1:" + port + "/channels").startAndWait();
        assertEquals("netErr", task.outcome);
        assertEquals(0, task.code);
        assertNull(task.data);
    }

    @Test
    public void unparsableBodyEndsInNetErrWithHttpCode() throws Exception {
        ChannelTask task = new ChannelTask(base + "/broken").startAndWait();
        assertEquals("netErr", task.outcome);
        assertEquals(200, task.code);
        assertNull(task.data);
    }

    @Test
    public void noNetworkEndsInNetNullWithoutRequest() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        ChannelTask task = new ChannelTask(base + "/channels").startAndWait();
        assertEquals("netNull", task.outcome);
        assertNull(lastQuery);
    }

    /** The stats reports post without a parser; an answered post counts as 262. */
    @Test
    public void postWithoutParserIsAnsweredAs262() {
        SignedUrl<LetvResponse, Object> request = new SignedUrl<>(base + "/report", null, 8194, null, -1);
        request.setMethod("POST");
        request.setContent("a=1");
        ResponseHolder<LetvResponse> holder = new RequestExecutor<LetvResponse>()
                .execute(request, RuntimeEnvironment.getApplication());
        assertEquals(262, holder.getDataType());
        assertEquals(200, holder.getResponseCode());
        assertEquals("POST a=1", lastQuery);
    }
}
