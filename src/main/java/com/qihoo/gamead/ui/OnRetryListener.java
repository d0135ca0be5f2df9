/*
 * Callback that RetryTask invokes after the error panel's retry button is tapped.
 */
package com.qihoo.gamead.ui;

public interface OnRetryListener {
    public void onRetry();
}
