/*
 * Callbacks for a request: before it starts, when it fails, and with parsed data.
 */
package com.belviza.infinitemovies.request;

public interface RequestListener<T extends com.letv.http.bean.LetvResponse> {
    public void onPreRequest();

    public boolean onRequestFailed();

    public void onRequestSuccess(final int pageIndex, final T data);
}
