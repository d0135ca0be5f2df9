/*
 * Lists the groups of a SeriesGroups object as rows, each with a cover image, a name and a hidden
 * badge. The cover is loaded through ImageLoaderManager from each group's channel value.
 * setAlbumInfo swaps the data and notifies observers, so the list redraws at once.
 */
package com.belviza.infinitemovies.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.config.ImageLoaderManager;
import com.belviza.infinitemovies.model.SeriesGroups;

public class ImageItemAdapter extends BaseContextAdapter {

    private SeriesGroups albumInfo;

    public ImageItemAdapter(Context context, SeriesGroups albumInfo) {
        super(context);
        this.albumInfo = albumInfo;
    }

    public void setAlbumInfo(SeriesGroups albumInfo) {
        this.albumInfo = albumInfo;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reads the groups list directly, so albumInfo and its groups must not be null.
        return albumInfo.getGroups().size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer rather than the group at that position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageItemViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_imagealbum, null);
            holder = new ImageItemViewHolder();
            holder.coverView = (ImageView) convertView.findViewById(R.id.listitem_image_cover);
            holder.titleView = (TextView) convertView.findViewById(R.id.listitem_image_title);
            holder.badgeView = (ImageView) convertView.findViewById(R.id.badge);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_cover);
            convertView.setTag(holder);
        } else {
            holder = (ImageItemViewHolder) convertView.getTag();
        }

        // A fresh listener per bind hides this row's progress bar when loading ends.
        ImageLoaderManager.getInstance().displayImage(albumInfo.getGroups().get(position).getChannel(),holder.coverView,new ImageLoadProgressListener(holder.progressBar));
        holder.titleView.setText(albumInfo.getGroups().get(position).getName());
        // The badge is hidden on every bind, so no row shows it.
        holder.badgeView.setVisibility(View.GONE);


        return convertView;


    }


}
