/*
 * Shows one hot-rank list in a grid for the video type passed as the "vt" extra, on top of
 * BaseLoadingActivity's loading, content and empty states. onCreate reads the type, builds the
 * title from AppConfig's type name plus a fixed suffix, wires the back button and grid clicks, and
 * starts a RankDetailLoadTask. Reloads go through loadData, which cancels the previous task before
 * starting a new one.
 */
package com.belviza.infinitemovies.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.adapter.HotRankAdapter;
import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.model.RecommendGroup;
import com.belviza.infinitemovies.util.AppConfig;
import com.umeng.analytics.MobclickAgent;

/**
 * 排行榜详情
 *
 */
public class RankDetailActivity extends BaseLoadingActivity {
    HotRankAdapter adapter;
    // 必要的参数
    private String title;
    RecommendGroup rankInfo;
    // 排行榜类型
    String rankType;
    // 传入的参数
    private Bundle extras;

    // 头视图
    private RelativeLayout headerLayout;
    private ImageView headerImage;
    private TextView headerTitle;
    GridView gridView;
    private RankDetailLoadTask loadTask;

    /**
     * The type goes under "vt", the key that onCreate reads back.
     */
    public static void start(Activity activity, String type) {
        /** 热播榜 */
        Intent intent = new Intent(activity, RankDetailActivity.class);
        intent.putExtra("vt", type);
        activity.startActivity(intent);
    }

    /**
     * 初始化界面控件
     */
    private void initViews() {
        headerLayout = (RelativeLayout) findViewById(R.id.rlayout_header);
        headerImage = (ImageView) headerLayout.findViewById(R.id.imageview_icon_back);
        headerTitle = (TextView) headerLayout.findViewById(R.id.textview_header_title);
        gridView = (GridView) findViewById(R.id.gridview);
        actionBar.setTitle(title); // 显示中间的标题文本
    }

    /**
     * 绑定控件监听
     */
    private void bindListeners() {
        // 返回上一页
        headerImage.setOnClickListener(new RankDetailBackClickListener(this));
        gridView.setOnItemClickListener(new RankDetailItemClickListener(this));
    }

    @Override
    protected void loadData() {
        // Only the newest task is kept; the previous one is cancelled first.
        if (loadTask != null) {
            loadTask.cancel();
        }
        loadTask = new RankDetailLoadTask(this, this);
        loadTask.start();
    }

    @Override
    protected void onContentShown() {
        gridView.setVisibility(View.GONE);
    }

    @Override
    protected void onRetry() {
        gridView.setVisibility(View.GONE);
    }

    @Override
    protected void onEmptyShown() {
        gridView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The failure layout is set before any load starts.
        this.showErrorMessage(R.layout.loading_failure_rank_detail); // 设置加载失败的提示布局
        extras = getIntent().getExtras();
        rankType = extras.getString("vt");
        title = AppConfig.getTypeName(rankType) + "热播榜";// 初始化界面
        initViews();
        bindListeners();
        // The first load starts directly rather than through loadData; loadTask is still null
        // here.
        loadTask = new RankDetailLoadTask(this, this);
        loadTask.start();
        this.showContentState();// 初始化状态
        MoviesApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
