/*
 * RelativeLayout whose height is its width times a fixed ratio, ignoring the height spec it is
 * given.
 */
package com.belviza.infinitemovies.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 高度按宽度固定比例计算的布局
 */
public class SquareLayout extends RelativeLayout {

    /**
     * Equals 16/27 to float precision; a width of 1080 pixels gives a height of 640.
     */
    private static final float RATIO = 0.5925926f;

    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are just made to fill our space.
        int childWidthSize = getDefaultSize(0, widthMeasureSpec);
        int childHeightSize = getDefaultSize(0, heightMeasureSpec);

        setMeasuredDimension(childWidthSize, childHeightSize);

        // Height follows the width by a fixed ratio.
        childWidthSize = getMeasuredWidth();
        // Width comes from getDefaultSize, so an UNSPECIFIED width spec yields 0 and the layout
        // collapses to zero height.
        super.onMeasure(MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(((int)(childWidthSize * RATIO)), MeasureSpec.EXACTLY));
    }
}
