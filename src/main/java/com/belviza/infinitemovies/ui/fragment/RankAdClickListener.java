/*
 * Forwards a click on the rank page's ad view to onAdClicked of the first entry in
 * RankFragment.nativeAds.
 */
package com.belviza.infinitemovies.ui.fragment;

import android.view.View;

class RankAdClickListener implements View.OnClickListener {

	final RankFragment fragment;

	RankAdClickListener(RankFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		 fragment.nativeAds.get(0).onAdClicked();
		
	}
	

}
