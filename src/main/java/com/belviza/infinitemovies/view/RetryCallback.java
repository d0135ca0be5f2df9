/*
 * Single no-argument callback that RetryClickListener invokes on a click.
 */
package com.belviza.infinitemovies.view;

public interface RetryCallback {
    void onRetry();
}
