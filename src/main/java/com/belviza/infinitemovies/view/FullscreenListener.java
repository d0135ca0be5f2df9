/*
 * Callback told when a view enters or leaves fullscreen, with the new state.
 */
package com.belviza.infinitemovies.view;

public interface FullscreenListener {
    public void toggledFullscreen(boolean fullscreen);
}
