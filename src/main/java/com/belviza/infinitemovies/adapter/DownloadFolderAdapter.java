package com.belviza.infinitemovies.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.download.DownloadFolderJob;
import com.belviza.infinitemovies.ui.activity.DownloadActivity;

import java.util.ArrayList;

/**
 * One row per album folder of finished downloads, with its episode count. In select mode a row
 * shows its check state; checkedStates follows the rows by position. The rows are a copy of the
 * folders given to setJobs, so a folder added later changes the count that the fragment compares;
 * getJobs hands back the given folders, from which the fragment deletes.
 */
public class DownloadFolderAdapter extends SparseArrayAdapter<DownloadFolderJob> {

    private boolean selectMode;
    private SparseArray<DownloadFolderJob> jobs;
    public int checkedCount;
    public ArrayList<Boolean> checkedStates = new ArrayList<Boolean>();

    public DownloadFolderAdapter(SparseArray<DownloadFolderJob> data, DownloadActivity activity) {
        super(data, activity);
    }

    public void setJobs(SparseArray<DownloadFolderJob> jobs) {
        checkedStates.clear();
        checkedCount = 0;
        for (int i = 0; jobs != null && i < jobs.size(); i++) {
            checkedStates.add(false);
        }
        this.jobs = jobs;
        setData(jobs == null ? null : jobs.clone());
    }

    public SparseArray<DownloadFolderJob> getJobs() {
        return jobs;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public boolean isEditMode() {
        return selectMode;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void toggleChecked(int position, View view) {
        if (position >= checkedStates.size()) {
            return;
        }
        boolean checked = !checkedStates.get(position);
        checkedStates.set(position, checked);
        checkedCount += checked ? 1 : -1;
        ((ToggleButton) view.findViewById(R.id.checkbox)).setChecked(checked);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.download_folder_item, null);
        }
        DownloadFolderJob job = getItem(position);
        ((TextView) convertView.findViewById(R.id.download_text_view)).setText(job.getMediaName());
        ((TextView) convertView.findViewById(R.id.download_text_view_size)).setText(
                job.getDownloadJobs().size() + "个视频");
        ToggleButton check = (ToggleButton) convertView.findViewById(R.id.checkbox);
        check.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        check.setChecked(position < checkedStates.size() && checkedStates.get(position));
        return convertView;
    }
}
