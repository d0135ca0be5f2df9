/*
 * Fetches search suggestions for one query in the background and shows them in SUGGEST mode. An
 * empty suggestion list leaves suggestData and the current display as they are. A network error or
 * an empty response shows the same fixed toast.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.Context;

import com.belviza.infinitemovies.model.StringListHolder;
import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.SuggestParser;
import com.belviza.infinitemovies.request.AsyncRequestTask;
import com.letv.http.bean.LetvResponse;
import com.letv.http.bean.ResponseHolder;
import com.belviza.infinitemovies.util.UiUtil;

class SuggestTask extends AsyncRequestTask {
    /**
     * The trimmed text that SearchTextWatcher passed in; it is never changed after construction.
     */
    private String query;
    final SearchActivity activity;


    public SuggestTask(SearchActivity activity, Context context, String query) {
        super(context);
        this.activity = activity;
        this.query = query;
    }

    public void onSuggestLoaded(int responseCode, StringListHolder words) {
        // A word with no suggestions therefore leaves whichever list was showing.
        if (words.getItems().size() != 0) {
            activity.suggestData = words;
            activity.showStateData(SearchMode.SUGGEST, activity.suggestData);
        }
    }

    public ResponseHolder<StringListHolder> doInBackground() {
        return MoviesHttpApi.loadSuggest(new SuggestParser(), query);
    }

    public void netErr(int responseCode, String errorMessage) {
        super.netErr(responseCode, errorMessage);
        // The toast is the only feedback; suggestData stays unchanged on failure.
        UiUtil.showToast(0x7f0600eb);
    }

    public void netNull() {
        super.netNull();
        UiUtil.showToast(0x7f0600eb);
    }

    public void onPostExecute(int responseCode, LetvResponse result) {
        onSuggestLoaded(responseCode, (StringListHolder) result);
    }

    public boolean onPreExecute() {
        // Cancels the task held in hotWordsTask and any running search, so typing drops an
        // unfinished search.
        if (activity.hotWordsTask != null && !activity.hotWordsTask.isCancelled())
            activity.hotWordsTask.cancel();
        if (SearchActivity.searchTask != null && !SearchActivity.searchTask.isCancelled())
            SearchActivity.searchTask.cancel();
        return super.onPreExecute();
    }
}
