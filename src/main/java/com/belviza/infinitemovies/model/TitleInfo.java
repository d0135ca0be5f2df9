/*
 * Holds eight strings, each set and read one by one with no checks. Only applyDisplayTitle ties
 * two of them together: it copies originalTitle over displayTitle, so the two can differ only
 * until that call runs. If originalTitle is null at that moment, displayTitle becomes null too.
 */
package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

/**
 * A favourite as it is stored (see FavoriteDao for the column each field holds).
 */
public class TitleInfo implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private String alias;
    /**
     * Changes only through setDisplayTitle or applyDisplayTitle; setOriginalTitle alone leaves it
     * as it was.
     */
    private String displayTitle;
    private String extra;
    private String originalTitle;
    private String shortTitle;
    private String subtitle;
    private String summary;
    private String title;

    public String getAlias() {
        return alias;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public String getExtra() {
        return extra;
    }

    public String getOriginalTitle() {
        return originalTitle;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setOriginalTitle(String originalTitle) {
        this.originalTitle = originalTitle;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The new episode has been seen: the shown title catches up with the latest one.
     */
    public void applyDisplayTitle() {
        // Copies the current reference once; a later setOriginalTitle does not reach displayTitle
        // until this runs again. Example: displayTitle "Ep 11" and originalTitle "Ep 12" leave
        // both as "Ep 12".
        displayTitle = originalTitle;
    }
}
