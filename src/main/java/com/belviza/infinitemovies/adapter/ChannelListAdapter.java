/*
 * Feeds a list of VideoItem rows into an AdapterView, inflating list_item_episode once per new row
 * and keeping its views in a ChannelViewHolder stored as the row's tag. getView picks one of two
 * bindings from categoryName: "4" shows the detail container with the year and the area (falling
 * back to actors), and any other value shows a single formatted title line. After binding, a row
 * is marked selected when its year equals the current keyword. setKeyword and setItems do not
 * notify observers, so the list only redraws once something else triggers it.
 */
package com.belviza.infinitemovies.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.model.VideoItem;

import java.util.List;

public class ChannelListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Year value of the row to highlight, compared with each item's year in bindSelection; it must
	 * be non-null before the first getView because equals is called on it.
	 */
	private String keyword;
	private String categoryName;
	private List<VideoItem> items;
	private LayoutInflater inflater;

	public ChannelListAdapter(Context context, String categoryName,
			List<VideoItem> items) {
		super();
		this.context = context;
		this.categoryName = categoryName;
		this.items = items;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public List<VideoItem> getItems() {
		return items;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	/**
	 * Swaps the list reference without calling notifyDataSetChanged.
	 */
	public void setItems(List<VideoItem> items) {
		this.items = items;
	}

	public String getKeyword() {
		return keyword;
	}

	/**
	 * Sets or clears the selected state on all three text views together, so a recycled view does
	 * not keep an earlier row's highlight.
	 */
	private void bindSelection(ChannelViewHolder holder, int position) {
		VideoItem item = items.get(position);
		if (keyword.equals(item.getYear())) {
			holder.titleView.setSelected(true);
			holder.extraView.setSelected(true);
			holder.nameView.setSelected(true);
		} else {
			holder.titleView.setSelected(false);
			holder.extraView.setSelected(false);
			holder.nameView.setSelected(false);
		}
	}

	private void bindTitleItem(ChannelViewHolder holder, int position) {
		holder.container.setVisibility(View.GONE);
		holder.titleView.setVisibility(View.VISIBLE);
		if (items != null) {
			VideoItem item = items.get(position);
			if (!TextUtils.isEmpty(item.getYear())) {
				String name;
				// A category of "2" uses the episode_title_mov format and every other category
				// uses episode_name; both get the item's year as their only argument.
				if (categoryName.equals("2")) {
					name = context.getString(R.string.episode_title_mov,
							item.getYear());
				} else {
					name = context.getString(R.string.episode_name,
							item.getYear());
				}
				// An empty year skips this, leaving whatever text the recycled view already had.
				holder.titleView.setText(name);
			}
		}
	}

	private void bindDetailItem(ChannelViewHolder holder, int position) {
		holder.container.setVisibility(View.VISIBLE);
		holder.titleView.setVisibility(View.GONE);
		if (items != null) {
			VideoItem item = items.get(position);
			String year = item.getYear();
			String area = item.getArea();

			// Area falls back to actors: area "" with actors "A, B" puts "A, B" in extraView, and
			// if both are empty extraView is hidden.
			if (TextUtils.isEmpty(area)) {
				area = item.getActors();
			}

			if (!TextUtils.isEmpty(year)) {
				holder.nameView.setVisibility(View.VISIBLE);
				holder.nameView.setText(year);
			} else {
				holder.nameView.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(area)) {
				holder.extraView.setVisibility(View.VISIBLE);
				holder.extraView.setText(area);
			} else {
				holder.extraView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null instead of throwing at or past the end: with 3 items, position 3 fails 3 <=
		// 2 and yields null.
		return items != null && position <= items.size() - 1 ? items
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChannelViewHolder holder;
		if (convertView == null) {
			holder = new ChannelViewHolder();
			convertView = inflater.inflate(R.layout.list_item_episode, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.episode_name);
			holder.extraView = (TextView) convertView
					.findViewById(R.id.description);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.container = (LinearLayout) convertView
					.findViewById(R.id.text_container);
			convertView.setTag(holder);
		} else {
			holder = (ChannelViewHolder) convertView.getTag();
		}

		// The branch depends only on the adapter's category, so every row of one adapter uses the
		// same binding.
		if ("4".equals(categoryName)) {
			bindDetailItem(holder, position);
		} else {
			bindTitleItem(holder, position);
		}
		// Runs after either binding, and toggles nameView and extraView even when they are hidden.
		bindSelection(holder, position);
		return convertView;
	}

}
