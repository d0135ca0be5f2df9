/*
 * A collected album, held as strings set one by one: aid, name, poster, src, vt and the episode
 * fields. The episode fields keep the same text form as in ChannelDetail.
 */
package com.belviza.infinitemovies.bean;

import com.letv.http.bean.LetvResponse;

/**
 * A collected album.
 */
public class CollectionItem implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private String aid;
    private String episodes;
    private String isend;
    private String name;
    /**
     * Spelled nowEpisode here, unlike nowepisodes in ChannelDetail and FeedDetail.
     */
    private String nowEpisode;
    private String poster;
    private String src;
    private String vt;

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setEpisodes(String episodes) {
        this.episodes = episodes;
    }

    public void setIsend(String isend) {
        this.isend = isend;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNowEpisode(String nowEpisode) {
        this.nowEpisode = nowEpisode;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setVt(String vt) {
        this.vt = vt;
    }
}
