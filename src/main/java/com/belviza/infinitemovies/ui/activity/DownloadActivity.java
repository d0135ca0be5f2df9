/*
 * Runs the download screen: a ViewPager holding a DownloadListFragment, two tab labels, an edit
 * bar for selecting and deleting completed downloads, and an action-bar edit item that is visible
 * only while completed downloads exist. The static currentTab is shared by onClick, handleBack and
 * onResume, and only tab 0 has behaviour. onCreate must bind the tab labels before initViewPager,
 * because selectTab colours those labels. A connectivity receiver is registered in onResume and
 * removed in onStop.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.adapter.DownloadPagerAdapter;
import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.download.ContainSizeManager;
import com.belviza.infinitemovies.download.DownloadJob;
import com.belviza.infinitemovies.ui.fragment.DownloadListFragment;
import com.belviza.infinitemovies.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class DownloadActivity extends ActionBarActivity implements View.OnClickListener {

    private TextView hintText;
    private String title;

    private ImageView backButton;

    LinearLayout editBar;
    TextView selectAllText;
    TextView countText;
    private TextView firstTab;
    private TextView secondTab;

    private ViewPager viewPager;
    private DownloadPagerAdapter pagerAdapter;

    private static final String TAG = "DownloadActivity";
    /**
     * Static, so its value outlives any one instance; onCreate resets it to 0, and selectTab
     * updates it.
     */
    public static int currentTab = 0;

    private ArrayList<android.support.v4.app.Fragment> fragments;

    ImageView leftImage;
    int halfWidth;
    private LinearLayout bottomLayout;
    int initialTab = 0;
    DownloadListFragment downloadFragment;

    /**
     * Controls whether the modify menu item is shown; change it through setEditing so the menu is
     * rebuilt.
     */
    public boolean editMode;

    /**
     * Static; each onCreate replaces it with a new manager for this activity.
     */
    public static ContainSizeManager sizeManager;
    public TextView editText;
    public ActionBar actionBar;

    private PopupWindow popupWindow;
    private RelativeLayout popupRoot;
    private TextView popupText;

    private DownloadNetStateReceiver networkReceiver;

    /**
     * Pixel height passed to the PopupWindow constructor, next to a fixed width of 232.
     */
    private int popupHeight = 77;

    View.OnClickListener tabClickListener = new DownloadTabClickListener(this);

    private void bindPopupViews(View view) {
        popupRoot = (RelativeLayout) view.findViewById(R.id.popup_root);
        popupText = (TextView) view.findViewById(R.id.popupText);
        popupRoot.setOnClickListener(this);
    }

    /**
     * Colours the labels first, then stores the tab, then moves the pager, so currentTab always
     * matches the highlighted label.
     */
    void selectTab(int position) {
        updateTabColors(position);

        currentTab = position;
        viewPager.setCurrentItem(position);
    }

    private void resetEditState(boolean startEditing) {
    }

    /**
     * Position 0 highlights the first label and sets edit-item visibility from the completed
     * count; position 1 only swaps colours; any other value changes nothing.
     */
    private void updateTabColors(int position) {

        switch (position) {
            case 0:
                updateCompletedCount();
                firstTab.setTextColor(getResources().getColor(R.color.white));
                secondTab.setTextColor(getResources().getColor(R.color.tab_unselected_blue));
                resetEditState(false);

                // Leaves edit mode only when the adapter exists, is editing and has at least one
                // row.
                if (downloadFragment.adapter != null &&
                        downloadFragment.adapter.isEditMode() &&
                        downloadFragment.adapter.getCount() > 0) {
                    downloadFragment.exitEditMode();
                }
                break;

            case 1:
                secondTab.setTextColor(getResources().getColor(R.color.white));
                firstTab.setTextColor(getResources().getColor(R.color.tab_unselected_blue));
                resetEditState(false);
                break;
        }
    }


    /**
     * True shows the select_all string and false shows select_none.
     */
    private void updateSelectAllText(boolean isAllSelected) {
        if (isAllSelected) {
            selectAllText.setText(R.string.select_all);
        } else {
            selectAllText.setText(R.string.select_none);
        }
    }


    /**
     * Sizes the indicator image to half the screen width, e.g. 1080 px wide gives 540, and starts
     * it at an untranslated matrix.
     */
    private void initImageView() {
        leftImage = (ImageView) findViewById(R.id.left_image);

        DisplayMetrics dpMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
        halfWidth = dpMetrics.widthPixels / 2;

        ViewGroup.LayoutParams lp = leftImage.getLayoutParams();
        lp.width = halfWidth;
        leftImage.setLayoutParams(lp);

        Matrix initialMatrix = new Matrix();
        initialMatrix.postTranslate(0, 0);
        leftImage.setImageMatrix(initialMatrix);
    }


    /**
     * The adapter receives a list holding only downloadFragment, so the pager has that single
     * page.
     */
    private void initViewPager() {

        viewPager = (ViewPager) findViewById(R.id.viewpager);

        fragments = new ArrayList<android.support.v4.app.Fragment>(2);

        downloadFragment = new DownloadListFragment();
        fragments.add(downloadFragment);


        pagerAdapter = new DownloadPagerAdapter(getSupportFragmentManager(), fragments);

        // Called before setAdapter, using the currentTab already set by onCreate.
        selectTab(currentTab);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new DownloadPageChangeListener(this));
    }

    final void onEmptyStub() {
    }



    /**
     * On tab 0 with a non-empty list in edit mode, back only leaves edit mode: it restores the
     * modify label, hides the edit bar and tells the fragment. In every other case the activity
     * finishes.
     */
    private void handleBack() {

        if (currentTab == 0) {
            if (downloadFragment.adapter != null &&
                    downloadFragment.adapter.isEditMode() &&
                    downloadFragment.adapter.getCount() > 0) {
                resetEditState(false);
                editText.setText(getResources().getString(R.string.title_modify));
                editBar.setVisibility(View.GONE);
                downloadFragment.exitEditMode();
                return;
            }
        } else if (currentTab == 1) {
        }


        finish();

    }




    /**
     * Selection is complete when the checked count equals the fragment's remaining count, e.g. 3
     * checked of 3 gives true. onClick calls this before toggleSelectAll, so the label is based on
     * the state before the toggle.
     */
    private void syncSelectAll() {
        if (downloadFragment.adapter != null) {
            boolean isAllSelected = downloadFragment.adapter.checkedCount == downloadFragment.getRemainCount();
            updateSelectAllText(isAllSelected);
        }
    }

    /**
     * Inflates with no parent and builds a focusable popup, 232 by popupHeight pixels, with a
     * background drawable. Views are bound only if inflation returned a view.
     */
    private void createPopup() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.layout_clear_all_dialog, null);

        if (popupView != null) {
            popupWindow = new PopupWindow(popupView, 232, popupHeight);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            bindPopupViews(popupView);
        }
    }

    /**
     * Expects createPopup to have built the window; popupWindow is null otherwise.
     */
    private void dismissPopup() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Shows the edit menu item only when there is at least one completed download.
     */
    private void updateCompletedCount() {
        if (MoviesApplication.getInstance().getDownloadManager().getCompletedDownloads().size() > 0) {
            setEditing(true);
        } else {
            setEditing(false);
        }
    }

    /**
     * Appends the count in parentheses, e.g. 4 gives the completed_download string followed by
     * "(4)", and colours it light blue.
     */
    public void setTitleCount(int count) {
        String label = this.getString(R.string.completed_download);
        label = label + "(" + count + ")";
        countText.setText(label);
        countText.setTextColor(getResources().getColor(R.color.light_blue));
    }

    /**
     * supportInvalidateOptionsMenu makes onCreateOptionsMenu run again, which reapplies editMode
     * to the modify item.
     */
    public void setEditing( boolean edit ){
        editMode = edit;
        supportInvalidateOptionsMenu();
    }

    /**
     * Shows the hint and sets the count label back to the plain string, with no number, in the tab
     * text colour.
     */
    public void showHint() {

        hintText.setVisibility(View.VISIBLE);

        countText.setText(R.string.completed_download);
        countText.setTextColor(getResources().getColor(R.color.top_text_color_tab));
        if (downloadFragment.adapter != null && downloadFragment.adapter.getCount() > 0) {

        }
    }

    /**
     * Unregisters any earlier receiver first, so repeated onResume calls leave only one registered
     * for CONNECTIVITY_ACTION.
     */
    protected void registerNetworkReceiver() {
        unregisterNetworkReceiver();
        networkReceiver = new DownloadNetStateReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    protected void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            try {
                unregisterReceiver(networkReceiver);
            } catch (IllegalArgumentException e) {
                // Only the "Receiver not registered" case is logged and ignored; any other
                // IllegalArgumentException is rethrown.
                if (e.getMessage().contains("Receiver not registered")) {
                    LogUtil.error(TAG, "!!!!!!!!!!!!!!!!!ignore incorrect unregisterCheckNetwork!!!!!!!!!!!!!!!!!");
                } else {
                    throw e;
                }
            }
            // Cleared when the unregister succeeds or its error was ignored, so the next call
            // skips the unregister.
            networkReceiver = null;
        }
    }

    /**
     * Dispatches on view id; each branch for tab 1 is empty.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_all_text:
                if (currentTab == 0) {
                    syncSelectAll();
                    downloadFragment.toggleSelectAll();
                } else if (currentTab == 1) {
                }
                break;
            case R.id.completed_title_tips_count:
                if (currentTab == 0) {
                    downloadFragment.onDeleteClick(editBar);
                } else if (currentTab == 1) {
                }
                break;
            case R.id.left_button:
                handleBack();
                break;
            case R.id.bottom_layout:
                if (currentTab == 0) {
                    // Reads completed downloads from the provider. Only when at least one exists
                    // does it toggle edit mode and reset the select-all and count labels.
                    ArrayList<DownloadJob> completedDownloads = MoviesApplication.getInstance().getDownloadManager().getProvider().getCompletedDownloads();
                    if( completedDownloads !=null && completedDownloads.size() > 0 ){
                        downloadFragment.toggleEditMode(editBar);
                        selectAllText.setText(R.string.select_all);
                        countText.setText(R.string.completed_download);
                        countText.setTextColor(getResources().getColor(R.color.top_text_color_tab));
                    }
                } else if (currentTab == 1) {
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_main);

        actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.download);
        actionBar.setHomeAsUpIndicator(R.drawable.top_view_back);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP
                | ActionBar.DISPLAY_SHOW_TITLE);

        // Resets the static tab so a value left by an earlier instance does not carry over.
        currentTab = 0;

        hintText = (TextView) findViewById(R.id.completed_title_tips);
        selectAllText = (TextView) findViewById(R.id.select_all_text);
        selectAllText.setOnClickListener(this);

        bottomLayout = (LinearLayout)findViewById(R.id.bottom_layout);

        firstTab = (TextView) findViewById(R.id.first_tab);
        secondTab = (TextView) findViewById(R.id.second_tab);
        firstTab.setOnClickListener(tabClickListener);
        secondTab.setOnClickListener(tabClickListener);

        backButton = (ImageView) findViewById(R.id.left_button);
        backButton.setOnClickListener(this);

        editBar = (LinearLayout) findViewById(R.id.edit_bar);
        countText = (TextView) findViewById(R.id.completed_title_tips_count);
        countText.setOnClickListener(this);

        // Must come after the tab labels are bound, since selectTab uses them.
        initViewPager();

        Intent intent = getIntent();
        // The "title" extra is read as a Serializable and cast to String.
        title = (String) intent.getSerializableExtra("title");
        createPopup();

        // Starts ansynHandlerSdcardSize on the new manager.
        sizeManager = new ContainSizeManager(this);
        sizeManager.ansynHandlerSdcardSize();

        // Registers this activity with the application.
        MoviesApplication.getInstance().addActivity(DownloadActivity.this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_download_main, menu);

        // The edit text is the modify item's action view. Its visibility follows editMode, and
        // clicks go to DownloadCompletedClickListener. This runs again after every setEditing
        // call.
        final MenuItem modify = menu.findItem(R.id.title_modify);
        editText = (TextView) android.support.v4.view.MenuItemCompat.getActionView(modify);
        editText.setText("编辑");
        modify.setVisible(editMode);
        editText.setOnClickListener(new DownloadCompletedClickListener(this));
        return true;
    }

    /**
     * 绑定返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back event is consumed and routed to handleBack; repeated back events and all
        // other keys go to the superclass.
        boolean handled = true;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            handleBack();
        } else
            handled = super.onKeyDown(keyCode, event);
        return handled;
    }

    /**
     * 点击返回按钮
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button finishes at once, without the edit-mode check in handleBack.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Registered here and removed in onStop.
        registerNetworkReceiver();

        // Refreshes the edit item's visibility on return, since downloads may have completed while
        // the screen was away.
        if (currentTab == 0) {
            updateCompletedCount();
        } else if (currentTab == 1) {

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Matches the registration in onResume.
        unregisterNetworkReceiver();
    }

}
