// A stand-in for the Umeng push SDK's PushAgent, which no registry serves. It reaches no push server and
// registers nothing; it logs the calls under the tag "PushAgent".
package com.umeng.message;

import android.content.Context;
import android.util.Log;

public class PushAgent {

    private static final String TAG = "PushAgent";
    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
        Log.i(TAG, "onAppStart");
    }

    public void enable() {
        Log.i(TAG, "enable: push enabled, not registered (no push server)");
    }
}
