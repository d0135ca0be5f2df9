/*
 * Tab row for a ViewPager that builds one equal-width text tab per page title and draws an
 * underline under the current tab. setViewPager installs a TabPageListener on the pager and builds
 * the tabs; page scrolling updates currentPosition and currentPositionOffset, which onDraw reads
 * to place the underline. Tab clicks go through TabClickListener with the tab's index.
 * setViewPager must be called before notifyDataSetChanged, which needs the pager's adapter.
 */
package com.belviza.infinitemovies.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belviza.infinitemovies.R;

/**
 * Tab row over a ViewPager: one text tab per page title, an underline under the current tab that
 * follows the pager's scrolling, and a click on a tab turns the pager to it.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    ViewPager pager;
    /**
     * Kept because setViewPager gives the pager its own listener, replacing any listener set on
     * the pager directly.
     */
    ViewPager.OnPageChangeListener delegatePageListener;
    LinearLayout tabsContainer;
    int currentPosition = 0;
    float currentPositionOffset = 0f;
    boolean tabClickEnabled = true;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the tab row to the full width so the weighted tabs share it.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Without this, ViewGroup skips onDraw and the underline would never appear.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        indicatorPaint.setColor(getResources().getColor(R.color.tab_indicator));
        // 3 dp converted to pixels, e.g. 6 px at density 2.
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.setOnPageChangeListener(new TabPageListener(this));
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(getResources().getColor(R.color.tab_text));
            tab.setFocusable(true);
            tab.setOnClickListener(new TabClickListener(this, i));
            // Width 0 with weight 1 gives every tab an equal share, e.g. three tabs over 300 px
            // are 100 px each.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
        // Taken from the pager so the underline starts under the page already shown.
        currentPosition = pager.getCurrentItem();
    }

    /**
     * Scrolls the row so the tab at position, moved on by offset pixels, stays in view.
     */
    void scrollToChild(int position, int offset) {
        if (tabsContainer.getChildCount() == 0) {
            return;
        }
        // The position must be a valid tab index; only an empty row is checked.
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        scrollTo(newScrollX, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabsContainer.getChildCount() == 0) {
            return;
        }
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float left = currentTab.getLeft();
        float right = currentTab.getRight();
        // Between two tabs the underline is drawn part way from one to the next.
        if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            // Example: current tab 0 to 100, next 100 to 200, offset 0.25 gives an underline from
            // 25 to 125.
            left = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * right;
        }
        int height = getHeight();
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }
}
