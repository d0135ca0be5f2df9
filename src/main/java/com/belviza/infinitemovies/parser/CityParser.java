/*
 * Returns a StringHolder carrying the city field only when status reads "200", whether sent as a
 * string or as the number 200. Any other response yields null, so callers must check for null.
 */
package com.belviza.infinitemovies.parser;

import org.json.JSONObject;

import com.belviza.infinitemovies.model.StringHolder;

public class CityParser extends BaseParser<StringHolder> {

    private static final String KEY_STATUS = "status";
    private static final String KEY_CITY = "city";

    @Override
    public StringHolder parse(JSONObject json) {
        StringHolder holder = null;
        if (json.has(KEY_STATUS) && "200".equals(json.optString(KEY_STATUS))) {
            holder = new StringHolder();
            holder.setValue(json.optString(KEY_CITY));
        }
        return holder;
    }

}
