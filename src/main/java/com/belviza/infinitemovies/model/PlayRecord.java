package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

/**
 * The play result sent to UMeng for one play: album, episode, name, source site, result and when
 * play started and ended.
 */
public class PlayRecord implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private String aid;
    private String from;
    private String name;
    private String result;
    private String vid;
    private boolean reported;
    private long endTime;
    private long startTime;

    public String getAid() {
        return aid;
    }

    public String getFrom() {
        return from;
    }

    public String getName() {
        return name;
    }

    public String getResult() {
        return result;
    }

    public String getVid() {
        return vid;
    }

    public boolean isReported() {
        return reported;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public boolean isOverThirtySeconds() {
        return endTime - startTime > 30 * 1000;
    }

    /**
     * Starts a new play: the result and the times are cleared and it may be reported again.
     */
    public void reset() {
        result = null;
        startTime = 0;
        endTime = 0;
        reported = false;
    }
}
