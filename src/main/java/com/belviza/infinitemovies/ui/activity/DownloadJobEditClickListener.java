/*
 * Toggles DownloadJobActivity between browsing and selection mode, with the adapter's
 * selectionMode flag deciding which way to go. With index -1 (the whole queue) the bottom bar
 * stays visible and swaps between the normal and edit layouts; with any other index the bottom bar
 * and divider are shown only while selecting. Each toggle ends by resetting the select-all and
 * delete labels and redrawing the list.
 */
package com.belviza.infinitemovies.ui.activity;

import android.view.View;

import com.belviza.infinitemovies.R;

class DownloadJobEditClickListener implements View.OnClickListener {
    final DownloadJobActivity activity;

    DownloadJobEditClickListener(DownloadJobActivity jobActivity) {
        activity = jobActivity;
    }

    public void onClick(View v) {
        // Nothing in this block runs before the adapter exists.
        if (activity.jobAdapter != null) {

            if (activity.index == -1) {
                // selectionMode true means the user is currently selecting, so this branch leaves
                // selection mode and restores the normal layout.
                if (activity.jobAdapter.selectionMode) {
                    activity.bottomLayout.setVisibility(View.VISIBLE);
                    activity.bottomDivider.setVisibility(View.VISIBLE);
                    activity.editLayout.setVisibility(View.GONE);
                    activity.normalLayout.setVisibility(View.VISIBLE);
                    activity.deleteText.setText(R.string.download_delete);
                    activity.deleteText.setTextColor(activity.getResources().getColor(
                            R.color.c8));
                    activity.selectAllText.setText(R.string.select_all);
                    activity.editButton
                            .setText(activity.getResources().getString(
                                    R.string.finish));
                    activity.setEditMode(false);
                } else {
                    activity.bottomLayout.setVisibility(View.VISIBLE);
                    activity.bottomDivider.setVisibility(View.VISIBLE);
                    activity.editLayout.setVisibility(View.VISIBLE);
                    activity.normalLayout.setVisibility(View.GONE);
                    activity.editButton
                            .setText(activity.getResources().getString(
                                    R.string.select));
                    activity.setEditMode(true);
                }
            } else {
                // For a single item's job list, leaving selection mode hides the whole bottom area
                // rather than returning to a normal bar.
                if (activity.jobAdapter.selectionMode) {
                    activity.bottomLayout.setVisibility(View.GONE);
                    activity.bottomDivider.setVisibility(View.GONE);
                    activity.editLayout.setVisibility(View.GONE);
                    activity.normalLayout.setVisibility(View.GONE);
                    activity.deleteText.setText(R.string.download_delete);
                    activity.deleteText.setTextColor(activity.getResources().getColor(
                            R.color.c8));
                    activity.selectAllText.setText(R.string.select_all);
                    activity.editButton
                            .setText(activity.getResources().getString(
                                    R.string.finish));
                    activity.setEditMode(false);
                } else {
                    activity.bottomLayout.setVisibility(View.VISIBLE);
                    activity.bottomDivider.setVisibility(View.VISIBLE);
                    activity.editLayout.setVisibility(View.VISIBLE);
                    activity.normalLayout.setVisibility(View.GONE);
                    activity.editButton
                            .setText(activity.getResources().getString(
                                    R.string.select));
                    activity.setEditMode(true);
                }

            }
            // Applied after either branch, so a delete label that was recoloured or showed a count
            // always starts from its default text and colour.
            activity.selectAllText.setText(R.string.select_all);
            activity.deleteText.setText(R.string.download_delete);
            activity.deleteText.setTextColor(activity.getResources().getColor(
                    R.color.c8));
        }
        activity.jobAdapter.notifyDataSetChanged();
    }
}
