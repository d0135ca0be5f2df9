/*
 * Collects AlbumUpdateInfo entries in the order of the requested aids.
 */
package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The albums with new episodes.
 */
public class AlbumUpdateResult implements LetvResponse {
    private static final long serialVersionUID = 1L;

    /**
     * Created up front, so it is never null; the getter returns this live list, which
     * AlbumUpdateParser appends to.
     */
    private List<AlbumUpdateInfo> albumUpdateInfoList = new ArrayList<AlbumUpdateInfo>();

    public List<AlbumUpdateInfo> getAlbumUpdateInfoList() {
        return albumUpdateInfoList;
    }
}
