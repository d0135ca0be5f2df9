/*
 * Handles clicks on the three clarity buttons of the add-download screen. Each known view id
 * writes its own code into the activity's defaultClarity. The buttons are then redrawn, and that
 * code is passed as the keyword to the adapter for the current grid or list mode.
 */
package com.belviza.infinitemovies.ui.activity;

import android.view.View;

class AddDownLoadCategoryClickListener implements View.OnClickListener {
    final AddDownLoadActivity activity;

    AddDownLoadCategoryClickListener(AddDownLoadActivity addDownLoadActivity) {
        this.activity = addDownLoadActivity;
    }

    @Override
    public void onClick(View v) {
        // An id outside the three cases keeps the previous defaultClarity, but the refresh below
        // still runs.
        switch(v.getId()) {
            case 0x7F0D0115: {
                this.activity.defaultClarity = "252009";
                break;
            }
            case 0x7F0D0116: {
                this.activity.defaultClarity = "252021";
                break;
            }
            case 0x7F0D0117: {
                this.activity.defaultClarity = "252022";
                break;
            }
        }

        this.activity.updateClarityButtons();
        if(this.activity.isGridMode) {
            this.activity.gridAdapter.setKeyword(this.activity.defaultClarity);
        }
        else {
            this.activity.listAdapter.setKeyword(this.activity.defaultClarity);
        }
    }
}
