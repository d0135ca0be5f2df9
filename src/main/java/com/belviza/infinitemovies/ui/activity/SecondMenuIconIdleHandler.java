/*
 * Idle-time task that sets the icon inside the action view of another options menu item of the
 * main activity, choosing one image for true and a different one for false.
 */
package com.belviza.infinitemovies.ui.activity;

import android.os.MessageQueue;
import android.support.v4.view.MenuItemCompat;
import android.widget.ImageView;

class SecondMenuIconIdleHandler implements MessageQueue.IdleHandler {
    final MainActivity activity;
    final boolean visible;

    SecondMenuIconIdleHandler(MainActivity mainActivity, boolean selected) {
        this.activity = mainActivity;
        this.visible = selected;
    }

    @Override
    public boolean queueIdle() {
        try {
            // Nothing happens while the menu is absent. Returning false below removes the handler
            // after this one run, and exceptions are printed.
            if(this.activity.optionsMenu != null) {
                ImageView similarIcon = (ImageView)MenuItemCompat.getActionView(this.activity.optionsMenu.findItem(0x7F0D0245)).findViewById(0x7F0D004F);
                if(this.visible) {
                    similarIcon.setImageResource(0x7F020094);
                }
                else {
                    similarIcon.setImageResource(0x7F020095);
                }
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
