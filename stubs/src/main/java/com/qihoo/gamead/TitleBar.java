// A stand-in for the ad wall SDK's TitleBar: a bar with a back button that asks its FinishListener to
// close the screen, and a title.
package com.qihoo.gamead;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo.gamead.res.UIConstants;

public class TitleBar extends LinearLayout {

    private FinishListener finishListener;
    private final TextView title;

    public TitleBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFF2E9E4F);
        setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, UIConstants.Params.getDimensions(48)));
        Button back = new Button(context);
        back.setText("返回");
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finishListener != null) {
                    finishListener.onFinishRequested();
                }
            }
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        title.setText("精品推荐");
        title.setPadding(UIConstants.Params.getDimensions(8), 0, 0, 0);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setFinishListener(FinishListener listener) {
        finishListener = listener;
    }
}
