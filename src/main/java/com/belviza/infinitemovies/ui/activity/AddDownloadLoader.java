/*
 * Loads one page of an album's website listing in the background, using the activity's tag,
 * publisher, pageIndex and pageSize. Every outcome, whether data, empty data or a network failure,
 * ends by calling activity.finishRefresh(). The failure callbacks also show one shared toast
 * resource.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.Context;

import com.belviza.infinitemovies.model.ProgramDetail;
import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.WebsitePageParser;
import com.belviza.infinitemovies.request.AsyncRequestTask;
import com.belviza.infinitemovies.util.UiUtil;
import com.letv.http.bean.LetvResponse;
import com.letv.http.bean.ResponseHolder;

class AddDownloadLoader extends AsyncRequestTask {

    final AddDownLoadActivity activity;

    public AddDownloadLoader(AddDownLoadActivity activity,Context context) {
        super(context);
        this.activity = activity;
    }

    /**
     * The returned detail is not used here; only the refresh state is ended.
     */
    public void onDataReady(int parseType, ProgramDetail detail) {
        activity.finishRefresh();
    }

    @Override
    public void dataNull(int parseType, String message) {
        // The superclass handling runs first, and then the toast and refresh end follow.
        super.dataNull(parseType, message);
        UiUtil.showToast(2131099936);
        activity.finishRefresh();
    }

    @Override
    public ResponseHolder<ProgramDetail> doInBackground() {
        // The parser is built from the same tag and albumInfo that select the paging request.
        WebsitePageParser request = new WebsitePageParser(activity.albumInfo.getTag(),activity.albumInfo);
        return MoviesHttpApi.loadWebsitePaging(request, activity.albumInfo.getTag(),
                activity.albumInfo.getPublisher(), activity.pageIndex,
                activity.pageSize);
    }

    @Override
    public void netErr(int parseType, String message) {
        super.netErr(parseType, message);
        UiUtil.showToast(2131099936);
        activity.finishRefresh();
    }

    @Override
    public void netNull() {
        super.netNull();
        UiUtil.showToast(2131099936);
        activity.finishRefresh();
    }

    @Override
    public void onPostExecute(int parseType, LetvResponse result) {
        // The cast needs the response to be a ProgramDetail; any other LetvResponse subtype throws
        // ClassCastException.
        onDataReady(parseType, (ProgramDetail) result);
    }
}
