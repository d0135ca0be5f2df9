/*
 * Builds a CategoryList from the data array, with one CategoryGroup per object in array order.
 * chineseName is stored as the category id and identifier as the category name, and entries
 * lacking either are dropped. Without a data key the result is null, not an empty list.
 */
package com.belviza.infinitemovies.parser;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.belviza.infinitemovies.model.CategoryGroup;
import com.belviza.infinitemovies.model.CategoryList;

public class RegionListParser extends BaseParser<CategoryList> {

    @Override
    public CategoryList parse(JSONObject json) {
        CategoryList categoryList = null;
        if (json.has("data")) {
            categoryList = new CategoryList();
            JSONArray dataArray = json.optJSONArray("data");
            int dataArrayLength = dataArray.length();
            ArrayList<CategoryGroup> categoryGroupList = new ArrayList<CategoryGroup>(
                    dataArrayLength);
            for (int order = 0; order < dataArrayLength; order++) {
                CategoryGroup categoryGroup = new CategoryGroup();
                JSONObject metaJson = dataArray.optJSONObject(order);
                categoryGroup.setCategoryId(metaJson.optString("chineseName"));
                categoryGroup.setCategoryName(metaJson.optString("identifier"));
                // The check comes after the setters because optString turns a missing key into an
                // empty string, so {"chineseName":"x"} is skipped.
                if (TextUtils.isEmpty(categoryGroup.getCategoryId())
                        || TextUtils.isEmpty(categoryGroup.getCategoryName())) {
                    continue;
                }
                categoryGroupList.add(categoryGroup);
            }
            categoryList.setGroups(categoryGroupList);
        }

        return categoryList;
    }

}
