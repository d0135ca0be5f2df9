/*
 * Sends HTTP requests for the network component. open builds a connection with timeouts, an
 * optional random User-Agent and the caller's headers. httpGet and httpPost then set the method
 * (POST also writes a body), and both end in readResponse, which rejects non-2xx codes and reads
 * the body through RequestExecutor.readBody. Each connection is disconnected in a finally block,
 * whether the call returned or threw.
 */
package com.letv.component.core.net;

import com.letv.component.net.request.Request;
import com.letv.http.request.RequestExecutor;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * GET and POST over HttpURLConnection, answering the body text. A status outside 2xx, like any
 * connection or read failure, throws IOException.
 */
public class BaseHttpClient {

    /**
     * This is the pool used when isRandomUserAgent is true. One entry is picked for each request.
     */
    private static final String[] USER_AGENTS = {
            "Mozilla/5.0 (Linux; Android 4.4.2; Nexus 5 Build/KOT49H) AppleWebKit/537.36 (KHTML, like Gecko) Mobile Safari/537.36",
            "Mozilla/5.0 (Linux; U; Android 4.1.2; zh-cn; GT-I9300 Build/JZO54K) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30",
            "Mozilla/5.0 (iPhone; CPU iPhone OS 7_0 like Mac OS X) AppleWebKit/537.51.1 (KHTML, like Gecko) Mobile/11A465",
    };

    /**
     * This Random is shared by all instances. nextInt(USER_AGENTS.length) yields an index from 0
     * to 2.
     */
    private static final Random RANDOM = new Random();

    protected String httpGet(String url, Proxy proxy, int connectTimeout, int readTimeout,
            boolean isRandomUserAgent, HashMap<String, String> headers, String tag) throws IOException {
        HttpURLConnection connection = open(url, proxy, connectTimeout, readTimeout, isRandomUserAgent, headers);
        try {
            // The method must be set before readResponse, because getResponseCode there opens the
            // connection.
            connection.setRequestMethod("GET");
            return readResponse(connection, tag);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * The body is request.getBody() when it has one (a multipart form), else params as
     * form-encoded text.
     */
    protected String httpPost(String url, String params, Proxy proxy, int connectTimeout, int readTimeout,
            boolean isRandomUserAgent, HashMap<String, String> headers, String tag, Request request) throws IOException {
        HttpURLConnection connection = open(url, proxy, connectTimeout, readTimeout, isRandomUserAgent, headers);
        try {
            // A null request, or a request whose getBody is null, falls back to the form-encoded
            // params.
            byte[] body = request == null ? null : request.getBody();
            if (body != null) {
                connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=7cd4a6d158c");
            } else {
                // Null params send an empty body of length 0. "a=1&b=2" sends 7 bytes.
                body = (params == null ? "" : params).getBytes("UTF-8");
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            }
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // This fixes Content-Length to the byte count, which must match what is written below,
            // or the write fails.
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            // Closing the stream completes the upload before the response is read.
            out.close();
            return readResponse(connection, tag);
        } finally {
            connection.disconnect();
        }
    }

    private HttpURLConnection open(String url, Proxy proxy, int connectTimeout, int readTimeout,
            boolean isRandomUserAgent, HashMap<String, String> headers) throws IOException {
        URL u = new URL(url);
        // A null proxy uses the default routing.
        HttpURLConnection connection = (HttpURLConnection) (proxy == null ? u.openConnection() : u.openConnection(proxy));
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);
        if (isRandomUserAgent) {
            connection.setRequestProperty("User-Agent", USER_AGENTS[RANDOM.nextInt(USER_AGENTS.length)]);
        }
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // These headers are applied after the User-Agent, so a "User-Agent" entry here
                // overrides the random one. The Content-Type that httpPost sets afterwards
                // overrides a Content-Type entry here.
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        return connection;
    }

    private String readResponse(HttpURLConnection connection, String tag) throws IOException {
        int code = connection.getResponseCode();
        // Codes 200 to 299 pass. For example, 199 and 300 are logged with the tag and thrown as
        // IOException.
        if (code < 200 || code >= 300) {
            NetLog.error(tag + " http code " + code);
            throw new IOException("http code " + code);
        }
        return RequestExecutor.readBody(connection.getInputStream());
    }
}
