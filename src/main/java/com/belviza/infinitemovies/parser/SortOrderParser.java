/*
 * Copies the integer status into a SortOrder. getInt throws JSONException when status is not
 * numeric, and an absent status leaves the order unset.
 */
package com.belviza.infinitemovies.parser;

import org.json.JSONException;
import org.json.JSONObject;

import com.belviza.infinitemovies.model.SortOrder;

public class SortOrderParser extends BaseParser<SortOrder> {

    @Override
    public SortOrder parse(JSONObject input) throws JSONException {
        SortOrder sort = new SortOrder();
        if (input.has("status")) {
            sort.setOrder(input.getInt("status"));
        }
        return sort;
    }

}
