/*
 * Forms a two-level tree: categoryList holds CategoryItem entries, and each entry has its own list
 * of SubCategoryItem. All fields are public and are assigned directly rather than through setters.
 */
package com.belviza.infinitemovies.bean;

import com.letv.http.bean.LetvResponse;

import java.util.ArrayList;

/**
 * Categories with their subcategories, as CategoryResultParser reads them.
 */
public class CategoryResult implements LetvResponse {
    private static final long serialVersionUID = 1L;

    /**
     * No default list is created, so this stays null until it is assigned.
     */
    public ArrayList<CategoryItem> categoryList;

    public static class CategoryItem implements LetvResponse {
        private static final long serialVersionUID = 1L;

        public String id;
        public String name;
        public ArrayList<SubCategoryItem> subCategories;
    }

    public static class SubCategoryItem implements LetvResponse {
        private static final long serialVersionUID = 1L;

        public String id;
        public String name;
    }
}
