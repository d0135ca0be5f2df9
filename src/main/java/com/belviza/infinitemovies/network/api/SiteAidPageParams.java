/*
 * String keys site, aid, pageindex and pagesize. The page keys are written without underscores.
 */
package com.belviza.infinitemovies.network.api;

// site, aid and page params
interface SiteAidPageParams {

    public static final String SITE = "site";
    public static final String AID = "aid";
    public static final String PAGE_INDEX = "pageindex";
    public static final String PAGE_SIZE = "pagesize";

}
