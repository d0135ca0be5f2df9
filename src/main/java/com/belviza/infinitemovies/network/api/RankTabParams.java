/*
 * The four rank tab names. They are the same four values that RankTableParams declares.
 */
package com.belviza.infinitemovies.network.api;

// 榜单tab
interface RankTabParams {

    public static final String RANK_MOVIE = "m_rank_movie";
    public static final String RANK_TV = "m_rank_tv";
    public static final String RANK_ZONGYI = "m_rank_zongyi";
    public static final String RANK_CARTOON = "m_rank_cartoon";
}
