/*
 * Builds the filter rows for a listing screen. Row 0 is a fixed set of three sort choices on the
 * "orderby" parameter, with values 3, 1 and 8. After it, each element of the required "data" array
 * adds one row built from its "filterData" list. Every entry in a row carries the parent's
 * "filter" name, the child's name and the child's id.
 */
package com.belviza.infinitemovies.parser;

import com.belviza.infinitemovies.model.StreamGroups;
import com.belviza.infinitemovies.model.StreamUrl;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这是一个解析类，用以按照指定的格式解析json数据，此处为筛选
 * */
public class FilterListParser extends BaseParser<StreamGroups> {
    @Override
    public StreamGroups parse(JSONObject jsonObj) throws JSONException {
        StreamGroups groups = new StreamGroups();
        ArrayList<StreamUrl> urls = new ArrayList<StreamUrl>();
        urls.add(new StreamUrl("最热", "3", "orderby"));
        urls.add(new StreamUrl("最新", "1", "orderby"));
        urls.add(new StreamUrl("好评", "8", "orderby"));
        // Added before the server rows, so index 0 is always the sort row and server filters start
        // at index 1.
        groups.addGroup(urls);

        JSONArray arr = jsonObj.getJSONArray("data");
        for (int i = 0; i < arr.length(); i++) {
            ArrayList<StreamUrl> list = new ArrayList<StreamUrl>();
            JSONObject filterJson = arr.getJSONObject(i);
            JSONArray childArr = filterJson.getJSONArray("filterData");
            for (int j = 0; j < childArr.length(); j++) {
                JSONObject childObj = childArr.getJSONObject(j);
                StreamUrl url = new StreamUrl();
                url.setSize(filterJson.optString("filter"));
                // "name" and "id" use getString, so one entry missing either throws and aborts the
                // whole parse.
                url.setQuality(childObj.getString("name"));
                url.setFormat(childObj.getString("id"));
                list.add(url);
            }
            groups.addGroup(list);
        }
        return groups;
    }

}
