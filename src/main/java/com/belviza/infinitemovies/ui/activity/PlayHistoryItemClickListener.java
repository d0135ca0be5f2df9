/*
 * Handles taps on play history rows. Outside edit mode, a tap selects that record and plays it,
 * either from a local file or after requesting play sources. In edit mode, it toggles the row's
 * check mark instead.
 */
package com.belviza.infinitemovies.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.belviza.infinitemovies.model.VideoDetail;

import java.io.File;

class PlayHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final PlayHistoryActivity activity;

    PlayHistoryItemClickListener(PlayHistoryActivity playHistoryActivity) {
        this.activity = playHistoryActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(!this.activity.adapter.editMode) {
            this.activity.currentRecord = this.activity.records.get(position);
            if(this.activity.currentRecord != null) {
                String source = this.activity.currentRecord.getSource();
                if(this.activity.isLocalFile(source)) {
                    String filePath = source.replace("file://", "").trim();
                    File video = new File(filePath);
                    if(video != null && video.exists()) {
                        VideoDetail playData = this.activity.buildPlayData(source);
                        this.activity.launchPlay(playData);
                    }
                }
                else {
                    this.activity.requestPlaySources();
                }
            }
        }
        else {
            this.activity.adapter.toggleItemChecked(position, view);
            // The adapter is refreshed so the toggled check state is redrawn.
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
