/*
 * Holds up to four RecommendGroup slots in a fixed order and counts setter calls in changeCount.
 * Every setter raises the count, even when it stores null or the same group again, so the count
 * tracks calls rather than how many slots are filled.
 */
package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

public class QualityGroup implements LetvResponse {
    private static final long serialVersionUID = 7289570628694165761L;

    private RecommendGroup primary;
    private RecommendGroup secondary;
    private RecommendGroup tertiary;
    private RecommendGroup quaternary;
    // incremented each time one of the groups is set
    private int changeCount = 0;

    public int getChangeCount() {
        return this.changeCount;
    }

    public QualityGroup() {
    }

    public void setPrimary(RecommendGroup primary) {
        this.primary = primary;
        // For example, setPrimary then setSecondary gives 2, and calling setPrimary again gives 3
        // although only two slots are filled.
        this.changeCount += 1;
    }

    public RecommendGroup getPrimary() {
        return this.primary;
    }

    public void setSecondary(RecommendGroup secondary) {
        this.secondary = secondary;
        this.changeCount += 1;
    }

    public RecommendGroup getSecondary() {
        return this.secondary;
    }

    public void setTertiary(RecommendGroup tertiary) {
        this.tertiary = tertiary;
        this.changeCount += 1;
    }

    public RecommendGroup getTertiary() {
        return this.tertiary;
    }

    public void setQuaternary(RecommendGroup quaternary) {
        this.quaternary = quaternary;
        this.changeCount += 1;
    }

    public RecommendGroup getQuaternary() {
        return this.quaternary;
    }
}
