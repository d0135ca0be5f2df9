/*
 * Sets the detail scroll view's pull mode each time the pager reports a new page.
 */
package com.belviza.infinitemovies.ui.activity;

import com.belviza.infinitemovies.util.LogUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

public class PullModeController implements PageChangeListener {
    final VideoDetailActivity activity;

    public PullModeController(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageChanged(int position) {
        LogUtil.error("dyf", position + "");
        // Keywords "2" disables pulling on every page. Otherwise only page 1 pulls from the end,
        // so position 0 or 2 gives DISABLED.
        if (activity.albumDetail.getKeywords().equals("2")) {
            activity.scrollView.setMode(Mode.DISABLED);
        } else {
            activity.scrollView.setMode((1 == position) ? Mode.PULL_FROM_END : Mode.DISABLED);
        }
    }
}
