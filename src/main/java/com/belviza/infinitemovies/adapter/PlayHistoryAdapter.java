/*
 * Shows PlayEntry records as rows with a title, a formatted creation time and a duration, and
 * supports an edit mode in which each row shows a toggle. checkedStates holds one flag per
 * position and selectedCount the number of flags that are set. toggleItemChecked flips one flag,
 * adjusts the count and calls PlayHistoryActivity.refreshCount. toggleEditMode flips the mode and
 * notifies observers, so getView shows or hides every row's toggle.
 */
package com.belviza.infinitemovies.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.database.PlayRecordDao;
import com.belviza.infinitemovies.model.PlayEntry;
import com.belviza.infinitemovies.ui.activity.PlayHistoryActivity;
import com.belviza.infinitemovies.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PlayHistoryAdapter extends BaseContextAdapter {

    public List<PlayEntry> items;
    private PlayHistoryActivity activity;
    public boolean editMode = false;
    /**
     * Starts with one false per initial item; setItems does not resize it, so bindCheckBox adds
     * flags when a position has none yet.
     */
    public ArrayList<Boolean> checkedStates;
    /**
     * Changed only by toggleItemChecked, which keeps it in step with checkedStates.
     */
    public int selectedCount;
    public PlayRecordDao historyStore;
    private  boolean collapsed = false ;

    public PlayHistoryAdapter(PlayHistoryActivity activity, List<PlayEntry> items) {
        super(activity);
        this.activity = activity;
        checkedStates = new ArrayList<Boolean>();
        this.items = items;
        for(int i=0;i<this.items.size();i++){
            checkedStates.add(false);
        }
        historyStore = new PlayRecordDao(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PlayEntry item = items.get(position);
        // A new holder is built on every call but is only used when a row is inflated; recycled
        // rows replace it with the tagged one.
        PlayHistoryViewHolder holder = new PlayHistoryViewHolder();
        if (null == convertView) {

            convertView = inflater.inflate(R.layout.listitem_play_history, null);
            holder.checkBox = (ToggleButton) convertView.findViewById(R.id.listitem_play_history_status);
            holder.titleView = (TextView) convertView.findViewById(R.id.listitem_play_history_title);
            holder.dateView = (TextView) convertView.findViewById(R.id.listitem_play_history_date);
            holder.durationView = (TextView) convertView.findViewById(R.id.listitem_play_history_duration);
            convertView.setTag(holder);
        } else {
            holder = (PlayHistoryViewHolder) convertView.getTag();
        }

        String title;
        // Falls back to the display name when the title is empty.
        if (TextUtils.isEmpty(item.getTitle())) {
            title = item.getDisplayName();
        } else {
            title = item.getTitle();
        }
        holder.titleView.setText(title);
        holder.dateView.setText(StringUtils.formatCreateTime(
                item.getCreateTime(), context));
        holder.durationView.setText(StringUtils.formatDuration(item.getDuration(),
                context));
        // Toggle visibility is set inside bindCheckBox and again just below, with the same result
        // both times.
        bindCheckBox(holder, position);
        if (editMode) {
        	holder.checkBox.setVisibility(View.VISIBLE);
        } else {
        	holder.checkBox.setVisibility(View.GONE);
        }
        return convertView;
    }

    private void bindCheckBox(PlayHistoryViewHolder holder, final int position) {
        if (this.editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            // pad the checked states so that this position has an entry
            if (position >= checkedStates.size()) {
                for (int i = checkedStates.size()-1;i < position; i++) {
                    checkedStates.add(false);
                }
            }

            // Applies the stored flag so a recycled toggle does not show another row's state.
            if (position < checkedStates.size()) {
                holder.checkBox.setChecked(checkedStates.get(position));
            }
        } else {
			holder.checkBox.setVisibility(View.GONE);
        }
    }

    /**
     * Only flips the flag and does not notify observers.
     */
    public void toggleCollapsed(){
        collapsed = !collapsed;

    }

    public void toggleItemChecked(int position, View convertView) {
        // The position must already have a flag, or get throws. Example: toggling position 2 with
        // count 0 sets its flag to true and the count to 1, and toggling it again restores both.
        if (checkedStates.get(position)) {
            selectedCount --;
            checkedStates.set(position, false);
        }
        else {
            selectedCount ++;
            checkedStates.set(position, true);
        }
        activity.refreshCount();

    }

    /**
     * Replaces the list and redraws, leaving checkedStates and selectedCount unchanged.
     */
    public void setItems(List<PlayEntry> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public void toggleEditMode() {
        editMode = !editMode;
        this.notifyDataSetChanged();

    }

}
