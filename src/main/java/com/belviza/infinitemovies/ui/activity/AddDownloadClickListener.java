/*
 * Click handler for the add-download screen: the add-all button asks the activity to queue every
 * item, and any other view it is attached to opens DownloadJobActivity.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.Intent;
import android.view.View;

import com.belviza.infinitemovies.R;

class AddDownloadClickListener implements View.OnClickListener {
    final AddDownLoadActivity activity;

    AddDownloadClickListener(AddDownLoadActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // The add-all button queues every episode; any other view opens the download queue.
        switch (v.getId()) {
            case R.id.addall: {
                this.activity.addAllToDownload();
                break;
            }
            default: {
                Intent intent = new Intent(activity, DownloadJobActivity.class);
                // Index -1 is the value DownloadJobActivity's edit and delete listeners treat as
                // the whole-queue layout, where the bottom bar stays visible.
                intent.putExtra("index", -1);
                activity.startActivity(intent);
                break;
            }
        }
    }
}
