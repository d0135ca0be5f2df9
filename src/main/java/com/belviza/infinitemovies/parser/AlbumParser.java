/*
 * Turns an album response into one group. The top-level shortdesc, pic and name become the group's
 * category, cover and title. Each element of the "data" array becomes one video, appended in array
 * order. getJSONArray throws JSONException when "data" is missing or is not an array, so there is
 * no empty-group fallback.
 */
package com.belviza.infinitemovies.parser;

import com.belviza.infinitemovies.model.ChannelVideo;
import com.belviza.infinitemovies.model.ChannelVideoGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

public class AlbumParser extends BaseParser<ChannelVideoGroup> {
    @Override
    public ChannelVideoGroup parse(JSONObject jsonObj) throws JSONException {
        ChannelVideoGroup group = new ChannelVideoGroup();
        group.setCategory(jsonObj.optString("shortdesc"));
        group.setCoverUrl(jsonObj.optString("pic"));
        group.setTitle(jsonObj.optString("name"));
        JSONArray arr = jsonObj.getJSONArray("data");
        for (int i = 0; i < arr.length(); i++) {
            ChannelVideo item = new ChannelVideo();
            JSONObject albumJson = arr.getJSONObject(i);
            // Values are stored by setter, not by key name: "albumid" lands in the title and
            // "playurl" in the update time.
            item.setTitle(albumJson.optString("albumid"));
            item.setSubtitle(albumJson.optString("name"));
            item.setDirector(albumJson.optString("subname"));
            item.setActors(albumJson.optString("poster"));
            item.setUpdateTime(albumJson.optString("playurl"));
            if (albumJson.has("rating")) {
                // Formatted in the US locale so the decimal mark is always a dot; 7.86 becomes
                // "7.9", and a non-numeric rating becomes "0.0".
                item.setPosterUrl(String.format(Locale.US, "%.1f",
                        albumJson.optDouble("rating", 0)));
            }
            item.setShareUrl(albumJson.optString("isend"));
            item.setPlayUrl(albumJson.optString("nowepisodes"));
            // optInt yields 0 when "videoid" is absent or can't be read as a number.
            item.setEpisodeNumber(albumJson.optInt("videoid"));
            item.setChannelId(albumJson.optString("vt"));
            group.getVideos().add(item);
        }
        return group;
    }
}
