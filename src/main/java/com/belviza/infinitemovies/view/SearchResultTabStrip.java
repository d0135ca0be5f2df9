/*
 * A horizontal strip of text tabs built from the episodes of the CardListAdapter behind a
 * ListView. setList unwraps the adapter and calls populateTabs, which adds a synthetic first tab,
 * one tab per episode and a trailing filler image. selectTab updates the selection styling and
 * schedules a scroll when the chosen tab is only partly on screen. selectedIndex is shared with
 * setCurrentPosition.
 */
package com.belviza.infinitemovies.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.HeaderViewListAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belviza.infinitemovies.adapter.CardListAdapter;
import com.belviza.infinitemovies.model.EpisodeItem;
import com.belviza.infinitemovies.util.UiUtil;

import java.util.List;

public class SearchResultTabStrip extends HorizontalScrollView {
    OnTabSelectedListener tabClickListener;
    private ListView listView;
    private CardListAdapter adapter;
    private Context context;
    private List<EpisodeItem> tabs;
    private LinearLayout tabContainer;
    int selectedIndex = 0;
    /**
     * Opaque black marks the selected tab and opaque gray the others, as ARGB.
     */
    private final int selectedColor = 0xFF000000;
    private final int unselectedColor = 0xFFA2A2AA;

    public SearchResultTabStrip(Context context) {
        this(context, null);
    }

    public SearchResultTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchResultTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Lets the container stretch to the strip's width when the tabs together are narrower.
        setFillViewport(true);
        this.context = context;
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        tabContainer.setLayoutParams(params);
        addView(tabContainer);
    }

    private void addTab(int position, final EpisodeItem item) {
        TextView tab = (TextView) UiUtil.inflateView(context, 2130903163, null);
        // %1$s formats the title as text, so a null title appears as the word null.
        tab.setText(String.format("%1$s", item.getTitle()));
        tab.setTag(item);
        tab.setFocusable(true);
        // Only the first tab starts selected, matching selectedIndex being reset to 0 in
        // populateTabs.
        if (position == 0) {
            tab.setTextColor(selectedColor);
            tab.setSelected(true);
        } else {
            tab.setTextColor(unselectedColor);
        }
        tab.setOnClickListener(new SearchTabClickListener(this, position));
        tabContainer.addView(tab, position);
    }

    public void populateTabs() {
        // Does nothing until setList has stored an adapter.
        if (adapter != null) {
            // remove existing tabs.
            tabContainer.removeAllViews();
            selectedIndex = 0;
            tabs = adapter.getData().getEpisodes();

            // This synthetic first tab carries the total count as text in its thumbnail field and
            // has an empty URL. Episodes follow at positions shifted by one.
            EpisodeItem allItem = new EpisodeItem();
            allItem.setTitle("\u5168\u90e8");
            allItem.setThumbnail(Integer.toString(adapter.getData().getTotal()));
            allItem.setUrl("");
            addTab(0, allItem);
            for (int i = 0; i < tabs.size(); i++) {
                addTab(i + 1, tabs.get(i));
            }

            // tail view
            ImageView emptyView = new ImageView(context);
            // The filler after the last tab is not a TextView and cannot be focused, clicked or
            // enabled.
            LayoutParams params = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            emptyView.setLayoutParams(params);
            emptyView.setBackgroundResource(2130837871);
            emptyView.setFocusable(false);
            emptyView.setClickable(false);
            emptyView.setEnabled(false);
            tabContainer.addView(emptyView);
        }
    }

    public synchronized void selectTab(int position) {
        // Selecting the index already recorded is a no-op, so selectTab(p) right after
        // setCurrentPosition(p) restyles nothing.
        if (selectedIndex != position) {
            // The bound includes tabs.size() because the first tab shifts episodes by one. With 3
            // episodes, children 0–3 are tabs and child 4, the filler image, is never cast.
            for (int i = 0; i <= tabs.size(); i++) {
                TextView v = (TextView) tabContainer.getChildAt(i);
                if (i != position && v.isSelected()) {
                    v.setSelected(false);
                    v.setTextColor(unselectedColor);
                } else if (i == position && !v.isSelected()) {
                    v.setSelected(true);
                    v.setTextColor(selectedColor);
                }
            }
            selectedIndex = position;
            TextView tabView = (TextView) tabContainer.getChildAt(position);
            Rect tabRect = new Rect(0, 0, tabView.getWidth(), tabView.getHeight());
            Rect visibleRect = new Rect(tabRect);
            tabContainer.getChildVisibleRect(tabView, visibleRect, null);
            // Scroll the tab fully into view when it is partly hidden.
            if (tabRect.width() > visibleRect.width()) {
                // A clipped rect starting at 0 selects ScrollLeftTask, otherwise ScrollRightTask;
                // either runs 50 ms later.
                if (visibleRect.left == 0) {
                    postDelayed(new ScrollLeftTask(this, tabRect, visibleRect), 50);
                } else {
                    postDelayed(new ScrollRightTask(this, tabRect, visibleRect), 50);
                }

            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void setCurrentPosition(int position) {
        // Records the index without restyling any tab.
        selectedIndex = position;
    }

    public void setList(ListView list) {
        // Throws when no adapter is set; an adapter that is not a CardListAdapter raises
        // ClassCastException.
        if (list.getAdapter() == null) {
            throw new IllegalStateException(
                    "ListView does not have adapter instance.");
        } else {
            this.listView = list;

            // ListView wraps its adapter in HeaderViewListAdapter when headers or footers exist,
            // so the real adapter is taken from inside.
            if (list.getAdapter() instanceof HeaderViewListAdapter) {
                this.adapter = (CardListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
            } else {
                this.adapter = (CardListAdapter) list.getAdapter();
            }
            populateTabs();
        }
    }

    public void setOnTabClickListener(OnTabSelectedListener listener) {
        tabClickListener = listener;
    }
}
