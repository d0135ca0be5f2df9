package com.belviza.infinitemovies.download;

/**
 * DownloadManager observer. Generally the ui which want to
 * get download info progress, completed just register it
 * 
 */
public interface DownloadObserver {

    /**
     * Called while the manager's lock is held; do not register or deregister here.
     */
    public void onDownloadChanged(DownloadManager manager);
    
    public void onDownloadEnd(DownloadManager manager);
}
