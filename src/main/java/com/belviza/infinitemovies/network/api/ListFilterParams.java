package com.belviza.infinitemovies.network.api;

// parameters of list and filter
interface ListFilterParams {
    // sort order
    public static final String ORDER_BY = "orderby";

    // 子分类
    public static final String SUB_CATEGORY = "subcategory";

    // 地域
    public static final String AREA = "area";

    // 年代
    public static final String YEAR = "year";

    /**
     * The key is "pageindex" here, while PageIndexParams uses "page_index"; they are different
     * keys.
     */
    public static final String PAGE_INDEX = "pageindex";

    public static final String VT = "vt";

    // video count per page
    public static final String PAGE_SIZE = "pagesize";

}
