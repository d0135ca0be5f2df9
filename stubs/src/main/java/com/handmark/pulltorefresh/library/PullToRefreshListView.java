// A stand-in for PullToRefreshListView of the Android-PullToRefresh library: a ListView that refreshes
// on a pull from its start or end (see PullToRefreshBase).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView lv = new ListView(context, attrs);
        // The wrapper keeps the layout's id; the list takes android.R.id.list, as in the library.
        lv.setId(android.R.id.list);
        // As in the library, the list holds one header frame of its own, so item positions that
        // the list reports count it (callers subtract getHeaderViewsCount() or 1).
        lv.addHeaderView(new FrameLayout(context), null, false);
        return lv;
    }
}
