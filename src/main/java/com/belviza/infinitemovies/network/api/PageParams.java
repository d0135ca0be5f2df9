/*
 * Holds the single page key used for plain page numbering.
 */
package com.belviza.infinitemovies.network.api;

// page parameter
interface PageParams {
    public static final String PAGE = "page";

}
