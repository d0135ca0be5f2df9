/*
 * Parses a response whose top level is a JSON array of hot items into a HotListResult of aid and
 * name pairs, kept in array order. parseJson stores the array in a field and gives the base class
 * a placeholder object. parse then reads only that field.
 */
package com.belviza.infinitemovies.parser;

import java.util.ArrayList;
import java.util.List;

import com.belviza.infinitemovies.bean.HotItem;
import com.belviza.infinitemovies.bean.HotListResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotListParser extends BaseParser<HotListResult> {
    private static final String NAME_KEY = "name";
    private static final String AID_KEY = "aid";
    /**
     * Holds the array from the latest parseJson call; each call replaces it.
     */
    private JSONArray array;

    /**
     * Returns null for an empty array. Requires parseJson first, because array is null until
     * then and array.length() would throw NullPointerException.
     */
    @Override
    public HotListResult parse(JSONObject jsonObject) throws Exception {
        HotListResult result = null;
        // jsonObject is only checked for null and its contents are ignored. A null argument also
        // yields null.
        if (jsonObject != null && array.length() >= 1) {
            result = new HotListResult();
            List<HotItem> hotListItemList = new ArrayList<HotItem>();
            for (int i = 0; i < array.length(); i++) {
                // getJSONObject throws JSONException for a non-object entry, which ends the parse.
                JSONObject hotJsonObject = array.getJSONObject(i);
                if (hotJsonObject != null) {
                    HotItem hotItem = new HotItem();
                    hotItem.setAid(hotJsonObject.optString(AID_KEY));
                    hotItem.setName(hotJsonObject.optString(NAME_KEY));
                    hotListItemList.add(hotItem);
                }
            }
            result.setHotList(hotListItemList);
        }
        return result;
    }

    @Override
    protected JSONObject parseJson(String data) throws JSONException {
        // The JSONArray constructor throws JSONException when data is not a top-level array, for
        // example an object such as {"a":1}.
        array = new JSONArray(data);
        // the base class only gets a placeholder object
        return super.parseJson("{\"data\":\"data\"}");
    }
}
