/*
 * Collects the names of a hot-words response into a StringListHolder in array order, with no
 * status check.
 */
package com.belviza.infinitemovies.parser;

import com.belviza.infinitemovies.model.StringListHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热词解析：data 数组里每项的 name 依次成为一个热词。
 */
public class HotWordsParser extends BaseParser<StringListHolder> {

    @Override
    public StringListHolder parse(JSONObject json) throws JSONException {
        StringListHolder holder = new StringListHolder();
        // "data" is required; entries without a name are skipped.
        JSONArray array = json.getJSONArray("data");
        for (int i = 0; i < array.length(); i++) {
            // An element that isn't an object makes getJSONObject throw, which ends the whole
            // parse.
            String name = array.getJSONObject(i).optString("name");
            if (name.length() > 0) {
                holder.addItem(name);
            }
        }
        return holder;
    }

}
