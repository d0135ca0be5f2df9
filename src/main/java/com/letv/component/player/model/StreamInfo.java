/*
 * Describes one stream: quality code, total duration, file size, url and segment list, each set
 * and read through plain accessors.
 */
package com.letv.component.player.model;

import com.letv.component.net.http.bean.BaseBean;

import java.util.List;

public class StreamInfo implements BaseBean {


    private static final long serialVersionUID = -8468410886834671381L;

    /**
     * 码流类型
     */
    private int quality;

    /**
     * 总时长
     */
    private Long totalDuration;

    /**
     * 视频总大小
     */
    private Long fileSize;


    private String url;

    /**
     * 切片列表
     */
    private List<Segment> segments;


    /**
     * Returns the stored list itself, so changes made through it show in this object; it is null
     * until setSegments runs.
     */
    public List<Segment> getSegments() {
        return segments;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setTotalDuration(Long totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSegments(List<Segment> segments) {
        this.segments = segments;
    }

    public String getUrl() {
        return url;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * The Long fields are null until set, so unboxing getTotalDuration or getFileSize before a
     * setter runs throws NullPointerException.
     */
    public Long getTotalDuration() {
        return totalDuration;
    }

    public int getQuality() {
        return quality;
    }

    public Long getFileSize() {
        return fileSize;
    }
}
