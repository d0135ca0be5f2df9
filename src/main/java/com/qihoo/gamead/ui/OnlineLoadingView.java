/*
 * Overlay that covers web content with either a spinner or an error panel, all built by a
 * LoadingContainer and found by id. showLoading and showError switch between the two states and
 * toggle the content panel. The error state wires the retry button to OnlineLoadingClickListener,
 * which reads the package-private retryListener. hide removes the whole overlay, and release hands
 * off to the container's release and drops it.
 */
package com.qihoo.gamead.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qihoo.gamead.LoadingContainer;

public class OnlineLoadingView extends RelativeLayout {

	private OnlineLoadingProgressView progressView = null;
    public Context context = null;
    private View errorPanel = null;
    private View retryButton = null;
    private ImageView errorIcon = null;
    private TextView errorText = null;
    private String loadingText = null;
    /**
     * Package-private so OnlineLoadingClickListener and RetryTask can read it; while null, retry
     * clicks do nothing.
     */
    OnRetryListener retryListener = null;
    private View.OnClickListener clickListener = new OnlineLoadingClickListener(this);
    private Bitmap cachedBitmap = null;
    private View contentPanel = null;

    LoadingContainer container;
    public OnlineLoadingView(Context context) {
        this(context, null);
    }

    public OnlineLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OnlineLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (!isInEditMode()) {
            init(context);
        }
    }

    public void init(Context context) {
        this.context = context;

        container = new LoadingContainer(context);
        addView(container);

        progressView = (OnlineLoadingProgressView) container.findViewById(32787);
        loadingText = "正在努力加载中......";

        errorPanel = container.findViewById(32788);
        retryButton = container.findViewById(32789);
        contentPanel = container.findViewById(32793);

        errorIcon = (ImageView) container.findViewById(32790);
        errorText = (TextView) container.findViewById(32791);
    }
    
    public void setRetryListener(OnRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    /**
     * Also makes the overlay visible and, when the error panel exists, swaps it back for the
     * content panel, so calling this after showError returns to the spinner.
     */
    public void showLoading(boolean loading) {
        setVisibility(VISIBLE);

        if (progressView != null) {

            // true paints an opaque white backdrop that hides the page underneath; false uses a
            // fully transparent one, so the page stays visible behind the spinner.
            if (loading) {
                progressView.setBackgroundColor(Color.parseColor("#ffffffff"));
            }else {
                progressView.setBackgroundColor(Color.parseColor("#00000000"));
            }

            progressView.setVisibility(VISIBLE);
            progressView.show(loadingText);
        }

        if (errorPanel != null) {
            errorPanel.setVisibility(GONE);
            contentPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True only while the spinner view is VISIBLE; hide and showError both set it to GONE, so
     * either one makes this false.
     */
    public boolean isLoading() {
    	return progressView != null && progressView.getVisibility() == VISIBLE;
    }

    public void showError() {
        setVisibility(VISIBLE);

        if (progressView != null) {
            progressView.setVisibility(GONE);
            progressView.hide();
        }
        
        if (errorPanel != null) {
        	
        	// The icon is replaced only when the container supplies a bitmap; otherwise it keeps
        	// its current background.
        	if (container.getErrorIcon() != null) {
                errorIcon.setBackgroundDrawable(new BitmapDrawable(container.getErrorIcon()));
            }
        	
            errorText.setText("网络不给力，请稍后再试！");
            
            errorPanel.setVisibility(VISIBLE);
            contentPanel.setVisibility(View.GONE);
            // The listener is attached each time the error panel is shown, and it acts only if a
            // retry listener has been set.
            retryButton.setOnClickListener(clickListener);
        }
    }

    public void hide() {
        setVisibility(GONE);
        
        if (progressView != null) {
            progressView.hide();
        }
    }
    
    public void release() {
    	
    	if (container != null) {
    		container.release();
    		container = null;
    	}
    	
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }
}
