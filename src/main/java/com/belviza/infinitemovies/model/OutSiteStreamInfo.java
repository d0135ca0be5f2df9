/*
 * Bundles a retry flag with a list of OutSiteStreamEntity values. The list is kept as passed, and
 * since entities compare by descending priority, sorting it puts the highest priority first.
 */
package com.belviza.infinitemovies.model;

import java.util.List;

import com.letv.http.bean.LetvResponse;

public class OutSiteStreamInfo implements LetvResponse {

    private boolean retry;

    private List<OutSiteStreamEntity> entityQueue;

    public List<OutSiteStreamEntity> getEntityQueue() {
        return entityQueue;
    }

    public void setEntityQueue(List<OutSiteStreamEntity> entityQueue) {
        this.entityQueue = entityQueue;
    }

    public void setRetry(boolean willRetry) {
        this.retry = willRetry;
    }

    public boolean isRetry() {
        return retry;
    }

    @Override
    public String toString() {
        return "OutSiteStreamInfo{" + "isRetry=" + retry
                + ", streamEntityQueue=" + entityQueue + '}';
    }
}
