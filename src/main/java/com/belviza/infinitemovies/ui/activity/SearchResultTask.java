/*
 * Runs one page of a search in the background and feeds it to the search screen. Page 1 hides the
 * list and empty view, shows loading and replaces resultData; later pages are appended to the
 * adapter. Each answer saves the query to history, advances pageNo and sets keyword. Before it
 * starts, it cancels any hot-word or suggestion task. A failure clears loading and shows the
 * suggestion layout again.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.Context;
import android.view.View;

import com.belviza.infinitemovies.model.PlayListGroup;
import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.VideoListParser;
import com.belviza.infinitemovies.request.AsyncRequestTask;
import com.letv.http.bean.LetvResponse;
import com.letv.http.bean.ResponseHolder;

class SearchResultTask extends AsyncRequestTask {
    private String query;
    /**
     * A 1-based page number; only page 1 resets the visible list.
     */
    private int page;
    final SearchActivity activity;
    /**
     * Passed unchanged as the last argument of MoviesHttpApi.search.
     */
    private String lastQuery;
    /**
     * Set by netErr and netNull: a failure found before any answer (no network, an exception)
     * leaves the task uncancelled, while every answer cancels it.
     */
    private boolean finished;

    public SearchResultTask(SearchActivity activity, Context context, int page, String query, String
            lastQuery) {
        super(context);
        this.activity = activity;
        this.page = page;
        this.query = query;
        this.lastQuery = lastQuery;
    }

    /**
     * True from start until the page or a failure comes back, unless cancelled.
     */
    boolean isAlive() {
        // SearchScrollListener requests another page only while no task reports alive.
        return !isCancelled() && !finished;
    }

    public void onSearchResultLoaded(int responseCode, PlayListGroup results) {
        activity.saveHistory(query);
        if (page == 1) {
            activity.resultData = results;
            activity.showStateResult(SearchMode.RESULT, activity.resultData);
        } else {
            activity.resultAdapter.appendData(results);
        }
        // Moves pageNo past the page just shown, so after page 1 the next scroll load asks for
        // page 2.
        activity.pageNo++;
        activity.keyword = query;
        // A short page means there is nothing more to load
        if (activity.resultList.getFooterViewsCount() > 0 && results.getMovies().size() < 10)
            activity.resultList.removeFooterView(activity.loadMoreView);
    }

    public ResponseHolder<PlayListGroup> doInBackground() {
        // 10 is the page size, matching the short-page test above; a page of 9 movies removes the
        // footer.
        return MoviesHttpApi.search(new VideoListParser(), page, query, 10, lastQuery);
    }

    public void netErr(int responseCode, String errorMessage) {
        super.netErr(responseCode, errorMessage);
        // finished makes isAlive false, so scrolling can request the page again after a failure.
        finished = true;
        activity.setLoading(false);
        activity.suggestLayout.setVisibility(View.VISIBLE);
    }

    public void netNull() {
        super.netNull();
        finished = true;
        activity.setLoading(false);
        activity.suggestLayout.setVisibility(View.VISIBLE);
    }

    public void onPostExecute(int responseCode, LetvResponse result) {
        onSearchResultLoaded(responseCode, (PlayListGroup) result);
    }

    public boolean onPreExecute() {
        if (activity.hotWordsTask != null && !activity.hotWordsTask.isCancelled())
            activity.hotWordsTask.cancel();
        if (activity.suggestTask != null && !activity.suggestTask.isCancelled())
            activity.suggestTask.cancel();
        // Only the first page hides the list; for later pages the current list stays on screen
        // while loading.
        if (page == 1) {
            activity.resultList.setVisibility(View.GONE);
            activity.emptyResultView.setVisibility(View.GONE);
            activity.setLoading(true);
            activity.suggestLayout.setVisibility(View.GONE);
        }
        return super.onPreExecute();
    }
}
