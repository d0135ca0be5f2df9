// A stand-in for the ad wall SDK's LoadingLayout: a spinner (id 32785) beside a message (id 32786).
package com.qihoo.gamead;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo.gamead.res.UIConstants;

public class LoadingLayout extends LinearLayout {

    public LoadingLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        View spinner = new View(context);
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setStroke(UIConstants.Params.getDimensions(3), 0xFF2E9E4F, UIConstants.Params.getDimensions(6),
                UIConstants.Params.getDimensions(4));
        spinner.setBackgroundDrawable(ring);
        spinner.setId(32785);
        int side = UIConstants.Params.getDimensions(24);
        addView(spinner, new LayoutParams(side, side));
        TextView message = new TextView(context);
        message.setId(32786);
        message.setTextColor(0xFF333333);
        message.setPadding(UIConstants.Params.getDimensions(8), 0, 0, 0);
        addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void release() {
        View spinner = findViewById(32785);
        if (spinner != null) {
            spinner.clearAnimation();
        }
    }
}
