/*
 * Rank table names. RANK_TABLES lists them as movie, tv, cartoon, zongyi, an order that differs
 * from the declarations.
 */
package com.belviza.infinitemovies.network.api;

// 榜单表
interface RankTableParams {

    public static final String RANK_MOVIE = "m_rank_movie";
    public static final String RANK_TV = "m_rank_tv";
    public static final String RANK_ZONGYI = "m_rank_zongyi";
    public static final String RANK_CARTOON = "m_rank_cartoon";
    public static final String[] RANK_TABLES = { RANK_MOVIE, RANK_TV, RANK_CARTOON,
            RANK_ZONGYI };

}
