/*
 * Shows the episodes of one SeriesBean, and that bean's episode list is the only store. getCount,
 * getItem and getView all read data.getEpisodes(), and addData grows that same list in place. Each
 * row is inflated once, and its ImageTextHolder is kept in the row's tag for reuse. Neither
 * addData nor setData calls notifyDataSetChanged, so the caller must do that after either one or
 * the grid keeps its old count.
 */
package com.belviza.infinitemovies.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.model.EpisodeInfo;
import com.belviza.infinitemovies.model.SeriesBean;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Grid of a channel's videos, one page after another. Fields follow ChannelDetailParser's mapping:
 * the poster is in desc, the name in pic and the rating in title.
 */
public class CategoryAdapter extends BaseContextAdapter {
    private SeriesBean data;

    public CategoryAdapter(Context context, SeriesBean data) {
        super(context);
        this.data = data;
    }

    /**
     * Appends the next page's videos to the shown ones.
     */
    public void addData(SeriesBean page) {
        // addAll changes the list that belongs to the current bean. Any other holder of that
        // SeriesBean sees the appended videos too.
        data.getEpisodes().addAll(page.getEpisodes());
    }

    /**
     * This replaces the bean instead of merging into it. Later addData calls append to the new
     * bean's list.
     */
    public void setData(SeriesBean data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.getEpisodes().size();
    }

    @Override
    public Object getItem(int position) {
        return data.getEpisodes().get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageTextHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_img_txt_item, parent, false);
            holder = new ImageTextHolder(this);
            holder.poster = (ImageView) convertView.findViewById(R.id.item_image);
            holder.title = (TextView) convertView.findViewById(R.id.item_title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.item_subtitle);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder, so the findViewById lookups run only when
            // a row is first inflated.
            holder = (ImageTextHolder) convertView.getTag();
        }
        EpisodeInfo item = data.getEpisodes().get(position);
        // The poster url comes from desc and is loaded into the recycled image view.
        ImageLoader.getInstance().displayImage(item.getDesc(), holder.poster);
        holder.title.setText(item.getPic());
        holder.subtitle.setText(item.getTitle());
        return convertView;
    }
}
