/*
 * A frame that inflates a fixed layout resource into itself, holding a loading view, an error
 * view, an error icon, message text, a retry button and a content container. Its state methods
 * toggle the visibility of these views. Callers inflate their screen into the container through
 * inflateContent, then switch between showLoading, showContent and the error variants as data
 * arrives. refreshData holds a callback set through setmRefreshData.
 */
package com.belviza.infinitemovies.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belviza.infinitemovies.R;

public class PublicLoadLayout extends FrameLayout {
    private Context context;
    private LinearLayout contentLayout;
    private View loadingView;
    private View errorView;
    private ImageView errorIcon;
    private TextView messageText;
    private TextView retryButton;

    RetryCallback refreshData;

    public PublicLoadLayout(Context context) {
        super(context);
        initView(context);
    }

    public PublicLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Views must be inflated before bindViews, since every findViewById there depends on the
     * inflated tree.
     */
    private void initView(Context context) {
        this.context = context;
        inflate(context, 2130903144, this);
        bindViews();
    }

    private void bindViews() {
        errorIcon = (ImageView) findViewById(R.id.iv_error);
        contentLayout = (LinearLayout) findViewById(R.id.layout_content);
        loadingView = findViewById(R.id.layout_loading);
        errorView = findViewById(R.id.layout_error);
        retryButton = (TextView) findViewById(R.id.button_retry);
        retryButton.setOnClickListener(new RetryClickListener(this));
        messageText = (TextView) findViewById(R.id.text_message);
    }

    public void showContent() {
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        contentLayout.setVisibility(VISIBLE);
    }

    public void inflateContent(int recourceId) {
        // Inflates into contentLayout and attaches the result, so repeated calls append further
        // children rather than replacing earlier ones.
        inflate(getContext(), recourceId, contentLayout);
    }

    /**
     * Full error state: content, retry button and icon are hidden, leaving only the message.
     */
    public void showError(String message) {
        loadingView.setVisibility(GONE);
        errorIcon.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
        messageText.setText(message);
        contentLayout.setVisibility(GONE);
        retryButton.setVisibility(GONE);
    }
    /**
     * Same as showError, but the flag decides whether content stays visible under the message.
     */
    public void showErrorContent(String message, boolean content) {
        loadingView.setVisibility(GONE);
        errorIcon.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
        messageText.setText(message);
        retryButton.setVisibility(GONE);
        if (content) {
            contentLayout.setVisibility(VISIBLE);
        } else {
            contentLayout.setVisibility(GONE);
        }
    }

    /**
     * Does not change the error icon or retry button visibility.
     */
    public void showLoading(boolean content) {
        loadingView.setVisibility(VISIBLE);
        errorView.setVisibility(GONE);
        if (content) {
            contentLayout.setVisibility(VISIBLE);
        } else {
            contentLayout.setVisibility(GONE);
        }
    }

    /**
     * Clears the loading and error views, then shows or hides content according to the first flag.
     */
    public void showContentState(boolean content, boolean error) {
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        if (content) {
            contentLayout.setVisibility(VISIBLE);
        } else {
            contentLayout.setVisibility(GONE);
        }
    }

    public void hideLoading() {
        loadingView.setVisibility(GONE);
    }

    /**
     * Like showError, but the message is a string resource id passed to TextView.setText(int).
     */
    public void showErrorRes(int resource) {
        loadingView.setVisibility(GONE);
        errorIcon.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
        messageText.setText(resource);
        contentLayout.setVisibility(GONE);
        retryButton.setVisibility(GONE);
    }

    /**
     * Unlike showError, content stays visible beneath the message.
     */
    public void showErrorText(String text) {
        loadingView.setVisibility(GONE);
        errorIcon.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
        messageText.setText(text);
        contentLayout.setVisibility(VISIBLE);
        retryButton.setVisibility(GONE);
    }

    /**
     * Shows the retry button while hiding the error view; message and icon visibility are left as
     * they were.
     */
    public void showRetry(boolean content) {
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        retryButton.setVisibility(VISIBLE);
        if (content) {
            contentLayout.setVisibility(VISIBLE);
        } else {
            contentLayout.setVisibility(GONE);
        }
    }
    /**
     * Shows the error view without changing the message, icon or retry button, so text from an
     * earlier call remains.
     */
    public void showErrorState(boolean content, boolean error) {
        loadingView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
        if (content) {
            contentLayout.setVisibility(VISIBLE);
        } else {
            contentLayout.setVisibility(GONE);
        }
    }

    public RetryCallback getmRefreshData() {
        return refreshData;
    }

    public void setmRefreshData(RetryCallback refreshData) {
        this.refreshData = refreshData;
    }
}
