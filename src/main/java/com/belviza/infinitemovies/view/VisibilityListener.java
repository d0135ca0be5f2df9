/*
 * Callback told whether a view has become visible or hidden.
 */
package com.belviza.infinitemovies.view;

public interface VisibilityListener {
    public void onVisibilityChanged(boolean visible);
}
