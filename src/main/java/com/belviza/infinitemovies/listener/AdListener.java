/*
 * Callbacks for an ad being presented, succeeding with a result object, dismissed, or failing.
 */
package com.belviza.infinitemovies.listener;

public interface AdListener {

    void onAdPresent();

    void onAdSuccess(Object object);

    void onAdDismissed();

    void onAdFailed();
}
