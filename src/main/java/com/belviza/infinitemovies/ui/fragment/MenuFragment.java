/*
 * Side-drawer menu of the main screen. onCreateView inflates the menu and wires each row to its
 * own click listener, and those listeners read mainActivity, spreadData and spreadBadge back from
 * this fragment. setSpreadData decides whether the spread row and its badge appear. onResume
 * rechecks the badge against LotteryManager each time the menu returns to the foreground.
 */
package com.belviza.infinitemovies.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.lottery.LotteryManager;
import com.belviza.infinitemovies.model.StreamConfig;
import com.belviza.infinitemovies.ui.activity.MainActivity;

public class MenuFragment extends Fragment {
    protected static final int FLAG_NONE = 0;

    private RelativeLayout favoriteItem;

    private RelativeLayout settingItem;

    private RelativeLayout aboutItem;

    private RelativeLayout feedbackItem;

    private RelativeLayout updateItem;

    private ImageView loadingIcon;

    private RelativeLayout spreadLayout;
    /**
     * These fields are package-private so the row listeners can read them; mainActivity is set in
     * onCreateView, and spreadData only by setSpreadData.
     */
    StreamConfig spreadData;
    MainActivity mainActivity;
    ImageView spreadBadge;

    private void bindViews(View contentView) {
        loadingIcon = (ImageView) contentView.findViewById(R.id.menu_loading_icon);
        favoriteItem = (RelativeLayout) contentView.findViewById(R.id.menu_item_favorite);
        settingItem = (RelativeLayout) contentView.findViewById(R.id.menu_item_setting);
        aboutItem = (RelativeLayout) contentView.findViewById(R.id.menu_item_about_us);
        feedbackItem = (RelativeLayout) contentView.findViewById(R.id.menu_item_feed_back);
        updateItem = (RelativeLayout) contentView.findViewById(R.id.menu_item_update);
        spreadLayout = (RelativeLayout) contentView.findViewById(R.id.menu_item_activity);
        spreadBadge = (ImageView) contentView.findViewById(R.id.menu_item_activity_badge);
        spreadLayout.setOnClickListener(new SpreadClickListener(this));
        favoriteItem.setOnClickListener(new FavoriteClickListener(this));
        settingItem.setOnClickListener(new SettingClickListener(this));

        aboutItem.setOnClickListener(new AboutUsClickListener(this));
        feedbackItem.setOnClickListener(new FeedbackClickListener(this));
        updateItem.setOnClickListener(new UpdateClickListener(this));
    }

    /**
     * Uses spreadLayout and spreadBadge without null checks, so it must be called after
     * onCreateView. It only ever shows the row (at level 1) and the badge and never hides either;
     * hiding is left to onResume and SpreadClickListener.
     */
    public void setSpreadData(StreamConfig data) {
        spreadData = data;
        if (data.getLevel() == 1) {
            spreadLayout.setVisibility(View.VISIBLE);
        }
        if (LotteryManager.getInstance().shouldShowMenu(data)) {
            spreadBadge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置更新Icon
     *
     * @param visibility
     */
    public void setLoadingVisible(boolean visibility) {
        // The icon is null until onCreateView has run, so earlier calls are ignored.
        if (loadingIcon != null) {
            if (visibility) {
                loadingIcon.setVisibility(View.VISIBLE);
            } else {
                loadingIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_menu, container, false);
        // The host must be MainActivity. It is assigned before binding so the listeners can reach
        // drawerLayout.
        mainActivity = (MainActivity) getActivity();
        bindViews(contentView);
        return contentView;
    }

    @Override
    public void onResume() {
        // Unlike setSpreadData, this both shows and hides the badge, so the badge is re-evaluated
        // on every resume; nothing happens before spread data arrives.
        if (spreadData != null && spreadBadge != null) {
            if (LotteryManager.getInstance().shouldShowMenu(spreadData)) {
                spreadBadge.setVisibility(View.VISIBLE);
            } else {
                spreadBadge.setVisibility(View.GONE);
            }
        }
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // After the state is saved, the fragment is marked user-visible again.
        setUserVisibleHint(true);
    }
}
