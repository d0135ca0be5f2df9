/*
 * RelativeLayout for list cards whose height is its width times a fixed ratio, with the incoming
 * height spec ignored.
 */
package com.belviza.infinitemovies.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 列表界面卡片视频的大小
 */
public class SquareLayoutForList extends RelativeLayout {
    
    /**
     * Equals 13/75 to float precision; a 1080-pixel width gives (int)187.2, so 187 pixels tall.
     */
    private static final float RATIO = 0.17333333f;

    public SquareLayoutForList(Context context) {
        super(context);
    }

    public SquareLayoutForList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayoutForList(Context context, AttributeSet attrs, int defStyle) {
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
        // Both specs are EXACTLY, so children are laid out in that box, and the cast truncates
        // rather than rounds.
        super.onMeasure(MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(((int)(childWidthSize * RATIO)), MeasureSpec.EXACTLY));

    }
}
