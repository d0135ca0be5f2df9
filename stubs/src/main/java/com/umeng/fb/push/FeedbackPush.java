// A stand-in for the Umeng feedback SDK's FeedbackPush, which no registry serves. It registers for no
// push; it logs its init under the tag "FeedbackPush".
package com.umeng.fb.push;

import android.content.Context;
import android.util.Log;

public class FeedbackPush {

    private static FeedbackPush instance;

    private FeedbackPush() {
    }

    public static synchronized FeedbackPush getInstance(Context context) {
        if (instance == null) {
            instance = new FeedbackPush();
        }
        return instance;
    }

    public void init(boolean openFeedbackActivity) {
        Log.i("FeedbackPush", "init(" + openFeedbackActivity + "): no push registration");
    }
}
