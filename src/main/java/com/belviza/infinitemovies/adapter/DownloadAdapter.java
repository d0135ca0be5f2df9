/*
 * Shows a grid of downloadable video items, one cell per item titled with its year, and tracks
 * which positions are selected. Selection starts false for every position. Items whose vid matches
 * the id of any job held by the application's download manager are then marked true, and select
 * and selectView only ever set flags to true. applyItemStyle colors each cell from that state and
 * the adapter's source. For the letv source it also checks a quality keyword against the item's
 * comma-separated poster field.
 */
package com.belviza.infinitemovies.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.download.DownloadEntity;
import com.belviza.infinitemovies.download.DownloadJob;
import com.belviza.infinitemovies.download.DownloadUtils;
import com.belviza.infinitemovies.model.VideoItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DownloadAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<VideoItem> items;
    /**
     * Maps position to selected flag. resetState fills keys 0 to n-1, so size() equals the item
     * count and size() > position serves as a bounds check.
     */
    private SparseArray<Boolean> selected;
    /**
     * Maps position to whether the item's qualities include the keyword. Flags start true and only
     * applyItemStyle changes them, for letv items.
     */
    private SparseArray<Boolean> keywordMatches;
    private GridViewHolder holder;
    private String keyword;
    private String source;

    public DownloadAdapter(Context ctx, ArrayList<VideoItem> items,
                           String source) {
        this.context = ctx;
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.resetState();
        selected = loadDownloadState(items, selected);
        this.source = source;
    }

    /**
     * Applies selected or not-selected colors first, then may override the background. For sources
     * other than letv and nets, an unselected item whose own source is not
     * DownloadUtils.ISDOWNLOAD is shown disabled.
     */
    private void applyItemStyle(int position, GridViewHolder holder) {
        if (selected != null && selected.size() > position) {
            if (selected.get(position)) {
                holder.title.setBackgroundResource(R.drawable.tv_item_selected);
                holder.title.setTextColor(context.getResources().getColor(
                        R.color.selected_item_text));
            } else {
                holder.title
                        .setBackgroundResource(R.drawable.tv_item_not_selected);
                holder.title.setTextColor(context.getResources().getColor(
                        R.color.not_selected_item_text));
            }
        }
        String poster;
        if (!"letv".equals(source) && !"nets".equals(source)
                && !DownloadUtils.ISDOWNLOAD.equals(items.get(position).getSource())
                && !selected.get(position)) {
            holder.title
                    .setBackgroundResource(R.color.tv_item_disable);
        } else if ("letv".equals(source)) {
            poster = items.get(position).getPoster();
            // For letv, an unselected item's poster is split on commas. With keyword "hd" and
            // poster "sd,hd" the cell looks selectable and its match flag is true; with poster
            // "sd" it is disabled and the flag is false.
            if (!TextUtils.isEmpty(poster) && !selected.get(position)) {
                String[] temp = poster.split(",");
                List<String> qualities = Arrays.asList(temp);
                if (keyword != null && !qualities.contains(keyword)) {
                    holder.title
                            .setBackgroundResource(R.color.tv_item_disable);
                    keywordMatches.put(position, false);
                } else if (qualities.contains(keyword)) {
                    holder.title.setBackgroundResource(
                            R.drawable.tv_item_not_selected);
                    keywordMatches.put(position, true);
                }
            }
        }

    }

    private void resetState() {
        selected = new SparseArray<Boolean>();
        keywordMatches = new SparseArray<Boolean>();
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                selected.put(i, false);
                keywordMatches.put(i, true);
            }
        }
    }

    public SparseArray<Boolean> getSelected() {
        return selected;
    }

    /**
     * Sets true in downloaded for each position whose item vid equals the id of any download job,
     * skipping entities with empty ids. It compares every job with every item and returns the same
     * array it was given.
     */
    public SparseArray<Boolean> loadDownloadState(ArrayList<VideoItem> items,
                                                  SparseArray<Boolean> downloaded) {
        ArrayList<DownloadJob> allJobs = MoviesApplication.getInstance()
                .getDownloadManager().getAllDownloads();
        if (allJobs != null && allJobs.size() > 0) {
            for (int i = 0; i < allJobs.size(); i++) {
                DownloadEntity entity = allJobs.get(i).getEntity();
                if (entity != null) {
                    String cid = entity.getId();
                    if (items != null && items.size() > 0
                            && (!TextUtils.isEmpty(cid))) {
                        for (int j = 0; j < items.size(); j++) {
                            if (cid.equals(items.get(j).getVid())) {
                                downloaded.put(j, true);
                            }
                        }
                    }
                }
            }
        }
        return downloaded;
    }

    /**
     * Only turns a flag on, and only for positions within the filled range; the cell is not
     * restyled until the grid rebinds.
     */
    public void select(int position) {
        if (this.selected != null && this.selected.size() > position &&
                !this.selected.get(position)) {
            this.selected.put(position, true);
        }
    }

    /**
     * Like select, but restyles the given cell at once, so no notifyDataSetChanged is needed.
     * convertView must carry the GridViewHolder tag set by getView.
     */
    public void selectView(int position, View convertView) {
        GridViewHolder holder = (GridViewHolder) convertView.getTag();
        if (this.selected != null && this.selected.size() > position &&
                !this.selected.get(position)) {
            holder.title.setBackgroundResource(R.drawable.tv_item_selected);
            holder.title.setTextColor(context.getResources().getColor(
                    R.color.selected_item_text));
            this.selected.put(position, true);
        }
    }

    public void setSelected(SparseArray<Boolean> selected) {
        this.selected = selected;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        this.notifyDataSetChanged();
    }

    /**
     * Selection state is not rebuilt here; reload rebuilds it for the current items.
     */
    public void setItems(ArrayList<VideoItem> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * Clears all flags before reloading from the download manager, so selections made through
     * select are lost.
     */
    public void reload() {
        this.resetState();
        loadDownloadState(items, selected);
    }

    public boolean isSelected(int position) {
        if (selected != null && selected.size() > position) {
            return selected.get(position);
        }
        return false;
    }

    /**
     * Returns false for out-of-range positions as well as for letv items rejected by the keyword.
     */
    public boolean isKeywordMatch(int position) {
        if (keywordMatches != null && keywordMatches.size() > position) {
            return keywordMatches.get(position);
        }
        return false;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        holder = new GridViewHolder(this);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.transparent_grid_item,
                    null);
            holder.title = (TextView) convertView
                    .findViewById(R.id.txtTransparentTitle);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }
        holder.title.setText(items.get(position).getYear());
        applyItemStyle(position, holder);
        return convertView;
    }

}
