/*
 * Shows a ChannelVideoGroup's videos as grid cells, each with an image, a title and a spannable
 * text built from the video. Cells reuse their holder through the view tag, and appendData grows
 * the held group in place before redrawing.
 */
package com.belviza.infinitemovies.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.model.ChannelVideo;
import com.belviza.infinitemovies.model.ChannelVideoGroup;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ChannelGridAdapter extends BaseContextAdapter {
	private ChannelVideoGroup data;

	public ChannelGridAdapter(Context context, ChannelVideoGroup data) {
		super(context);
		this.data = data;
	}

	public void appendData(ChannelVideoGroup newData) {
		this.data.addVideos(newData.getVideos());
		notifyDataSetChanged();
	}

	/**
	 * Only swaps the reference, so the grid does not redraw until the caller calls
	 * notifyDataSetChanged.
	 */
	public void setData(ChannelVideoGroup movies) {
		this.data = movies;
	}

	@Override
	public int getCount() {
		return data.getVideos().size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ChannelVideo video = data.getVideos().get(position);
		ChannelItemViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.view_img_txt_img_item,
					null);
			holder = new ChannelItemViewHolder(this);
			holder.poster = (ImageView) convertView.findViewById(R.id.item_image);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			holder.subtitle = (TextView) convertView
					.findViewById(R.id.item_subtitle);
			convertView.setTag(holder);
		} else {
			holder = (ChannelItemViewHolder) convertView.getTag();
		}
		// getActors supplies the image URI for the poster.
		ImageLoader.getInstance()
				.displayImage(video.getActors(), holder.poster);
		// The title view gets getSubtitle, while the subtitle view gets the spannable text built
		// from the video with the context.
		holder.title.setText(video.getSubtitle());
		holder.subtitle.setText((video.buildDefaultSpannableText(context)));
		return convertView;
	}

}
