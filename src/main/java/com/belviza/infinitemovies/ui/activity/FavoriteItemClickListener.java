/*
 * Item click handler for the favorites list: in edit mode a tap toggles that row's selection;
 * otherwise it updates the tapped entry's display title, saves it through the favorites DAO and
 * opens VideoDetailActivity with its fields.
 */
package com.belviza.infinitemovies.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.belviza.infinitemovies.model.TitleInfo;

class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
    final FavoriteActivity activity;

    FavoriteItemClickListener(FavoriteActivity favoriteActivity) {
        activity = favoriteActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.favoriteAdapter.isEditMode()) { // 编辑状态,点击切换选中
            activity.favoriteAdapter.toggleItem(position, view);
        } else {
            // The position indexes favoriteList directly, so the list must stay in the same order
            // as the adapter rows.
            TitleInfo bean = activity.favoriteList.get(position);
            bean.applyDisplayTitle();
            // The entry is saved before launching, so the updated title is stored even if the
            // detail screen never opens.
            activity.favoriteDao.updateEpisode(bean);
            VideoDetailActivity.launch(activity, bean.getShortTitle(), bean.getAlias(),
                    bean.getSubtitle(), bean.getSummary(), "");
        }
    }
}
