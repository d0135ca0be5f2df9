/*
 * Records one playback entry: title, source, site, play and video types, episode number, duration,
 * creation time and a few ids. Both constructors stamp createTime with the current wall-clock
 * milliseconds, and resolveEpisodeNo can replace episodeNo using a VideoItem. getDisplayName then
 * combines title, episodeNo and playType into one label.
 */
package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

public class PlayEntry implements LetvResponse {

    private static final long serialVersionUID = 7798661047063447174L;

    public static final String TYPE_DETAIL = "detail";
    
    public static final String TYPE_WEBSITE = "website";

    private String title;
    
    private String videoType;

    private String source;

    private String site;

    private String playType;

    private String episodeNo;

    /**
     * duration defaults to 0; only the full constructor or setDuration change it.
     */
    private long duration = 0;

    private long createTime;

    private String cid;

    private String vid;

    private String ext;

    // 标题，剧集类型时附加集数
    public String getDisplayName() {
        // With title Foo and episodeNo 5, a playType of 1 or 3 gives Foo-第5集, a playType of 4
        // gives Foo-5, and any other type gives Foo; an empty episodeNo returns the title alone.
        // playType must be non-null whenever episodeNo is not empty, because equals is called on
        // it.
        return "".equals(episodeNo) ? title
                : playType.equals("3") || playType.equals("1") ? title + "-"
                        + String.format("第%s集", episodeNo) : playType
                        .equals("4") ? title + "-" + episodeNo : title;
    }

    public void setCid(String channelId) {
        cid = channelId;
    }

    public String getPlayType() {
        return playType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getSource() {
        return source;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setEpisodeNo(String episodeNo) {
        this.episodeNo = episodeNo;
    }

    public String getSite() {
        return site;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getEpisodeNo() {
        return episodeNo;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    // vt 为 1、2、3 时只取 url，否则取 url-序号
    public void resolveEpisodeNo(VideoItem videoItem, String vt) {
        // For example, url abc with index 3 and vt 5 gives abc-3, while vt 2 gives abc; the result
        // replaces any earlier episodeNo that getDisplayName would read.
        String tempEpisodeNo = videoItem.getUrl();
        if (!"2".equals(vt) && !"1".equals(vt) && !"3".equals(vt)) {
            tempEpisodeNo = videoItem.getUrl() + "-"
                    + videoItem.getIndex();
        }
        episodeNo = tempEpisodeNo;
    }

    /**
     * @param playType
     *            the playType to set
     */
    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public PlayEntry() {
        // createTime is the only field set here; every string field stays null.
        createTime = System.currentTimeMillis();
    }

    public PlayEntry(String title, String source, String site,
            String episodeNo, String type, String videoType, long duration,
            String ext, String vid) {
        this.title = title;
        this.site = site;
        this.source = source;
        // createTime is taken at construction rather than passed in, so setCreateTime is the only
        // way to restore a stored time.
        this.createTime = System.currentTimeMillis();
        this.episodeNo = episodeNo;
        this.setVideoType(videoType);
        this.setPlayType(type);
        this.duration = duration;
        this.ext = ext;
        this.vid = vid;
    }


    public long getDuration() {
        return duration;
    }

    public String getCid() {
        return cid;
    }

    public String getVid() {
        return vid;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getExt() {
        return ext;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
