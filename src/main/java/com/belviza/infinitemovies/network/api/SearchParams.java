package com.belviza.infinitemovies.network.api;

/**
 * Search keys; WD and VT match KeywordParams and VtParams.
 */
interface SearchParams {
    // search keyword params in search section
    public static final String PAGE_INDEX = "pageindex";

    public static final String WD = "wd";

    public static final String PAGE_SIZE = "pagesize";

    public static final String VT = "vt";

}
