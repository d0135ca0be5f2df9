/*
 * Callback for a click on a view at a list position, with string data passed along.
 */
package com.belviza.infinitemovies.listener;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View v, int position, String data);
}
