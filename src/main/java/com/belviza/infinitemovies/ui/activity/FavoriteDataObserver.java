/*
 * Adapter observer for FavoriteActivity that shows the no-data view whenever the favorites adapter
 * changes and ends up with zero items; a non-empty list leaves the views as they are.
 */
package com.belviza.infinitemovies.ui.activity;

import android.database.DataSetObserver;

class FavoriteDataObserver extends DataSetObserver {
    final FavoriteActivity activity;

    FavoriteDataObserver(FavoriteActivity activity) {
        this.activity = activity;
    }

    public void onChanged() {
        if (activity.favoriteAdapter.getCount() == 0) { //判断有无收藏
            activity.showNoDataView();
        }
        super.onChanged();
    }
}
