// A stand-in for the ad wall SDK's StatisticsReporter: it sends no statistics to the ad server; it logs
// each event and its values under the tag "StatisticsReporter".
package com.qihoo.gamead;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class StatisticsReporter {

    private StatisticsReporter() {
    }

    public static void report(Context context, String event, Map<String, String> extras) {
        Log.i("StatisticsReporter", event + (extras == null ? "" : " " + extras));
    }
}
