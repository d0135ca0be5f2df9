/*
 * Turns a Letv stream response into a StreamMap that holds one Stream per stream code, each with a
 * main address and two backup addresses.
 */
package com.belviza.infinitemovies.parser;

import com.belviza.infinitemovies.model.StreamMap;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 乐视码流解析：status 为 200 时，data.streams 以码流号（如 9、21、22）为键，
 * 每项的 main_url、backup_url_1、backup_url_2 成为一个 Stream；否则返回 null。
 */
public class LetvDataParser extends BaseParser<StreamMap> {

    @Override
    public StreamMap parse(JSONObject json) throws JSONException {
        if (!"200".equals(json.optString("status"))) {
            return null;
        }
        StreamMap map = new StreamMap();
        // data.streams is required; a missing level makes getJSONObject throw.
        JSONObject streams = json.getJSONObject("data").getJSONObject("streams");
        // Codes arrive in the JSONObject's key order, so callers shouldn't rely on any order.
        Iterator<String> codes = streams.keys();
        while (codes.hasNext()) {
            String code = codes.next();
            // Every value under streams must itself be an object, or the parse throws.
            JSONObject urls = streams.getJSONObject(code);
            StreamMap.Stream stream = new StreamMap.Stream();
            // A missing address field is stored as an empty string, not null.
            stream.setMainUrl(urls.optString("main_url"));
            stream.setBackupUrl(urls.optString("backup_url_1"));
            stream.setSecondBackupUrl(urls.optString("backup_url_2"));
            map.putStream(code, stream);
        }
        return map;
    }

    // DownloadRequestManager parses the downloaded text itself.
    @Override
    public JSONObject parseJson(String source) throws JSONException {
        return super.parseJson(source);
    }

}
