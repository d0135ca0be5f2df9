// A stand-in for the Umeng feedback SDK's FeedbackAgent, which no registry serves. It has no feedback
// screen or server: it logs the requests it gets under the tag "FeedbackAgent" and opens nothing.
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

public class FeedbackAgent {

    private static final String TAG = "FeedbackAgent";
    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    public void openFeedbackPush() {
        Log.i(TAG, "openFeedbackPush from " + context.getClass().getName());
    }

    public void startFeedbackActivity() {
        Log.i(TAG, "startFeedbackActivity from " + context.getClass().getName() + ": no feedback screen in this build");
    }
}
