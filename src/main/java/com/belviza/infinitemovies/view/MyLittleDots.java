package com.belviza.infinitemovies.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Displays number of items of ViewPager in dots.
 */
public class MyLittleDots extends HorizontalScrollView {
    private ViewPager viewPager;
    private LinearLayout dotContainer;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int currentPosition = 0;
    private LinearLayout.LayoutParams dotParams;

    /**
     * @param context
     *            The {@link Context} to use.
     */
    public MyLittleDots(Context context) {
        this(context, null);
    }

    /**
     * @param context
     *            The {@link Context} to use.
     * @param attrs
     *            The attributes of the XML tag that is inflating the view.
     */
    public MyLittleDots(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * @param context
     *            The {@link Context} to use.
     * @param attrs
     *            The attributes of the XML tag that is inflating the view.
     * @param defStyle
     *            An attribute in the current theme that contains a reference
     *            to a style resource that supplies default values for the
     *            view. Can be 0 to not look for defaults.
     */
    public MyLittleDots(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Stretches the dot row to the full width of the viewport.
        setFillViewport(true);
        setWillNotDraw(false);
        dotContainer = new LinearLayout(context);
        dotContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        dotContainer.setLayoutParams(params);
        addView(dotContainer);
        dotParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The listener is built once here and attached to each pager in setViewPager.
        pageChangeListener = new DotsPageListener(this);
    }

    private void addDot(final int position) {
        ImageView dot = new ImageView(getContext());
        dot.setImageResource(2130837756);
        // A 4 px left padding separates neighbouring dots.
        dot.setPadding(4, 0, 0, 0);
        // Only the first dot starts selected.
        if (position == 0) {
            dot.setSelected(true);
        }
        dotContainer.addView(dot, position, dotParams);
    }

    /**
     * Both currentPosition and position must index existing dots; otherwise getChildAt returns
     * null.
     */
    final void setCurrentPosition(int position) {
        dotContainer.getChildAt(currentPosition).setSelected(false);
        dotContainer.getChildAt(position).setSelected(true);
        currentPosition = position;
    }

    public int getCount() {
        return count;
    }

    /**
     * Rebuilds one dot for each of the {@code count} pages.
     */
    public void refreshDots() {
        // Old dots are removed first, so repeated calls do not duplicate them. A count of 0 leaves
        // the row empty.
        dotContainer.removeAllViews();
        currentPosition = 0;
        for (int i = 0; i < count; i++) {
            addDot(i);
        }
    }

    int count = 0;

    /**
     * Sets up the page change listener and builds the dots.
     *
     * @param viewPager
     *            Must have an adapter already set.
     * @param count Set current View Pager Count
     */
    public void setViewPager(ViewPager viewPager, int count) {
        this.viewPager = viewPager;
        // count is stored before the adapter check, so it changes even when this method throws.
        this.count = count;
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException(
                    "ViewPager does not have adapter instance.");
        }
        // Replaces any page change listener already set on the pager.
        viewPager.setOnPageChangeListener(pageChangeListener);
        refreshDots();
    }

}
