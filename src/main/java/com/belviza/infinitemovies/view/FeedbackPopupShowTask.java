/*
 * Idle-handler task that shows the feedback popup centered in the anchor's window, with no offset.
 */
package com.belviza.infinitemovies.view;

import android.os.MessageQueue;
import android.view.Gravity;

class FeedbackPopupShowTask implements MessageQueue.IdleHandler {
    final FeedbackPopup popup;

    FeedbackPopupShowTask(FeedbackPopup popup) {
        this.popup = popup;
    }

    /**
     * Returning false unregisters the handler, so each queued task shows the popup at most once.
     */
    @Override
    public boolean queueIdle() {
        try {
            popup.popupWindow.showAtLocation(popup.anchorView, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
