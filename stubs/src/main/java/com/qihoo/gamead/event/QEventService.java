// A stand-in for the ad wall SDK's QEventService: it sends no events to the ad server; it logs each
// event with its package and credit under the tag "QEventService".
package com.qihoo.gamead.event;

import android.content.Context;
import android.util.Log;

public class QEventService {

    private QEventService() {
    }

    public static void logEvent(Context context, String event, String packageName, String credit) {
        Log.i("QEventService", event + " " + packageName + " credit " + credit);
    }
}
