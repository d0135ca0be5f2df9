/*
 * Loads one rank list for the rank detail screen. The background step requests the activity's
 * rankType through RankParser. A result is stored in rankInfo, wrapped in a new HotRankAdapter and
 * set on the grid. Network errors show the retry state before the base handling runs.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.Context;

import com.belviza.infinitemovies.adapter.HotRankAdapter;
import com.belviza.infinitemovies.model.RecommendGroup;
import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.RankParser;
import com.belviza.infinitemovies.request.AsyncRequestTask;
import com.letv.http.bean.ResponseHolder;
import com.letv.http.bean.LetvResponse;

class RankDetailLoadTask extends AsyncRequestTask {
    final RankDetailActivity activity;

    public RankDetailLoadTask(RankDetailActivity rankDetailActivity, Context context) {
        super(context);
        this.activity = rankDetailActivity;
    }

    public void handleRankResult(int type, RecommendGroup rankInfo) {
        // rankInfo is set before the adapter is built because item clicks read positions from
        // rankInfo, so the grid and that list stay in step.
        this.activity.rankInfo = rankInfo;
        this.activity.adapter = new HotRankAdapter(this.activity, this.activity.rankInfo);
        this.activity.gridView.setAdapter(this.activity.adapter);
        this.activity.showEmptyState();
    }

    @Override  // com.belviza.infinitemovies.request.AsyncRequestTask
    public ResponseHolder<RecommendGroup> doInBackground() {
        return MoviesHttpApi.loadRankByType(new RankParser(), this.activity.rankType);
    }

    @Override
    public void netErr(int type, String message) {
        this.activity.showRetryState();
        super.netErr(type, message);
    }

    @Override
    public void netNull() {
        this.activity.showRetryState();
        super.netNull();
    }

    @Override  // com.belviza.infinitemovies.request.AsyncRequestTask
    public void onPostExecute(int type, LetvResponse result) {
        this.handleRankResult(type, ((RecommendGroup)result));
    }
}
