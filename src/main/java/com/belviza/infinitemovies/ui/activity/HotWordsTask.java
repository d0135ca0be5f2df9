/*
 * Fetches the hot search words in the background. On an answer it stores them in the activity's
 * hotData and shows them in HOT mode. Before it starts, it cancels any uncancelled search task and
 * suggestion task. A network error or an empty response shows the same fixed toast.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.Context;

import com.belviza.infinitemovies.model.StringListHolder;
import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.HotWordsParser;
import com.belviza.infinitemovies.request.AsyncRequestTask;
import com.letv.http.bean.LetvResponse;
import com.letv.http.bean.ResponseHolder;
import com.belviza.infinitemovies.util.UiUtil;

class HotWordsTask extends AsyncRequestTask {
    final SearchActivity activity;

    public HotWordsTask(SearchActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    public void onHotWordsLoaded(int responseCode, StringListHolder words) {
        activity.hotData = words;
        activity.showStateData(SearchMode.HOT, words);
    }

    public ResponseHolder<StringListHolder> doInBackground() {
        return MoviesHttpApi.loadRecommend(new HotWordsParser());
    }

    public void netErr(int responseCode, String errorMessage) {
        super.netErr(responseCode, errorMessage);
        UiUtil.showToast(0x7f0600eb);
    }

    public void netNull() {
        super.netNull();
        UiUtil.showToast(0x7f0600eb);
    }

    public void onPostExecute(int responseCode, LetvResponse result) {
        // The response is cast to StringListHolder, the type that doInBackground declares through
        // its ResponseHolder.
        onHotWordsLoaded(responseCode, (StringListHolder) result);
    }

    public boolean onPreExecute() {
        // searchTask is static and shared by every SearchActivity, while suggestTask belongs to
        // this activity.
        if (SearchActivity.searchTask != null && !SearchActivity.searchTask.isCancelled())
            SearchActivity.searchTask.cancel();
        if (activity.suggestTask != null && !activity.suggestTask.isCancelled())
            activity.suggestTask.cancel();
        return super.onPreExecute();
    }
}
