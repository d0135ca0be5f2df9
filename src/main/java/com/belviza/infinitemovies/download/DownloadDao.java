package com.belviza.infinitemovies.download;

import java.util.ArrayList;

/**
 * Stored download jobs, one record per entity id.
 */
public interface DownloadDao {

    public ArrayList<DownloadJob> getAllDownloadJobs();

    public ArrayList<DownloadJob> getDownloadJobsByMid(String mid);

    public boolean selectDownloadJobByMid(String mid);

    /**
     * Inserts the entity, replacing the record of the same id.
     */
    public boolean add(DownloadEntity entity);

    public void remove(DownloadJob job);

    public void setStatus(DownloadEntity entity, int status);

    public void setIfWatch(DownloadEntity entity, String ifWatch);
}
