/*
 * Plain holder for one slice of a stream: start time, duration, url, index and md5, set one by one
 * through setters with no checks.
 */
package com.letv.component.player.model;

public class Segment {

    /**
     * Boxed, so it stays null until setStartTime runs, while the int fields start at 0.
     */
    private Long startTime;
    private int duration;
    private String url;
    private int index;
    private String md5;


    public Long getStartTime() {
        return startTime;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIndex() {
        return index;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }
}
