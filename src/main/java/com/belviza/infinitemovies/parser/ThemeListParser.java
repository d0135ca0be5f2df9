/*
 * Turns the "data" array of themes into ad entries in array order. It then puts a default entry at
 * index 0, so list index i holds data element i-1. Without "data" the list stays empty and gets no
 * default entry.
 */
package com.belviza.infinitemovies.parser;

import com.belviza.infinitemovies.model.TopicAdBase;
import com.belviza.infinitemovies.model.TopicAdEntity;
import com.belviza.infinitemovies.model.TopicAdList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThemeListParser extends BaseParser<TopicAdList> {
    @Override
    public TopicAdList parse(JSONObject jsonObj) throws JSONException {
        TopicAdList list = new TopicAdList();
        if (jsonObj.has("data")) {
            JSONArray arr = jsonObj.getJSONArray("data");
            for (int i = 0; i < arr.length(); i++) {
                TopicAdBase data = new TopicAdBase();
                JSONObject themeJson = arr.getJSONObject(i);
                // Stored by setter: themeid as image, name as url, subname as title, pic as
                // description, shortdesc as target.
                data.setImage(themeJson.optString("themeid"));
                data.setUrl(themeJson.optString("name"));
                data.setTitle(themeJson.optString("subname"));
                data.setDescription(themeJson.optString("pic"));
                data.setTarget(themeJson.optString("shortdesc"));
                list.getAds().add(data);
            }
            // Even an empty data array yields a list of one.
            list.getAds().add(0, new TopicAdEntity()); // prepend a default entry
        }
        return list;
    }

}
