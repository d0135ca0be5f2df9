package com.belviza.infinitemovies.ui.activity;

/**
 * Base for second-level action-bar screens (about, play history): BaseLoadingActivity's action bar
 * with the back arrow, home closing the screen, and its network/storage receiver while the screen
 * is shown. These screens set their own content view and use none of the loading states.
 */
public abstract class BaseSecondaryActivity extends BaseLoadingActivity {

    @Override
    protected void onRetry() {
    }

    @Override
    protected void onContentShown() {
    }

    @Override
    protected void onEmptyShown() {
    }

    @Override
    protected void loadData() {
    }
}
