/*
 * Response bean for the startup configuration: city, three boolean switches, splash and download
 * numbers, tags, link, type and version text. Every field has only a setter, so unset booleans
 * stay false and unset ints stay 0.
 */
package com.belviza.infinitemovies.bean;

import com.letv.http.bean.LetvResponse;

/**
 * The init config: city, switches, splash and upgrade data.
 */
public class InitConfig implements LetvResponse {
    private static final long serialVersionUID = 1L;

    /**
     * check, report and upgrade all default to false when the answer leaves them out.
     */
    private boolean check;
    private String city;
    private int downloadRate;
    private String link;
    private boolean report;
    private String splash;
    /**
     * splashInterval and splashLimit are plain ints with no range check; a missing value reads as
     * 0.
     */
    private int splashInterval;
    private int splashLimit;
    private String tags;
    private String type;
    private boolean upgrade;
    private String version;
    private String yiDianTag;

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDownloadRate(int downloadRate) {
        this.downloadRate = downloadRate;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setReport(boolean report) {
        this.report = report;
    }

    public void setSplash(String splash) {
        this.splash = splash;
    }

    public void setSplashInterval(int splashInterval) {
        this.splashInterval = splashInterval;
    }

    public void setSplashLimit(int splashLimit) {
        this.splashLimit = splashLimit;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setYiDianTag(String yiDianTag) {
        this.yiDianTag = yiDianTag;
    }
}
