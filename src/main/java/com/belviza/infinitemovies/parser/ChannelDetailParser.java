/*
 * Builds a SeriesBean from a channel response. The top-level channelname becomes the series title,
 * and each object in the data array becomes one EpisodeInfo, appended to the episode list in array
 * order. A field is copied only when its key is present, so an absent key leaves that setter
 * uncalled. Keys go to setters whose names differ from the keys, for example name to setPic and
 * aid to setLastTime, so callers must read each EpisodeInfo field by this mapping.
 */
package com.belviza.infinitemovies.parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

import com.belviza.infinitemovies.model.EpisodeInfo;
import com.belviza.infinitemovies.model.SeriesBean;

public class ChannelDetailParser extends BaseParser<SeriesBean> {
    private static final String KEY_CHANNEL_NAME = "channelname";
    private static final String KEY_RELEASE_DATE = "releasedate";
    private static final String KEY_SUBCATEGORY_NAME = "subcategoryname";
    private static final String KEY_SRC = "src";
    private static final String KEY_NAME = "name";
    private static final String KEY_POSTER = "poster";
    private static final String KEY_IS_END = "isend";
    private static final String KEY_STARRING_NAME = "starringname";
    private static final String KEY_PLAY_SIT = "playsit";
    private static final String KEY_AID = "aid";
    private static final String KEY_EPISODES = "episodes";
    private static final String KEY_VT = "vt";
    private static final String KEY_AREA_NAME = "areaname";
    private static final String KEY_RATING = "rating";
    private static final String KEY_NOW_EPISODES = "nowepisodes";

    @Override
    public SeriesBean parse(JSONObject input) throws JSONException {
        SeriesBean series = new SeriesBean();
        // optString gives an empty string when channelname is missing, so the title is never null
        // here.
        String title = input.optString(KEY_CHANNEL_NAME);
        series.setTitle(title);
        // getJSONArray throws JSONException when data is absent or not an array, so the whole
        // parse fails instead of returning an empty series.
        JSONArray array = input.getJSONArray("data");
        for (int i = 0, length = array.length(); i < length; i++) {
            // getJSONObject throws JSONException if any element is not an object, which also
            // aborts the parse.
            JSONObject json = array.getJSONObject(i);
            EpisodeInfo episode = new EpisodeInfo();
            // has() is true for any value type, and getString turns numbers or booleans into their
            // text, so 12 becomes "12".
            if (json.has(KEY_SRC)) {
                episode.setId(json.getString(KEY_SRC));
            }

            if (json.has(KEY_NAME)) {
                episode.setPic(json.getString(KEY_NAME));
            }
            if(json.has(KEY_RATING)) {
                // Rounds to one decimal, so 7.86 becomes "7.9". A non-numeric rating reads as NaN
                // and is stored as "NaN".
                episode.setTitle(String.format(Locale.US, "%.1f",json.optDouble(KEY_RATING)));
            }

            if (json.has(KEY_POSTER)) {
                episode.setDesc(json.getString(KEY_POSTER));
            }
            if (json.has(KEY_IS_END)) {
                episode.setSubType(json.getString(KEY_IS_END));
            }
            if (json.has(KEY_STARRING_NAME)) {
                episode.setDuration(json.getString(KEY_STARRING_NAME));
            }
            if (json.has(KEY_PLAY_SIT)) {
                episode.setUrl(json.getString(KEY_PLAY_SIT));
            }
            if(json.has(KEY_RELEASE_DATE)) {
                episode.setYear(json.getString(KEY_RELEASE_DATE));
            }
            if(json.has(KEY_EPISODES)) {
                episode.setArea(json.getString(KEY_EPISODES));
			}
            if(json.has(KEY_VT)) {
                episode.setType(json.getString(KEY_VT));
            }
            if(json.has(KEY_AREA_NAME)) {
                episode.setTag(json.getString(KEY_AREA_NAME));
            }
            if(json.has(KEY_NOW_EPISODES)) {
                episode.setNumber(json.getString(KEY_NOW_EPISODES));
            }
            if(json.has(KEY_AID)) {
                episode.setLastTime(json.getString(KEY_AID));
            }
            if(json.has(KEY_SUBCATEGORY_NAME)) {
                episode.setExt(json.getString(KEY_SUBCATEGORY_NAME));
            }
            // getEpisodes() must return a non-null, modifiable list, because each episode is added
            // to it directly.
            series.getEpisodes().add(episode);
        }

        return series;
    }

}
