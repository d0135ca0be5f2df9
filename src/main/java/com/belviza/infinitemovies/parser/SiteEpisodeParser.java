/*
 * Builds one site's episode list from a response that is a bare JSON array. parseJson, which
 * parseData also reaches, stores that array in dataArray and hands the base parser a placeholder
 * object. parse(JSONObject) then reads only dataArray, so one of those two methods must run first.
 * Episodes go into the list given to the constructor, or into a new list when that was null.
 */
package com.belviza.infinitemovies.parser;

import com.belviza.infinitemovies.model.EpisodeList;
import com.belviza.infinitemovies.model.VideoItem;
import com.letv.http.bean.LetvResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SiteEpisodeParser extends BaseParser {

    /**
     * siteName selects the array element whose "site" matches. order is "first" to prepend or
     * "end" to append; any other value adds nothing.
     */
    private String siteName = "";
    private String order = "";
    private ArrayList<VideoItem> episodes;
    private JSONArray dataArray;

    public SiteEpisodeParser(ArrayList<VideoItem> episodes, String siteName, String order) {
        this.episodes = episodes;
        this.siteName = siteName;
        this.order = order;
    }

    /**
     * video is the matched site object and videoInfo is one entry of its videoList; the site's
     * "src" becomes every item's id.
     */
    private VideoItem buildEpisode(JSONObject video, JSONObject videoInfo) {
        VideoItem item = new VideoItem();
        item.setId(video.optString("src"));
        item.setActors(videoInfo.optString("name"));
        item.setUrl(videoInfo.optString("url"));
        item.setYear(videoInfo.optString("porder"));
        item.setPoster(videoInfo.optString("pls"));
        item.setDirector(videoInfo.optString("mid"));
        item.setTag(videoInfo.optString("globalVid"));
        item.setSource(videoInfo.optString("isdownload"));
        String episode = videoInfo.optString("dataType");
        // Integer.parseInt throws NumberFormatException when "dataType" is absent (empty string)
        // or not a number, and nothing in this class catches it.
        item.setCount(Integer.parseInt(episode));
        item.setCover(videoInfo.optString("cloudId"));
        item.setScore(videoInfo.optString("vid"));
        // The area is set only when the site object has "subname"; its value is read from the
        // episode entry, with empty as the fallback when getString throws.
        if (video.has("subname")) {
            String area = "";
            try {
                area = videoInfo.getString("subname");
            } catch (JSONException e) {
                area = "";
            }
            item.setArea(area);
        }
        return item;
    }

    public EpisodeList parse(JSONObject jsonObject) {
        // dataArray is read before the null check, so parseJson must already have set it.
        int dataArrayLength = dataArray.length();
        if (jsonObject == null || dataArrayLength <= 0) {
            return null;
        }
        // Only the first matching site with a non-empty videoList returns; a matching site with an
        // empty list lets the scan continue.
        for (int j = 0; j < dataArrayLength; j++) {
            JSONObject data = dataArray.optJSONObject(j);
            String siteTemp = data.optString("site");
            if (siteName.equals(siteTemp)) {
                JSONArray videos = data.optJSONArray("videoList");
                if (videos != null && videos.length() > 0) {
                    EpisodeList episodeList = new EpisodeList();
                    int count = videos.length();
                    if (episodes == null) {
                        episodes = new ArrayList<VideoItem>(count);
                    }
                    if ("first".equals(order)) {

                        // Walking backwards while inserting at index 0 keeps response order at the
                        // front: existing [X] with videos [A, B] becomes [B, X], then [A, B, X].
                        for (int i = count - 1; i >= 0; i--) {
                            JSONObject videoInfo = videos.optJSONObject(i);
                            VideoItem item = buildEpisode(data, videoInfo);
                            episodes.add(0, item);
                        }
                    } else if ("end".equals(order)) {
                        for (int i = 0; i < count; i++) {
                            JSONObject videoInfo = videos.optJSONObject(i);
                            VideoItem item = buildEpisode(data, videoInfo);
                            episodes.add(item);
                        }
                    }
                    // The returned EpisodeList holds the same list object the constructor
                    // received, now extended.
                    episodeList.setEpisodes(episodes);
                    return episodeList;
                }
            }
        }
        return null;
    }

    @Override
    public LetvResponse parse(Object obj) {
        return parse((JSONObject) obj);
    }

    // The response is a bare array: keep it and hand the base parser a placeholder object.
    @Override
    protected JSONObject parseJson(String json) {
        try {
            dataArray = new JSONArray(json);
            return super.parseJson("{\"data\":\"data\"}");
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    protected JSONObject parseData(String json) {
        return parseJson(json);
    }

    // Rethrows the original exception unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
