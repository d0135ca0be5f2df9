/*
 * Lists the program groups of one CategoryGroup, and each row shows the group's name. getCount
 * treats a missing group or a missing item list as empty. The one-argument constructor leaves
 * group null, so that adapter shows nothing.
 */
package com.belviza.infinitemovies.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.model.CategoryGroup;
import com.belviza.infinitemovies.model.ProgramGroup;

/**
 * List of the live channel groups of one CategoryGroup page; each row shows the group name.
 */
public class LiveAdapter extends BaseContextAdapter {
    private CategoryGroup group;

    public LiveAdapter(Context context) {
        super(context);
    }

    public LiveAdapter(Context context, CategoryGroup group) {
        super(context);
        this.group = group;
    }

    @Override
    public int getCount() {
        // The null checks live only here. The list asks getItem and getView only for positions
        // below this count, and the count is zero whenever group or its items are null.
        return group == null || group.getItems() == null ? 0 : group.getItems().size();
    }

    @Override
    public Object getItem(int position) {
        return group.getItems().get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when none is recycled. After that, each bind looks up
            // live_title again.
            convertView = inflater.inflate(R.layout.view_live_channel_item, parent, false);
        }
        ProgramGroup item = group.getItems().get(position);
        ((TextView) convertView.findViewById(R.id.live_title)).setText(item.getGroupName());
        return convertView;
    }
}
