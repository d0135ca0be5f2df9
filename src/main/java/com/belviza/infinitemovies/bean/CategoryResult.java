package com.belviza.infinitemovies.bean;

import com.letv.http.bean.LetvResponse;

public class CategoryResult implements LetvResponse {
    public static class CategoryItem implements LetvResponse {
    }

    public static class SubCategoryItem implements LetvResponse {
    }
}
