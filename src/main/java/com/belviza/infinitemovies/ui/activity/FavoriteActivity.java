/*
 * Lists the user's favorites from FavoriteDao and lets them be removed in an edit mode with
 * multi-select. favoriteList is reloaded in every onResume, and the adapter reads it directly
 * through its activity reference. checkedStates is a parallel list holding one flag per favorite
 * at the same position, and selectedCount is kept in step with it by hand. The edit menu item is
 * visible only while the list is shown, and a click listener on its action view handles it.
 * Deletion removes the database row, the list entry and the flag together.
 */
package com.belviza.infinitemovies.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.adapter.BaseContextAdapter;
import com.belviza.infinitemovies.database.FavoriteDao;
import com.belviza.infinitemovies.model.TitleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏: 列出FavoriteDao里的收藏, 编辑状态下可多选删除
 */
public class FavoriteActivity extends BaseSecondaryActivity implements View.OnClickListener {

    FavoriteDao favoriteDao;
    /**
     * Shared with FavoriteAdapter, which reads it for its count and rows.
     */
    List<TitleInfo> favoriteList = new ArrayList<TitleInfo>();
    FavoriteAdapter favoriteAdapter;
    EditMode editState = EditMode.UNEDIT;
    TextView editTextView;
    LinearLayout editLayout;
    TextView selectAllText;
    TextView deleteText;
    private ListView listView;
    private View emptyView;
    /**
     * Read by onCreateOptionsMenu to show or hide the edit item.
     */
    private boolean listVisible;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FavoriteActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        actionBar.setTitle("我的收藏");
        actionBar.setHomeAsUpIndicator(R.drawable.nav_back);
        favoriteDao = new FavoriteDao(this);
        editLayout = (LinearLayout) findViewById(R.id.editbar);
        selectAllText = (TextView) findViewById(R.id.btn_select_all);
        deleteText = (TextView) findViewById(R.id.btn_delete);
        selectAllText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.listview_favorite);
        emptyView = findViewById(R.id.empty_favorite);
        favoriteAdapter = new FavoriteAdapter(this);
        favoriteAdapter.registerDataSetObserver(new FavoriteDataObserver(this));
        listView.setAdapter(favoriteAdapter);
        // Row clicks go to FavoriteItemClickListener, not to this activity's onClick.
        listView.setOnItemClickListener(new FavoriteItemClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从详情页返回时收藏可能已变
        favoriteList = favoriteDao.listAll();
        // checkedStates is rebuilt to the new size with every flag false, because getView and
        // deleteSelected index it by list position and a size mismatch would throw.
        favoriteAdapter.checkedStates.clear();
        for (int i = 0; i < favoriteList.size(); i++) {
            favoriteAdapter.checkedStates.add(false);
        }
        favoriteAdapter.selectedCount = 0;
        if (favoriteList.size() == 0) {
            showNoDataView();
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            listVisible = true;
            // Invalidating the menu makes onCreateOptionsMenu run again, so the edit item follows
            // listVisible.
            supportInvalidateOptionsMenu();
        }
        favoriteAdapter.notifyDataSetChanged();
    }

    final void showNoDataView() {
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        // The edit bar is hidden too, so no delete or select-all can act on an empty list.
        editLayout.setVisibility(View.GONE);
        listVisible = false;
        supportInvalidateOptionsMenu();
    }

    final void clearSelection() {
        // Flags are cleared in place and the list sizes stay as they are.
        for (int i = 0; i < favoriteAdapter.checkedStates.size(); i++) {
            favoriteAdapter.checkedStates.set(i, false);
        }
        favoriteAdapter.selectedCount = 0;
        favoriteAdapter.notifyDataSetChanged();
    }

    /**
     * 删除选中的收藏, 从数据库和列表中同时去掉
     */
    final void deleteSelected() {
        // Walks backwards so removing index i doesn't shift entries not yet visited: with A, B, C
        // and A and C checked, i=2 removes C, i=1 keeps B, i=0 removes A, leaving B.
        for (int i = favoriteList.size() - 1; i >= 0; i--) {
            if (favoriteAdapter.checkedStates.get(i)) {
                // Rows are deleted by their short title.
                favoriteDao.delete(favoriteList.get(i).getShortTitle());
                favoriteList.remove(i);
                favoriteAdapter.checkedStates.remove(i);
            }
        }
        favoriteAdapter.selectedCount = 0;
        deleteText.setText(R.string.download_delete);
        deleteText.setTextColor(getResources().getColor(R.color.c8));
        favoriteAdapter.notifyDataSetChanged();
    }

    final void refreshCount() {
        int count = favoriteAdapter.selectedCount;
        // E.g. three selected give the delete label with "(3)" in red; none gives the plain label
        // in the c8 color.
        if (count > 0) {
            deleteText.setText(getString(R.string.download_delete) + "(" + count + ")");
            deleteText.setTextColor(getResources().getColor(R.color.red));
        } else {
            deleteText.setText(R.string.download_delete);
            deleteText.setTextColor(getResources().getColor(R.color.c8));
        }
        // An empty list counts as all selected, since 0 equals the size.
        selectAllText.setText(count == favoriteList.size() ? R.string.deselect_all : R.string.select_all);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_delete:
            // The confirm dialog shows only in edit mode with at least one selection; otherwise
            // the tap does nothing.
            if (favoriteAdapter.isEditMode() && favoriteAdapter.selectedCount > 0) {
                new AlertDialog.Builder(this).setTitle(R.string.dialog_title)
                        .setMessage(getString(R.string.download_delete) + favoriteAdapter.selectedCount
                                + getString(R.string.records))
                        .setPositiveButton(R.string.sure, new FavoriteConfirmClickListener(this))
                        .setNegativeButton(R.string.cancel, new FavoriteCancelClickListener(this))
                        .show();
            }
            break;
        case R.id.btn_select_all:
            // Same toggle as refreshCount implies: select all unless all are already selected.
            boolean all = favoriteAdapter.selectedCount != favoriteList.size();
            for (int i = 0; i < favoriteAdapter.checkedStates.size(); i++) {
                favoriteAdapter.checkedStates.set(i, all);
            }
            favoriteAdapter.selectedCount = all ? favoriteList.size() : 0;
            refreshCount();
            favoriteAdapter.notifyDataSetChanged();
            break;
        default:
            break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.movies, menu);
        MenuItem item = menu.findItem(R.id.menu_edit);
        item.setVisible(listVisible);
        // The edit item is handled through its action view's click listener, not through
        // onOptionsItemSelected.
        MenuItemCompat.getActionView(item).setOnClickListener(
                new FavoriteEditClickListener(this, item));
        return true;
    }

    /**
     * 收藏列表: 一行一个收藏, 编辑状态下显示选中开关
     */
    static class FavoriteAdapter extends BaseContextAdapter {
        final FavoriteActivity activity;
        /**
         * One flag per favorite at the same position; the activity fills and resizes it.
         */
        ArrayList<Boolean> checkedStates = new ArrayList<Boolean>();
        int selectedCount;
        /**
         * Only toggleEditMode changes it, and that doesn't clear the selection.
         */
        private boolean editMode;

        FavoriteAdapter(FavoriteActivity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public int getCount() {
            // The count comes from the activity's list, so any change to that list needs
            // notifyDataSetChanged.
            return activity.favoriteList.size();
        }

        boolean isEditMode() {
            return editMode;
        }

        void toggleEditMode() {
            editMode = !editMode;
            notifyDataSetChanged();
        }

        void toggleItem(int position, View view) {
            // Flips the flag and moves the count by one up or down, then refreshes the labels
            // before redrawing.
            boolean checked = !checkedStates.get(position);
            checkedStates.set(position, checked);
            selectedCount += checked ? 1 : -1;
            activity.refreshCount();
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Reuses the play-history row layout; recycled rows keep their views.
                convertView = inflater.inflate(R.layout.listitem_play_history, null);
            }
            TitleInfo item = activity.favoriteList.get(position);
            ((TextView) convertView.findViewById(R.id.listitem_play_history_title)).setText(item.getSubtitle());
            ((TextView) convertView.findViewById(R.id.listitem_play_history_date)).setText(item.getTitle());
            ((TextView) convertView.findViewById(R.id.listitem_play_history_duration)).setText(item.getSummary());
            ToggleButton checkBox = (ToggleButton) convertView.findViewById(R.id.listitem_play_history_status);
            checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
            // The checked state is set only when the toggle is visible; a hidden toggle may keep a
            // recycled row's old state.
            if (editMode) {
                checkBox.setChecked(checkedStates.get(position));
            }
            return convertView;
        }
    }
}
