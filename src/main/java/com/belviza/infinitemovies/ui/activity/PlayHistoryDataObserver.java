/*
 * Watches the play history adapter and shows the empty view whenever a change leaves it with no
 * items. A change that leaves items does not hide that view here.
 */
package com.belviza.infinitemovies.ui.activity;

import android.database.DataSetObserver;

class PlayHistoryDataObserver extends DataSetObserver {
    final PlayHistoryActivity activity;

    PlayHistoryDataObserver(PlayHistoryActivity playHistoryActivity) {
        this.activity = playHistoryActivity;
    }

    @Override
    public void onChanged() {
        if(this.activity.adapter.getCount() == 0) {
            this.activity.showEmptyView();
        }

        super.onChanged();
    }
}
