/*
 * Holds the single recommend key string.
 */
package com.belviza.infinitemovies.network.api;

interface RecommendParams {
    // recommend
    public static final String RECOMMEND = "recommend";

}
