/*
 * Parses one ranking list into a RecommendGroup. The data object supplies the group title from vt
 * and the more URL from rankname, and its nested data array supplies one RecommendEntry per
 * element. The group-level fields use optString, so their absence gives defaults instead of an
 * error. Per-entry fields are mostly copied only when their key is present.
 */
package com.belviza.infinitemovies.parser;

import com.belviza.infinitemovies.model.RecommendEntry;
import com.belviza.infinitemovies.model.RecommendGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RankParser extends BaseParser<RecommendGroup> {

    private static final String SORT_KEY = "sort";
    private static final String NAME_KEY = "name";
    private static final String THEME_ID_KEY = "themeid";
    private static final String PIC_KEY = "pic";
    private static final String VT_KEY = "vt";
    private static final String AID_KEY = "aid";
    private static final String SUB_NAME_KEY = "subname";
    private static final String PLAY_URL_KEY = "playurl";
    private static final String PLAY_SITE_KEY = "playsite";
    private static final String RATING_KEY = "rating";
    private static final String DATA_KEY = "data";

    @Override
    public RecommendGroup parse(JSONObject in) throws JSONException {
        RecommendGroup out = new RecommendGroup();
        // The outer data object is required. Its nested data array is optional, and without it the
        // group has a title and more URL but no items.
        JSONObject data = in.getJSONObject(DATA_KEY);
        out.setTitle(data.optString("vt"));
        out.setMoreUrl(data.optString("rankname"));
        if (data.has(DATA_KEY)) {
            JSONArray array = data.getJSONArray(DATA_KEY);
            // There is no cap here: every element becomes an entry, in array order, unlike the
            // five-entry limit in ChannelRankParser.
            for (int i = 0; i < array.length(); i++) {
                RecommendEntry entry = new RecommendEntry();
                JSONObject element = array.getJSONObject(i);
                // These two are read with optString, so a missing key sets a default rather than
                // being skipped; isend feeds setNowEpisodes and nowepisodes feeds setStreamUrl.
                entry.setNowEpisodes(element.optString("isend"));
                entry.setStreamUrl(element.optString("nowepisodes"));
/*
*               set name --> element sort
*/
                if (element.has(SORT_KEY)) {
                    entry.setName(element.getString(SORT_KEY));
                }
/*
*               set aid --> element name
*/
                if (element.has(NAME_KEY)) {
                    entry.setAid(element.getString(NAME_KEY));
                }
/*
*               set theme id
*/
                if (element.has(THEME_ID_KEY)) {
                    entry.setThemeId(element.getString(THEME_ID_KEY));
                }
                /*
*               set display --> element pic
*/
                if (element.has(PIC_KEY)) {
                    // The display image comes from pic here, while ChannelRankParser uses
                    // pic_m_horse and fills setSubName from pic.
                    entry.setDisplay(element.getString(PIC_KEY));
                }
/*
*               set video type --> element vt
*/
                if (element.has(VT_KEY)) {
                    entry.setVt(element.getString(VT_KEY));
                }
/*
*               set pic --> element aid
*/
                if (element.has(AID_KEY)) {
                    entry.setPic(element.getString(AID_KEY));
                }
/*
*               set picH --> element subname
*/
                if (element.has(SUB_NAME_KEY)) {
                    entry.setPicH(element.getString(SUB_NAME_KEY));
                }
/*
*               set rating --> element playurl
*/
                if (element.has(PLAY_URL_KEY)) {
                    entry.setRating(element.getString(PLAY_URL_KEY));
                }
/*
*               set is end --> element playsite
*/
                if (element.has(PLAY_SITE_KEY)) {
                    entry.setIsEnd(element.getString(PLAY_SITE_KEY));
                }
/*
*               set episodes --> element rating
*/
                if (element.has(RATING_KEY)) {
                    entry.setEpisodes(element.getString(RATING_KEY));
                }
/*
*               set parsed entry as item of group
*/
                out.getItems().add(entry);
            }
        }
        return out;
    }

}
