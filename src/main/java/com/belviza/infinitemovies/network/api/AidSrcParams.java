/*
 * String constants for the aid and src request keys.
 */
package com.belviza.infinitemovies.network.api;

interface AidSrcParams {
    public static final String AID = "aid";
    public static final String SRC = "src";
}
