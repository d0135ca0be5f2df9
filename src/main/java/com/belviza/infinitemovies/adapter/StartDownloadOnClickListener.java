/*
 * Handles the OK button of the path-change prompt: points the job's destination and its entity's
 * path at the current download path, saves the job through the download manager's provider, then
 * calls resumeJob again. The path update has to come first, since resumeJob shows the prompt again
 * while the job's current path is missing.
 */
package com.belviza.infinitemovies.adapter;

import android.content.DialogInterface;

import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.download.DownloadHelper;
import com.belviza.infinitemovies.download.DownloadJob;

class StartDownloadOnClickListener implements DialogInterface.OnClickListener {
    final DownloadJobAdapter adapter;
    final DownloadJob job;
    final DownloadJobViewHolder holder;

    StartDownloadOnClickListener(DownloadJobAdapter adapter, DownloadJob job, DownloadJobViewHolder holder) {
        this.adapter = adapter;
        this.job = job;
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        job.setmDestination(DownloadHelper.getDownloadPath());
        job.getEntity().setPath(DownloadHelper.getDownloadPath());
        MoviesApplication.getInstance().getDownloadManager().getProvider().updateDownloadEntity(job);
        adapter.resumeJob(job, holder);
        dialog.dismiss();
    }
}
