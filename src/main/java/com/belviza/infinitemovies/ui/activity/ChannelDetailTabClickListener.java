/*
 * Handles a tap on one option in a filter row of the channel detail screen. The clicked view's tag
 * carries the StreamUrl. The listener changes which TextView is highlighted for its row, saves the
 * chosen format and quality, and drops the filter selections. It then rebuilds the selected views,
 * sets pending, and scrolls to the top.
 */
package com.belviza.infinitemovies.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.belviza.infinitemovies.model.StreamUrl;

class ChannelDetailTabClickListener implements View.OnClickListener {

    final ChannelDetailActivity activity;
    /**
     * This is the row index into selectedViews and selectedStreamUrls that this listener updates.
     */
    final int position;

    ChannelDetailTabClickListener(ChannelDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The tag must be a StreamUrl, or the cast throws ClassCastException.
        StreamUrl streamUrl = (StreamUrl) v.getTag();
        // Tapping the option that is already chosen is ignored. That means the same format, with a
        // quality that matches selectedName ignoring case.
        if (streamUrl.getFormat().equals(activity.selectedStreamUrls[position]) && streamUrl.getQuality()
                .equalsIgnoreCase(activity.selectedName)) {
            return;
        }
        // The old choice gets the first colour resource before the new view takes the second.
        activity.selectedViews[position].setTextColor(activity.getResources().getColor(2131492973));
        activity.selectedViews[position] = (TextView) v;
        activity.selectedViews[position].setTextColor(activity.getResources().getColor(2131492963));
        activity.selectedStreamUrls[position] = streamUrl.getFormat();
        activity.isChanged = true;
        activity.selectedName = streamUrl.getQuality();
        // The filter list is cleared and then set to null, so code reading it sees that no filter
        // is chosen.
        if (activity.selectedFilters != null) {
            activity.selectedFilters.clear();
            activity.selectedFilters = null;
        }
        activity.collectSelectedViews(activity.selectedViews, false);
        activity.pending = true;
        activity.scrollToTop();
    }

}
