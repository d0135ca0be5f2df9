/*
 * Uploads one page of the subscribed albums as a sync request and passes the outcome to a
 * SyncCallback. doInBackground reads every subscription from SubscribedAlbumDao, slices out the
 * requested page and posts it through MoviesHttpApi.syncAlbums with a SyncParser. Whichever of
 * onPostExecute, dataNull, netErr or netNull is then called, the callback hears of it under
 * SYNC_TAG.
 */
package com.belviza.infinitemovies.http.task;

import android.content.Context;

import com.belviza.infinitemovies.dao.SubscribedAlbumDao;
import com.belviza.infinitemovies.http.callback.SyncCallback;
import com.belviza.infinitemovies.http.parser.SyncParser;
import com.belviza.infinitemovies.model.SubscribedAlbum;
import com.belviza.infinitemovies.model.SyncAlbum;
import com.belviza.infinitemovies.model.SyncResponse;
import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.request.AsyncRequestTask;
import com.letv.http.bean.ResponseHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 书签同步：把订阅的专辑从 pageIndex 页起取 pageSize 条，同步到服务器，
 * 结果以 MoviesHttpApi.SYNC_TAG 交给 SyncCallback。
 */
public class SyncBookmarkTask extends AsyncRequestTask<SyncResponse> {

    private SyncCallback callback;
    private int pageIndex;
    private int pageSize;

    /**
     * The owner must be both a Context and a SyncCallback, so one object serves as the task's
     * context and as the receiver of results.
     */
    public <C extends Context & SyncCallback> SyncBookmarkTask(C owner, int pageIndex, int pageSize) {
        super(owner);
        this.callback = owner;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public ResponseHolder<SyncResponse> doInBackground() {
        List<SubscribedAlbum> subscribed = new SubscribedAlbumDao(context).queryAll();
        List<SyncAlbum> albums = new ArrayList<SyncAlbum>();
        // Page 0 starts at the first album; numbering is 1-based like MainActivity's sync.
        int from = pageIndex * pageSize;
        // Example: pageIndex 2 and pageSize 10 give indices 20 to 29 and num 21 to 30; with only
        // 25 albums the loop stops at 24, and a page past the end sends an empty list.
        for (int i = from; i < subscribed.size() && i < from + pageSize; i++) {
            SyncAlbum album = new SyncAlbum();
            album.setAid(subscribed.get(i).getAid());
            album.setNowEpisodes(subscribed.get(i).getNowEpisodes());
            album.setNum(i + 1);
            albums.add(album);
        }
        return MoviesHttpApi.syncAlbums(new SyncParser(), albums);
    }

    @Override
    public void onPostExecute(int responseCode, SyncResponse result) {
        // Only code "200" counts as success.
        if ("200".equals(result.getCode())) {
            // The response code is passed on as the request id.
            callback.onSuccess(responseCode, result, MoviesHttpApi.SYNC_TAG);
        } else {
            callback.onFailed(MoviesHttpApi.SYNC_TAG);
        }
    }

    @Override
    public void dataNull(int responseCode, String errorMessage) {
        super.dataNull(responseCode, errorMessage);
        callback.onDataNull(MoviesHttpApi.SYNC_TAG);
    }

    @Override
    public void netErr(int responseCode, String errorMessage) {
        super.netErr(responseCode, errorMessage);
        callback.onFailed(MoviesHttpApi.SYNC_TAG);
    }

    @Override
    public void netNull() {
        super.netNull();
        callback.onFailed(MoviesHttpApi.SYNC_TAG);
    }
}
