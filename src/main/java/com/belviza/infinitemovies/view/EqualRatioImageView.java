/*
 * Makes an ImageView whose height is its measured width times a ratio taken from two integer
 * attributes, so the image box keeps a fixed aspect as the width changes.
 */
package com.belviza.infinitemovies.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.belviza.infinitemovies.R;

/**
 * 按照比例显示
 */
public class EqualRatioImageView extends ImageView {

    private float ratio;

    public EqualRatioImageView(Context context) {
        this(context, null);
    }

    public EqualRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EqualRatioImageView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.EqualRatioImageView);
        Integer x = a.getInteger(1,
                1);
        Integer y = a.getInteger(0,
                1);
        // The ratio is attribute 1 over attribute 0, each defaulting to 1. For example, 9 and 16
        // give 0.5625, so a width of 720 yields a height of 405.
        ratio = x.floatValue() / y.floatValue();
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are just made to fill our space.
        int childWidthSize = getDefaultSize(0, widthMeasureSpec);
        int childHeightSize = getDefaultSize(0, heightMeasureSpec);

        setMeasuredDimension(childWidthSize, childHeightSize);

        // Height follows the width by the configured ratio.
        childWidthSize = getMeasuredWidth();
        // Both specs are EXACTLY, so ImageView's own measuring cannot change the computed box. An
        // UNSPECIFIED width spec gives width 0 and so height 0.
        super.onMeasure(MeasureSpec.makeMeasureSpec(childWidthSize,
                MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
                (int) (childWidthSize * ratio), MeasureSpec.EXACTLY));
    }
}
