package com.belviza.infinitemovies.network.api;

/**
 * Shared paging keys "pageindex" and "pagesize", with no underscore.
 */
interface PagedParams {

    // page index
    public static final String PAGE_INDEX = "pageindex";

    // page size, how many per page
    public static final String PAGE_SIZE = "pagesize";

}
