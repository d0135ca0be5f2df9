/*
 * Binds a list of RecommendBase items to home grid cells, each showing an image, a name, a
 * sub-name and a spannable extra line. A type of "34" switches to a wide layout and the getPicH
 * image. Every bind installs a ChannelItemClickListener, which reads this adapter's context,
 * source and adType when the cell is tapped. Two private helpers build a subtitle from an item's
 * type fields and report an ad impression.
 */
package com.belviza.infinitemovies.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.model.RecommendBase;
import com.belviza.infinitemovies.stats.StatsApi;
import com.belviza.infinitemovies.util.UmengEvents;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class RecommendHomeGridAdapter<T extends RecommendBase> extends BaseAdapter {
    private final String TAG = "RecommendHomeGridAdapter";
    private List<T> items;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    /**
     * Package-visible so that ChannelItemClickListener can launch screens and report events with
     * it.
     */
    Context context;
    String source;
    /**
     * A value of 0 makes clicks report an ad event; any other value skips that event.
     */
    int adType;
    private String type;

    public RecommendHomeGridAdapter(Context context, List<T> items, String source, int adType) {
        this.context = context;
        // With a null context no inflater is created, and getView would then fail, so a non-null
        // context is needed before binding.
        if(this.context != null) {
            inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        imageLoader = ImageLoader.getInstance();
        this.items = items;
        this.source = source;
        this.adType = adType;
    }
    
    /**
     * The layout choice only affects cells inflated after this call, because recycled cells keep
     * their layout, so set the type before the grid first binds.
     */
    public void setType(String type) {
    	this.type = type;
    }

    /**
     * Swaps the list without notifying, so the caller must call notifyDataSetChanged.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup viewGroup) {
        final RecommendBase item = items.get(pos);
        RecommendGridViewHolder holder;

        if (view == null) {
            holder = new RecommendGridViewHolder(this);
            if("34".equals(type)) {
            	view = inflater.inflate(R.layout.view_home_grid_item_wide, viewGroup, false);
            } else {
            	view = inflater.inflate(R.layout.view_home_grid_item, viewGroup, false);
            }
            holder.poster = (ImageView) view.findViewById(R.id.image);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.subtitle = (TextView) view.findViewById(R.id.subtitle);
            holder.extra = (TextView) view.findViewById(R.id.extra);
            view.setTag(holder);
        } else {
            holder = (RecommendGridViewHolder) view.getTag();
        }

        String url = item.getPic();
        if("34".equals(type)) {
        	url = item.getPicH();
        }
        imageLoader.displayImage(url, holder.poster);
        holder.title.setText(item.getName());
        holder.subtitle.setText(item.getSubName());
        holder.extra.setText(item.buildDefaultSpannableText(context));
        // Created on each bind so the click carries the item and position this recycled cell now
        // shows.
        view.setOnClickListener(new ChannelItemClickListener(this, item, pos));
        return view;
    }

    /**
     * Returns null for a null item or an empty type. Type "2" gives the title, type "4" gives the
     * number, and any unlisted type gives the name.
     */
    private String buildSubtitle(RecommendBase item) {
        if (item == null || TextUtils.isEmpty(item.getType())) {
            return null;
        }

        String type = item.getType();
        if ("2".equals(type)) {
            return item.getTitle();
        }
        // Types "1" and "3" need both a sub-type and a number, otherwise the method returns null.
        // With number "5", sub-type "0" yields the day prefix, then "5", then the episode suffix.
        // Sub-type "1" yields "5" followed by the week suffix, and any other sub-type yields an
        // empty string.
        if (("3".equals(type) || "1".equals(type))) {
            if (!TextUtils.isEmpty(item.getSubType()) && !TextUtils.isEmpty(item.getNumber())) {
                StringBuffer sb = new StringBuffer();
                String subType = item.getSubType();
                if("0".equals(subType)) {
                    //日更
                    sb.append(context.getString(R.string.home_grid_day_prefix));
                    sb.append(item.getNumber());
                    sb.append(context.getString(R.string.showEpisodeNum));
                } else if("1".equals(subType)){
                    //周更
                    sb.append(item.getNumber());
                    sb.append(context.getString(R.string.showWeekNum));
                }
                return sb.toString();
            } else {
                return null;
            }
        } else if ("4".equals(type)) {
            return item.getNumber();
        } else {
            return item.getName();
        }
    }

    private void reportAdShow(int pos) {
        // pos goes into the event name unchanged, so 3 gives "ad_home_hot_3_show", which is
        // reported under acode "41".
        String eventName = "ad_home_hot_" + pos + "_show";
        StatsApi.reportAcode("41", eventName, context);
        UmengEvents.postUmengEvent(eventName);
    }

}
