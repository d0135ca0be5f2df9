/*
 * Toggles the play history screen between browsing and editing when its header text view is
 * clicked. The click stores that view as headerText, flips the adapter's edit mode, and switches
 * editState and the edit bar's visibility. Finally it passes the stored menu item to
 * onOptionsItemSelected so the activity sees the change.
 */
package com.belviza.infinitemovies.ui.activity;

import android.annotation.SuppressLint;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

class PlayHistoryEditClickListener implements View.OnClickListener {
    final PlayHistoryActivity activity;
    final MenuItem menuItem;

    PlayHistoryEditClickListener(PlayHistoryActivity playHistoryActivity, MenuItem item) {
        this.activity = playHistoryActivity;
        this.menuItem = item;
    }

    @Override
    @SuppressLint(value={"NewApi"}) public void onClick(View view) {
        this.activity.headerText = ((TextView)view);
        switch(this.activity.editState) {
            case UNEDIT: {
                this.activity.adapter.toggleEditMode();
                this.activity.headerText.setText("\u5b8c\u6210");
                this.activity.editState = PlayHistoryEditMode.EDITING;
                this.activity.editBar.setVisibility(View.VISIBLE);
                break;
            }
            // Leaving edit mode also restores the select-all and delete labels and the delete
            // color, and it clears the selection, so a later edit session starts with nothing
            // checked.
            case EDITING: {
                this.activity.adapter.toggleEditMode();
                this.activity.selectAllButton.setText(0x7F060066);
                this.activity.deleteButton.setText(0x7F060077);
                this.activity.deleteButton.setTextColor(this.activity.getResources().getColor(0x7F0C0004));
                this.activity.clearSelection();
                this.activity.headerText.setText("\u7f16\u8f91");
                this.activity.editState = PlayHistoryEditMode.UNEDIT;
                this.activity.editBar.setVisibility(View.GONE);
                break;
            }
        }

        this.activity.onOptionsItemSelected(this.menuItem);
    }
}
