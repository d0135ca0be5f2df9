/*
 * Draws a stroked rectangle outline around a RelativeLayout after its normal drawing. The
 * outline's color and stroke width come from the BorderedRelativeLayout styleable attributes.
 */
package com.belviza.infinitemovies.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.belviza.infinitemovies.R;

/**
 * Draws border for RelativeLayout.
 */
public class BorderedRelativeLayout extends RelativeLayout {
    /**
     * Every constructor chains to the three-argument one, which overwrites both initializers. So
     * when the color attribute is absent the result is 0 (fully transparent), not this value.
     */
    private int borderColor = 0x33000000;
    private float borderWidth = 1.0f;

    public BorderedRelativeLayout(Context context) {
        this(context, null);
    }

    public BorderedRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderedRelativeLayout(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        // ViewGroups skip onDraw by default; without this the border would never be painted.
        setWillNotDraw(false);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.BorderedRelativeLayout);
        borderColor = a.getColor(0, 0);
        borderWidth = a.getDimension(1, 1.0f);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect(0, 0, getWidth(), getHeight());
        // View bounds exclude the right and bottom edge, so pulling them in by one keeps those
        // sides on screen.
        rect.bottom--;
        rect.right--;

        Paint p = new Paint();
        p.setColor(borderColor);
        p.setStrokeWidth(borderWidth);
        p.setStyle(Paint.Style.STROKE);

        canvas.drawRect(rect, p);
    }
}
