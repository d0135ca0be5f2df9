/*
 * Refreshes the download list when DownloadListFragment posts it to its main-thread handler.
 */
package com.belviza.infinitemovies.ui.fragment;

class RefreshRunnable implements Runnable {
	final DownloadListFragment fragment;

	RefreshRunnable(DownloadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.refreshList();
	}

}
