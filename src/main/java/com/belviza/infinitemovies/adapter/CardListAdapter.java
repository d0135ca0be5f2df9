/*
 * Binds a PlayListGroup's movies to card rows in a list. Each row shows the movie name, a year
 * line and an area line, both built from format resources, and loads a poster through the shared
 * ImageLoader. The adapter holds one group: appendData grows it in place, setData replaces it, and
 * both then ask the list to redraw.
 */
package com.belviza.infinitemovies.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.model.MovieInfoFields;
import com.belviza.infinitemovies.model.PlayListGroup;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CardListAdapter extends BaseContextAdapter {

	private PlayListGroup data;

	public CardListAdapter(Context context, PlayListGroup data) {
		super(context);
		this.data = data;
	}

	public PlayListGroup getData() {
		return data;
	}

	/**
	 * Adds the new group's movies to the group already held instead of swapping it, so callers of
	 * getData see the added movies too.
	 */
	public void appendData(PlayListGroup newData) {
		this.data.addMovies(newData.getMovies());
		notifyDataSetChanged();
	}

	public void setData(PlayListGroup data) {
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.getMovies().size();
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		// This holder is filled only when a row is inflated; for a recycled row, the holder stored
		// in the view's tag replaces it.
		CardViewHolder holder = new CardViewHolder(this);
		final MovieInfoFields movieInfo = data.getMovies().get(position);
		if (view == null) {
			view = inflater.inflate(R.layout.view_card_item, null);
			holder.poster = (ImageView) view.findViewById(R.id.poster);
			holder.title = (TextView) view.findViewById(R.id.card_title);
			holder.year = (TextView) view.findViewById(R.id.year);
			holder.info = (TextView) view.findViewById(R.id.info);
			view.setTag(holder);
		} else {
			holder = (CardViewHolder) view.getTag();
		}
		holder.title.setText(movieInfo.getName());

		String year = movieInfo.getYear();
		// Keeps the first four characters, so "2015-06-01" becomes "2015". An empty or null value
		// falls back to a fixed placeholder, and a non-empty value shorter than four characters
		// makes substring throw.
		year = TextUtils.isEmpty(year) ? "暂无" : TextUtils.substring(year, 0, 4);
		// The resource text is used as the format pattern, with the year as its only argument.
		String yearStr = context.getResources().getString(R.string.publish_year);
		yearStr = String.format(yearStr, year);
		holder.year.setText(yearStr);

		String from = movieInfo.getArea();
		from = TextUtils.isEmpty(from) ? "暂无" : from;
		String str = context.getResources().getString(R.string.home_from);
		str = String.format(str, from);
		holder.info.setText(str);

		// The value returned by getActors is what gets passed as the poster's image URI.
		ImageLoader.getInstance().displayImage(movieInfo.getActors(),
				holder.poster);

		return view;
	}
}
