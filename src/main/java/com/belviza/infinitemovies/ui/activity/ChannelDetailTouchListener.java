/*
 * Dismisses the activity's popup when a drag moves upward. Each move is compared with the point
 * recorded on touch down.
 */
package com.belviza.infinitemovies.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class ChannelDetailTouchListener implements View.OnTouchListener {

    private float startX;
    private float startY;

    final ChannelDetailActivity activity;

    ChannelDetailTouchListener(ChannelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Only the down position is stored; each move compares against it until the next
                // down event.
                startX = event.getX();
                startY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float x = event.getX();
                final float y = event.getY();
                // For example, a start y of 300 and a move to 280 gives -20, which dismisses the
                // popup. Moves downward or level are ignored.
                if (y - startY < 0) {
                    activity.dismissPopup();
                }
                break;
        }
        // The listener returns false so the view still receives and handles the touch.
        return false;
    }

}
