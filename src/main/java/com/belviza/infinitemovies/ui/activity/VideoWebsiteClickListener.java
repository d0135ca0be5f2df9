/*
 * Switches the detail screen to another source website picked from the list. It reads the site
 * name of the tapped group, replaces any running WebsiteTask with one for that site, and posts the
 * name through UmengEvents.postWebsite.
 */
package com.belviza.infinitemovies.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.belviza.infinitemovies.util.LogUtil;
import com.belviza.infinitemovies.util.UmengEvents;

class VideoWebsiteClickListener implements AdapterView.OnItemClickListener {
    final VideoDetailActivity activity;

    VideoWebsiteClickListener(VideoDetailActivity videoDetailActivity) {
        this.activity = videoDetailActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // position indexes albumInfo's groups directly, so the list must show them in the same
        // order.
        String webSite = activity.albumInfo.getGroups().get(position).getSubName();
        LogUtil.e("heron","!!!!!!!!!!!!!!!!!!!!select website is "+webSite);
        if (null != activity.actionHelper) {
            // Cancelling the previous task keeps only one WebsiteTask in actionHelper.
            activity.actionHelper.cancel();
        }
        activity.actionHelper = new WebsiteTask(activity, activity, webSite);
        activity.actionHelper.start();
        UmengEvents.postWebsite(webSite);
    }
}
