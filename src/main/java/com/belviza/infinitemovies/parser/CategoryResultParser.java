/*
 * Converts a JSON object whose "category" array holds objects with name, id and an optional
 * "subcategory" array into a CategoryResult. Input order is kept at both levels. A null input
 * gives null, and so does an empty category array. A category without subcategories is still kept,
 * with subCategories left unset.
 */
package com.belviza.infinitemovies.parser;

import java.util.ArrayList;

import com.belviza.infinitemovies.bean.CategoryResult;
import com.belviza.infinitemovies.bean.CategoryResult.CategoryItem;
import com.belviza.infinitemovies.bean.CategoryResult.SubCategoryItem;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryResultParser extends BaseParser<CategoryResult> {

    @Override
    public CategoryResult parse(JSONObject json) throws Exception {
        CategoryResult result = null;
        if (json != null) {
            result = new CategoryResult();
            ArrayList<CategoryItem> categoryList = new ArrayList<CategoryItem>();
            // getJSONArray throws JSONException when "category" is missing or is not an array, so
            // only an empty array reaches the null return below.
            JSONArray categoryArray = json.getJSONArray("category");
            if (categoryArray != null && categoryArray.length() != 0) {
                for (int i = 0; i < categoryArray.length(); i++) {
                    CategoryItem categoryItem = new CategoryItem();
                    // The cast throws ClassCastException if an entry is not a JSON object;
                    // optString then gives "" for a missing name or id.
                    JSONObject categoryJSONObject = (JSONObject) categoryArray.get(i);
                    if (categoryItem != null) {
                        categoryItem.name = categoryJSONObject.optString("name");
                        categoryItem.id = categoryJSONObject.optString("id");
                        JSONArray subcategoryArray = categoryJSONObject.optJSONArray("subcategory");
                        if (subcategoryArray != null && subcategoryArray.length() != 0) {
                            ArrayList<SubCategoryItem> subCategoryItemList = new ArrayList<SubCategoryItem>();
                            for (int j = 0; j < subcategoryArray.length(); j++) {
                                // getJSONObject throws JSONException for a non-object entry, so a
                                // subcategory array such as [1] ends the whole parse with an
                                // exception.
                                JSONObject subCategoryJSONObject = subcategoryArray.getJSONObject(j);
                                if (subCategoryJSONObject != null) {
                                    SubCategoryItem subCategoryItem = new SubCategoryItem();
                                    subCategoryItem.name = subCategoryJSONObject.optString("name");
                                    subCategoryItem.id = subCategoryJSONObject.optString("id");
                                    subCategoryItemList.add(subCategoryItem);
                                }
                            }
                            // Both branches add the category exactly once; this branch first
                            // attaches the subcategories it collected.
                            categoryItem.subCategories = subCategoryItemList;
                            categoryList.add(categoryItem);
                        } else {
                            categoryList.add(categoryItem);
                        }
                    }

                }
                result.categoryList = categoryList;
            } else {
                return null;
            }
        }
        return result;
    }
}
