package com.belviza.infinitemovies.network.api;

// params of source and site
interface SourceSiteParams {

    /**
     * Key names for the src, site and aid request parameters.
     */
    public static final String SRC = "src";

    public static final String SITE = "site";

    public static final String AID = "aid";
}
