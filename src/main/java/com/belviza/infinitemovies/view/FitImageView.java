/*
 * Resizes an ImageView's layout params each time a bitmap is set, so the bitmap fills the screen
 * width unless that exceeds 80% of the screen height. setImageBitmap stores the bitmap, records
 * its dimensions through updateBitmapSize, then fitToScreen writes the scaled size.
 */
package com.belviza.infinitemovies.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

public class FitImageView extends ImageView {
    private int bitmapWidth;
    private int bitmapHeight;
    private Bitmap bitmap;
    private boolean pendingResize;
    private boolean attached;

    public FitImageView(Context context) {
        super(context);
        markAttached();
    }

    public FitImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        markAttached();
    }

    private void markAttached() {
        attached = true;
        if (pendingResize) {
            updateBitmapSize();
            pendingResize = false;
        }
    }

    // Scales the view to the screen width, limited to 80% of the screen height.
    private void fitToScreen() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.8);
        int cHeight = bitmapHeight;
        int cWidth = bitmapWidth;
        // Example: on a 1080×1920 screen the cap is 1536. A 500×1000 bitmap scales by 2.16 to 2160
        // tall, which exceeds the cap, so scale becomes 1.536 and the view is 768×1536.
        double scale = width * 1.0 / cWidth;

        if (cHeight * scale > height) {
            scale = height * 1.0 / cHeight;
        }

        int fitHeight = (int) (cHeight * scale);
        int fitWidth = (int) (scale * cWidth);

        // Layout params must already exist. They are edited in place and reapplied, so the next
        // layout pass uses the new size.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = fitWidth;
        params.height = fitHeight;
        setLayoutParams(params);
    }

    private void updateBitmapSize() {
        if (!attached) {
            pendingResize = true;
            return;
        }
        if (bitmap == null) {
            return;
        }
        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        updateBitmapSize();
        fitToScreen();
    }
}
