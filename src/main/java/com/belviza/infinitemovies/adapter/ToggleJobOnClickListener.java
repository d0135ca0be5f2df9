/*
 * Each row gets its own listener, bound to one job and that row's holder. The job's status is read
 * on each click, so the choice follows the job's current state, not its state when the row was
 * bound.
 */
package com.belviza.infinitemovies.adapter;

import android.view.View;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.download.DownloadJob;

/**
 * The row's pause/start button: a running or waiting job is paused, any other is resumed.
 */
class ToggleJobOnClickListener implements View.OnClickListener {
    final DownloadJobAdapter adapter;
    final DownloadJob job;
    final DownloadJobViewHolder holder;

    ToggleJobOnClickListener(DownloadJobAdapter adapter, DownloadJob job, DownloadJobViewHolder holder) {
        this.adapter = adapter;
        this.job = job;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The two statuses checked here take the pause branch. That branch sets the play icon and
        // the paused label itself. Any other status goes to adapter.resumeJob, together with the
        // holder.
        if (job.getStatus() == 2 || job.getStatus() == 4) {
            job.pauseOnOther(3);
            holder.actionButton.setBackgroundResource(R.drawable.btn_play);
            holder.infoText.setText("  " + "已暂停");
        } else {
            adapter.resumeJob(job, holder);
        }
    }
}
