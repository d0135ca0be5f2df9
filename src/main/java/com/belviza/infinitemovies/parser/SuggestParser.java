/*
 * Collects the names of a search-suggestion response into a StringListHolder in array order,
 * skipping entries whose name is missing or empty.
 */
package com.belviza.infinitemovies.parser;

import com.belviza.infinitemovies.model.StringListHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索建议解析：data 数组里每项的 name 依次成为一条建议，没有匹配时列表为空。
 */
public class SuggestParser extends BaseParser<StringListHolder> {

    @Override
    public StringListHolder parse(JSONObject json) throws JSONException {
        StringListHolder holder = new StringListHolder();
        // A response without "data" (an error answer) gives an empty list.
        JSONArray array = json.optJSONArray("data");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // An element that isn't an object still makes getJSONObject throw, so only a
                // missing array is tolerated.
                String name = array.getJSONObject(i).optString("name");
                if (name.length() > 0) {
                    holder.addItem(name);
                }
            }
        }
        return holder;
    }

}
