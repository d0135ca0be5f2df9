/*
 * Holds a kind plus a main, a backup and a CDN URL for one stream type, with TYPE_NORMAL,
 * TYPE_HIGH and TYPE_SUPER defined as 0, 1 and 2.
 */
package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

public class StreamTypeInfo implements LetvResponse {

    private static final long serialVersionUID = 5564405056662981932L;

    public static final int TYPE_NORMAL = 0;

    public static final int TYPE_HIGH = 1;

    public static final int TYPE_SUPER = 2;

    /**
     * kind defaults to 0, which equals TYPE_NORMAL; setKind accepts any int, not just the three
     * constants.
     */
    private int kind;

    private String url;

    private String backupUrl;
    
    private String cdnUrl;

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setBackupUrl(String backupUrl) {
        this.backupUrl = backupUrl;
    }

    public String getBackupUrl() {
        return backupUrl;
    }
    
    
    public void setCdnUrl(String cdnUrl) {
        this.cdnUrl = cdnUrl;
    }

    public String getCdnUrl() {
        return cdnUrl;
    }

}
