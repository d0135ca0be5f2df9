/*
 * Shows the strings of a StringListHolder as one text row each, reusing rows through a holder kept
 * in the view tag.
 */
package com.belviza.infinitemovies.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.model.StringListHolder;

public class StringListAdapter extends BaseContextAdapter {

	private StringListHolder data;

	public StringListAdapter(Context context, StringListHolder data) {
		super(context);
		this.data = data;
	}

	/**
	 * Empties the held list in place, so any other user of the same StringListHolder also sees it
	 * empty.
	 */
	public void clearData() {
		data.getItems().clear();
		notifyDataSetChanged();
	}

	public void setData(StringListHolder data) {
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.getItems().size();
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		// This holder is used only when a row is inflated; for a recycled row, the holder in its
		// tag replaces it.
		StringItemHolder holder = new StringItemHolder(this);
		if (view == null) {
			view = inflater.inflate(R.layout.view_item, null);
			holder.text = (TextView) view.findViewById(R.id.item_text);
			view.setTag(holder);
		} else {
			holder = (StringItemHolder) view.getTag();
		}
		holder.text.setText(data.getItems().get(position));
		return view;
	}
}
