/*
 * Selects this tab on the search strip and notifies the strip's tab listener, but only when the
 * tab is not already selected.
 */
package com.belviza.infinitemovies.view;

import android.view.View;

class SearchTabClickListener implements View.OnClickListener {
    final SearchResultTabStrip strip;
    final int position;

    SearchTabClickListener(SearchResultTabStrip strip, int position) {
        this.strip = strip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Clicking the current tab again is ignored, so the listener fires once per actual change.
        if(this.strip.selectedIndex != this.position){
            this.strip.selectTab(this.position);
            if(this.strip.tabClickListener != null){
                this.strip.tabClickListener.onTabClick(position, v);
            }
        }
    }
}
