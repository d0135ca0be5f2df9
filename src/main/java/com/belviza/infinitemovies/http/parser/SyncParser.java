/*
 * Reads only the code field of a sync answer; when it is absent, optString gives an empty string,
 * which SyncBookmarkTask treats as a failure.
 */
package com.belviza.infinitemovies.http.parser;

import com.belviza.infinitemovies.model.SyncResponse;
import com.belviza.infinitemovies.parser.BaseParser;

import org.json.JSONObject;

/**
 * 同步结果解析：只取 code（"200" 为成功）。
 */
public class SyncParser extends BaseParser<SyncResponse> {

    @Override
    public SyncResponse parse(JSONObject json) {
        SyncResponse response = new SyncResponse();
        response.setCode(json.optString("code"));
        return response;
    }
}
