package com.belviza.infinitemovies.ui.activity;

import android.view.View;

import com.belviza.infinitemovies.R;

class AddDownLoadClickListener implements View.OnClickListener {
    final AddDownLoadActivity activity;


    AddDownLoadClickListener(AddDownLoadActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Only the add-all button is handled; clicks from any other view are ignored.
        switch (view.getId()) {
            case R.id.addall: {
                this.activity.addAllToDownload();
                break;
            }
        }
    }
}
