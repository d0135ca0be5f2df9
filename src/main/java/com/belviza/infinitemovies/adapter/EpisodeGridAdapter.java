/*
 * setEpisodes swaps the list and refreshes the grid in one call. A null list shows as an empty
 * grid, but getItem and getView assume a non-null list. The grid asks them only for positions
 * below getCount, which is zero when the list is null.
 */
package com.belviza.infinitemovies.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.model.VideoItem;

import java.util.ArrayList;

/**
 * 详情页剧集: 每格一集, 显示集数(porder), 有名字时接在后面
 */
public class EpisodeGridAdapter extends BaseContextAdapter {
    private ArrayList<VideoItem> episodes;

    public EpisodeGridAdapter(Context context, ArrayList<VideoItem> episodes) {
        super(context);
        this.episodes = episodes;
    }

    public void setEpisodes(ArrayList<VideoItem> episodes) {
        this.episodes = episodes;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells instead of throwing.
        return episodes == null ? 0 : episodes.size();
    }

    @Override
    public Object getItem(int position) {
        return episodes.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // There is no holder, so each bind looks up episode_name again.
            convertView = inflater.inflate(R.layout.item_episode_grid, parent, false);
        }
        VideoItem item = episodes.get(position);
        String text = item.getPorder();
        // The name is appended only when it adds something. With porder "3": a name of "Finale"
        // gives "3 Finale", a name of "3" gives "3", and an empty name gives "3".
        if (!TextUtils.isEmpty(item.getName()) && !item.getName().equals(text)) {
            text = text + " " + item.getName();
        }
        ((TextView) convertView.findViewById(R.id.episode_name)).setText(text);
        return convertView;
    }
}
