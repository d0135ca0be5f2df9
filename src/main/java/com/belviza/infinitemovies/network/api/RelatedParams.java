/*
 * String constants for the src, cid, aid and num keys.
 */
package com.belviza.infinitemovies.network.api;

interface RelatedParams {
    public static final String SRC = "src";
    public static final String CID = "cid";
    public static final String AID = "aid";
    public static final String NUM = "num";
}
