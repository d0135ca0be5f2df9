/*
 * Handles message 0 from the rule update task: while the owner's countdown is positive it calls
 * onCountdown, and it decrements the countdown on every such message.
 */
package com.belviza.infinitemovies.util;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
    final JsRuleManager owner;

    CountdownHandler(JsRuleManager owner) {
        this.owner = owner;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (owner.countdown > 0) {
                    owner.onCountdown();
                }
                // Runs even when the count is already zero; starting at 1, two messages call
                // onCountdown once and leave the count at -1.
                owner.countdown--;
                break;
        }
    }
}
