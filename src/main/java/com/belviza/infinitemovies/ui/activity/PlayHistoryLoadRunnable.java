/*
 * Reads every play record through PlayRecordDao and gives the list to the adapter.
 * activity.records is set first, so item click positions index into that list.
 */
package com.belviza.infinitemovies.ui.activity;

import com.belviza.infinitemovies.database.PlayRecordDao;

class PlayHistoryLoadRunnable implements Runnable {
    final PlayHistoryActivity activity;

    PlayHistoryLoadRunnable(PlayHistoryActivity playHistoryActivity) {
        this.activity = playHistoryActivity;
    }

    @Override
    public void run() {
        this.activity.records = new PlayRecordDao(this.activity).getAll();
        this.activity.adapter.setItems(this.activity.records);
    }
}
