/*
 * Callback for pager page changes that receives the newly selected position; PullModeController
 * implements it.
 */
package com.belviza.infinitemovies.ui.activity;

public interface PageChangeListener {
    public void onPageChanged(int position);
}
