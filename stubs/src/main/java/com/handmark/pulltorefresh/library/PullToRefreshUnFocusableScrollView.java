// A stand-in for PullToRefreshUnFocusableScrollView, a PullToRefreshScrollView whose scroll view does not
// jump to a child that takes the focus.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class PullToRefreshUnFocusableScrollView extends PullToRefreshScrollView {

    public PullToRefreshUnFocusableScrollView(Context context) {
        super(context, null);
    }

    public PullToRefreshUnFocusableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView sv = new ScrollView(context, attrs) {
            @Override
            protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
                return 0;
            }
        };
        sv.setId(View.NO_ID);
        return sv;
    }
}
