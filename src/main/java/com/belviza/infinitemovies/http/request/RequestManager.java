/*
 * Sends a list of records as a JSON array body to the report endpoint and returns the
 * ResponseHolder produced by RequestExecutor.
 */
package com.belviza.infinitemovies.http.request;

import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.letv.http.bean.LetvResponse;
import com.letv.http.bean.ResponseHolder;
import com.letv.http.parser.ResponseParser;
import com.letv.http.request.RequestExecutor;
import com.letv.http.request.SignedUrl;

import java.util.List;

import org.json.JSONArray;

/**
 * 上报请求：把记录列表作为一个 JSON 数组 POST 到 API 主机的 report/history。
 */
public class RequestManager {

    private static final String REPORT_PATH = "report/history";

    public static <T extends LetvResponse, D> ResponseHolder<T> request(ResponseParser<T, D> parser, List<?> records) {
        // The URL is the API host with REPORT_PATH appended directly, so no slash is inserted
        // between them; the method is switched to POST on the next line.
        SignedUrl<T, D> request = new SignedUrl<T, D>(MoviesHttpApi.getHost() + REPORT_PATH, null, SignedUrl.TYPE_GET, parser, -1);
        request.setMethod("POST");
        // A null list is sent as an empty array.
        request.setContent((records == null ? new JSONArray() : new JSONArray(records)).toString());
        // Runs with the application context, so the caller needs no Context of its own.
        return new RequestExecutor<T>().execute(request, MoviesApplication.getInstance());
    }
}
