/*
 * Carries an upgrade package's url, md5 string, local path and name, along with a completed flag.
 */
package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

/**
 * The upgrade answer as UpgradeParser fills it.
 */
public class DownloadInfo implements LetvResponse {
    private static final long serialVersionUID = 1L;

    /**
     * localPath, md5 and url can be read back; each stays null until set.
     */
    private String localPath;
    private String md5;
    private String url;
    /**
     * Stays false until setCompleted is called.
     */
    private boolean completed;
    /**
     * name is set but has no getter here.
     */
    private String name;

    public String getLocalPath() {
        return localPath;
    }

    public String getMd5() {
        return md5;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
