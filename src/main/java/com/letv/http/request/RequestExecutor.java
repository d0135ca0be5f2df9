/*
 * Sends a request and turns the answer into a ResponseHolder. execute delegates to doExecute and
 * logs the outcome when LetvHttpConfig debug is on. doExecute has two phases: a network phase that
 * yields the status code and body, with the connection always disconnected, then a parse phase
 * that maps each parser outcome to a data type. Instances hold no state, so one executor can run
 * several requests. BaseHttpClient reuses readBody.
 */
package com.letv.http.request;

import android.content.Context;
import android.text.TextUtils;

import com.belviza.infinitemovies.util.LogUtil;
import com.letv.http.LetvHttpConfig;
import com.letv.http.bean.LetvResponse;
import com.letv.http.bean.ResponseHolder;
import com.letv.http.bean.ResponseHolder.DataType;
import com.letv.http.parser.ResponseParser;
import com.lvideo.http.exception.DataIsNullException;
import com.lvideo.http.exception.DataNoUpdateException;
import com.lvideo.http.exception.HttpNetException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs one request on the calling thread and never returns null: the HTTP GET or POST the request
 * describes, then its parser over the body. How it ended is the holder's data type:
 * <ul>
 * <li>DATA_REQUEST_NULL (260): no request;</li>
 * <li>CONNECTION_FAIL (258): no answer (bad URL, refused, timeout, broken read);</li>
 * <li>DATA_SOURCE_ERROR (264): an HTTP code outside 2xx;</li>
 * <li>DATA_PARSER_IS_NULL (262): answered, but no parser was given;</li>
 * <li>DATA_IS_NULL (263): an empty body, a null parse result or DataIsNullException;</li>
 * <li>DATA_NO_UPDATE (265): DataNoUpdateException;</li>
 * <li>DATA_CAN_NOT_PARSE (261): any other exception from the parser;</li>
 * <li>DATA_IS_INTEGRITY (259): parsed.</li>
 * </ul>
 */
public class RequestExecutor<T extends LetvResponse> {

    private static final String TAG = "RequestExecutor";

    /**
     * Milliseconds: 10 s to connect and 15 s of silence allowed on each read.
     */
    private static final int CONNECT_TIMEOUT = 10 * 1000;
    private static final int READ_TIMEOUT = 15 * 1000;

    public ResponseHolder<T> execute(BaseRequest<T, ?, ?> request, Context context) {
        ResponseHolder<T> holder = doExecute(request);
        // Logging runs after the holder is built, so a null request is logged too.
        if (LetvHttpConfig.isDebug()) {
            LogUtil.d(TAG, (request == null ? "null request" : request.getMethod() + " " + request.getUrl())
                    + " -> " + holder.getDataType() + "/" + holder.getResponseCode() + " " + holder.getMessage());
        }
        return holder;
    }

    private ResponseHolder<T> doExecute(BaseRequest<T, ?, ?> request) {
        if (request == null) {
            return new ResponseHolder<T>(DataType.DATA_REQUEST_NULL, 0, null, "request is null");
        }
        // The comparison ignores case. Any other method, including null, takes the non-POST path.
        boolean post = BaseRequest.POST.equalsIgnoreCase(request.getMethod());
        String body;
        int code;
        HttpURLConnection connection = null;
        try {
            String url = post ? request.getUrl() : request.getUrl() + request.getQuery();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setInstanceFollowRedirects(true);
            if (post) {
                String content = request.getContent();
                if (content == null) {
                    String query = request.getQuery();
                    // This strips the leading "?" or "&": "?a=1&b=2" becomes "a=1&b=2", and an
                    // empty query stays empty. Only this form body gets a Content-Type.
                    content = query.length() > 0 ? query.substring(1) : query;
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                }
                connection.setRequestMethod(BaseRequest.POST);
                connection.setDoOutput(true);
                // The length is counted in UTF-8 bytes, not chars, so multi-byte characters keep
                // Content-Length right.
                byte[] bytes = content.getBytes("UTF-8");
                connection.setFixedLengthStreamingMode(bytes.length);
                OutputStream out = connection.getOutputStream();
                out.write(bytes);
                out.close();
            } else {
                // An empty method becomes GET; others are uppercased. An unknown method makes
                // setRequestMethod throw ProtocolException, an IOException, which ends as
                // CONNECTION_FAIL.
                connection.setRequestMethod(TextUtils.isEmpty(request.getMethod()) ? BaseRequest.GET : request.getMethod().toUpperCase());
            }
            // This sends the request and waits for the status line.
            code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                // The server's reason phrase (e.g. "Not Found" for 404) becomes the message. The
                // finally block still disconnects.
                return new ResponseHolder<T>(DataType.DATA_SOURCE_ERROR, code, null, connection.getResponseMessage());
            }
            body = readBody(connection.getInputStream());
        } catch (IOException e) {
            // This also covers malformed URLs and timeouts, which are IOExceptions. The code is 0
            // because no answer arrived.
            return new ResponseHolder<T>(DataType.CONNECTION_FAIL, 0, null, e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        // The parser is checked before the body, so with no parser even an empty body gives 262.
        ResponseParser<T, ?> parser = request.getParser();
        if (parser == null) {
            return new ResponseHolder<T>(DataType.DATA_PARSER_IS_NULL, code, null, null);
        }
        // Null and "" are both treated as empty.
        if (TextUtils.isEmpty(body)) {
            return new ResponseHolder<T>(DataType.DATA_IS_NULL, code, null, "response is empty");
        }
        try {
            // A failed checkResponse throws here and ends as 261.
            T data = parser.parseResponse(body);
            if (data == null) {
                return new ResponseHolder<T>(DataType.DATA_IS_NULL, code, null, "parsed data is null");
            }
            return new ResponseHolder<T>(DataType.DATA_IS_INTEGRITY, code, data, null);
        } catch (DataIsNullException e) {
            return new ResponseHolder<T>(DataType.DATA_IS_NULL, code, null, e.getMessage());
        } catch (DataNoUpdateException e) {
            return new ResponseHolder<T>(DataType.DATA_NO_UPDATE, code, null, e.getMessage());
        } catch (HttpNetException e) {
            return new ResponseHolder<T>(DataType.CONNECTION_FAIL, code, null, e.getMessage());
        } catch (Exception e) {
            // For example, a JSON syntax error from the parser lands here.
            return new ResponseHolder<T>(DataType.DATA_CAN_NOT_PARSE, code, null, e.toString());
        }
    }

    /**
     * The whole stream as UTF-8 text; the stream is closed.
     */
    public static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        try {
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            // The stream is closed even when a read fails.
            in.close();
        }
        // Decoding once, after all bytes are in, keeps a multi-byte character that is split across
        // two 4096-byte reads intact.
        return new String(out.toByteArray(), "UTF-8");
    }
}
