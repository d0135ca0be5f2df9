package com.belviza.infinitemovies.network.api;

// page index parameter
interface PageIndexParams {

    /**
     * Spelled "page_index" with an underscore, unlike the "pageindex" used elsewhere.
     */
    public static final String PAGE_INDEX = "page_index";

}
