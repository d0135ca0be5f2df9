package com.belviza.infinitemovies.parser;

import com.belviza.infinitemovies.model.PlayUrlMaps;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单集详情解析：data 下 mp4 / m3u8 两种格式，各自的 url、api、rule 按清晰度
 * (SmoothUrl、StandardUrl、HighUrl、SuperUrl) 存入 PlayUrlMaps。status 不是 200 时返回 null。
 */
public class SingleDetailParser extends BaseParser<PlayUrlMaps> {

    @Override
    public PlayUrlMaps parse(JSONObject json) throws JSONException {
        if (!"200".equals(json.optString("status"))) {
            return null;
        }
        JSONObject data = json.getJSONObject("data");
        PlayUrlMaps maps = new PlayUrlMaps();
        // The maps are paired as DownloadRequestManager reads them: normal holds the urls, real
        // the api and high the rule of each definition.
        JSONObject mp4 = data.optJSONObject("mp4");
        if (mp4 != null) {
            putAll(maps.getNormalMp4Urls(), mp4.optJSONObject("url"));
            putAll(maps.getRealMp4Urls(), mp4.optJSONObject("api"));
            putAll(maps.getHighMp4Urls(), mp4.optJSONObject("rule"));
        }
        JSONObject m3u8 = data.optJSONObject("m3u8");
        if (m3u8 != null) {
            putAll(maps.getNormalM3u8Urls(), m3u8.optJSONObject("url"));
            putAll(maps.getRealM3u8Urls(), m3u8.optJSONObject("api"));
            putAll(maps.getHighM3u8Urls(), m3u8.optJSONObject("rule"));
        }
        return maps;
    }

    /**
     * Copies every non-empty value of the object, keyed by definition; a missing object adds
     * nothing.
     */
    private static void putAll(HashMap<String, String> map, JSONObject byDefinition) {
        if (byDefinition == null) {
            return;
        }
        Iterator<String> keys = byDefinition.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String url = byDefinition.optString(key);
            if (url.length() > 0) {
                map.put(key, url);
            }
        }
    }

}
