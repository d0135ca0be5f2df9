/*
 * Idle-handler task that places the definition popup at the anchor's on-screen position, raised by
 * 93 dp.
 */
package com.belviza.infinitemovies.view;

import android.os.MessageQueue;
import android.view.Gravity;

import com.belviza.infinitemovies.util.UiUtil;

class DefinitionPopupShowTask implements MessageQueue.IdleHandler {
    final DefinitionPopup popup;

    DefinitionPopupShowTask(DefinitionPopup popup) {
        this.popup = popup;
    }

    /**
     * Returning false removes this handler after one run. If dpToPixels(93) yields 186 px, an
     * anchor at screen y 400 puts the popup at y 214.
     */
    @Override
    public boolean queueIdle() {
        try {
            int[] location = new int[2];
            popup.anchorView.getLocationOnScreen(location);
            popup.popupWindow.showAtLocation(popup.anchorView, Gravity.NO_GRAVITY, location[0], location[1] - UiUtil.dpToPixels(93));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
