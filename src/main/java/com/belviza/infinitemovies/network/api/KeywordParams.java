/*
 * Holds the wd key used for the search keyword.
 */
package com.belviza.infinitemovies.network.api;

interface KeywordParams {

    // search keyword
    public static final String WD = "wd";

}
