/*
 * Callback receiving the position and view of a clicked tab.
 */
package com.belviza.infinitemovies.view;

import android.view.View;

public interface OnTabSelectedListener {
    void onTabClick(final int position, final View view);
}
