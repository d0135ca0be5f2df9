/*
 * Click handler for the favorites edit button that switches between the UNEDIT and EDITING states
 * stored on FavoriteActivity, toggling the adapter's edit mode and showing or hiding the bottom
 * edit bar. Leaving edit mode also resets the bar labels and clears every selection. After either
 * switch it passes the menu item to onOptionsItemSelected.
 */
package com.belviza.infinitemovies.ui.activity;

import android.annotation.SuppressLint;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.belviza.infinitemovies.R;

class FavoriteEditClickListener implements View.OnClickListener {
    final FavoriteActivity activity;
    final MenuItem menuItem;

    FavoriteEditClickListener(FavoriteActivity favoriteActivity, MenuItem menuItem) {
        activity = favoriteActivity;
        this.menuItem = menuItem;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onClick(View v) {
        // The clicked view is stored as the activity's editTextView, so the activity keeps the
        // label that was actually tapped.
        activity.editTextView = (TextView) v;
        switch (activity.editState) {
            case UNEDIT: {
                activity.favoriteAdapter.toggleEditMode();
                activity.editTextView.setText("完成");
                activity.editState = EditMode.EDITING;
                activity.editLayout.setVisibility(View.VISIBLE);//显示底部编辑栏
                break;
            }

            case EDITING: {
                activity.favoriteAdapter.toggleEditMode();
                activity.selectAllText.setText(R.string.select_all); //底部全选
                activity.deleteText.setText(R.string.download_delete); //底部删除
                activity.deleteText.setTextColor(activity.getResources().getColor(R.color.c8));
                activity.clearSelection();//关闭所有选中状态
                activity.editTextView.setText("编辑");
                activity.editState = EditMode.UNEDIT;
                activity.editLayout.setVisibility(View.GONE);//隐藏底部编辑栏
                break;
            }
            default:break;
        }
        // This runs for any state, including one not handled by the switch.
        activity.onOptionsItemSelected(menuItem);
    }
}
