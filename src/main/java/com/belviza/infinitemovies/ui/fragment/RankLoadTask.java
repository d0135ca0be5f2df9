/*
 * Loads the rank page's grouped data in the background through MoviesHttpApi with
 * ChannelRankParser. On success it binds a new RankGroupAdapter to the fragment's grid and shows
 * the content; on empty data, a network error or no network it shows the error state with a retry
 * listener matched to that case. Each retry listener replaces the fragment's adTask with a new
 * instance of this task.
 */
package com.belviza.infinitemovies.ui.fragment;

import android.content.Context;

import com.belviza.infinitemovies.adapter.RankGroupAdapter;
import com.belviza.infinitemovies.model.QualityGroup;
import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.ChannelRankParser;
import com.belviza.infinitemovies.request.AsyncRequestTask;
import com.letv.http.bean.ResponseHolder;

class RankLoadTask extends AsyncRequestTask<QualityGroup> {

	final RankFragment fragment;

	RankLoadTask(RankFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public ResponseHolder<QualityGroup> doInBackground() {
		
		return MoviesHttpApi.loadRank(new ChannelRankParser(),new String[]{"5", "5", "5", "5"});
	}

	@Override
	public void onPostExecute(int requestId, QualityGroup loadedData) {
		onDataLoaded(requestId, loadedData);
	}

	public void onDataLoaded(int requestId, QualityGroup loadedData) {
		fragment.loadedData = loadedData;
		// A new adapter is built on every successful load and replaces the previous one on the
		// grid.
		fragment.rankAdapter = new RankGroupAdapter(fragment.getActivity(), loadedData);
		fragment.gridView.setAdapter(fragment.rankAdapter);
		fragment.loadLayout.showContent();
	}

	@Override
	public void dataNull(int requestId, String message) {
		fragment.loadLayout.showErrorState(false, false);
		fragment. loadLayout.setmRefreshData(new RankDataNullRetryListener(this));
		
		// Unlike netErr and netNull, the error UI and retry listener are set before the superclass
		// handling runs.
		super.dataNull(requestId, message);
	}

	@Override
	public void netErr(int requestId, String message) {
		super.netErr(requestId, message);
		fragment.loadLayout.showErrorState(false, false);
		fragment.loadLayout.setmRefreshData(new RankNetErrRetryListener(this));
	}

	@Override
	public void netNull() {
		super.netNull();
		fragment.loadLayout.showErrorState(false, false);
		fragment.loadLayout.setmRefreshData(new RankNetNullRetryListener(this));
	}

	

}
