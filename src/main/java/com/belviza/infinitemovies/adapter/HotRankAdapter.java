/*
 * Shows a RecommendGroup's entries as grid cells, each with a cover image loaded through the
 * universal image loader, an aid line and a title line. Views are kept in a HotRankViewHolder. The
 * first three positions also get a numbered badge TextView added to the badge container, and a
 * recycled cell has its earlier badge removed before it is rebound. getCount reads the group's
 * item list directly, so neither the group nor its list may be null.
 */
package com.belviza.infinitemovies.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.model.RecommendEntry;
import com.belviza.infinitemovies.model.RecommendGroup;
import com.nostra13.universalimageloader.core.ImageLoader;

public class HotRankAdapter extends BaseContextAdapter {

    private RecommendGroup rankList;

    public HotRankAdapter(Context context, RecommendGroup rankList) {
        super(context);
        this.rankList = rankList;

    }

    @Override
    public int getCount() {
        return rankList.getItems().size();
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecommendEntry item = rankList
                .getItems().get(position);

        HotRankViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_item_hotrank_rank,
                    null);
            holder = new HotRankViewHolder();
            holder.coverView = (ImageView) convertView
                    .findViewById(R.id.hotrank_rank_coverview);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.hotrank_rank_title);
            holder.subtitleView = (TextView) convertView
                    .findViewById(R.id.hotrank_rank_subtitle);
            holder.badgeContainer = (RelativeLayout) convertView
                    .findViewById(R.id.hot_topten_badge_container);

            // Sets the subtitle size in sp once per inflated cell, overriding the layout's value.
            holder.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            convertView.setTag(holder);
        } else {
            holder = (HotRankViewHolder) convertView.getTag();
            // drop the badge left over from the recycled view
            if (holder.badgeView != null) {
                holder.badgeContainer.removeView(holder.badgeView);
                holder.badgeView = new TextView(context);
            }
        }

        // The entry's aid goes in the title line and its title in the subtitle line.
        holder.titleView.setText(item.getAid());
        holder.subtitleView.setText(item.getTitle());
        // Loads the display URL asynchronously into this cell's cover view.
        ImageLoader.getInstance().displayImage(item.getDisplay(),
                holder.coverView);

        // the first three entries get a rank badge
        if (position < 3) {
            // The badge is pinned to the container's right edge; the rank is position + 1, so
            // positions 0, 1 and 2 show 1, 2 and 3.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            holder.badgeView = createRankBadge(position + 1);
            holder.badgeContainer.addView(holder.badgeView, params);
        }

        return convertView;
    }

    /**
     * Builds a centered, wrap-content badge that shows the rank as 14sp text in color_report on
     * the rank_label background.
     */
    private TextView createRankBadge(int rank) {
        TextView badge = new TextView(context);
        badge.setGravity(android.view.Gravity.CENTER);
        badge.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        badge.setText(Integer.toString(rank));
        badge.setBackgroundResource(R.drawable.rank_label);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        badge.setTextColor(context.getResources()
                .getColor(R.color.color_report));
        return badge;
    }

}
