/*
 * Holds the single rank key string.
 */
package com.belviza.infinitemovies.network.api;

interface RankParams {
    // rank
    public static final String RANK = "rank";

}
