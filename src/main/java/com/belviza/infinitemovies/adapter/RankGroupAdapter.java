/*
 * Renders a QualityGroup as rank rows, mapping positions 0 to 3 to getPrimary, getSecondary,
 * getTertiary and getQuaternary. Each row shows the group's header text and its first entry with a
 * cover. Every later entry becomes a numbered TextView built at bind time and added to a
 * container, with dividers between entries. Recycled rows clear that container first. The header
 * opens RankDetailActivity with the group's title through a DebouncedClickListener subclass, and
 * the first or any listed entry opens VideoDetailActivity for that entry.
 */
package com.belviza.infinitemovies.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.listener.DebouncedClickListener;
import com.belviza.infinitemovies.model.QualityGroup;
import com.belviza.infinitemovies.model.RecommendEntry;
import com.belviza.infinitemovies.model.RecommendGroup;
import com.belviza.infinitemovies.ui.activity.RankDetailActivity;
import com.belviza.infinitemovies.ui.activity.VideoDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

public class RankGroupAdapter extends BaseContextAdapter {

	private QualityGroup rankGroups;
	/**
	 * Set by casting the constructor's context, so the adapter needs an Activity context.
	 */
	Activity activity;

	public RankGroupAdapter(Context context, QualityGroup rankGroups) {
		super(context);
		this.rankGroups = rankGroups;
		this.activity = (Activity) context;
	}

	@Override
	public int getCount() {
		// The row count comes from getChangeCount, while only positions 0 to 3 map to a group.
		return rankGroups.getChangeCount();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RankGroupViewHolder holder;
		// A position outside 0 to 3 keeps this empty RecommendGroup.
		RecommendGroup item = new RecommendGroup();
		switch (position) {
		case 0:
			item = rankGroups.getPrimary();
			break;
		case 1:
			item = rankGroups.getSecondary();
			break;
		case 2:
			item = rankGroups.getTertiary();
			break;
		case 3:
			item = rankGroups.getQuaternary();
			break;

		}
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.listitem_ranklist, null);
			holder = new RankGroupViewHolder();
			holder.titleView = (TextView) convertView
					.findViewById(R.id.listitem_ranklist_title);
			holder.firstTitleView = (TextView) convertView
					.findViewById(R.id.listitem_ranklist_first_title);
			holder.coverView = (ImageView) convertView
					.findViewById(R.id.listitem_ranklist_first_iv);
			holder.listContainer = (LinearLayout) convertView
					.findViewById(R.id.listitem_ranklist_below_container);
			holder.header = (RelativeLayout) convertView
					.findViewById(R.id.listitem_ranklist_header);
			holder.firstItemLayout = (RelativeLayout) convertView
					.findViewById(R.id.listitem_ranklist_first_layout);
			convertView.setTag(holder);
		} else {
			holder = (RankGroupViewHolder) convertView.getTag();
			// Removes the entry views built for the row that used this view before.
			holder.listContainer.removeAllViews();
		}

		// getMoreUrl supplies the header text and getTitle the rank id; the first entry's aid and
		// subName give its title and cover URL.
		holder.titleView.setText(item.getMoreUrl());
		// Reads the first entry directly, so each group needs at least one item.
		holder.firstTitleView.setText("1."
				+ item.getItems().get(0).getAid());
		ImageLoader.getInstance().displayImage(
				item.getItems().get(0).getSubName(), holder.coverView);

		// the remaining entries are listed below the first one, separated by dividers
		for (int i = 1; i < item.getItems().size(); i++) {
			holder.listContainer
					.addView(createRankItemView(i + 1, item
							.getItems().get(i)));

			// Adds a divider after every entry but the last: with 4 items, entries labelled 2, 3
			// and 4 get two dividers between them.
			if (i != item.getItems().size() - 1) {
				View divider = new View(activity);
				divider.setBackgroundResource(R.drawable.rank_list_devider);
				holder.listContainer.addView(divider);
			}
		}

		String code = item.getTitle();

		// Listeners are replaced on every bind, so a recycled row opens its current group and
		// entry.
		holder.header
				.setOnClickListener(new RankDetailClickListener(code));
		holder.firstItemLayout
				.setOnClickListener(new VideoDetailClickListener(
						item.getItems().get(0)));

		return convertView;
	}

	/**
	 * Builds one clickable, single-line, end-ellipsized row whose height is rank_list_item_height,
	 * labelled as label, a dot and the aid (label 3 gives "3." then the aid); setTextSize(15) is
	 * in sp.
	 */
	private TextView createRankItemView(int label, RecommendEntry item) {
		String title = item.getAid();
		TextView titleView = new TextView(context);
		titleView.setTextSize(15);
		titleView.setSingleLine();
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		titleView.setText(label + "." + title);
		titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		titleView.setPadding(0, 0, context.getResources()
				.getDimensionPixelSize(R.dimen.rank_list_item_padding), 0);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				context.getResources().getDimensionPixelSize(
						R.dimen.rank_list_item_height));
		titleView.setLayoutParams(layoutParams);
		titleView.setTextColor(context.getResources().getColor(R.color.color_item_listitem_ranklist_below_title));
		titleView.setOnClickListener(new VideoDetailClickListener(item));
		titleView.setClickable(true);
		titleView.setBackgroundResource(R.drawable.listitem_item_backgound);
		return titleView;
	}

	private class VideoDetailClickListener implements View.OnClickListener {

		private RecommendEntry item;

		public VideoDetailClickListener(RecommendEntry item) {
			super();
			this.item = item;
		}

		@Override
		public void onClick(View v) {
			// Opens the entry fixed when this listener was built, passing an empty string as the
			// fourth argument.
			VideoDetailActivity.launch(activity, item.getPic(),
					item.getType(), item.getAid(), "", item.getThemeId());
		}
	}

	/**
	 * Overrides onClickListener, the hook DebouncedClickListener provides, to open
	 * RankDetailActivity with the stored id.
	 */
	private class RankDetailClickListener extends DebouncedClickListener {
		String rankId;

		public RankDetailClickListener(String rankId) {
			super();
			this.rankId = rankId;
		}

		@Override
		public void onClickListener(View v) {
			RankDetailActivity.start(activity, rankId);
		}

	}

}
