/*
 * Holds the upper-case REC_SEARCH_TOP value for search recommendations.
 */
package com.belviza.infinitemovies.network.api;

interface SearchRecommendParams {

    // 搜索推荐参数
    public static final String REC_SEARCH_TOP = "REC_SEARCH_TOP";

}
