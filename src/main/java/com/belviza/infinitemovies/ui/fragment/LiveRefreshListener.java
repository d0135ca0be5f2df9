/*
 * Pull-to-refresh callbacks for LiveInfoFragment that reuse its loader and page counter.
 */
package com.belviza.infinitemovies.ui.fragment;

import com.belviza.infinitemovies.listener.RefreshListener;

class LiveRefreshListener extends RefreshListener {
	final LiveInfoFragment fragment;

	LiveRefreshListener(LiveInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onLoadMoreData() {
		// Asks for the fragment's current page, which onPageLoaded has already moved past the last
		// loaded one.
		fragment.loader.setPageIndex(fragment.page);
		fragment.loader.setPageSize(10);
		fragment.loader.start();
	}

	@Override
	protected void onRefreshData() {
		fragment.setLoadingLabels();
		fragment.page = 1;
		fragment.loader.setPageIndex(fragment.page);
		fragment.loader.setPageSize(10);
		fragment.loader.start();
	}

}
