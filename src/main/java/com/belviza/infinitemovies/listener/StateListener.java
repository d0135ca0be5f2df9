/*
 * A single callback that receives the new boolean status when a state changes.
 */
package com.belviza.infinitemovies.listener;

public interface StateListener {

    void onStateChanged(boolean status);
}
