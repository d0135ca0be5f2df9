/*
 * Shows download jobs, either the download manager's queue (index -1) or the jobs of one folder
 * job, and keeps the list current while the screen is in front. onCreate reads the index, wires
 * the views and builds the adapter from loadJobs. onResume registers this activity as download
 * observer and a connectivity receiver, then reloads through refreshJobList, and onPause removes
 * both. Download changes only post refreshTask through the handler rather than touching views in
 * the callback. The jobs array is shared with the adapter and edited in place by selection and
 * deletion, and the activity keeps the adapter's selectedCount in step by hand.
 */
package com.belviza.infinitemovies.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.adapter.DownloadJobAdapter;
import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.download.DownloadFolderJob;
import com.belviza.infinitemovies.download.DownloadJob;
import com.belviza.infinitemovies.download.DownloadManager;
import com.belviza.infinitemovies.download.DownloadObserver;

import java.util.ArrayList;

/**
 * The jobs of one download folder, or with index -1 the queue of unfinished jobs: progress,
 * pause/start per row, edit mode with select-all and delete, and play of a finished job.
 */
public class DownloadJobActivity extends ActionBarActivity implements DownloadObserver,
        AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Built in onCreate over jobs; this activity reads and writes its selectionMode and
     * selectedCount fields directly.
     */
    DownloadJobAdapter jobAdapter;
    /**
     * From the "index" intent extra, default -1; any other value is a position for valueAt, not a
     * key of the folder array.
     */
    int index;
    DownloadManager downloadManager;

    LinearLayout bottomLayout;
    View bottomDivider;
    LinearLayout editLayout;
    LinearLayout normalLayout;
    TextView editButton;
    TextView deleteText;
    TextView selectAllText;

    private ListView listView;
    private TextView emptyView;
    private Dialog progressDialog;
    /**
     * Replaced on every loadJobs call; keys are queue positions in queue mode, otherwise the keys
     * of the folder's job array, and deleteSelectedJobs looks jobs up by these keys.
     */
    private SparseArray<DownloadJob> jobs;
    /**
     * Stays null in queue mode or when the index is past the end of the folder array.
     */
    private DownloadFolderJob folderJob;
    private Handler handler = new DownloadJobHandler(this);
    private Runnable refreshTask = new DownloadJobRefreshRunnable(this);
    /**
     * Created anew in each onResume and unregistered in onPause, so registrations always come in
     * pairs.
     */
    private DownloadJobNetStateReceiver networkReceiver;

    /**
     * Index -1 lists the queue; another index is the position of a folder in the provider.
     */
    private SparseArray<DownloadJob> loadJobs() {
        // The queue array is rebuilt on every call with keys 0..n-1, e.g. three queued jobs get
        // keys 0, 1 and 2.
        if (index == -1) {
            SparseArray<DownloadJob> queue = new SparseArray<DownloadJob>();
            ArrayList<DownloadJob> queued = downloadManager.getQueuedDownloads();
            for (int i = 0; i < queued.size(); i++) {
                queue.put(i, queued.get(i));
            }
            return queue;
        }
        SparseArray<DownloadFolderJob> folders = downloadManager.getDownloadFolderJobs();
        // The lookup runs only while folderJob is null, so later refreshes keep the same folder
        // object.
        if (folderJob == null && folders != null && index < folders.size()) {
            folderJob = folders.valueAt(index);
        }
        // With no matching folder the empty array makes refreshJobList show the empty view.
        return folderJob != null ? folderJob.getDownloadJobs() : new SparseArray<DownloadJob>();
    }

    final void refreshJobList() {
        jobs = loadJobs();
        jobAdapter.setData(jobs);
        // An empty list also hides the bottom bar through showEmptyView.
        if (jobAdapter.getCount() == 0) {
            showEmptyView();
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // The bottom bar comes back only in queue mode, matching onCreate, which hides it for
            // folders.
            if (index == -1) {
                bottomLayout.setVisibility(View.VISIBLE);
                bottomDivider.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reads the jobs again from the download records of this folder's album.
     */
    final void scanDownloadFiles() {
        // Does nothing in queue mode.
        if (folderJob != null) {
            ArrayList<DownloadJob> stored = downloadManager.getProvider().getDownloadJobsByMid(
                    folderJob.getMediaId());
            for (DownloadJob job : stored) {
                // Only finished jobs whose index is not yet a key are added; existing entries are
                // never replaced, e.g. a stored finished job with index 4 is added when the folder
                // holds keys 1 and 2. The adapter isn't notified here, so the rows appear at the
                // next refreshJobList.
                if (job.getProgress() == 100 && folderJob.getDownloadJobs().get(job.getIndex()) == null) {
                    folderJob.getDownloadJobs().put(job.getIndex(), job);
                }
            }
        }
    }

    final void showEmptyView() {
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);
        bottomDivider.setVisibility(View.GONE);
    }

    final void showProgressDialog(Context context, boolean cancelable, int stringId) {
        // Every call makes a new dialog and overwrites the field, so dismissProgressDialog can
        // close only the last one.
        progressDialog = new Dialog(context, R.style.progress_dialog);
        progressDialog.setContentView(R.layout.progressdialog);
        ((TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg)).setText(stringId);
        progressDialog.setCanceledOnTouchOutside(cancelable);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    final void dismissProgressDialog() {
        // Covers both the case where no dialog was ever shown and one that is already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    /**
     * Entering or leaving edit mode clears every selection.
     */
    final void setEditMode(boolean editMode) {
        jobAdapter.selectionMode = editMode;
        jobAdapter.selectedCount = 0;
        // The null check lets this run before any jobs are loaded.
        for (int i = 0; jobs != null && i < jobs.size(); i++) {
            jobs.valueAt(i).setCheck(false);
        }
        jobAdapter.notifyDataSetChanged();
    }

    /**
     * Called by the adapter after a row's check changed.
     */
    public void onSelectionChanged() {
        if (jobAdapter.selectedCount > 0) {
            // E.g. two checked rows give the delete label followed by "(2)".
            deleteText.setText(getString(R.string.download_delete) + "(" + jobAdapter.selectedCount + ")");
        } else {
            deleteText.setText(R.string.download_delete);
        }
        // An empty list counts as all selected, since 0 equals 0.
        selectAllText.setText(jobAdapter.selectedCount == jobAdapter.getCount()
                ? R.string.select_none : R.string.select_all);
    }

    /**
     * Deletes the checked jobs (records and files) while observing is off; message 3003 ends it.
     */
    final void deleteSelectedJobs() {
        // The dialog is not cancelable so the user can't leave mid-delete.
        showProgressDialog(this, false, R.string.deleting);
        downloadManager.deregisterDownloadObserver(this);
        // Keys are gathered first because deleting from the SparseArray while walking it by
        // position would shift later entries and skip some.
        ArrayList<Integer> keys = new ArrayList<Integer>();
        for (int i = 0; i < jobs.size(); i++) {
            if (jobs.valueAt(i).getCheck()) {
                keys.add(jobs.keyAt(i));
            }
        }
        for (Integer key : keys) {
            downloadManager.deleteDownload(jobs.get(key));
            jobs.delete(key);
        }
        // A folder left with no jobs is removed from the manager's folder array under its own
        // index key.
        if (folderJob != null && folderJob.getDownloadJobs().size() == 0) {
            downloadManager.getDownloadFolderJobs().delete(folderJob.getIndex());
        }
        jobAdapter.selectedCount = 0;
        downloadManager.startNextTask();
        handler.sendEmptyMessage(3003);
    }

    private void toggleSelectAll() {
        // Selects all unless all are already selected: 2 of 5 checked selects all and sets the
        // count to 5; 5 of 5 clears them and sets 0.
        boolean select = jobAdapter.selectedCount != jobAdapter.getCount();
        for (int i = 0; i < jobs.size(); i++) {
            jobs.valueAt(i).setCheck(select);
        }
        jobAdapter.selectedCount = select ? jobs.size() : 0;
        jobAdapter.notifyDataSetChanged();
        onSelectionChanged();
    }

    private void showDeleteConfirm() {
        new AlertDialog.Builder(this).setTitle(R.string.tip)
                .setMessage(getString(R.string.download_delete_000) + jobAdapter.selectedCount
                        + getString(R.string.download_delete_111))
                .setPositiveButton(R.string.confirm, new DownloadJobDeleteConfirmListener(this))
                .setNegativeButton(R.string.cancle, new DownloadJobCancelListener(this))
                .create().show();
    }

    @Override
    public void onClick(View v) {
        // Serves select-all, delete and the back button; the edit button and the bottom bar have
        // their own listeners.
        switch (v.getId()) {
            case R.id.select_all_text:
                toggleSelectAll();
                break;
            case R.id.delete_text:
                showDeleteConfirm();
                break;
            case R.id.left_button:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DownloadJob job = jobAdapter.getItem(position);
        // In edit mode a tap only toggles the row's check; otherwise only jobs at progress 100
        // play and other taps do nothing.
        if (jobAdapter.selectionMode) {
            jobAdapter.onCheckToggled(position, view);
        } else if (job != null && job.getProgress() == 100) {
            downloadManager.playVideo(job);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_job);
        downloadManager = MoviesApplication.getInstance().getDownloadManager();
        index = getIntent().getIntExtra("index", -1);

        TextView titleView = (TextView) findViewById(R.id.mpp_title);
        String mediaName = getIntent().getStringExtra("mediaName");
        // Without a mediaName extra the title falls back to the in-progress tasks text.
        titleView.setText(mediaName != null ? mediaName : getString(R.string.download_doing_task));
        findViewById(R.id.left_button).setOnClickListener(this);
        listView = (ListView) findViewById(R.id.jobListView);
        emptyView = (TextView) findViewById(R.id.empty_text);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        bottomLayout.setOnClickListener(new DownloadJobNoopClickListener(this));
        bottomDivider = findViewById(R.id.bottom_divider);
        editLayout = (LinearLayout) findViewById(R.id.edit_bar);
        normalLayout = (LinearLayout) findViewById(R.id.normal_bar);
        editButton = (TextView) findViewById(R.id.title_modify);
        editButton.setOnClickListener(new DownloadJobEditClickListener(this));
        deleteText = (TextView) findViewById(R.id.delete_text);
        deleteText.setOnClickListener(this);
        selectAllText = (TextView) findViewById(R.id.select_all_text);
        selectAllText.setOnClickListener(this);
        // In folder mode the bottom bar starts hidden.
        if (index != -1) {
            bottomLayout.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.GONE);
        }

        // The first load fills the adapter; onResume loads again before the screen shows.
        jobs = loadJobs();
        jobAdapter = new DownloadJobAdapter(jobs, this, index);
        listView.setAdapter(jobAdapter);
        listView.setOnItemClickListener(this);
        MoviesApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        downloadManager.registerDownloadObserver(this);
        networkReceiver = new DownloadJobNetStateReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        refreshJobList();
    }

    @Override
    protected void onPause() {
        // Drops a queued refresh so none runs after the pause.
        handler.removeCallbacks(refreshTask);
        downloadManager.deregisterDownloadObserver(this);
        unregisterReceiver(networkReceiver);
        super.onPause();
    }

    @Override
    public void onDownloadChanged(DownloadManager manager) {
        // Each change posts one refresh, so several quick changes can queue several.
        handler.post(refreshTask);
    }

    @Override
    public void onDownloadEnd(DownloadManager manager) {
    }
}
