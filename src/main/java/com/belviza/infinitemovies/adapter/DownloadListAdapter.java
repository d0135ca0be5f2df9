package com.belviza.infinitemovies.adapter;

import android.content.Context;

import com.belviza.infinitemovies.model.VideoItem;

import java.util.ArrayList;

/**
 * List form of the episode chooser (video types other than "1" and "3"): the same cells, state
 * and rules as DownloadAdapter, one per row.
 */
public class DownloadListAdapter extends DownloadAdapter {

    public DownloadListAdapter(Context ctx, ArrayList<VideoItem> items, String source) {
        super(ctx, items, source);
    }
}
