/*
 * Outcomes that the update dialogs and tasks report back to their caller.
 */
package com.belviza.infinitemovies.util;

public interface UpdateCallback {
    void onRetry();

    void onDismissed();

    void onSkip();

    void onLater();
}
