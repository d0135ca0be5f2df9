/*
 * Callback that receives the ScrollView and the int value l when its scroll position changes.
 */
package com.belviza.infinitemovies.listener;

import android.widget.ScrollView;

public interface ScrollListener {
    void onScrollChanged(ScrollView v, int l);
}
