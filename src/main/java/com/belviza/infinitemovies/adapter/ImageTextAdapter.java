/*
 * Lists MovieDetail entries as rows, each with a poster, a title from getSubtitle and a spannable
 * subtitle built from the entry. addItem appends one entry and setData replaces the whole list,
 * and both ask the list to redraw.
 */
package com.belviza.infinitemovies.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.model.MovieDetail;
import com.belviza.infinitemovies.model.MovieDetailList;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageTextAdapter extends BaseContextAdapter {

	private MovieDetailList dataList;

	public ImageTextAdapter(Context context, MovieDetailList data) {
		super(context);
		this.dataList = data;
	}

	/**
	 * Appends to the held list object itself, so anything sharing that MovieDetailList sees the
	 * new entry.
	 */
	public void addItem(MovieDetail movieDetail) {
		dataList.add(movieDetail);
		notifyDataSetChanged();
	}

	public void setData(MovieDetailList movies) {
		this.dataList = movies;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MovieDetail item = dataList.get(position);
		PlayItemHolder holder;
		if (convertView == null) {
			// Passing the parent with false applies the parent's layout params without attaching
			// the view; the list attaches it itself.
			convertView = inflater.inflate(R.layout.view_img_txt_item, parent,
					false);
			holder = new PlayItemHolder(this);
			holder.poster = (ImageView) convertView.findViewById(R.id.item_image);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			holder.subtitle = (TextView) convertView
					.findViewById(R.id.item_subtitle);
			convertView.setTag(holder);
		} else {
			holder = (PlayItemHolder) convertView.getTag();
		}

		// getScore supplies the image URI for the poster.
		ImageLoader.getInstance().displayImage(item.getScore(), holder.poster);
		holder.title.setText(item.getSubtitle());
		holder.subtitle.setText(item.buildDefaultSpannableText(context));
		return convertView;
	}
}
