/*
 * Drives the auto-rotating home banner. A MSG_SWITCH moves the fragment's pager one page forward
 * and immediately posts MSG_CHECK_SHOW. MSG_CHECK_SHOW may report an exposure for the page now
 * shown, then schedules the next MSG_SWITCH after that page's display time. The two messages form
 * a loop through the fragment's slideHandler that continues while the fragment and its ad list
 * exist. The fragment is held weakly, so once it is collected every message is a no-op, and the
 * externally set visible, exposure-reported and count fields decide whether exposures are
 * reported.
 */
package com.belviza.infinitemovies.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.belviza.infinitemovies.model.RecommendBase;
import com.belviza.infinitemovies.stats.StatsApi;
import com.belviza.infinitemovies.util.UmengEvents;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BannerHandler extends Handler {
    protected static final int MSG_SWITCH = 0X01;// 轮播
    protected static final int MSG_CHECK_SHOW = 0X02;// 判断是否显示
    protected static final long DEFAULT_INTERVAL = 3500;

    private static final String TAG = "RecommendFragmentHandler";
    private boolean visible;
    private boolean exposureReported;
    private int exposureCount = 0;
    private WeakReference<RecommendFragment> fragmentRef;

    protected BannerHandler(WeakReference<RecommendFragment> reference) {
        this.fragmentRef = reference;
    }
    
    /**
     * Returns the item's showTime parsed as milliseconds, or 3500 when the list is null, the item
     * is null or showTime is empty; a non-numeric showTime throws NumberFormatException.
     */
    private long getIntervalFor(int curPos, ArrayList<RecommendBase> list) {
        if (list != null) {
            RecommendBase base = list.get(curPos);
            if (base != null && !TextUtils.isEmpty(base.getShowTime())) {
                return Long.valueOf(base.getShowTime());
            }
        }
        return DEFAULT_INTERVAL;
    }

    public void setExposureCount(int exposureCount) {
        this.exposureCount = exposureCount;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
    
    public void setExposureReported(boolean isReported) {
        this.exposureReported = isReported;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        RecommendFragment fragment = fragmentRef.get();
        if (fragment != null) {
            // Any pending switch is dropped first, whichever message arrived, so only the switch
            // scheduled below stays queued.
            if (fragment.slideHandler.hasMessages(BannerHandler.MSG_SWITCH)) {
                fragment.slideHandler.removeMessages(BannerHandler.MSG_SWITCH);
            }
            ArrayList<RecommendBase> adItems = fragment.getAdItems();
            if (adItems != null) {
                int count = adItems.size();
                int curPos = fragment.viewPager.getCurrentItem();

                switch (msg.what) {
                    case MSG_SWITCH:
                        int next = curPos + 1;
                        if ((next) == adItems.size()) {
                            next = 0;
                        }
                        fragment.viewPager.setCurrentItem(next, true);
                        fragment.slideHandler.sendEmptyMessage(MSG_CHECK_SHOW);
                        break;
                    case MSG_CHECK_SHOW: // 需要判断该停留多久
                        // pos maps the pager position into the item list; for example, page 302
                        // with 5 items gives pos 2 and the event name ad_home_focus_3_show.
                        int pos = curPos % count;
                        if (visible && !exposureReported) {
                            String adDisplayStats = "ad_home_focus_" + String.valueOf(pos + 1) + "_show";
                            StatsApi.reportAcode("41", adDisplayStats, fragmentRef.get().getActivity());
                            UmengEvents.postUmengEvent(adDisplayStats);                        
                            exposureCount++;
                            // Once as many exposures have been reported as there are items,
                            // reporting stops until setExposureReported(false) is called, and the
                            // counter restarts at zero.
                            if (exposureCount >= count) {
                                exposureCount = 0;
                                exposureReported = true;
                            }
                        }
                        long delayInterval = getIntervalFor(pos, adItems);
                        fragment.slideHandler.sendEmptyMessageDelayed(MSG_SWITCH, delayInterval);
                        break;
                }
            }
        }
    }
}
