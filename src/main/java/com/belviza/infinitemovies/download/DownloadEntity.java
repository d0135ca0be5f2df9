/*
 * Serializable record of one download: ids, names, url and type, size, status, order index, save
 * path and several source-specific strings. The class only holds values, and its getters and
 * setters perform no checks. Its id is both the hashId key in DownloadDaoImpl and the save name on
 * disk.
 */
package com.belviza.infinitemovies.download;

import java.io.Serializable;

/**
 * One episode to download. It travels to DownloadService as an intent extra and is stored by
 * DownloadDaoImpl through DownloadEntityDBBuilder.
 */
public class DownloadEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Key of the stored record and the name of the file or folder under the download path.
     */
    private String id;
    private String mid;
    private String displayName;
    private String medianame;
    /**
     * Size in bytes. CDNDownloadHandler sets it from the HTTP length unless the entity is an mp4
     * slice.
     */
    private long fileSize;
    private String downloadUrl;
    private String taskname;
    private String mediatype;
    private String currClarity;
    /**
     * CDNDownloadHandler keeps reading only while this is 2, and DownloadDaoImpl stores it in the
     * downloaded column.
     */
    private int status;
    private int index;
    /**
     * Passed with the entity and url to DownloadHelper.getDownloadFile to locate the target file.
     */
    private String path;
    private String downloadType;
    private String site;
    private String porder;
    private String request_site;
    private String letvMid;
    /**
     * Kept as text; DownloadDaoImpl.setIfWatch writes it to this object and then to the stored
     * row.
     */
    private String ifWatch;
    private int addTime;
    private String folderName;
    private String vt;
    private String mp4api;
    private String m3u8api;
    private String snifferUrl;
    private String rule;
    private String cloudId;
    private String globaVid;
    private String src;
    private String m3u8Rule;
    private String category;
    /**
     * Text, not a flag: CDNDownloadHandler compares it with "1" and, on a match, leaves fileSize
     * unchanged.
     */
    private String mp4Slice;
    /**
     * mp4Url and m3u8Url have setters but no getters in this class.
     */
    private String mp4Url;
    private String m3u8Url;

    /**
     * Name of the file (mp4) or folder (m3u8, slices) under the download path: the entity id.
     */
    public String getSaveName() {
        // Returns the id unchanged, so two entities with the same id share one file or folder.
        return id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getMedianame() {
        return medianame;
    }

    public void setMedianame(String medianame) {
        this.medianame = medianame;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        // CDNDownloadHandler calls this with the resume offset plus the content length, for
        // example 5,000 + 15,000 = 20,000.
        this.fileSize = fileSize;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        // CDNDownloadHandler reads the url again on each call, so a new url takes effect at the
        // next attempt.
        this.downloadUrl = downloadUrl;
    }

    public String getTaskname() {
        return taskname;
    }

    public void setTaskname(String taskname) {
        this.taskname = taskname;
    }

    public String getMediatype() {
        return mediatype;
    }

    public void setMediatype(String mediatype) {
        this.mediatype = mediatype;
    }

    public String getCurrClarity() {
        return currClarity;
    }

    public void setCurrClarity(String currClarity) {
        this.currClarity = currClarity;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        // Changing only this field does not touch the database; DownloadDaoImpl.setStatus sets it
        // and also writes the row.
        this.status = status;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDownloadType() {
        return downloadType;
    }

    public void setDownloadType(String downloadType) {
        this.downloadType = downloadType;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getPorder() {
        return porder;
    }

    public void setPorder(String porder) {
        this.porder = porder;
    }

    public String getRequest_site() {
        return request_site;
    }

    public void setRequest_site(String request_site) {
        this.request_site = request_site;
    }

    public String getLetvMid() {
        return letvMid;
    }

    public void setLetvMid(String letvMid) {
        this.letvMid = letvMid;
    }

    public String getIfWatch() {
        return ifWatch;
    }

    public void setIfWatch(String ifWatch) {
        // Changing only this field does not touch the database; DownloadDaoImpl.setIfWatch sets it
        // and then updates the row.
        this.ifWatch = ifWatch;
    }

    public int getAddTime() {
        return addTime;
    }

    public void setAddTime(int addTime) {
        this.addTime = addTime;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getVt() {
        return vt;
    }

    public void setVt(String vt) {
        this.vt = vt;
    }

    public String getMp4api() {
        return mp4api;
    }

    public void setMp4api(String mp4api) {
        this.mp4api = mp4api;
    }

    public String getM3u8api() {
        return m3u8api;
    }

    public void setM3u8api(String m3u8api) {
        this.m3u8api = m3u8api;
    }

    public String getSnifferUrl() {
        return snifferUrl;
    }

    public void setSnifferUrl(String snifferUrl) {
        this.snifferUrl = snifferUrl;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getCloudId() {
        return cloudId;
    }

    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
    }

    public String getGlobaVid() {
        return globaVid;
    }

    public void setGlobaVid(String globaVid) {
        this.globaVid = globaVid;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getM3u8Rule() {
        return m3u8Rule;
    }

    public void setM3u8Rule(String m3u8Rule) {
        this.m3u8Rule = m3u8Rule;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getMp4Slice() {
        return mp4Slice;
    }

    public void setMp4Slice(String mp4Slice) {
        this.mp4Slice = mp4Slice;
    }

    public void setMp4Url(String mp4Url) {
        this.mp4Url = mp4Url;
    }

    public void setM3u8Url(String m3u8Url) {
        this.m3u8Url = m3u8Url;
    }
}
