/*
 * Drives live playback in the live play screen. The play data's list of stream addresses is tried
 * in order; each address that matches known stream hosts is rewritten through the CDE helper, then
 * handed to a player view built into the video container. Playback waits for CDE to be ready,
 * either at once or through a registered receiver that calls back into playLiveSource. A player
 * error, or a completion while not playing, moves on to the next address, and the error layout
 * appears once the list is used up. A Handler and a one-second timer drive control-bar hiding and
 * the net-speed readout, and volume is kept as the music stream level times 100.
 */
package com.belviza.infinitemovies.ui.activity.play;

import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.model.VideoDetail;
import com.belviza.infinitemovies.util.LogUtil;
import com.belviza.infinitemovies.util.NetSpeedUtils;
import com.belviza.infinitemovies.util.CdeManager;
import com.letv.component.player.PlayerController;
import com.letv.component.player.VideoViewBuilder;
import com.letv.component.player.PlayerType;
import com.letv.pp.func.CdeHelper;

import java.util.ArrayList;
import java.util.Timer;

/**
 * 直播视频播放相关控制器
 */
public class PlayLiveController implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
                MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
                View.OnClickListener, View.OnTouchListener {

    private static final String TAG = "PlayLiveController";

    private PlayActivityLive mActivityLive;

    private PlayerController mPlayContorl;

    private VideoViewBuilder mVideoViewBuilder;

    private RelativeLayout mVideoViewPosition;

    private View mPlayerView;

    private LinearLayout mPlayErrorLayout;

    private ImageView mPlayErrorView;

    private LinearLayout mLoadingLayout;

    private TextView mTitleName, mNetRate;

    private RelativeLayout mMediaControllerTop, mMediaController;

    /**
     * Repeating task scheduled every second; null whenever no timer runs, which startPlayerTimer
     * relies on to create a fresh one.
     */
    protected PlayerTimer mPlayerTimer;

    protected LiveVieoPlayerGestureHandle mGestureHandle;

    private DialogInterface.OnClickListener mDialogOnClickListener;

    private DialogInterface.OnKeyListener mDialogOnKeyListener;

    /**
     * getActorList of this detail is read as the ordered list of live addresses, tried one after
     * another.
     */
    private VideoDetail mPlayData;

    private String mLiveId;

    /**
     * Linkshell address from the last CDE rewrite; while it is empty, stopCdeSource has nothing to
     * stop.
     */
    private String mLiveLinkshellUrl = "";

    /**
     * Index into the stream list of the address being played; reset to 0 for new data or a retry,
     * and advanced by one on each handled error.
     */
    private int mLivePosition = 0;

    // 音量相关设定变量
    private AudioManager mAudioManager;

    // 初始化音量未定的标志
    private final int VOLUME_UNINIT = -1;

    // 标注当前播放视频的音量，默认为未定
    private int mCurrentVolume = VOLUME_UNINIT;

    // 音量无限大时音量的默认最大值
    private static int VOLUME_MAX = 1500;

    // 音量无限小时音量的默认最小值
    private final int VOLUME_MIN = 0;

    // 标注当前播放是否是无声状态，默认为否
    private boolean mIsSilent = false;

    // 标注一次播放过程中，是否加载好
    private boolean mIsprepared = false;

    // 防止重复处理同一次播放的错误
    private boolean mIsReceiveError = false;

    // 标记是否通过系统物理键设置的音量，默认为否
    private boolean mSystemHardKeyAdjustVolume = false;

    /**
     * Receiver waiting for CDE readiness; non-null only between registration in checkCDEStatus and
     * unRegisterReceiver.
     */
    private CDEStatusReceiver mCdeStatusReiver;

    // 用于标注非Wifi环境下，已弹出提示选择菜单
    public boolean isShow3GDialog = false;

    private Window mWindow;

    private CdeManager mCDEManager;

    /**
     * Order matters: views are looked up before the gesture handler and the listeners use them,
     * and the CDE manager and dialog listeners exist before any play data arrives.
     */
    public PlayLiveController(PlayActivityLive liveActivity) {
        mActivityLive = liveActivity;
        mVideoViewBuilder = VideoViewBuilder.getInstance();
        initView();
        initData();// CDE的加载
        initAudioVolume();// 初始化音量
        setListener();
    }

    /**
     * Message codes: 0 refreshes the net-speed text, 1 hides the control bar, 3 closes the gesture
     * popup and queues a hide; other codes are ignored. The same handler is given to the gesture
     * handler and the player timer.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // 隐藏控制栏
                    dissMissMediaControll();
                    break;
                case 3:
                    // 关闭手势弹窗，5秒后隐藏控制栏
                    if (mGestureHandle != null) {
                        mGestureHandle.dismissGesturePopupWindow();
                    }
                    mHandler.sendEmptyMessageDelayed(1, 5000L);
                    break;
                case 0:
                    // 定时刷新网速
                    showNetRate();
                    break;
                default:
                    break;
            }
        }
    };

    private void initView() {
        final TextView backButton = (TextView) mActivityLive.findViewById(R.id.play_activity_back);
        backButton.setVisibility(View.GONE);// 直播隐藏返回键
        mTitleName = (TextView) mActivityLive.findViewById(R.id.play_activity_title);
        mNetRate = (TextView) mActivityLive.findViewById(R.id.play_activity_live_netspeed);
        mMediaController = (RelativeLayout) mActivityLive.findViewById(R.id.play_activity_controller_bottom);
        mPlayErrorView = (ImageView) mActivityLive.findViewById(R.id.play_activity_video_play_error_button);
        mMediaControllerTop = (RelativeLayout) mActivityLive.findViewById(R.id.play_activity_controller_top);
        mVideoViewPosition = (RelativeLayout) mActivityLive.findViewById(R.id.play_activity_videoview_position);
        mLoadingLayout = (LinearLayout) mActivityLive.findViewById(R.id.play_activity_video_onloading_progress);
        mPlayErrorLayout = (LinearLayout) mActivityLive.findViewById(R.id.play_activity_video_play_error);

        // mWindow stays null below API 14; every use of it in dissMissMediaControll and
        // showMediaControll is behind the same version check.
        if (mActivityLive.getmSysAPILevel() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            mWindow = mActivityLive.getmWindow();
        }

        // Created once; the null check keeps a second initView call from replacing it.
        if (mGestureHandle == null) {
            mGestureHandle = new LiveVieoPlayerGestureHandle(mActivityLive, mMediaController, this, mHandler);
        }
        // Starts in the waiting state: top bar shown with no auto-hide, loading layout on, error
        // layout off.
        setControllerUIIdle();
    }

    private void initData() {
        mCDEManager = CdeManager.getInstance(MoviesApplication.getInstance());
        mDialogOnClickListener = new ExitDialogOnClickListener(this);
        mDialogOnKeyListener = new ExitOnKeyListener(this);
        /**
         * 定时刷新，Timer每1秒刷新一次
         */

        startPlayerTimer();

    }

    /**
     * 初始化音量，获取当前音量值并更新手机音量
     */
    private void initAudioVolume() {
        mAudioManager = (AudioManager) mActivityLive.getSystemService(Context.AUDIO_SERVICE);
        // Levels are scaled by 100; e.g. a maximum stream index of 15 gives VOLUME_MAX 1500, and a
        // current index of 7 gives 700.
        VOLUME_MAX = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 100;
        int volumeLevel = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100;
        mIsSilent = volumeLevel == 0 ? true : false;
        // When the stream is silent, mCurrentVolume is overwritten only if still unset, so an
        // earlier non-zero level is kept.
        if (!mIsSilent || (mCurrentVolume == VOLUME_UNINIT)) {
            mCurrentVolume = volumeLevel;
        }
    }

    /**
     * 设置其他控件的状态
     */
    private void setControllerUIIdle() {
        showMediaControll(false);// 显示顶部控制栏，不自动隐藏
        setPlayLoadingVisibile(true);
        setPlayErrorLayoutVisibile(false);
    }

    private void setListener() {
        // Both views send touches to onTouch, which ignores them until the stream is prepared.
        mMediaControllerTop.setOnTouchListener(this);
        mVideoViewPosition.setOnTouchListener(this);
        mPlayErrorView.setOnClickListener(this);

    }

    protected void startPlayerTimer() {
        // Stopping first cancels any running task, so repeated calls don't stack timers.
        stopPlayerTimer();
        if (mPlayerTimer == null) {
            mPlayerTimer = new PlayerTimer(mHandler, 0);
            // Runs at once and then every 1000 ms on a new Timer thread; only the task is kept,
            // and cancelling it ends the repeats.
            new Timer().schedule(mPlayerTimer, 0, 1000);
        }
    }

    protected void stopPlayerTimer() {
        // Exceptions from cancel are printed and swallowed, so the shutdown paths that call this
        // keep going.
        try {
            if (mPlayerTimer != null) {
                mPlayerTimer.cancel();
                mPlayerTimer = null;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 通过CDE获取乐视直播流的播放地址
     */
    private String getLiveUrl(String orgLiveUrl) {

        LogUtil.error("dev", "!!!!!!!!!!!!!!!!!!!!!before addPlatCode orgLiveUrl is " + orgLiveUrl);

        // Empty or non-matching addresses are returned unchanged and leave mLiveLinkshellUrl as it
        // was.
        String liveUrl = orgLiveUrl;
        if (!TextUtils.isEmpty(orgLiveUrl)) {
            if (isLetvStream(orgLiveUrl)) {
                // Appends the two platform parameters with a leading &, then turns the result into
                // a linkshell address and asks CDE for its play address.
                liveUrl = new StringBuffer().append(orgLiveUrl).append("&").append("platid=").append("10").append("&")
                                .append("splatid=").append("1041").toString();
                LogUtil.error("dev", "!!!!!!!!!!!!!!!!!!!!!after addPlatCode liveUrl is " + liveUrl);
                CdeHelper cdeHelper = mCDEManager.getHelper();

                // Kept so stopCdeSource can later stop this same stream.
                mLiveLinkshellUrl = cdeHelper.getLinkshellUrl(liveUrl);
                liveUrl = cdeHelper.getPlayUrl(mLiveLinkshellUrl);
            }

        }
        return liveUrl;
    }

    private boolean isLetvStream(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Matches by plain substring anywhere in the address, not by a parsed host.
        if (url.contains("letv.com") || url.contains("letv.con") || url.contains("video123456.com")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断当前位置是否已是直播地址列表的最后一个
     * 
     * @param streamList
     */
    private boolean isStreamListEnd(ArrayList<String> streamList) {

        boolean isEnd = false;
        try {
            // Not at the end while a next index exists: with 3 addresses, positions 0 and 1 give
            // false and 2 gives true; a negative position also counts as the end.
            if (mLivePosition >= 0 && mLivePosition < streamList.size() - 1) {
                isEnd = false;
            } else {
                isEnd = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isEnd;
    }

    final void playLiveSource() {

        // Does nothing for a null or empty list; otherwise plays the address at mLivePosition,
        // which handleLiveError only advances while a next address exists.
        ArrayList<String> streamList = mPlayData.getActorList();
        if (streamList != null && streamList.size() > 0) {
            String url = getLiveUrl(streamList.get(mLivePosition));
            LogUtil.error("dev", "!!!!!!!!!当前播放的直播地址!!!!!!!" + url);
            setVideoPath(url);
        }
    }

    /**
     * 准备 直播 播放器
     * 
     * @return 正确创建返回true, 创建失败返回false
     */
    private boolean prepareLivePlayer() {
        boolean isPrepared = false;
        try {

            // The old view is removed first, so the container never holds two player views.
            removeCurrPlayerView();

            // Each call builds a new controller that replaces mPlayContorl; any exception makes
            // the method return false, and setmPlayData then skips starting playback.
            mPlayContorl = mVideoViewBuilder.build(mActivityLive, PlayerType.MOBILE_H264_M3U8);
            mPlayerView = mPlayContorl.getView();

            mVideoViewPosition.addView(mPlayerView);

            setPlayerListener();
            isPrepared = true;
        } catch (Exception ex) {
            ex.printStackTrace();
            isPrepared = false;
        }
        return isPrepared;

    }

    private void removeCurrPlayerView() {
        if (mPlayerView != null) {
            mVideoViewPosition.removeView(mPlayerView);
        }

    }

    private void setPlayerListener() {

        // 设置准备完成的监听器
        mPlayContorl.setOnPreparedListener(this);
        // 设置播放完成的监听器
        mPlayContorl.setOnCompletionListener(this);
        // 设置视频缓冲的监听器
        mPlayContorl.setOnBufferingUpdateListener(this);
        // 设置错误监听器
        mPlayContorl.setOnErrorListener(this);
        // 设置消息事件回调监听器
        mPlayContorl.setOnInfoListener(this);

        mVideoViewPosition.setOnTouchListener(this);
    }

    /**
     * 检查CDE是否已启动，未启动时注册广播等待其启动
     */
    private void checkCDEStatus() {

        CdeHelper cdeHelper = mCDEManager.getHelper();
        LogUtil.error("dev", "!!!!!!!CDE服务是否成功启动!!!!!!!!!!!!" + cdeHelper.isReady());
        // Not ready: replace any earlier receiver, listen for the ready broadcast and start CDE;
        // CDEStatusReceiver then calls playLiveSource.
        if (cdeHelper.isReady()) {// 已经启动
            playLiveSource();
        } else {
            // Unregistering first keeps at most one receiver registered across repeated calls.
            unRegisterReceiver();
            mCdeStatusReiver = new CDEStatusReceiver(this);

            mActivityLive.registerReceiver(mCdeStatusReiver, new IntentFilter("com.letv.pp.action.cde_ready"));

            mCDEManager.start();

        }

    }

    private void sendHideControMsg() {
        // Removing the pending hide first restarts the 5000 ms countdown instead of queuing a
        // second hide.
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessageDelayed(1, 5000L);
    }

    /**
     * 退出播放并关闭页面
     */
    final void exitForDialog() {
        exitNormal();
        if (mActivityLive != null) {
            mActivityLive.finish();
        }
    }

    /**
     * 退出播放并移除播放视图
     */
    public void exitNormal() {
        // Clearing mIsprepared makes onTouch ignore touches until the next onPrepared.
        mIsprepared = false;
        LogUtil.error("dev", "!!!!!!!exitNormal!!!!!!");
        playerExitCompletely();
        removeCurrPlayerView();
    }

    public void playerExitCompletely() {
        // Order: stop the one-second timer, pause if playing, release the player, then stop the
        // CDE stream of the last linkshell address.
        stopPlayerTimer();
        pausePlayer();
        stopPlayer();
        stopCdeSource();
    }

    /**
     * 停止Cde
     */
    private void stopCdeSource() {
        if (!TextUtils.isEmpty(mLiveLinkshellUrl)) {
            mCDEManager.getHelper().stopPlay(mLiveLinkshellUrl);
        }

    }

    public void onResume() {
        LogUtil.error("dev", "!!!!onResume mActivityLive.isFromBackground!!!!" + mActivityLive.isFromBackground);
        // Resumes only when coming back from the background with no error being handled;
        // setVideoPath clears isFromBackground, so each started play needs a new background trip
        // before this acts again.
        if (!mActivityLive.isFromBackground || mActivityLive == null || mIsReceiveError) {
            return;
        }
        if (!isShow3GDialog) {
            continePlayLvie();
        }
    }

    public void continePlayLvie() {

        // Clearing the flag lets onResume resume playback again later.
        isShow3GDialog = false;
        // 播放器不存在时重新创建
        if (mPlayContorl == null) {
            // Rebuilds only when no controller exists; the result of the build is not checked
            // here.
            prepareLivePlayer();
        }
        setControllerUIIdle();
        startPlayerTimer();
        // The UI goes back to loading and the timer restarts before CDE is checked, because
        // playback may start inside checkCDEStatus itself.
        checkCDEStatus();
    }

    public PlayActivityLive getmActivityLive() {
        return mActivityLive;
    }

    public void setmPlayData(VideoDetail mPlayData) {
        this.mPlayData = mPlayData;
        mLiveId = "-";
        if (mPlayData != null) {
            // The title text is taken from getCoverUrl of the detail.
            setTitleName(mPlayData.getCoverUrl());
            // Resets to the first address only when the player was built; if building failed,
            // nothing plays.
            if (prepareLivePlayer()) {
                mLivePosition = 0;
                checkCDEStatus();
            }
        }
    }

    private void setTitleName(String name) {
        if (mTitleName != null) {
            if (!TextUtils.isEmpty(name)) {
                mTitleName.setVisibility(View.VISIBLE);
                mTitleName.setText(name);
            } else {
                mTitleName.setVisibility(View.GONE);
            }
        }
    }

    private void setVideoPath(String videoUrl) {
        // Each new address resets the per-play flags (not prepared, not from background, no error
        // handled), so an error on this address is handled again.
        mIsprepared = false;

        mActivityLive.isFromBackground = false;

        mIsReceiveError = false;
        LogUtil.error("dev", "!!!!!!!!mLivePosition!!!!!!!!!!!" + mLivePosition);
        // An empty address starts nothing and sends no playing broadcast.
        if (!TextUtils.isEmpty(videoUrl)) {
            mPlayContorl.setVideoPath(videoUrl);
            PlayerUtils.sendPlayingBroadcast(mActivityLive);
        }
    }

    private void handleLiveError() {
        // The flag makes this run once per address, since both onError and onCompletion can call
        // it; setVideoPath clears it.
        if (!mIsReceiveError) {
            mIsReceiveError = true;
            playerExitCompletely();

            if (mPlayData != null) {
                // With addresses left, moves to the next and restarts, otherwise shows the error
                // layout; e.g. with 2 addresses, an error at 0 moves to 1, and an error at 1 shows
                // the error layout, whose button restarts from 0.
                if (!isStreamListEnd(mPlayData.getActorList())) {
                    mLivePosition += 1;
                    LogUtil.error("dev", "!!!!onError!!!mLivePosition!!!" + mLivePosition);
                    continePlayLvie();
                } else {
                    setPlayLoadingVisibile(false);
                    setPlayErrorLayoutVisibile(true);
                }
            }

        }

    }

    public void onPause() {
        LogUtil.error("dev", "!!!!!!!!!onPause!!!!!!!!");
        // Skipped while an error is being handled, since handleLiveError already ran
        // playerExitCompletely.
        if (!mIsReceiveError) {
            playerExitCompletely();
        }
    }

    private void dynamicShowControll() {
        // Toggles: a visible top bar is hidden, otherwise it is shown with a 5000 ms auto-hide.
        if (mMediaControllerTop.isShown()) {
            dissMissMediaControll();
        } else {
            showMediaControll(true);
        }
    }

    final void dissMissMediaControll() {
        // Drops any pending hide so it can't fire again after this direct hide.
        mHandler.removeMessages(1);

        if (mActivityLive != null) {
            // Along with the top bar, hides the status bar and, on API 14 and up, the virtual
            // keys.
            mActivityLive.statusBarShow(false);

            if (mActivityLive.getmSysAPILevel() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                PlayerUtils.hideVirtualKey(mWindow);
            }
        }
        setMediaControllerTopVisibile(false);

    }

    private void showMediaControll(boolean isSendHideMsg) {
        if (mActivityLive != null) {
            // 显示状态栏
            mActivityLive.statusBarShow(true);

            if (mActivityLive.getmSysAPILevel() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                PlayerUtils.showVirtualKey(mWindow);
            }

        }

        setMediaControllerTopVisibile(true);
        // false keeps the bar up until something else hides it, as in the loading state.
        if (isSendHideMsg) {
            sendHideControMsg();
        }
    }

    private void setMediaControllerTopVisibile(boolean visibility) {
        if (mMediaControllerTop != null) {
            if (visibility) {
                mMediaControllerTop.setVisibility(View.VISIBLE);
            } else {
                mMediaControllerTop.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置播放视图加载loading
     * 
     * @param visible
     */
    private void setPlayLoadingVisibile(boolean visible) {
        if (mLoadingLayout != null) {
            if (visible) {
                // The isShown checks keep repeated calls from setting visibility and logging
                // again.
                if (!mLoadingLayout.isShown()) {
                    mLoadingLayout.setVisibility(View.VISIBLE);
                    LogUtil.error("dev", "!!!!!!!!!!!!!!block!!!!!!!!!!!!!!");
                }
            } else {
                if (mLoadingLayout.isShown()) {
                    mLoadingLayout.setVisibility(View.GONE);
                    LogUtil.error("dev", "!!!!!!!!!!!!!!eblock!!!!!!!!!!!!!!");
                }

            }

        }

    }

    /**
     * @Description: 直接在播放页中显示网速
     * 
     */
    final void showNetRate() {
        if (mActivityLive.getmSysAPILevel() >= Build.VERSION_CODES.FROYO) {
            // The speed text is refreshed only while loading is on screen; otherwise the last
            // shown value stays.
            if (mLoadingLayout.isShown()) {
                String speed = NetSpeedUtils.getNetSpeed();
                mNetRate.setVisibility(View.VISIBLE);
                mNetRate.setText(speed);
            }

        } else {
            // INVISIBLE keeps the text's layout space on old API levels.
            mNetRate.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 判断是否正在播放
     * 
     * @return
     */
    public boolean isVideoPlaying() {
        if (mPlayContorl != null) {
            return mPlayContorl.isPlaying();
        }
        return false;
    }

    public void setPlayErrorLayoutVisibile(boolean visible) {
        if (mPlayErrorLayout != null) {
            if (visible) {
                mPlayErrorLayout.setVisibility(View.VISIBLE);
            } else {
                mPlayErrorLayout.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    @Override
    public void onClick(View v) {
        // Only the error button is handled: it restarts from the first address.
        switch (v.getId()) {
            case R.id.play_activity_video_play_error_button:

                mLivePosition = 0;
                continePlayLvie();
                break;

            default:
                break;
        }

    }

    @Override
    public void onCompletion(MediaPlayer mp) {

        // A completion while not playing is treated as a stream failure and moves on to the next
        // address.
        if (!isVideoPlaying()) {
            handleLiveError();
        }

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        LogUtil.error("dev", "!!!!!!mp!!!!" + mp + "!!!!!!what!!!!!" + what + "!!!!!extra!!!!!!" + extra);
        handleLiveError();
        // Returns true to report the error as handled by this listener.
        return true;

    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        LogUtil.error("dev", "!!!!onInfo!!!!what!!" + what);
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:

                LogUtil.error("dev", "!!!!onInfo!!!!!!MEDIA_INFO_BUFFERING_START");
                // Buffering start shows the loading layout; buffering end hides it and calls start
                // on the player.
                bufferStart();
                break;

            case MediaPlayer.MEDIA_INFO_BUFFERING_END:

                LogUtil.error("dev", "!!!!onInfo!!!!!!MEDIA_INFO_BUFFERING_END");
                bufferEnd();

            case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:

                LogUtil.error("dev", "!!!!onInfo!!!!!!MEDIA_INFO_VIDEO_TRACK_LAGGING");

                break;
            case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                LogUtil.error("dev", "!!!!onInfo!!!!!!MEDIA_INFO_BAD_INTERLEAVING");

                break;
            case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:

                LogUtil.error("dev", "!!!!onInfo!!!!!!MEDIA_INFO_NOT_SEEKABLE");
                break;

            default:
                break;
        }
        // Returns false for every info code.
        return false;
    }

    private void bufferStart() {
        setPlayLoadingVisibile(true);
    }

    private void bufferEnd() {
        setPlayLoadingVisibile(false);
        startPlayer();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Set first so that touches are accepted from now on; then the loading layout hides, the
        // 5000 ms hide of the top bar is queued and playback starts.
        mIsprepared = true;
        setPlayLoadingVisibile(false);
        sendHideControMsg();
        startPlayer();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean isContinue = false;
        // Before preparation this returns false, leaving touches unconsumed.
        if (mIsprepared) {// 加载完成前不处理触摸
            switch (view.getId()) {
                case R.id.play_activity_videoview_position: {
                    // Only ACTION_DOWN toggles the bars, while every event of the gesture goes to
                    // the gesture handler along with the current player.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        dynamicShowControll();
                    }
                    if (mGestureHandle != null) {
                        mGestureHandle.handleGestureSlide(event, mPlayContorl);
                    }
                    // Consuming the touch lets the container keep receiving the rest of the
                    // gesture.
                    isContinue = true;
                    break;
                }
                case R.id.play_activity_controller_top:
                    // 拦截顶部控制栏的触摸事件
                    isContinue = true;
                    break;
                default:
                    break;
            }
        }
        return isContinue;
    }

    // 更新当前音量信息，若为无声状态时，需要传递音量为0给Android
    private void updateCurrentVolumeDisplay() {
        if (mAudioManager != null) {
            // The silent state sends 0 while mCurrentVolume keeps its value; dividing by 100 turns
            // e.g. 750 into stream index 7.
            int realCurrentVolume = mIsSilent ? 0 : mCurrentVolume;
            // A change flagged as coming from the hardware keys shows the system volume UI and
            // plays a sound once; the flag is then cleared, so later updates are quiet.
            if (mSystemHardKeyAdjustVolume) {
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, realCurrentVolume / 100,
                                AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                mSystemHardKeyAdjustVolume = false;
            } else {
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, realCurrentVolume / 100, 0);
            }
        }
    }

    /*
     * 设置当前播放器展示的音量，并更新Android的音量
     * 
     * @param volume 注意0是无声，而不是静音
     */
    public void setCurrentVolume(int volume) {
        // Clamps to the range VOLUME_MIN to VOLUME_MAX: with VOLUME_MAX 1500, 2000 becomes 1500,
        // and -5 becomes 0, which also sets the silent state.
        if (volume > VOLUME_MAX) {
            volume = VOLUME_MAX;
        } else if (volume < VOLUME_MIN) {
            volume = VOLUME_MIN;
        }
        mCurrentVolume = volume;
        mIsSilent = mCurrentVolume == 0 ? true : false;
        updateCurrentVolumeDisplay();
    }

    public void pausePlayer() {
        LogUtil.error("dev", "!!!!!mPlayContorl.isPlaying()!!!!!!" + isVideoPlaying());
        if (mPlayContorl != null) {
            // Pauses only a playing player that allows pausing, so calling this on an idle or
            // paused player does nothing.
            if (mPlayContorl.isPlaying() && mPlayContorl.canPause()) {
                mPlayContorl.pause();
            }
        }
    }

    public void startPlayer() {
        if (mPlayContorl != null) {
            mPlayContorl.start();
        }
    }

    public void stopPlayer() {
        if (mPlayContorl != null) {
            mPlayContorl.release();
        }
    }

    public void unRegisterReceiver() {
        // Does nothing when no receiver is registered; clearing the field keeps a second call from
        // unregistering the same receiver again.
        if (mActivityLive != null && mCdeStatusReiver != null) {
            mActivityLive.unregisterReceiver(mCdeStatusReiver);
            mCdeStatusReiver = null;
        }
    }

}
