package com.belviza.infinitemovies.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.belviza.infinitemovies.R;

public class VideoDetialGridBorderLayout extends RelativeLayout {
    /**
     * Replaced when the three-argument constructor reads the attributes.
     */
    private int borderColor = 20000000;
    private float borderWidth = 1.0f;


    public VideoDetialGridBorderLayout(Context context) {
        super(context);
    }

    public VideoDetialGridBorderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoDetialGridBorderLayout(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        // Only this constructor enables drawing and reads attributes. Layouts built with the
        // one-argument constructor never have onDraw called.
        setWillNotDraw(false);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.BorderedRelativeLayout);
        // Uses the BorderedRelativeLayout attributes. A missing color gives 0, which is fully
        // transparent.
        borderColor = a.getColor(
                0, 0);
        borderWidth = a.getDimension(
                1, 1.0f);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect(0, 0, getWidth(), getHeight());
        // View bounds exclude the right and bottom edge, so pulling them in by one keeps those
        // sides visible.
        rect.bottom--;
        rect.right--;

        Paint p = new Paint();
        p.setColor(borderColor);
        p.setStrokeWidth(borderWidth);
        p.setStyle(Paint.Style.STROKE);

        canvas.drawRect(rect, p);
    }
}
