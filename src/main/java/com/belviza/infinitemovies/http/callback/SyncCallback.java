/*
 * Reports how a sync ended (success with its result, failure, or empty data), each with a tag.
 */
package com.belviza.infinitemovies.http.callback;

/**
 * 同步结果回调，tag 说明是哪一种同步（如 MoviesHttpApi.SYNC_TAG）。
 */
public interface SyncCallback {

    void onSuccess(int requestId, Object result, String tag);

    void onFailed(String tag);

    void onDataNull(String tag);
}
