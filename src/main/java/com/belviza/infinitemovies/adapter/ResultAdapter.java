/*
 * Lists channel search results, one row per ChannelInfo, showing the name, a formatted count, the
 * id and a logo loaded by Universal Image Loader. The inflater and context come from LiveAdapter.
 */
package com.belviza.infinitemovies.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.model.ChannelInfo;
import com.belviza.infinitemovies.model.ChannelList;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ResultAdapter extends LiveAdapter {
    /**
     * Starts as an empty ChannelList. The one-argument constructor keeps it, and the two-argument
     * constructor replaces it with the given list.
     */
    private ChannelList items = new ChannelList();

    public ResultAdapter(Context context, ChannelList info) {
        super(context);
        items = info;
    }

    public ResultAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        return items.getChannels().size();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ResultViewHolder holder;
        ChannelInfo ci = items.getChannels().get(position);

        // Rows are inflated once and their views cached in a ResultViewHolder tag; recycled rows
        // reuse them.
        if (view == null) {
            view = inflater.inflate(
                    R.layout.search_result_item, null);
            holder = new ResultViewHolder(this);
            holder.title = (TextView) view
                    .findViewById(R.id.txtResultTitle);
            holder.count = (TextView) view
                    .findViewById(R.id.txtResultCount);
            holder.info = (TextView) view
                    .findViewById(R.id.txtResultInfo);
            holder.thumbnail = (ImageView) view
                    .findViewById(R.id.imgResultThumbnail);
            view.setTag(holder);
        } else {
            holder = (ResultViewHolder) view.getTag();
        }
        holder.title.setText(ci.getName());
        // The count is formatted through the result_count string resource.
        holder.count.setText(String.format(
                context.getResources().getString(R.string.result_count),
                ci.getCount()));

        // The count text is always set but shown only when the count is above zero, so a count of
        // 0 hides the line.
        if (ci.getCount() > 0) {
            holder.count.setVisibility(View.VISIBLE);
        } else {
            holder.count.setVisibility(View.GONE);
        }
        holder.info.setText(ci.getId());
        ImageLoader.getInstance().displayImage(ci.getLogo(),
                holder.thumbnail);
        return view;
    }
}
