/*
 * Shows one text value taken from the hosting VideoDetailActivity's album detail. onAttach keeps
 * the activity, and onCreateView inflates the layout and fills the text view from it. When no
 * detail is available, the text view is left as inflated.
 */
package com.belviza.infinitemovies.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.model.ProgramDetail;
import com.belviza.infinitemovies.ui.activity.VideoDetailActivity;
import com.belviza.infinitemovies.util.LogUtil;

public class SummaryFragment extends Fragment {
	private VideoDetailActivity activity;

	@Override
	public void onAttach(Activity activity) {
		// This cast means only a VideoDetailActivity can host the fragment; any other activity
		// throws ClassCastException.
		this.activity = (VideoDetailActivity) (activity);
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LogUtil.debug("DetailFragment", "Summary onCreateView");
		View view = inflater.inflate(R.layout.summary_fragment, container, false);
		TextView urlText = (TextView) view.findViewById(R.id.videoUrlText);

		ProgramDetail albumDetail = activity.getAlbumDetail();
		if (albumDetail != null) {
			// An empty quality string falls back to the URL; otherwise the quality value itself is
			// shown.
			String url = albumDetail.getQuality().equals("") ? albumDetail
					.getUrl() : albumDetail.getQuality();
			urlText.setText(url);
		}
		return view;
	}
}
