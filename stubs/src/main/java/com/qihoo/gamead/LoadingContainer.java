// A stand-in for the ad wall SDK's LoadingContainer: the content panel (id 32793) holding the progress
// view (id 32787), and the error panel (id 32788) with its icon (32790), text (32791) and retry button
// (32789), which starts hidden.
package com.qihoo.gamead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qihoo.gamead.res.DrawableManager;
import com.qihoo.gamead.res.UIConstants;
import com.qihoo.gamead.ui.OnlineLoadingProgressView;

public class LoadingContainer extends RelativeLayout {

    private Bitmap errorIcon;

    public LoadingContainer(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        setBackgroundColor(Color.WHITE);

        RelativeLayout content = new RelativeLayout(context);
        content.setId(32793);
        OnlineLoadingProgressView progress = new OnlineLoadingProgressView(context);
        progress.setId(32787);
        LayoutParams pp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        content.addView(progress, pp);
        addView(content, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

        LinearLayout error = new LinearLayout(context);
        error.setId(32788);
        error.setOrientation(LinearLayout.VERTICAL);
        error.setGravity(Gravity.CENTER);
        error.setVisibility(View.GONE);
        ImageView icon = new ImageView(context);
        icon.setId(32790);
        int side = UIConstants.Params.getDimensions(48);
        error.addView(icon, new LinearLayout.LayoutParams(side, side));
        TextView text = new TextView(context);
        text.setId(32791);
        text.setTextColor(0xFF333333);
        text.setGravity(Gravity.CENTER);
        error.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        Button retry = new Button(context);
        retry.setId(32789);
        retry.setText("重试");
        error.addView(retry, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        LayoutParams ep = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        addView(error, ep);
    }

    /** The icon shown with the error text. */
    public Bitmap getErrorIcon() {
        if (errorIcon == null) {
            errorIcon = DrawableManager.getInstance().getImageFromSrcFile("loading_error.dat");
        }
        return errorIcon;
    }

    public void release() {
        View progress = findViewById(32787);
        if (progress instanceof OnlineLoadingProgressView) {
            ((OnlineLoadingProgressView) progress).release();
        }
        if (errorIcon != null && !errorIcon.isRecycled()) {
            errorIcon.recycle();
        }
        errorIcon = null;
    }
}
