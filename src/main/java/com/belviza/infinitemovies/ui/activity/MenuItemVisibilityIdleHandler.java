/*
 * Idle-time task that shows or hides one item of the main activity's options menu once the message
 * queue goes idle.
 */
package com.belviza.infinitemovies.ui.activity;

import android.os.MessageQueue;

class MenuItemVisibilityIdleHandler implements MessageQueue.IdleHandler {
    final MainActivity activity;
    final boolean visible;

    MenuItemVisibilityIdleHandler(MainActivity mainActivity, boolean visible) {
        this.activity = mainActivity;
        this.visible = visible;
    }

    @Override
    public boolean queueIdle() {
        try {
            if(this.activity.optionsMenu != null) {
                this.activity.optionsMenu.findItem(0x7F0D0244).setVisible(this.visible);
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        // Returning false removes the handler after one run, and any exception above is printed
        // and ignored.
        return false;
    }
}
