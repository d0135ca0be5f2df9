/*
 * Provides an abstract list adapter over a SparseArray and leaves getView to subclasses. A null
 * array counts as empty. The ListView passed to setListView is only stored, for subclasses to
 * read.
 */
package com.belviza.infinitemovies.adapter;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

public abstract class SparseArrayAdapter<T> extends BaseAdapter {
	protected SparseArray<T> data;
	protected Activity activity;
	protected ListView listView;

	public SparseArrayAdapter(SparseArray<T> data, Activity activity) {
		this.data = data;
		this.activity = activity;
	}

	public void setData(SparseArray<T> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	public SparseArray<T> getData() {
		return data;
	}

	public ListView getListView() {
		return listView;
	}

	@Override
	public int getCount() {
		return null != data ? data.size() : 0;
	}

	@Override
	public T getItem(int position) {
		// Positions index the array in its stored order, not by key: with keys 5 and 9, position 1
		// returns the value for key 9.
		return null == data ? null : data.valueAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	abstract public View getView(int position, View view, ViewGroup viewGroup);
}
