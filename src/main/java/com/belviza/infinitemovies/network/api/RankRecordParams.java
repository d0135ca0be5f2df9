/*
 * String constants for the rank and record keys.
 */
package com.belviza.infinitemovies.network.api;

interface RankRecordParams {
    public static final String RANK = "rank";
    public static final String RECORD = "record";

}
