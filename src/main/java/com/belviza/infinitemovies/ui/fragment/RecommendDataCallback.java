/*
 * Loads the home page data and builds the banner carousel from it. doInBackground fetches through
 * MoviesHttpApi using a parser kept on the fragment, and onPostExecute passes the result to
 * handleHomeData. handleHomeData replaces the fragment's adItems, rebuilds the banner pages and
 * dots, starts rotation and the fragment timer, and reveals the content. Each of the three failure
 * callbacks logs the error and calls fragment.reloadData.
 */
package com.belviza.infinitemovies.ui.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.adapter.AdPagerAdapter;
import com.belviza.infinitemovies.model.RecommendBase;
import com.belviza.infinitemovies.model.RecommendResult;
import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.HomeDataParser;
import com.belviza.infinitemovies.request.AsyncRequestTask;
import com.belviza.infinitemovies.util.LogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

class RecommendDataCallback extends AsyncRequestTask {

    public RecommendDataCallback(RecommendFragment recommendFragment, Context context) {
        super(context);
        this.fragment = recommendFragment;
        this.context = context;
    }

    private Context context;

    @Override
    public com.letv.http.bean.ResponseHolder<RecommendResult> doInBackground() {
        // The parser is created once and stored on the fragment, so later loads reuse the same
        // instance.
        if (fragment.dataStore == null) {
            fragment.dataStore = new HomeDataParser();
        }
        return MoviesHttpApi.loadPage(fragment.dataStore);
    }

    @Override
    public void onPostExecute(int id, com.letv.http.bean.LetvResponse bean) {
        handleHomeData(id, (RecommendResult) bean);
    }

    /**
     * Builds one indicator dot and one page per item, in list order; the dot list and page list
     * share indexes, and BannerPageChangeListener and the click tag rely on that. If
     * bannerContainer is null, no dots or pages are built, yet an empty adapter is still installed
     * and rotation is started.
     */
    private void showBanners(ArrayList<RecommendBase> list) {
        if (list != null && list.size() > 0 && fragment.getActivity() != null) {
            ArrayList<RecommendBase> focusList = list;
            if (focusList != null) {
                int size = focusList.size();
                fragment.displayCount = size;
                ArrayList<ImageView> indicatorItems = new ArrayList<ImageView>(size);
                ArrayList<View> adViews = new ArrayList<View>(size);
                if (null != fragment.bannerContainer) {
                    fragment.bannerContainer.removeAllViews();
                    for (int i = 0; i < size; i++) {
                        ImageView indicateImageView = (ImageView) fragment.inflater.inflate(
                                R.layout.recommend_banner_indecator, fragment.bannerContainer, false);
                        // The dot for the starting page (300) starts selected to match its item.
                        if (i == 300 % size) {
                            indicateImageView.setSelected(true);
                        }
                        fragment.bannerContainer.addView(indicateImageView);
                        indicatorItems.add(indicateImageView);
                        View layer = fragment.inflater.inflate(R.layout.recommend_ele_item,
                                null);
                        ImageView focusImage = (ImageView) layer.findViewById(R.id.layer);
                        // The index tag lets RecommendClickListener find the matching item in
                        // adItems.
                        focusImage.setTag(i);
                        ImageLoader.getInstance().displayImage(
                                focusList.get(i).getPic(), focusImage);
                        focusImage.setOnClickListener(new RecommendClickListener(fragment));
                        adViews.add(layer);
                    }
                }
                
                
                AdPagerAdapter adPagerAdapter = new AdPagerAdapter(adViews);
                fragment.viewPager.setAdapter(adPagerAdapter);
                // Starting at page 300 lines up with the dot selected above; for example, with 7
                // items 300 % 7 is 6, so page 300 maps to dot 6.
                fragment.viewPager.setCurrentItem(300);
                BannerPageChangeListener pageChangeListener = new BannerPageChangeListener(fragment,indicatorItems);
                
                fragment.viewPager.setOnPageChangeListener(pageChangeListener);
                
                
                // Rotation is started last, once the pager has its adapter, start page and
                // listener.
                fragment.startAdRotation();
            }
        }
    }

    public void handleHomeData(int id, RecommendResult dataSource) {
        LogUtil.error("RecommendFragment", "!!!!请求首页数据成功!!!!");
        // The refresh indicator is completed even when dataSource is null; in that case nothing
        // else changes, no timer starts and the content stays hidden.
        fragment.completeRefresh();
        if (dataSource != null) {
            fragment.adDataSource = dataSource;
            if (fragment.adItems != null) {
                fragment.adItems.clear();
                fragment.adItems = null;
            }
            fragment.adItems = dataSource.getMovies();
            if (fragment.adItems != null && fragment.adItems.size() > 0) {
                showBanners(fragment.adItems);
            }
            
            LogUtil.error("RecFrgTimer", "start timer");
            // The timer starts whether or not any banners were shown.
            fragment.startTimer();
            fragment.loadLayout.showContent();
        }
    }

    @Override
    public void dataNull(int id, String error) {
        super.dataNull(id, error);
        LogUtil.error("RecommendFragment", "!!!!请求首页数据出错!!!!");
        // Every failure path runs the base handling first and then leaves the retry to
        // fragment.reloadData.
        fragment.reloadData();
    }

    @Override
    public void netErr(int id, String error) {
        super.netErr(id, error);
        LogUtil.error("RecommendFragment", "!!!!请求首页数据出错!!!!");
        fragment.reloadData();
    }

    @Override
    public void netNull() {
        super.netNull();
        LogUtil.error("RecommendFragment", "!!!!请求首页数据出错!!!!");
        fragment.reloadData();
    }
    
    final RecommendFragment fragment;

}
