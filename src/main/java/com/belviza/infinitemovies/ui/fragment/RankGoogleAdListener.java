package com.belviza.infinitemovies.ui.fragment;

import android.content.Context;

import com.belviza.infinitemovies.listener.GoogleAdListener;
import com.belviza.infinitemovies.util.LogUtil2;

/**
 * Keeps RankFragment.sdkAdShown in step: a(int) clears it and c() sets it. The other overrides
 * only delegate.
 */
public class  RankGoogleAdListener extends GoogleAdListener {

	final RankFragment fragment;

	public RankGoogleAdListener(RankFragment fragment, Context context,
	        String onclicktag, String onshowTag) {
		super(context, onclicktag, onshowTag);
		this. fragment = fragment;
	}

	@Override
	public void a() {
		super.a();
	}

	@Override
	public void a(int errorCode) {
		super.a(errorCode);
		fragment.sdkAdShown = false;
		LogUtil2.error("google_ad", "Rank ad load failed");
	}

	@Override
	public void b() {
		super.b();
	}

	@Override
	public void c() {
		super.c();
		fragment.sdkAdShown = true;
		LogUtil2.error("google_ad", "Rank ad load sucess");
	}

	@Override
	public void d() {
		super.d();
	}

}
