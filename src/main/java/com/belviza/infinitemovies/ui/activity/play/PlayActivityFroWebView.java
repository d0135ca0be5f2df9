/*
 * Plays a web page's video. onCreate loads the "url" page in a WebView and then runs
 * HTML5VideoSniffer on the same address and site. If the sniffer reports a source, onSuccess
 * resolves it against the page address on the UI thread. playVideo then pauses and hides the
 * WebView, puts an MP4 player into the video container, and starts it once onPrepared fires. If
 * sniffing fails, the page stays on screen and plays its own video. The lifecycle methods pause,
 * resume and release the sniffer and player, and PlayerUtils broadcasts the playing and
 * not-playing state.
 */
package com.belviza.infinitemovies.ui.activity.play;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.util.LogUtil;
import com.letv.component.player.PlayerController;
import com.letv.component.player.VideoViewBuilder;
import com.letv.component.player.PlayerType;

import java.net.URL;

/**
 * 网页播放：页面在 WebView 中打开，同时用 HTML5VideoSniffer 找出页面里的视频地址，
 * 找到后改用播放器播放该地址；找不到时留在网页中播放。
 * Intent 参数："url" 页面地址，"title" 标题，"site" 站点（可无）。
 */
public class PlayActivityFroWebView extends Activity implements View.OnClickListener,
        HTML5VideoSniffer.HTML5VideoSnifferListener, MediaPlayer.OnPreparedListener {

    private static final String TAG = "PlayActivityFroWebView";

    private WebView mWebView;
    private RelativeLayout mVideoPosition;
    HTML5VideoSniffer mSniffer;
    private PlayerController mPlayContorl;
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_web_view);
        // Keeps the screen on for the whole activity, whether the page or the player is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Intent intent = getIntent();
        mUrl = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        String site = intent.getStringExtra("site");

        findViewById(R.id.play_web_back).setOnClickListener(this);
        TextView titleView = (TextView) findViewById(R.id.play_web_title);
        titleView.setText(title);
        mVideoPosition = (RelativeLayout) findViewById(R.id.play_web_video_position);

        mWebView = (WebView) findViewById(R.id.play_web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());

        // With no page address the method returns early. mSniffer then stays null, the lifecycle
        // null checks skip it, and the WebView shows nothing.
        if (TextUtils.isEmpty(mUrl)) {
            LogUtil.error(TAG, "no page url");
            return;
        }
        mWebView.loadUrl(mUrl);

        mSniffer = new HTML5VideoSniffer(this);
        mSniffer.setSnifferListener(this);
        // A missing site is passed as an empty string, so the sniffer never receives null.
        mSniffer.run(mUrl, site == null ? "" : site);
    }

    /**
     * The sniffer reports from the JavaScript bridge thread; playing moves to the UI thread. A
     * relative src is taken against the page address.
     */
    @Override
    public void onSuccess(final String result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If the activity is already finishing, no player is built, since onDestroy may
                // already have released everything.
                if (isFinishing()) {
                    return;
                }
                String videoUrl = result;
                try {
                    videoUrl = new URL(new URL(mUrl), result).toString();
                } catch (Exception e) {
                    LogUtil.error(TAG, "sniffed src kept as is: " + result);
                }
                LogUtil.error(TAG, "sniffed video " + videoUrl);
                playVideo(videoUrl);
            }
        });
    }

    @Override
    public void onFailed() {
        LogUtil.error(TAG, "no video found, the page plays it");
    }

    private void playVideo(String videoUrl) {
        // The WebView is paused before it is hidden, so the page's own media does not keep running
        // behind the player.
        mWebView.onPause();
        mWebView.setVisibility(View.GONE);
        mVideoPosition.setVisibility(View.VISIBLE);
        // Always builds an MOBILE_H264_MP4 player here, whatever PlayDecodeMananger is set to.
        mPlayContorl = VideoViewBuilder.getInstance().build(this, PlayerType.MOBILE_H264_MP4);
        mVideoPosition.addView(mPlayContorl.getView());
        // The prepared listener is set before the path, so onPrepared is in place when preparation
        // completes.
        mPlayContorl.setOnPreparedListener(this);
        mPlayContorl.setVideoPath(videoUrl);
        PlayerUtils.sendPlayingBroadcast(this);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts only after preparation. The null check covers a callback arriving after
        // onDestroy has cleared the player.
        if (mPlayContorl != null) {
            mPlayContorl.start();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.play_web_back) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSniffer != null) {
            mSniffer.onPause();
        }
        // Pauses only a player that is actually playing.
        if (mPlayContorl != null && mPlayContorl.isPlaying()) {
            mPlayContorl.pause();
        }
        // The not-playing broadcast goes out on every pause, even when no player was ever built.
        PlayerUtils.sendNotPlayingBroadcast(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mSniffer != null) {
            mSniffer.onResume();
        }
        // Restarts any existing player on resume, even one that had not yet finished preparing.
        if (mPlayContorl != null) {
            mPlayContorl.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSniffer != null) {
            mSniffer.destroy();
        }
        if (mPlayContorl != null) {
            mPlayContorl.release();
            // Clearing the field makes a late onPrepared skip the released player.
            mPlayContorl = null;
        }
        mWebView.destroy();
    }
}
