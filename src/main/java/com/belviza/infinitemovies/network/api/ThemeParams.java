package com.belviza.infinitemovies.network.api;

// parameters used in special theme section
interface ThemeParams {

    // theme id
    public static final String THEME_ID = "themeid";

    /**
     * The same paging keys as PagedParams, alongside the theme id.
     */
    public static final String PAGE_INDEX = "pageindex";

    public static final String PAGE_SIZE = "pagesize";

}
