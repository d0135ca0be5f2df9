/*
 * Adapts LocalVideoEpisode entries into list_item_episode rows, keeping looked-up views in an
 * EpisodeViewHolder stored as the row's tag. The binding is chosen per item from its vt value: "4"
 * shows the number and the cleaned subtitle in the detail container, any other non-empty value
 * shows a formatted episode title, and an empty vt shows the raw name. The row whose index equals
 * selectedPosition is highlighted, so callers set it with setSelectedPosition and then refresh the
 * list.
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
import com.belviza.infinitemovies.model.LocalVideoEpisode;

import java.util.ArrayList;

public class EpisodeListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<LocalVideoEpisode> items;
	private String categoryName;
	private LayoutInflater inflater;
	/**
	 * Index of the highlighted row; it starts at 0, so the first row is selected until this is
	 * set.
	 */
	private int selectedPosition;
	/**
	 * Leading text removed from subtitles by cleanTitle, where it is used as a regular expression.
	 */
	private String prefix;

	public EpisodeListAdapter(Context context, String categoryName,
			ArrayList<LocalVideoEpisode> items, String prefix) {
		super();
		this.context = context;
		this.categoryName = categoryName;
		this.items = items;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.prefix = prefix;
	}

	/**
	 * Removes the first match of prefix and then of the episode's porder, then trims. Both are
	 * used as regular expressions by replaceFirst. Any exception, such as a null argument or an
	 * invalid pattern, is printed and the partly cleaned title is still returned. Example: prefix
	 * "Show", porder "12" and title "Show 12 Pilot" give " 12 Pilot", then "  Pilot", trimmed to
	 * "Pilot".
	 */
	private String cleanTitle(LocalVideoEpisode item, String title) {
		try {
			title = title.replaceFirst(prefix, "");
			title = title.replaceFirst(item.getPorder(), "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return title.trim();
	}

	private void bindPlainItem(EpisodeViewHolder holder, int position) {
		holder.container.setVisibility(View.GONE);
		holder.titleView.setVisibility(View.VISIBLE);
		if (items != null) {
			LocalVideoEpisode item = items.get(position);
			// An empty porder leaves the recycled title text unchanged.
			if (!TextUtils.isEmpty(item.getPorder())) {
				String name = context.getString(R.string.episode_name,
						item.getPorder());
				holder.titleView.setText(name);
			}
		}
	}

	private void bindDetailItem(EpisodeViewHolder holder, int position) {
		holder.container.setVisibility(View.VISIBLE);
		holder.titleView.setVisibility(View.GONE);
		if (items != null) {
			LocalVideoEpisode item = items.get(position);
			String porder = item.getPorder();
			String title = item.getSubName();
			if (!TextUtils.isEmpty(porder)) {
				holder.nameView.setVisibility(View.VISIBLE);
				holder.nameView.setText(porder);
			} else {
				holder.nameView.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(title)) {
				holder.extraView.setVisibility(View.VISIBLE);
				// Only non-empty subtitles reach cleanTitle, so title is never null there.
				title = cleanTitle(item, title);
				holder.extraView.setText(title);
			} else {
				holder.extraView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Sets or clears the selected state on all three views, so a recycled row loses an earlier
	 * highlight.
	 */
	private void applySelection(EpisodeViewHolder holder, int position) {
		if (selectedPosition == position) {
			holder.titleView.setSelected(true);
			holder.extraView.setSelected(true);
			holder.nameView.setSelected(true);
		} else {
			holder.titleView.setSelected(false);
			holder.extraView.setSelected(false);
			holder.nameView.setSelected(false);
		}
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EpisodeViewHolder holder;
		if (convertView == null) {
			holder = new EpisodeViewHolder();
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
			holder = (EpisodeViewHolder) convertView.getTag();
		}

		if (items != null) {
			LocalVideoEpisode item = items.get(position);

			String vt = item.getVt();
			if (!TextUtils.isEmpty(vt)) {
				if ("4".equals(vt)) {
					bindDetailItem(holder, position);
				} else {
					bindPlainItem(holder, position);
				}
			} else {
				// With no vt, the title view shows the episode's raw name instead of the formatted
				// episode string; an empty name keeps the previous text.
				holder.container.setVisibility(View.GONE);
				holder.titleView.setVisibility(View.VISIBLE);
				if (items != null) {
					String name = item.getName();
					if (!TextUtils.isEmpty(name)) {
						holder.titleView.setText(name);
					}
				}
			}
		}

		// Runs after the chosen binding for every row, including when items is null.
		applySelection(holder, position);

		return convertView;
	}

}
