/*
 * Loads a live channel's program list page by page, with pull-to-refresh. onCreate builds the load
 * layout and starts the first ChannelPageRequest. Each successful response goes to onPageLoaded,
 * which replaces the list for page 1 or appends later pages, then moves page forward.
 * LiveRefreshListener shares page, loader and videoList with this fragment: it reloads from page 1
 * on pull-down and asks for the current page on pull-up.
 */
package com.belviza.infinitemovies.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.adapter.LiveAdapter;
import com.belviza.infinitemovies.model.CategoryGroup;
import com.belviza.infinitemovies.request.ChannelPageRequest;
import com.belviza.infinitemovies.request.RequestListener;
import com.belviza.infinitemovies.util.UiUtil;
import com.belviza.infinitemovies.view.PublicLoadLayout;
import com.letv.http.bean.LetvResponse;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class LiveInfoFragment extends Fragment implements RequestListener {
	/**
	 * The identifier argument becomes the category name, which is also the requested channel. The
	 * chinesename argument becomes the category id.
	 */
	public static final String identifierKey = "identifier";
	public static final String chineseNameKey = "chinesename";
	private PublicLoadLayout loadLayout;
	private static final String logTag = "LiveInfoFragment";
	PullToRefreshListView listView;
	ChannelPageRequest loader;
	CategoryGroup videoList = new CategoryGroup();
	/**
	 * The next page to request. It starts at 1 and goes up by one after every loaded page, even an
	 * empty one.
	 */
	int page = 1;

	/**
	 * RefreshHandler ends the pull-to-refresh spinner for any message it receives.
	 */
	private Handler refreshHandler = new RefreshHandler(this);
	private LiveAdapter adapter;

	private boolean hasMore = true;

	/**
	 * Called from onCreateView. It needs loadLayout, which onCreate has already built.
	 */
	private void initList() {
		listView = (PullToRefreshListView) loadLayout
				.findViewById(R.id.id_new_live_listview);
		setLoadingLabels();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new LiveItemClickListener(this));
		listView.setOnRefreshListener(new LiveRefreshListener(this));
	}

	private void setNoMoreLabels() {
		hasMore = false;
		listView.setLoadingDrawable(
				getResources().getDrawable(R.drawable.refresh_archow),
				Mode.PULL_UP_TO_REFRESH);
		listView.setRefreshingLabel(getString(R.string.placeholder),
				Mode.PULL_UP_TO_REFRESH);
		listView.setReleaseLabel(getString(R.string.placeholder),
				Mode.PULL_UP_TO_REFRESH);
		listView.setPullLabel(getString(R.string.placeholder),
				Mode.PULL_UP_TO_REFRESH);
	}

	final void setLoadingLabels() {
		hasMore = true;
		listView.setLoadingDrawable(
				getResources().getDrawable(R.drawable.loading_archow),
				Mode.PULL_UP_TO_REFRESH);
		listView.setRefreshingLabel(getString(R.string.refresh_head),
				Mode.PULL_UP_TO_REFRESH);
		listView.setReleaseLabel(getString(R.string.refresh_label),
				Mode.PULL_UP_TO_REFRESH);
		listView.setPullLabel(getString(R.string.pull_label),
				Mode.PULL_UP_TO_REFRESH);
	}

	/**
	 * Branches on the field page, not on pageIndex. On page 1 the response becomes videoList with
	 * a new adapter. Later pages are appended, so 10 items followed by 10 more give 20 rows. A
	 * page with no items switches the pull-up labels to placeholders.
	 */
	public void onPageLoaded(int pageIndex, CategoryGroup list) {
		if (page == 1) {
			videoList = list;
			adapter = new LiveAdapter(getActivity(), list);
			listView.setAdapter(adapter);
			loadLayout.showContent();
		} else {
			videoList.getItems().addAll(list.getItems());
			adapter.notifyDataSetChanged();
		}
		if (list.getItems().size() == 0) {
			setNoMoreLabels();
		}
		page++;
		listView.onRefreshComplete();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadLayout = UiUtil.createLoadLayout(getActivity(),
				R.layout.content_main);
		loadLayout.showLoading(false);
		videoList.setCategoryName(getArguments().getString(identifierKey));
		videoList.setCategoryId(getArguments().getString(chineseNameKey));
		loader = new ChannelPageRequest(getActivity());
		loader.setChannel(videoList.getCategoryName());
		loader.setPageIndex(page);
		// Ten items per page, the same size LiveRefreshListener uses.
		loader.setPageSize(10);
		loader.setListener(this);
		loader.start();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		initList();
		return loadLayout;
	}

	@Override
	public void onPreRequest() {
	}

	/**
	 * Ends the spinner so that a failed load does not leave it running.
	 */
	@Override
	public boolean onRequestFailed() {
		listView.onRefreshComplete();
		return false;
	}

	@Override
	public void onRequestSuccess(int requestCode, LetvResponse response) {
		// The response is cast to CategoryGroup, so the request must deliver that type.
		onPageLoaded(requestCode, (CategoryGroup) response);
	}

}
