/*
 * Sizes a RelativeLayout so its height equals its width times a ratio from two integer attributes,
 * then lays out children inside that box.
 */
package com.belviza.infinitemovies.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.belviza.infinitemovies.R;

/**
 * 按照比例显示
 */
public class EqualRatioLayout extends RelativeLayout {

    /**
     * Only the constructors that take an AttributeSet set this.
     */
    private float ratio;

    public EqualRatioLayout(Context context) {
        super(context);
    }

    public EqualRatioLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EqualRatioLayout(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.EqualRatioRelativeLayout);
        Integer x = a.getInteger(1,
                1);
        Integer y = a.getInteger(0,
                1);
        // Attribute 1 divided by attribute 0, both defaulting to 1; values 3 and 4 give 0.75, so a
        // 400-pixel width becomes 300 tall.
        ratio = x.floatValue() / y.floatValue();
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This first pass measures children against the incoming specs. The final super.onMeasure
        // call below replaces both the measured size and the children's measurements.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are just made to fill our space.
        int childWidthSize = getDefaultSize(0, widthMeasureSpec);
        int childHeightSize = getDefaultSize(0, heightMeasureSpec);

        setMeasuredDimension(childWidthSize, childHeightSize);

        // Height follows the width by the configured ratio.
        childWidthSize = getMeasuredWidth();
        // Children are remeasured against exact specs, so the truncated product, not the incoming
        // height spec, decides the final height.
        super.onMeasure(MeasureSpec.makeMeasureSpec(childWidthSize,
                MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
                (int) (childWidthSize * ratio), MeasureSpec.EXACTLY));

    }
}
