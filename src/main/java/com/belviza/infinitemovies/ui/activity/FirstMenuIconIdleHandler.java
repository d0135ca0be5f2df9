/*
 * Idle-time task that swaps the icon inside the action view of one options menu item of the main
 * activity, using one image when the flag is true and another when it is false.
 */
package com.belviza.infinitemovies.ui.activity;

import android.os.MessageQueue;
import android.support.v4.view.MenuItemCompat;
import android.widget.ImageView;

class FirstMenuIconIdleHandler implements MessageQueue.IdleHandler {
    final MainActivity activity;
    final boolean visible;

    FirstMenuIconIdleHandler(MainActivity mainActivity, boolean selected) {
        this.activity = mainActivity;
        this.visible = selected;
    }

    @Override
    public boolean queueIdle() {
        try {
            // The menu may not exist yet when the queue goes idle, and then nothing happens.
            if(this.activity.optionsMenu != null) {
                ImageView hotIcon = (ImageView)MenuItemCompat.getActionView(this.activity.optionsMenu.findItem(0x7F0D0244)).findViewById(0x7F0D004F);
                if(this.visible) {
                    hotIcon.setImageResource(0x7F02008E);
                }
                else {
                    hotIcon.setImageResource(0x7F02008F);
                }
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        // Returning false removes this handler from the message queue after its single run.
        return false;
    }
}
