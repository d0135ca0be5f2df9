/*
 * Turns an album update answer into an AlbumUpdateResult by walking the aids given at construction
 * rather than the JSON keys, so the request list decides the output order and membership.
 */
package com.belviza.infinitemovies.http.parser;

import com.belviza.infinitemovies.model.AlbumUpdateInfo;
import com.belviza.infinitemovies.model.AlbumUpdateResult;
import com.belviza.infinitemovies.parser.BaseParser;

import java.util.List;

import org.json.JSONObject;

/**
 * 专辑更新解析：响应以 aid 为键，每个值带 episodes、nowepisodes、isend。
 * 按请求的 aid 顺序取，响应里没有的 aid 跳过。
 */
public class AlbumUpdateParser extends BaseParser<AlbumUpdateResult> {

    /**
     * Must not be null, because parse iterates it directly; a repeated aid yields a repeated
     * entry.
     */
    private List<String> aids;

    public AlbumUpdateParser(List<String> aids) {
        this.aids = aids;
    }

    @Override
    public AlbumUpdateResult parse(JSONObject json) {
        AlbumUpdateResult result = new AlbumUpdateResult();
        for (String aid : aids) {
            // optJSONObject returns null both for an absent aid and for a value that is not a JSON
            // object, so either case is skipped.
            JSONObject album = json.optJSONObject(aid);
            if (album == null) {
                continue;
            }
            AlbumUpdateInfo info = new AlbumUpdateInfo();
            info.setAid(aid);
            // optString gives an empty string for a missing key, so these fields are never null.
            info.setEpisodes(album.optString("episodes"));
            info.setNowEpisodes(album.optString("nowepisodes"));
            info.setIsend(album.optString("isend"));
            result.getAlbumUpdateInfoList().add(info);
        }
        return result;
    }
}
