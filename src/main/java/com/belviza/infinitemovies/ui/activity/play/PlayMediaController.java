package com.belviza.infinitemovies.ui.activity.play;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.adapter.ChannelListAdapter;
import com.belviza.infinitemovies.adapter.EpisodeListAdapter;
import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.database.DownloadRecordDao;
import com.belviza.infinitemovies.database.PlayRecordDao;
import com.belviza.infinitemovies.download.DownloadEntity;
import com.belviza.infinitemovies.download.DownloadManager;
import com.belviza.infinitemovies.model.EpisodeList;
import com.belviza.infinitemovies.model.LocalVideoEpisode;
import com.belviza.infinitemovies.model.OutSiteStreamEntity;
import com.belviza.infinitemovies.model.OutSiteStreamInfo;
import com.belviza.infinitemovies.model.PlayRecord;
import com.belviza.infinitemovies.model.PlayUrlMaps;
import com.belviza.infinitemovies.model.SnifferReport;
import com.belviza.infinitemovies.model.StreamMap;
import com.belviza.infinitemovies.model.UpdateStreamBean;
import com.belviza.infinitemovies.model.UploadLocalStreamBean;
import com.belviza.infinitemovies.model.VideoDetail;
import com.belviza.infinitemovies.model.VideoInfoBean;
import com.belviza.infinitemovies.model.VideoItem;
import com.belviza.infinitemovies.request.CategoryRequest;
import com.belviza.infinitemovies.request.ChannelItemRequest;
import com.belviza.infinitemovies.request.CloudPlayRequest;
import com.belviza.infinitemovies.request.FilterRequest;
import com.belviza.infinitemovies.request.PagedDataRequest;
import com.belviza.infinitemovies.request.PlayMediaRequest;
import com.belviza.infinitemovies.request.RequestListener;
import com.belviza.infinitemovies.stats.BigDataPlayReporter;
import com.belviza.infinitemovies.stats.DeviceInfo;
import com.belviza.infinitemovies.stats.ReportConstants;
import com.belviza.infinitemovies.util.AppConstants;
import com.belviza.infinitemovies.util.CdeManager;
import com.belviza.infinitemovies.util.DialogManager;
import com.belviza.infinitemovies.util.JsRuleManager;
import com.belviza.infinitemovies.util.LogUtil;
import com.belviza.infinitemovies.util.NetSpeedUtils;
import com.belviza.infinitemovies.util.SniffTaskPool;
import com.belviza.infinitemovies.util.StringUtils;
import com.belviza.infinitemovies.util.ToastUtil;
import com.belviza.infinitemovies.util.UiUtil;
import com.belviza.infinitemovies.util.UmengEvents;
import com.belviza.infinitemovies.view.DefinitionPopup;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.letv.component.player.PlayerController;
import com.letv.component.player.VideoViewBuilder;
import com.letv.component.player.PlayerType;
import com.letv.pp.func.CdeHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the player, touch, click and in-site request callbacks itself, so all of those
 * callbacks share the fields below. The constructor must run on the UI thread after the activity
 * layout is set, because it looks up views and creates mHandler, which binds to the looper of the
 * thread that constructs it.
 */
@SuppressLint("NewApi")
public class PlayMediaController implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, View.OnClickListener,
        View.OnTouchListener, RequestListener<StreamMap> {

    private final String TAG = "PlayMediaController";
    private static final int PLAY_FAIL = 0; // 播放失败
    private static final int DURATION_ERROR = 1; // 时长异常的错误
    private static final int NO_STREAM = 2; // 无流
    private static final int UNKNOWN_ERROR = 3; // 发生未知错误

    /**
     * Replaced in initAudioVolume by the music stream maximum times 100. Volumes in this class are
     * kept in that scaled unit, and updateCurrentVolumeDisplay divides by 100 again before setting
     * the stream.
     */
    private static int VOLUME_MAX = 1500;
    /**
     * Delay in milliseconds before the single first play-time report that startPlayTimeReport
     * schedules, paired with pt = 15.
     */
    public static int FIRST_TIME = 15000;
    public static int SECOND_TIME = 75000;
    public static int INTERVAL_TIME = 180000;
    /**
     * Period in milliseconds of the repeating play-time report, which startPlayTimeReport starts
     * only when isCloud is set.
     */
    public static int INTERVAL_TIME_CLOUD = 60000;
    /**
     * TE and TS are the keys read from an entity's rule map in getIsHasRule and written into the
     * rule object that excuteCoreSniff sends to the script.
     */
    private static String TE = "te";
    private static String TS = "ts";
    private static String OSTYPE_M3U8 = "IOS";
    /**
     * Compared case-insensitively with the entity's OS type in doPlayLogic2; a match switches
     * PlayDecodeMananger to the system decoder.
     */
    private static String OSTYPE_MP4 = "ANDROID";

    /**
     * Counts retries of the out-site stream info request. OutSiteStreamInfoRequestListener allows
     * one retry while this is 0, and resetOutSiteData sets it back to 0 for each new episode.
     */
    int retryTime; // 出错重试的次数
    /**
     * Result of the last out-site info check, set from checkIsNeedRetry or to true for a null
     * result, and cleared by resetOutSiteData.
     */
    boolean isNeedRetry; // 沙漂网流信息是否需要重试
    /**
     * Created with no looper argument, so it runs on the thread that built the controller. Each
     * what value below is cancelled elsewhere with removeMessages on the same value, which is why
     * the numbers have to stay in step with those calls.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: // 播放计时器的刷新
                    // Nothing is refreshed before onPrepared sets mIsPrepared, because the player
                    // has no usable position or duration until then. mIsNeddJudgeBuffer is false
                    // while the user drags the seek bar, so stall detection pauses for the length
                    // of the drag.
                    if (null != mPlayContorl && mIsPrepared) {
                        refreshPlaySeekBar();
                        if (mIsNeddJudgeBuffer) {
                            executeBufferLogic();
                        }
                    }
                    // Runs on every tick even before preparing, so the network speed text keeps
                    // updating while the loading layout is up.
                    showNetRate();
                    break;
                case 1: // 收回播放控制器
                    // Message 1 is sent 5000 ms after most user actions, and each new action
                    // removes the pending one first, so the controls hide 5 s after the last touch
                    // rather than 5 s after the first.
                    dissMissMediaControll();
                    setLockScreenVisibile(false);
                    break;
                case 4: // 10秒内未加载完成，提示切至流畅
                    // executeInSiteProcess sends message 4 10 s after requesting a clarity other
                    // than the smooth code, and onPrepared removes it, so the switch hint only
                    // appears when preparing takes longer than that.
                    setChangeClarityVisibile(true);
                    break;
                case 180: // 定时回传播放时长
                    // pt is 0 until startPlayTimeReport sets it to 15 on the first prepare, so
                    // this periodic report is skipped for a session that never started playing.
                    if (pt != 0) {
                        bigDataPlayReporter.setPt(pt);
                        bigDataPlayReporter.sendPlayTime();
                    }
                    break;
                case 300: // 将沙漂参数交给js处理
                    if (null != mWebView) {
                        // The message carries the JSON object literal that excuteCoreSniff built
                        // for it. It is passed unchanged as the argument of startSniff in the page
                        // that initWebView loaded.
                        mWebView.loadUrl("javascript:startSniff(" + msg.obj + ")");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Set after startPlayTimeReport schedules its first report; while it stays true, later
     * prepares (replays, next episodes) do not schedule that first report again.
     */
    boolean isFirstReport;
    boolean isSecondReport;

    private PlayRecord mUMengReport; // UMeng播放状态的回调类
    /**
     * Started with the current SnifferReport each time a report is due; the report's reported flag
     * keeps the same report from being sent twice.
     */
    private PlaySnifferReportTask mSnifferReportTask; // 状态回调类
    private AudioManager mAudioManager; // 音量管理类
    private PlayRecordDao mPlayRecordDao; // 播放记录数据库的 Dao
    /**
     * Created once in initData and reused for every in-site request. setListener makes this class
     * its listener, so results arrive in onRequestSuccess(int, StreamMap) and onRequestFailed.
     */
    private PlayMediaRequest mRequestVStreamListTask; // 获取乐视流数据的异步请求
    /**
     * The cloud, update, upload and out-site requests are rebuilt for each call, and a
     * still-running earlier instance is cancelled first so only the newest result drives playback.
     */
    private CloudPlayRequest mRequestCloudTask; // 获取云盘流数据的异步请求
    private ChannelItemRequest mUpdatestreamTask; // 请求流取最新地址
    private FilterRequest mUpLoadLocalStreamTask; // 将沙票网结果的流按清晰度上报给服务器

    private CategoryRequest mOutSiteStreamInfoTask; // 沙漂网请求接口

    /**
     * Set when a drag lands in another piece of a multi-piece stream; startPlayer then seeks
     * inside the new piece with getLastStream and clears it.
     */
    boolean mIsStartNewPlayerByDrag; // 拖动进度条跳转
    /**
     * Set by playLogic, clickPauseOrPlay and CDEStatusReceiver; startPlayTimeReport only starts
     * the repeating report when it is true.
     */
    boolean isCloud; // 是云盘
    boolean mIsLoadAllPiece; // 是否加载了所有分片

    /**
     * Separate handler on which playTimeReportTask posts its delayed report runnable.
     */
    private Handler mPlayTimeHandler; // 时长回传的定时器
    /**
     * Compared with the number of episode orders in setmPlayData; a single episode hides the
     * selection button.
     */
    private final int SINGLE_PERIODS = 1; // 单片

    PlayActivitySelfOwn mSelfOwnActivity;
    View mPlayerView;
    /**
     * Replaced on each doPlay or doPlayLocalVideo and set to null when released in onError,
     * onPause or resetPlayData. That is why most methods test it for null before use.
     */
    PlayerController mPlayContorl; // 播放器控制类
    VideoViewBuilder mVideoViewBuilder; // 播放器加载工厂

    /**
     * Shared CDE manager whose helper turns stream URLs into link-shell and local play URLs; it
     * must be ready before an in-site or cloud URL can be resolved.
     */
    CdeManager mCDEManager; // CDE获取流服务类管理类
    private PlayUrlMaps mSingleInfo; // 获取到的单片的播放的视频列表
    /**
     * Container that holds the player view; changePlayer and doPlayLocalVideo remove the old view
     * and add the new one here.
     */
    RelativeLayout mVideoViewPosition; // 嵌入播放器的容器控件

    // 进度条拖动
    private SeekBar mPlaySeekBar;
    /**
     * Built once in initView with mHandler and this class; onTouch hands it slide events on the
     * video area unless the screen is locked.
     */
    protected VideoPlayerGestureHandle mGestureHandle;

    /**
     * Duration in milliseconds of the current piece, written by prepareTotalTime on a worker
     * thread and by refreshPlaySeekBar when it is still 0. Seek bar progress is per-mille of this
     * value.
     */
    long mDuration; // 一片总的播放时长
    /**
     * Set when an in-site or cloud URL goes through the CDE helper so that stopCdeSource can stop
     * that link; executeProcessBySite clears it before each new source lookup.
     */
    String mLinkShellUrl; // 乐视播放地址

    // 控制层
    private RelativeLayout mMediaController;
    private RelativeLayout mMediaControllerTop;
    private LinearLayout mMediaControllerBottmon;
    /**
     * Panel that offers switching to the smooth clarity; message 4 shows it and
     * setChangeClarityVisibile animates it in and out.
     */
    RelativeLayout mDown;
    private TextView mClarity_select;
    private TextView mChange_clarity;
    private ImageView mPlayPreBtn;
    private ImageView mPlayNextBtn;
    private ImageView mPlayBtn;
    private ImageButton mLockScreenBtn;
    private LinearLayout mLoadingLayout;
    private ImageView mPlayErrorView;
    private LinearLayout mPlayErrorLayout;
    private TextView mNetRate;
    private TextView mTitile;
    TextView mCurrTime;
    TextView mTotalTime;
    TextView mDragCurrTime;
    private Animation mShowChangeAnimation, mDissMissChangeAnimation;
    /**
     * Blink played on the lock button when the locked screen is touched; when the animation ends
     * the button is made visible.
     */
    private Animation mLockScreenAni;
    /**
     * Set once a script result holds a stream so circleExcuteSniff stops sending more pairs;
     * doPlayLogic2 clears it for each stream entity.
     */
    private boolean isQuitSniff;
    private SnifferReport mSnifferReport; // 上报的数据类
    private TextView mSelectBtn;
    private LinearLayout mSelectLinearLayout;
    /**
     * Pull-to-refresh episode list. Pulls load the previous or next page of episodes, and
     * setListMode limits the directions at the season's first or last episode.
     */
    PullToRefreshListView mSelectList;
    private ChannelListAdapter mOnLineAdapter;
    private EpisodeListAdapter mLocalAdapter;

    /**
     * Cloud source type of the last cloud request; requestCloudPlay stores it so reTryPlay and
     * reloadCloudData repeat the same type.
     */
    String mCurrCloudType = PlayDecodeMananger.getCloudSourceType(); // 云盘源
    /**
     * JSON object literal of the last script call built by excuteCoreSniff, with escaped line
     * breaks removed.
     */
    String mSnifferParamter = ""; // 沙票网的参数
    VideoDetail mPlayData; // 播放的数据类
    /**
     * M3U8 is compared with a local episode's download type to decide how a downloaded file is
     * served to the player.
     */
    private String M3U8 = "m3u8", Mp4 = "mp4"; // 获取源顺序
    private String SNIFF_SUCCESS = "success";
    /**
     * Action value written into each new SnifferReport in initSniffRepeortData.
     */
    private String PLAY = "0";
    VideoItem mPlayEpisode; // 正在播放的剧集
    /**
     * Page URL of the episode. It is the keyword of the out-site info request, the requestUrl of
     * each script call, the referer-like argument of the API pool requests, and the URL passed to
     * the web player fallback.
     */
    private String mSnifferUrl = null; // 沙漂网的原url
    /**
     * Episodes loaded so far for online play; pages are added by RequestPageInfoListener and
     * lookups go through findEpisodeByPorder.
     */
    ArrayList<VideoItem> mEpisodes; // 当前分组的剧集
    /**
     * Entries of a local download set; mVideoPosition indexes into it when mIsPlayLocalUrl is set.
     */
    ArrayList<LocalVideoEpisode> mLocalPlayLists; // 本地播放地址
    ArrayList<String> mCloudPlayUrls; // 云盘播放地址数组
    String mVideoName = null; // 剧集名称
    /**
     * Set by setVideoUri. The error view click replays it, and a successful sniffed play records
     * it in the sniff report.
     */
    private String mCurrentPlayingUrl = null; // 保存当前正在播放的url
    /**
     * Hidden WebView that loads the sniff script from JsRuleManager; handler message 300 calls
     * startSniff in it, and the script answers through TestJavaScriptInterface.
     */
    WebView mWebView;

    /**
     * Both dialog listeners end the screen through exit(); they are used by the local-play error
     * dialog in onError.
     */
    private DialogInterface.OnClickListener mDialogOnClickListener;
    private DialogInterface.OnKeyListener mDialogOnKeyListener;
    /**
     * Clarity name taken from PlayerUtils in initData. getUrlByClarity may rewrite it to the
     * clarity it fell back to, and sniff reports record it.
     */
    private String mDefaultDefinition = "";
    /**
     * Non-null only while waiting for the CDE ready broadcast; unRegisterReceiver uses that to
     * unregister it once and clear it.
     */
    CDEStatusReceiver mCdeStatusReiver;
    /**
     * Ordered episode numbers of the whole season; mVideoPosition indexes into it in online play,
     * even for episodes whose page is not loaded yet.
     */
    ArrayList<String> mPorderList; // 当前的排序
    String mCurrOrder = "";
    /**
     * 1-based page of PAGESIZE episodes holding mVideoPosition. It is moved down or up before each
     * page request so the request asks for the neighbouring page.
     */
    int mCurrPage;
    // 位置记录
    int mStreamIndex; // 当前播放地址列表的位置
    /**
     * Index in the out-site entity queue. An entity without streams or a play error moves it
     * forward, and resetOutSiteData returns it to 0 for a new episode.
     */
    private int mCurStreamIndex; // 当前沙漂得到的流列表的位置
    List<String> mStream_list; // 当前流地址列表
    /**
     * Per-piece durations in milliseconds, parallel to mStream_list, used by the drag and seek bar
     * math. When it is null or empty, seeks use the absolute position.
     */
    ArrayList<Integer> mStreamListTime;
    private String mCurrSinffType = ""; // 当前沙漂播放类型
    private String mRule = ""; // 当前沙漂地址的规则
    /**
     * Episode index: into mPorderList for online play, into mLocalPlayLists for local play.
     */
    int mVideoPosition; // 剧集位置
    /**
     * Key used to pick the stream from StreamMap in onRequestSuccess. executeInSiteProcess keeps
     * it in step with letvVideoCode ("252021" gives "21", "252009" gives "9", "252022" gives
     * "22"), and the two defaults already match.
     */
    private String mdefaultClarity = "21"; // 默认乐视清晰度

    /**
     * Last known position in milliseconds. It is the baseline for stall detection and the seek
     * target after resume, clarity change and cloud reload.
     */
    int mCurrPlayTime = 0; // 当前播放位置

    /**
     * Index into the cloud URL labels returned by the cloud request; onError and onPause set it
     * back to 0.
     */
    int mCloudPlayPosition = 0; // 云盘播放位置

    /**
     * Read by executeReportAfterPrepared to choose the state code for the sniff report;
     * resetDataState clears it.
     */
    private PlayState mCurrPlayState; // 当前播放的状态，包括乐视，沙漂网

    private HashMap<String, String> mApiMap; // 接口地址的字段

    private HashMap<String, String> mRuleMap; // 规则字段

    private HashMap<String, String> mPlayUrlMap; // 播放地址列表

    /**
     * mApi_list is the entity's exclude list fetched by the sniff pool, mApi_contentlist holds the
     * pool's responses, and mUser_agent comes from the entity's proxy address and is passed to the
     * pool requests.
     */
    private List<String> mApi_list;
    private List<String> mApi_contentlist;
    private String mUser_agent;

    boolean mIsPause = false; // 按钮状态控制

    /**
     * Bounds used by getBufferTime: results are at least 1, and more than 600 whole seconds are
     * reported as 600.
     */
    private final int MIN_BUFFER_TIME = 1; // 最小缓冲时间
    private final int MAX_BUFFER_TIME = 600; // 最大缓冲时间
    private final int PAGESIZE = 100;
    /**
     * Holds a start timestamp from initSniffRepeortData until a report is sent, when it is
     * replaced by the elapsed milliseconds.
     */
    private long mBufferTime = 0; // 缓冲时间
    /**
     * Seek bar range 0..1000, so progress is per-mille of mDuration and mapping needs no knowledge
     * of the view width.
     */
    private final long PLAY_SEEKBAR_MAX = 1000;
    /**
     * onError only replays the same source when playback had been prepared and had passed 1000 ms;
     * earlier failures use the per-site fallback instead.
     */
    private final int PLAY_SUCCESS_POSITION_MIN = 1000; // 最小播放成功位置
    private int mSniffRetryCount = 0; // 沙漂重试请求次数
    private int mReplayNum = 0; // 重新播放的次数
    /**
     * Upper bound for mReplayNum in onError; after three replays of one play, the next failure
     * goes to the web player.
     */
    private final int REPLAY_MAX = 3; // 重新播放的最大次数
    /**
     * Cleared while the seek bar is dragged and set again when a seek completes, so the jump is
     * not taken for a stall.
     */
    boolean mIsNeddJudgeBuffer = true; // 是否需要判断卡顿缓冲
    boolean mIsFirstTime = true; // 是否是第一次加载
    /**
     * Set once per prepared URL in onPrepared and cleared by setVideoUri and the reset methods. It
     * gates the timers, touches, resume and the seek bar refresh.
     */
    public boolean mIsPrepared = false; // 是否加载完成
    private long play_time; // 播放时长
    private boolean mIsControllerShow = false; // 显示动态控件
    /**
     * Copied from VideoDetail.getVip in setmPlayData; it selects the local branches of playback,
     * saving, pause and error handling.
     */
    boolean mIsPlayLocalUrl = false; // 是否播放本地地址
    /**
     * When true, the next volume change shows the system volume UI and plays a sound, then it is
     * cleared.
     */
    private boolean mSystemHardKeyAdjustVolume = false; // 系统按键是否调整音量

    private final int VOLUME_UNINIT = -1;
    private final int VOLUME_MIN = 0;
    private boolean mIsSilent = false;
    /**
     * Stays -1 until initAudioVolume; afterwards it is a stream volume times 100.
     */
    private int mCurrentVolume = -1;
    /**
     * Set to 3 once the in-site or cloud request yields a URL, and set to 0 when the clarity
     * changes or another episode starts.
     */
    int mInSiteRetryTime;

    /**
     * Clarity code sent as the pls parameter of the in-site request. The clarity popup and the
     * change_clarity button set it, and defaultClarity falls back to 252009 when the episode does
     * not offer the current code.
     */
    String letvVideoCode = "252021"; // 发送给乐视的清晰度代码 252009：流畅
    private Map<String, String> mJsRuleMap;
    private boolean isHasRule, isNeedJsCut;
    /**
     * Stream type of the current out-site entity, used as the keyword of the stream update request
     * sent after a play error.
     */
    private String mEid;
    private String mIsDownload; // 是否是本地的视频
    private List<String> mAllowFormats;
    private String mRequestFormat;
    private String mOsType;
    private String mTs;
    private String mTe;
    private List<OutSiteStreamEntity> mStreamEntityList;
    private OutSiteStreamEntity mOutSiteStreamEntity;

    private String mSingleInfoVid;
    DefinitionPopup mClarityPopupWindow;
    /**
     * Whether each of the three clarity codes is offered by the episode, filled by checkClarity
     * and passed to the clarity popup.
     */
    private Map<String, Boolean> mClaritymap;
    private TestJavaScriptInterface mTestInterface;
    private OutSiteStreamInfo mOutSiteStreamInfo;
    private SelectPeriodsItemClickListener mPeriodsItemClickListener;
    /**
     * Set by executeClarityChangePlay so onPrepared seeks back to mCurrPlayTime instead of the
     * saved record position; cleared after that seek and on episode change.
     */
    private boolean mIsNeedSeekByClarity = false;
    /**
     * Only set on API 14 and later, which are also the only levels on which the virtual keys are
     * shown or hidden through it.
     */
    private Window mWindow;

    boolean isWebLoaded = false;
    /**
     * State codes sent with the sniff report; addReportState keeps each code once in first-added
     * order.
     */
    private ArrayList<String> mStateList; // 状态码回传列表

    /**
     * Time the loading layout was last shown, used to log how long the stall lasted.
     */
    private long mBlockTime; // 缓冲开始时间
    private int mTime;
    protected PlayerTimer mPlayerTimer;
    protected PlayerTimer mThirdReportTimer;
    int pt;
    /**
     * Target of the last seek bar drag in milliseconds over all pieces; startPlayer converts it to
     * a piece offset after a piece switch.
     */
    long mPosition;
    long play_start;

    // 清晰度浮层中的选择
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof String && !letvVideoCode.equals(tag)) {
                letvVideoCode = (String) tag;
                mCurrPlayTime = getCurrPosition();
                bigDataPlayReporter.sendEnd();
                bigDataPlayReporter.setDefinition(letvVideoCode);
                mInSiteRetryTime = 0;
                executeClarityChangePlay();
            }
        }
    };

    // 进度条拖动
    private SeekBar.OnSeekBarChangeListener mPlaySeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags are mapped. The target is progress / 1000 of mDuration; for example
            // progress 250 on a 3,600,000 ms piece gives 900,000 ms, shown in the floating label
            // that follows the thumb.
            if (fromUser) {
                play_time = progress * mDuration / PLAY_SEEKBAR_MAX;
                updateDragSeekBarPosition(progress);
                if (null != mDragCurrTime) {
                    mDragCurrTime.setText(PlayerUtils.toStringTime((int) play_time));
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // The position jumps during a drag, so stall detection is paused, and the pending
            // auto-hide is removed so the controls stay up.
            mIsNeddJudgeBuffer = false;
            mHandler.removeMessages(1);
            if (null != mDragCurrTime) {
                mDragCurrTime.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (null != mDragCurrTime) {
                mDragCurrTime.setVisibility(View.GONE);
            }
            // Maps the drag target to a piece. Another piece rebuilds the player on that piece and
            // lets startPlayer seek into it after prepare; the same piece seeks inside it,
            // piece-relative when durations are known and absolute otherwise.
            mPosition = play_time;
            if (null != mPlayContorl && mIsPrepared) {
                int streamPosition = getStreamPosition(mPosition);
                if (streamPosition != mStreamIndex) {
                    // 跳转到其他分片
                    mStreamIndex = streamPosition;
                    mIsStartNewPlayerByDrag = true;
                    if (mIsPlayLocalUrl) {
                        doPlayLocalVideo(mStream_list.get(mStreamIndex));
                    } else {
                        doPlay(PlayerUtils.DEFAULT_PLAYER_TYPE, mStream_list.get(mStreamIndex));
                    }
                } else if (null != mStreamListTime && mStreamListTime.size() > 0) {
                    // With piece durations [600000, 600000] and a target of 900000, getLastStream
                    // returns 300000, the offset inside the second piece.
                    mPlayContorl.seekTo((int) getLastStream(mPosition));
                } else {
                    mPlayContorl.seekTo((int) mPosition);
                }
            }
            // The auto-hide is rescheduled on every drag end, even when the player was not ready.
            mHandler.sendEmptyMessageDelayed(1, 5000L);
        }
    };

    private MediaPlayer.OnSeekCompleteListener mPlaySeekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            // Once the player reports the seek finished, the seek bar is enabled, stall detection
            // resumes and the drag flag is dropped, so the next tick compares positions again.
            LogUtil.error("PlayMediaController", "!!!!!!!!!!onSeekComplete!!!!!!");
            if (null != mPlaySeekBar) {
                mPlaySeekBar.setEnabled(true);
            }
            mIsNeddJudgeBuffer = true;
            mIsStartNewPlayerByDrag = false;
        }
    };

    BigDataPlayReporter bigDataPlayReporter;

    public PlayMediaController(PlayActivitySelfOwn selfOwnActivity) {
        // Order matters: initView creates the views that initData, setListener and the first
        // setControllerUI call rely on, and initData creates the in-site request that setListener
        // attaches to.
        mSelfOwnActivity = selfOwnActivity;
        mVideoViewBuilder = VideoViewBuilder.getInstance();
        initView();
        initData();
        setListener();
        initAudioVolume();
        // The reporter is created last. setControllerUI already toggled the loading layout during
        // initView, which is why setPlayLoadingVisibile tests the reporter for null.
        bigDataPlayReporter = new BigDataPlayReporter();
        bigDataPlayReporter.setNetworkType(DeviceInfo.getNetworkType(mSelfOwnActivity));
    }

    // 数据上报
    private void addReportState(String ps) {
        // Creates the list on first use and ignores codes already present, so repeated states are
        // reported once.
        if (mStateList == null) {
            mStateList = new ArrayList<String>();
        }
        if (!mStateList.contains(ps)) {
            mStateList.add(ps);
        }
    }

    // 缓冲结束
    private void bufferEnd() {
        // Hides the loading layout and resumes through startPlayer, which does nothing unless the
        // player is prepared and not paused by the user.
        setPlayLoadingVisibile(false);
        startPlayer();
    }

    // 缓冲开始
    private void bufferStart() {
        setPlayLoadingVisibile(true);
    }

    /**
     * Clears the prepare and pause flags, stores the type in the shared
     * PlayerUtils.DEFAULT_PLAYER_TYPE, swaps the view in the container and reattaches the
     * listeners. It returns false without a container or when building throws, and doPlay then
     * skips setVideoUri.
     */
    final boolean changePlayer(PlayerType playerType) {
        try {
            if (null != mVideoViewPosition) {
                resetPlayerData();
                PlayerUtils.DEFAULT_PLAYER_TYPE = playerType;
                if (null != mPlayerView) {
                    mVideoViewPosition.removeView(mPlayerView);
                }

                mPlayContorl = mVideoViewBuilder.build(mSelfOwnActivity, PlayerUtils.DEFAULT_PLAYER_TYPE);

                // 这里需要更换播放器
                mPlayerView = mPlayContorl.getView();
                mVideoViewPosition.addView(mPlayerView);
                setPlayerListener();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 对清晰度列表进行按钮校验和赋值
     */
    private void checkClarity(List<String> definitionList) {
        // 高清
        boolean containsHighUrl = definitionList.contains("252022");
        // Example: a poster list "252009,252021" gives false for 252022 and true for the other two
        // codes, and the popup shows them by these flags.
        mClaritymap.put("252022", containsHighUrl);
        // 标清
        boolean containsStandardUrl = definitionList.contains("252021");
        mClaritymap.put("252021", containsStandardUrl);
        // 流畅
        boolean containsSmoothUrl = definitionList.contains("252009");
        mClaritymap.put("252009", containsSmoothUrl);

    }

    /**
     * 判断沙漂网返回的流信息是否需要重试
     */
    final boolean checkIsNeedRetry(OutSiteStreamInfo streamInfo) {
        // A retry is needed when the server flags one, when the entity queue is null or empty, or
        // when no entity has an include list. One usable entity is enough: with 3 entities of
        // which 2 have empty include lists, count 2 differs from size 3, so there is no retry.
        boolean isNeedRetry = true;
        if (streamInfo.isRetry()) {
            LogUtil.error(AppConstants.SNIFF_TAG, "checkIsNeedRetry method streamInfo newversion is null");
        } else {
            List<OutSiteStreamEntity> entities = streamInfo.getEntityQueue();
            if (entities != null && entities.size() > 0) {
                isNeedRetry = false;

                int count = 0;
                int size = entities.size();
                for (OutSiteStreamEntity outSiteStreamEntity : entities) {
                    if (outSiteStreamEntity == null || outSiteStreamEntity.getIncludeList() == null
                            || outSiteStreamEntity.getIncludeList().size() <= 0) {
                        count++;
                    }
                }
                if (count == size) {
                    LogUtil.error(AppConstants.SNIFF_TAG,
                            "!!!!!!!!!!!!!!! all streamEntity stream_list both is null !!!!!!!!!!!!");
                    isNeedRetry = true;
                } else {
                    LogUtil.error(AppConstants.SNIFF_TAG, "!!!!!!!!!!!!!!! have stream_list !!!!!!!!!!!!");
                    isNeedRetry = false;
                }
            }
            LogUtil.error(AppConstants.SNIFF_TAG, "checkIsNeedRetry method end and isNeedRetry is " + isNeedRetry);
        }
        return isNeedRetry;
    }

    final void circleExcuteSniff() {
        // Runs on the UI thread 3000 ms after requestSnifferAllApiData. It wakes the pool, loops
        // until the pool reports it has finished, takes the API responses and wakes the pool
        // again.
        SniffTaskPool.getInstance().wakeUp();
        while (true) {
            if (SniffTaskPool.getInstance().isFinished()) {
                break;
            } else {
                LogUtil.error(AppConstants.SNIFF_TAG, " wait for pool task finish ");
            }
        }
        mApi_contentlist = SniffTaskPool.getInstance().getResults();
        SniffTaskPool.getInstance().wakeUp();

        // With no API responses or no stream URLs there is nothing to pair, so
        // handlerOutSiteError2 plays the first include URL directly or falls back to the web
        // player.
        if (mApi_contentlist == null || mApi_contentlist.isEmpty()) {
            LogUtil.error(AppConstants.SNIFF_TAG, " request apiContentList is 0 ！ ");
            handlerOutSiteError2();
            return;
        }

        if (mStream_list == null || mStream_list.isEmpty()) {
            LogUtil.error(AppConstants.SNIFF_TAG, " request streamList is 0 ！ ");
            handlerOutSiteError2();
            return;
        }

        LogUtil.error(AppConstants.SNIFF_TAG, " out of time set apicontentList " + mApi_contentlist.size());
        if (mApi_contentlist != null && !mApi_contentlist.isEmpty() && mStream_list != null && !mStream_list.isEmpty()) {

            LogUtil.error(AppConstants.SNIFF_TAG, " send js apicontentList size " + mApi_contentlist.size());
            LogUtil.error(AppConstants.SNIFF_TAG, " send js StreamList size " + mStream_list.size());

            // Every API response is paired with every stream URL and each pair becomes one script
            // call; 2 responses and 3 streams queue 6 calls. The loops only stop early when
            // isQuitSniff is already set.
            for (int i = 0; i < mApi_contentlist.size(); i++) {
                if (isQuitSniff) {
                    break;
                }
                for (int j = 0; j < mStream_list.size(); j++) {
                    LogUtil.error(AppConstants.SNIFF_TAG, " send js data (api-content) " + mApi_contentlist.get(i));
                    LogUtil.error(AppConstants.SNIFF_TAG, " send js data (stream-list) " + mStream_list.get(j));
                    if (isQuitSniff) {
                        break;
                    }
                    excuteCoreSniff(mSnifferUrl, mApi_contentlist.get(i), mStream_list.get(j));
                }
            }
        } else {
            LogUtil.error(AppConstants.SNIFF_TAG, " request api out of timeset ！ ");
            handlerOutSiteError2();
        }
    }

    final void circleReport(long second) {
        // Cancels any previous periodic report, then schedules a PlayerTimer carrying message
        // value 180 to run at once and then every `second` milliseconds; for cloud play that is
        // 60000 ms.
        stopTimeCircleReport();

        if (mThirdReportTimer == null) {
            mThirdReportTimer = new PlayerTimer(mHandler, 180);
            Timer timer = new Timer();
            timer.schedule(mThirdReportTimer, 0, second);
        }
    }

    private void defaultClarity(List<String> definitionList) {
        // When the episode does not offer the chosen code, the smooth code 252009 is used, and the
        // label always follows the resulting code.
        if (!definitionList.contains(letvVideoCode)) {
            letvVideoCode = "252009";
        }
        mClarity_select.setText(getClarityText());
    }

    final void dissMissMediaControll() {
        // Hides the status bar, the virtual keys on API 14 and later, both control panels, the
        // clarity hint and the episode list. The lock button is left to the callers.
        if (null != mSelfOwnActivity) {
            mSelfOwnActivity.statusBarShow(false);
            if (mSelfOwnActivity.getmSysAPILevel() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                PlayerUtils.hideVirtualKey(mWindow);
            }
        }

        if (mMediaControllerTop != null && mMediaControllerBottmon != null) {
            mIsControllerShow = false;
            mMediaControllerTop.setVisibility(View.GONE);
            setChangeClarityVisibile(false);
            mMediaControllerBottmon.setVisibility(View.GONE);
        }

        setSelectLayoutVisibile(false);
    }

    final void doPlay(final PlayerType playType, final String playUrl) {

        LogUtil.error(AppConstants.SNIFF_TAG, "!!!!!!!!!!!on doPlay Method and currPlayerType is " + playType);

        // doPlay is also reached from the JavaScript bridge thread through getSniffResult, so the
        // player swap and URL setting are posted to the UI thread.
        mSelfOwnActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // 这里需要更换播放器
                if (changePlayer(playType) && !TextUtils.isEmpty(playUrl)) {
                    setVideoUri(playUrl);
                }
            }
        });
    }

    final void doPlayLocalVideo(String playUrl) {
        // Runs on the calling thread and, unlike changePlayer, keeps the shared player type and
        // the flags; setVideoUri still clears mIsPrepared for the new URL.
        if (null != mPlayerView) {
            mVideoViewPosition.removeView(mPlayerView);
        }
        mPlayContorl = mVideoViewBuilder.build(mSelfOwnActivity,
                PlayerUtils.DEFAULT_PLAYER_TYPE);
        // 这里需要更换播放器
        mPlayerView = mPlayContorl.getView();
        mVideoViewPosition.addView(mPlayerView);
        setPlayerListener();

        if (!TextUtils.isEmpty(playUrl)) {
            // Spaces in a local file path are encoded as %20 so the path forms a valid URI for the
            // player.
            setVideoUri(playUrl.replace(" ", "%20"));
        }
    }

    /**
     * 主要的播放处理逻辑
     */
    private void doPlayLogic2(int streamEntityIndex) {

        // Copies one out-site entity into the shared fields and decides how to play it. Without
        // info, a queue or a valid index it goes to the web player, which ends the chain of index
        // increases made by errors and by entities without streams.
        isHasRule = false;
        isNeedJsCut = false;
        isQuitSniff = false;

        if (mOutSiteStreamInfo == null) {
            jumpToWebPlayeActivity();
            return;
        }

        mStreamEntityList = mOutSiteStreamInfo.getEntityQueue();
        if (mStreamEntityList == null) {
            jumpToWebPlayeActivity();
            return;
        } else {
            int size = mStreamEntityList.size();
            if (streamEntityIndex < 0 || streamEntityIndex >= size || size <= 0) {
                jumpToWebPlayeActivity();
                return;
            }
        }
        mOutSiteStreamEntity = mStreamEntityList.get(streamEntityIndex);

        LogUtil.error(AppConstants.SNIFF_TAG, "curIndex is " + streamEntityIndex + " and mOutSiteStreamEntity is "
                + mOutSiteStreamEntity);

        mAllowFormats = mOutSiteStreamEntity.getHosts();
        mRequestFormat = mOutSiteStreamEntity.getRequestFormat();
        mOsType = mOutSiteStreamEntity.getOsType();
        mEid = mOutSiteStreamEntity.getStreamType();
        mStream_list = mOutSiteStreamEntity.getIncludeList();
        mApi_list = mOutSiteStreamEntity.getExcludeList();
        mUser_agent = mOutSiteStreamEntity.getProxyAddress();
        getIsHasRule();
        printAllValue(streamEntityIndex);

        // The script sniff is only used when the entity has APIs to fetch and a complete ts/te
        // rule; everything else is played straight from the include list.
        if ((mApi_list == null || mApi_list.isEmpty()) || !isHasRule) {
            LogUtil.error(AppConstants.SNIFF_TAG, "prejudge not need jsSniff");
            isNeedJsCut = false;
        } else {
            LogUtil.error(AppConstants.SNIFF_TAG, "prejudge need jsSniff");
            isNeedJsCut = true;
        }

        if (!TextUtils.isEmpty(mOsType) && OSTYPE_MP4.equalsIgnoreCase(mOsType)) {
            // 需要使用系统解码器
            PlayDecodeMananger.setmNeedSysDecoder(true);
        } else {
            PlayDecodeMananger.setmNeedSysDecoder(false);
        }
        // The player type follows the decoder choice just made, and doPlay and
        // handlerOutSiteError2 read it through PlayerUtils.DEFAULT_PLAYER_TYPE.
        PlayerUtils.DEFAULT_PLAYER_TYPE = PlayDecodeMananger.getCurrPlayerType();
        LogUtil.error(AppConstants.SNIFF_TAG, "cur play type is " + PlayerUtils.DEFAULT_PLAYER_TYPE);

        if (isNeedJsCut) {
            if (mStream_list == null || mStream_list.isEmpty()) {
                LogUtil.error(AppConstants.SNIFF_TAG, "!!!!!!!want jsSniff but lack necessary mStream_list param!!!!!!!");
                LogUtil.error(AppConstants.SNIFF_TAG, "!!!!!!!onlinePlay outsite changeStream!!!!!!!");
                // An entity without stream URLs is skipped by recursing with the next index. With
                // a queue of 2 where both are empty, the index reaches 2, fails the range check
                // and ends in the web player.
                mCurStreamIndex++;
                doPlayLogic2(mCurStreamIndex);
            } else {
                mApi_contentlist = new ArrayList<String>();
                LogUtil.error(AppConstants.SNIFF_TAG, "prepare start sniff");
                excuteSniffLogic();
            }
        } else {
            LogUtil.error(AppConstants.SNIFF_TAG, "not need jsSniff and direct play if can or changeStream");

            if (mStream_list == null || mStream_list.isEmpty()) {
                LogUtil
                        .error(AppConstants.SNIFF_TAG, "!!!!!!!want direct play but lack necessary mStream_list url!!!!!!!");
                LogUtil.error(AppConstants.SNIFF_TAG, "!!!!!!!onlinePlay outsite changeStream!!!!!!!");
                mCurStreamIndex++;
                doPlayLogic2(mCurStreamIndex);
            } else {
                LogUtil.error(AppConstants.SNIFF_TAG, "!!!!!!!!!doPlay method called!!!!!!!");
                LogUtil.error(AppConstants.SNIFF_TAG, "!!!!!!!!!cur play definition is " + mRequestFormat);
                LogUtil.error(AppConstants.SNIFF_TAG, "!!!!!!!!!cur play allow definition is " + mAllowFormats + " "
                        + mStreamIndex);
                LogUtil.error(AppConstants.SNIFF_TAG, "!!!!!!!!!!!!mStream_list is " + mStream_list + " and size is "
                        + mStream_list.size());
                // A fresh entity always starts from its first piece.
                mStreamIndex = 0;
                mIsFirstTime = true;
                doPlay(PlayerUtils.DEFAULT_PLAYER_TYPE, mStream_list.get(mStreamIndex));
            }
        }
    }

    private void dynamicShowControll() {
        if (mIsControllerShow) {
            dissMissMediaControll();
            setLockScreenVisibile(false);
        } else {
            setLockScreenVisibile(true);
            showMediaControll();
        }
        mHandler.removeMessages(1);

        // 5秒后收回播放控制器
        mHandler.sendEmptyMessageDelayed(1, 5000L);
    }

    private void excuteCoreSniff(String requestUrl, String apiContent, String uStream) {
        // Each value is Base64 encoded so any characters survive inside the script call. The
        // result reaches the WebView through handler message 300 as the argument of startSniff.
        JSONObject jsonObj = new JSONObject();
        LogUtil.error(AppConstants.SNIFF_TAG, "!!!!!!!!!!excuteCoreSniff!!!!!!!!!! and param : requestUrl is" + requestUrl
                + " and streamUrl " + uStream);

        String encodeRequestUrl;
        String encodeApiContent;
        String encodeUstream;
        try {
            // Base64.DEFAULT inserts line breaks, which JSONObject.toString writes as the
            // two-character escape backslash-n; the replace below removes those escapes so the
            // literal sits on one line.
            encodeRequestUrl = Base64.encodeToString(requestUrl.getBytes(), Base64.DEFAULT);
            encodeApiContent = Base64.encodeToString(apiContent.getBytes(), Base64.DEFAULT);
            encodeUstream = Base64.encodeToString(uStream.getBytes(), Base64.DEFAULT);

            jsonObj.put("requestUrl", encodeRequestUrl);
            jsonObj.put("apiContent", encodeApiContent);
            jsonObj.put("uStream", encodeUstream);

            // The rule object carries only the non-empty ts and te values; with no rule, the
            // script receives the three encoded values alone.
            if (isHasRule) {
                LogUtil.error(AppConstants.SNIFF_TAG, " js has rule");
                JSONObject ruleObj = new JSONObject();
                if (!TextUtils.isEmpty(mTs)) {
                    ruleObj.put(TS, mTs);
                }
                if (!TextUtils.isEmpty(mTe)) {
                    ruleObj.put(TE, mTe);
                }
                jsonObj.put("rule", ruleObj);
                LogUtil.error(AppConstants.SNIFF_TAG, " js rule " + ruleObj.toString());
                LogUtil.error(AppConstants.SNIFF_TAG, " js ts te (" + mTs + ") " + " (" + mTe + ")");
            } else {
                LogUtil.error(AppConstants.SNIFF_TAG, " js no rule");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mSnifferParamter = jsonObj.toString().replace("\\n", "");

        AppConstants.saveRequestHtml(mSelfOwnActivity, "jsSniffRequestParams.html", mSnifferParamter);
        LogUtil.error(AppConstants.SNIFF_TAG, "@@@@@@@" + mSnifferParamter);
        // 发出通知
        mHandler.sendMessage(mHandler.obtainMessage(300, mSnifferParamter));

    }

    /**
     * 请求全部接口数据，3秒后开始js沙漂
     */
    private void excuteSniffLogic() {
        // The pool requests start first, and circleExcuteSniff is posted to run 3000 ms later on
        // mHandler, where it waits for the pool to finish.
        requestSnifferAllApiData();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                circleExcuteSniff();
            }
        }, 1000 * 3);
    }

    private void excuteUpLoadLocalStreamTask(List<String> streamList) {
        // Cancels an unfinished earlier upload, then sends the sniffed stream list together with
        // the entity's formats, OS type and the episode URL.
        if (null != mUpLoadLocalStreamTask && !mUpLoadLocalStreamTask.isCancelled()) {
            mUpLoadLocalStreamTask.cancel();
        }
        mUpLoadLocalStreamTask = new FilterRequest(mSelfOwnActivity, mAllowFormats, mRequestFormat,
                mOsType, mSnifferUrl);
        mUpLoadLocalStreamTask.setFilterTags(streamList);
        mUpLoadLocalStreamTask.setListener(new UpLoadLocalStreamListener());
        mUpLoadLocalStreamTask.start();
    }

    private void excuteUpdatestreamTask() {
        // Sent after an out-site play error with the entity's stream type as keyword and page 0;
        // UpdatestreamListener only logs the outcome.
        if (null != mUpdatestreamTask && !mUpdatestreamTask.isCancelled()) {
            mUpdatestreamTask.cancel();
        }

        mUpdatestreamTask = new ChannelItemRequest(mSelfOwnActivity, mSnifferUrl);
        mUpdatestreamTask.setKeyword(mEid);
        mUpdatestreamTask.setPageNumber(0);
        mUpdatestreamTask.setListener(new UpdatestreamListener());
        mUpdatestreamTask.start();
    }

    final void executeBufferLogic() {
        // Runs on every refresh tick while prepared. PlayerUtils.judgeBuffering compares the last
        // and current positions: a stall shows the loading layout unless the position equals the
        // duration, and otherwise bufferEnd hides it and resumes.
        int currPosition = getCurrPosition();
        int duration = getDuation();
        // 自动进行卡顿缓冲
        if (PlayerUtils.judgeBuffering(mCurrPlayTime, currPosition)) {
            if (currPosition != duration) {
                bufferStart();
            } else { // 播放完成
                bufferEnd();
            }
        } else {
            bufferEnd();
        }
        // Only positive positions replace the baseline, so the 0 returned without a player does
        // not reset it.
        if (currPosition > 0) {
            mCurrPlayTime = getCurrPosition();
        }
    }

    /**
     * 点击下、上的处理逻辑
     */
    final void executeChangePrepared() {

        // Common reset before another episode starts: out-site progress, retries, the clarity seek
        // flag and reports are cleared, the player is released and the controls return to loading.
        resetOutSiteData(); // 重置沙漂信息

        mInSiteRetryTime = 0;
        mIsNeedSeekByClarity = false;

        mCurrPlayTime = 0;
        resetReportData();
        resetPlayData();
        setControllerUI();
        // savePlayRecord(0) uses the entry at the already moved mVideoPosition for local play and
        // the episode still held in mPlayEpisode for online play.
        savePlayRecord(0);

        if (mIsPlayLocalUrl) {
            if (mLocalAdapter != null) {
                mLocalAdapter.setSelectedPosition(mVideoPosition);
                mLocalAdapter.notifyDataSetChanged();
            }
        }
    }

    final void executeClarityChangePlay() {
        // Only runs for online play (mEpisodes is set), replaying the same episode with the
        // clarity seek flag so onPrepared returns to mCurrPlayTime.
        if (null != mEpisodes) {
            final VideoItem episode = mPlayEpisode;
            // 重置数据
            resetReportData();
            resetPlayData();
            setControllerUI();
            mIsNeedSeekByClarity = true;
            if (null != mOnLineAdapter) {
            }
            executeCommonPlay(episode);
        }
    }

    final void executeCommonPlay(VideoItem episode) {
        // Each new start returns to the non-system decoder, so a decoder fallback from a previous
        // episode is not carried over.
        PlayDecodeMananger.setmNeedSysDecoder(false);
        PlayerUtils.DEFAULT_PLAYER_TYPE = PlayDecodeMananger.getCurrPlayerType();

        mPlayEpisode = episode;
        setUMengReprot();
        // The reporter keeps the first vid it was given; it is only set here when still empty.
        if (TextUtils.isEmpty(bigDataPlayReporter.getVid())) {
            bigDataPlayReporter.setVid(episode.getVid());
        }

        mUMengReport.setVid(episode.getVid());
        initSniffRepeortData(mPlayData, mPlayEpisode);
        setVideoName(episode);
        // The site value from mPlayData.getPic() picks the in-site, cloud or out-site flow.
        executeProcessBySite(mPlayData.getPic());
    }

    // 乐视流程
    final void executeInSiteProcess() {

        // The episode's poster field is read as a comma-separated list of clarity codes. Example:
        // "252009,252021" while letvVideoCode is 252022 makes defaultClarity fall back to 252009,
        // so mdefaultClarity becomes "9" and no 10 s hint is scheduled.
        bigDataPlayReporter.setPlayType(ReportConstants.PLAYER_MODE);

        if (null != mPlayEpisode && !TextUtils.isEmpty(mPlayEpisode.getPoster())) {
            List<String> definitionList = Arrays.asList(mPlayEpisode.getPoster()
                    .split(","));
            mClarity_select.setVisibility(View.VISIBLE);
            defaultClarity(definitionList);
            checkClarity(definitionList);
            bigDataPlayReporter.setMid(mPlayEpisode.getMid());
            if (definitionList.contains(letvVideoCode)) {
                if (letvVideoCode.equals("252021")) {
                    mdefaultClarity = "21";
                } else if (letvVideoCode.equals("252009")) {
                    mdefaultClarity = "9";
                } else if (letvVideoCode.equals("252022")) {
                    mdefaultClarity = "22";
                }

                // 设置超过10s未加载完成的重试机制，非流畅才进行
                if (!letvVideoCode.equals("252009")) {
                    // The hint only makes sense when a lower clarity exists, so none is scheduled
                    // for the smooth code.
                    mHandler.sendEmptyMessageDelayed(4, 10 * 1000);
                }

                mSnifferUrl = mPlayEpisode.getUrl();
                LogUtil.error("PlayMediaController", "letv site mSnifferUrl is " + mSnifferUrl);
                // 取消前面未完成的任务
                if (!mRequestVStreamListTask.isCancelled()) {
                    mRequestVStreamListTask.cancel();
                }
                // 设置网络请求参数
                Bundle bundle = new Bundle();
                bundle.putString("mid", mPlayEpisode.getMid());
                bigDataPlayReporter.setMid(mPlayEpisode.getMid());

                bundle.putString("pls", letvVideoCode);
                bundle.putString("cdetype", "2");
                bundle.putString("requesttype", "play");
                bundle.putString("vid", mPlayEpisode.getVid());

                // 开始请求
                mRequestVStreamListTask.setParams(bundle);
                mRequestVStreamListTask.start();
                LogUtil.error("PlayMediaController", "!!!!!!!!!!!!!!!!!!!mRequestVStreamListTask start!!!!!!!!!!!!!!!!!!!");
                UmengEvents.postEvent("PlayVideo_letv", new HashMap<String, String>());
                return;
            } else {
                // Reached when neither the chosen code nor the smooth fallback is offered, for
                // example a poster "252022" with letvVideoCode 252021.
                bigDataPlayReporter.setError(true, ReportConstants.ERROR_CODE_0407);

                jumpToWebPlayeActivity();
                return;
            }
        } else {
            // An episode without a poster list cannot be requested in-site, so it goes straight to
            // the web player.
            bigDataPlayReporter.setError(true, ReportConstants.ERROR_CODE_0402);
            jumpToWebPlayeActivity();
            return;
        }
    }

    /**
     * 执行本地切换的逻辑
     */
    private void executeLocalChangePlay() {
        // Plays the local entry at mVideoPosition, which playNext and playPre have already moved.
        LocalVideoEpisode localVideoEpisode = mLocalPlayLists.get(mVideoPosition);
        executeLocalPlayLogic(localVideoEpisode);

    }

    // ***************以下都是本地的播放的流程分支代码

    // 本地播放流程
    final void executeLocalPlayLogic(LocalVideoEpisode localVideoEpisode) {
        // Reports prefer the global vid and fall back to the video id, and the first stored URL is
        // reported as the stream.
        setUMengReprot();
        setTitleText(localVideoEpisode.getName());
        setReportMid(localVideoEpisode);

        if(TextUtils.isEmpty(localVideoEpisode.getGlobaVid())) {
            bigDataPlayReporter.setVid(localVideoEpisode.getVideoId());
        } else {
            bigDataPlayReporter.setVid(localVideoEpisode.getGlobaVid());
        }
        bigDataPlayReporter.setStreamUrl(localVideoEpisode.getPlayUrl().get(0));
        bigDataPlayReporter.setVideoInfo(localVideoEpisode.getName(), localVideoEpisode.getSite());

        // 如果是ios
        String localOsType = localVideoEpisode.getDownType();
        ArrayList<String> liststreamUrl = new ArrayList<String>();
        // An m3u8 download is served through a local HTTP address with its stored path appended
        // and played as M3U8; other downloads play their stored URL list as MP4, piece by piece
        // through onCompletion.
        if (M3U8.equalsIgnoreCase(localOsType)) {
            PlayerUtils.DEFAULT_PLAYER_TYPE = PlayerType.MOBILE_H264_M3U8;
            StringBuffer streamUrl = new StringBuffer();
            streamUrl.append("http://127.0.0.1:8084").append(localVideoEpisode.getPlayUrl().get(0));
            liststreamUrl.add(streamUrl.toString());
        } else {
            PlayerUtils.DEFAULT_PLAYER_TYPE = PlayerType.MOBILE_H264_MP4;
            liststreamUrl = localVideoEpisode.getPlayUrl();
        }
        mStream_list = liststreamUrl;
        mStreamIndex = 0;
        mIsFirstTime = true;
        doPlayLocalVideo(mStream_list.get(mStreamIndex));
    }

    final void executeOutSitePlayCore2(OutSiteStreamInfo streamInfo) {
        // Keeps the info for later error handling and starts at mCurStreamIndex, which
        // resetOutSiteData sets to 0 for each new episode.
        mOutSiteStreamInfo = streamInfo;

        LogUtil.error(AppConstants.SNIFF_TAG, "!!!!!!!!!!!!!!!!!!!!executeOutSitePlayCore method streamInfo is!!!!!!!!!" +
                streamInfo);
        doPlayLogic2(mCurStreamIndex);
    }

    // 沙票网流程
    final void executeOutSiteProcess() {
        bigDataPlayReporter.setPlayType(ReportConstants.PLAYER_FLAG);
        playLogic(mPlayEpisode);
    }

    /**
     * 根据当前站点走不同的流程
     */
    private void executeProcessBySite(String site) {
        // An empty site does nothing. With a mid the in-site flow runs, waiting for the CDE ready
        // broadcast when the helper is not ready yet; without a mid playLogic chooses between
        // cloud and out-site.
        LogUtil.error("PlayFlow", "!!!!!!!!!!!!!!!!!!!cur play source is " + isLetvSource());
        mLinkShellUrl = null;
        if (!TextUtils.isEmpty(site)) {
            if (!TextUtils.isEmpty(mPlayEpisode.getMid())) {
                bigDataPlayReporter.setMid(mPlayEpisode.getMid());
                bigDataPlayReporter.setPlayType(ReportConstants.PLAYER_MODE);
                if (mCDEManager.getHelper().isReady()) {
                    LogUtil.error("PlayMediaController", "!!!!!!!CDE服务是启动的");
                    executeInSiteProcess();
                } else {
                    LogUtil.error("PlayMediaController", "!!!!!!!CDE服务是启动的1");
                    // The receiver is registered before the CDE start so a ready broadcast sent
                    // right after starting is not missed.
                    unRegisterReceiver();
                    mCdeStatusReiver = new CDEStatusReceiver();
                    mSelfOwnActivity.registerReceiver(mCdeStatusReiver, new IntentFilter(
                            "com.letv.pp.action.cde_ready"));
                    mCDEManager.start();
                }
            } else {
                executeOutSiteProcess();
            }
        } else {
            return;
        }

    }

    private void executeReportAfterPrepared() {
        // Runs once per prepare for online play only. mUMengReport and mSnifferReport each carry a
        // reported flag, so a replay or piece change does not send them again.
        if (!mIsPlayLocalUrl) {
            if (mUMengReport != null && !mUMengReport.isReported()) {
                mUMengReport.setResult("success");
                UmengEvents.postPlayerEvent(mUMengReport); // 播放成功UMeng
                mUMengReport.setReported(true);
            }

            if (null != mSnifferReportTask && null != mCurrPlayState && null != mSnifferReport
                    && !mSnifferReport.isReported()) {
                // mBufferTime still holds the start timestamp here and becomes the elapsed
                // milliseconds that getBufferTime formats.
                mBufferTime = System.currentTimeMillis() - mBufferTime;
                if (!TextUtils.isEmpty(mDefaultDefinition)) {
                    mSnifferReport.setDefinition(mDefaultDefinition);
                }
                switch (mCurrPlayState) {
                    case OUT_SITE_M3U8:
                        addReportState(PlayerUtils.M301);
                        break;
                    case OUTE_SITE_M3U8_SNIFF:
                        addReportState(PlayerUtils.M311);
                        mSnifferReport.setPlayUrl(mCurrentPlayingUrl);
                        break;
                    case OUT_SITE_MP4:
                        addReportState(PlayerUtils.M401);
                        break;
                    case OUT_SITE_MP4_SNIFF:
                        addReportState(PlayerUtils.M411);
                        mSnifferReport.setPlayUrl(mCurrentPlayingUrl);
                        break;
                    default:
                        break;
                }
                // 视频时长
                mSnifferReport.setDuration(mDuration / 1000 + "");
                mSnifferReport.setBufferTime(getBufferTime());

                mSnifferReport.setStateList(mStateList);
                mSnifferReportTask.setmSnifferReport(mSnifferReport);
                mSnifferReportTask.start();
                mSnifferReport.setReported(true);
            }

        }
    }

    // 退出播放器操作
    final void exit() {
        // The sniff report goes out before the player is released and the activity finishes.
        reportSniff();
        resetPlayData();
        mSelfOwnActivity.finish();
    }

    /**
     * 如果当前的排序列表中有此排序，则从获取到的剧集列表中找出对应的剧集
     */
    final VideoItem findEpisodeByPorder(String porder) {
        VideoItem episode = null;
        // Linear search by episode number among the loaded episodes; null when the page holding it
        // has not been loaded.
        for (int i = 0; i < mEpisodes.size(); i++) {
            episode = mEpisodes.get(i);
            if (porder.equals(episode.getPorder())) {
                return episode;
            }
        }
        return null;
    }

    /**
     * 获取缓冲时间
     */
    private String getBufferTime() {
        // Formats milliseconds as seconds. 450 gives "0.450", 2300 gives "2.300", 3000 gives "3",
        // 0 or less gives "1", and more than 600 whole seconds gives "600". The clamped cases also
        // overwrite mBufferTime.
        StringBuffer buffTime = new StringBuffer();

        if (mBufferTime <= 0) {
            mBufferTime = MIN_BUFFER_TIME;
            buffTime.append(mBufferTime);
        } else if (mBufferTime > 0) {

            if ((mBufferTime / 1000) > MAX_BUFFER_TIME) {
                mBufferTime = MAX_BUFFER_TIME;
                buffTime.append(mBufferTime);

            } else {
                if ((mBufferTime / 1000) == 0) {
                    buffTime.append("0." + mBufferTime % 1000);
                } else {
                    buffTime.append(mBufferTime / 1000);
                    if ((mBufferTime % 1000) > 0) {
                        buffTime.append("." + mBufferTime % 1000);
                    }
                }

            }
        }

        return buffTime.toString();
    }

    private String getClarityText() {
        String text;
        // Codes other than 252022 and 252021 get the smooth label, matching the fallback in
        // defaultClarity.
        if ("252022".equals(letvVideoCode)) {
            text = "高清";
        } else if ("252021".equals(letvVideoCode)) {
            text = "标清";
        } else {
            text = "流畅";
        }
        return text;
    }

    /**
     * 获取当前剧集的对应位置
     */
    private int getCurrEpisodePosition(String porder) {
        // Returns the last index whose order matches, or 0 when the order is empty, the list is
        // empty or nothing matches.
        int position = 0;
        if (!TextUtils.isEmpty(porder) && mPorderList != null && mPorderList.size() > 0) {
            int size = mPorderList.size();
            boolean isPorder = false;
            for (int i = 0; i < size; i++) {
                if (porder.equals(mPorderList.get(i))) {
                    position = i; // 从0开始
                    isPorder = true;
                }
            }
            if (!isPorder) {
                position = 0;
            }
        } else {
            position = 0;
        }

        return position;

    }

    /**
     * 获取当前本地的剧集
     */
    private LocalVideoEpisode getCurrLocalEisode(String currPorder) {
        // Besides returning the entry, sets mVideoPosition to its index; an unknown order selects
        // the first entry at index 0.
        if (TextUtils.isEmpty(currPorder) || mLocalPlayLists == null
                || mLocalPlayLists.size() <= 0) {
            return null;
        }
        LocalVideoEpisode episode = null;
        int size = mLocalPlayLists.size();
        for (int i = 0; i < size; i++) {
            episode = mLocalPlayLists.get(i);
            if (episode != null) {
                if (currPorder.equals(episode.getPorder())) {
                    mVideoPosition = i;
                    return episode;
                }
            }
        }
        mVideoPosition = 0;
        return mLocalPlayLists.get(0);

    }

    final int getCurrPage(int position) {
        int currPage;
        // Returns the 1-based page of 100 episodes. Position 0 gives 1, 150 gives 2, and 199 takes
        // the first branch since 200 % 100 is 0, giving (mVideoPosition + 1) / 100 = 2 because
        // setmPlayData sets mVideoPosition to the same index just before.
        if (position != 0 && (position + 1) % PAGESIZE <= 0) { // PAGESIZE 设置的为100
            currPage = (mVideoPosition + 1) / PAGESIZE;
        } else {
            currPage = (position + 1) / PAGESIZE + 1;
        }

        return currPage;
    }

    /**
     * 获取当前播放的位置
     */
    final int getCurrPosition() {
        return null != mPlayContorl ? mPlayContorl.getCurrentPosition() : 0;
    }

    /**
     * 获取当前一片的总时间
     */
    private int getDuation() {
        return null != mPlayContorl ? mPlayContorl.getDuration() : 0;
    }

    private void getIsHasRule() {
        // A rule counts only when the entity flags one and both te and ts are non-empty; anything
        // less leaves isHasRule false and the entity is played without the script.
        if (mOutSiteStreamEntity.isHasRule()) {
            mJsRuleMap = mOutSiteStreamEntity.getRule();
            if (mJsRuleMap == null) {
                isHasRule = false;
                return;
            } else {
                if (mJsRuleMap.isEmpty()) {
                    isHasRule = false;
                    return;
                }
            }
            mTe = mJsRuleMap.get(TE);
            mTs = mJsRuleMap.get(TS);
            if (!TextUtils.isEmpty(mTe) && !TextUtils.isEmpty(mTs)) {
                isHasRule = true;
            } else {
                isHasRule = false;
            }
        } else {
            isHasRule = false;
        }
    }

    private long getLastStream(long position) {
        // 获取当前跳转流的位置；
        if (mStreamListTime != null && mStreamListTime.size() > 0 && null != mStream_list) {
            long lastStreamTime = position;
            int size = mStream_list.size();
            for (int i = 0; i < size; i++) {
                if (lastStreamTime <= mStreamListTime.get(i)) {
                    return lastStreamTime;
                }
                lastStreamTime -= mStreamListTime.get(i);

            }
            return 0;
        } else {
            return -1;
        }
    }

    private int getSeekbarThumpPosintion(int progress) {
        // Track length (width minus paddings and thumb offset) times progress over max. Width
        // 1000, paddings 20 and 20, offset 10 and progress 500 of 1000 give 950 * 0.5 = 475.
        double position = null != mPlaySeekBar ? (mPlaySeekBar.getWidth()
                - mPlaySeekBar.getPaddingLeft() - mPlaySeekBar
                .getPaddingRight() - mPlaySeekBar.getThumbOffset())
                * ((double) progress / mPlaySeekBar.getMax())
                : 0;
        return (int) position;
    }

    /**
     * 获取当前的流的位置
     */
    final int getStreamPosition(long position) {
        // Same walk as getLastStream but returns the piece index: 900000 over [600000, 600000]
        // gives 1, and positions past the total or missing durations give 0.
        if (mStreamListTime != null && mStreamListTime.size() > 0 && null != mStream_list) {
            long lastStreamTime = position;
            int size = mStream_list.size();
            for (int i = 0; i < size; i++) {
                if (lastStreamTime <= mStreamListTime.get(i)) {

                    return i;
                }
                lastStreamTime -= mStreamListTime.get(i);

            }
            return 0;
        }
        return 0;
    }

    private String getVideoName(VideoItem episode) {
        StringBuffer name = new StringBuffer();
        if (!TextUtils.isEmpty(episode.getName())) {
            name.append(episode.getName());
        }

        return name.toString();
    }

    private void handleCloudDiskError() {
        // First failure switches to the system decoder and repeats the same cloud type; a failure
        // with the system decoder already on reports 0408 and opens the web player.
        if (!PlayDecodeMananger.ismNeedSysDecoder()) {
            // 需要使用系统解码器
            PlayDecodeMananger.setmNeedSysDecoder(true);
            // 切换到播放器的下一个流程
            requestCloudPlay(PlayDecodeMananger.getCloudSourceType());
            return;
        } else {
            bigDataPlayReporter.setError(true, ReportConstants.ERROR_CODE_0408);
            jumpToWebPlayeActivity();
            return;
        }
    }

    private void handleLeTvError(String site) {
        // Same two-stage fallback for the in-site source: the site flow runs again with the system
        // decoder, and only a second failure reaches the web player.
        if (!PlayDecodeMananger.ismNeedSysDecoder()) {
            // 需要使用系统解码器
            PlayDecodeMananger.setmNeedSysDecoder(true);
            // 切换到播放器的下一个流程
            executeProcessBySite(site);
        } else {
            bigDataPlayReporter.setError(true, ReportConstants.ERROR_CODE_0406);
            jumpToWebPlayeActivity();
        }
    }

    // 发送错误
    final void handlerOutSiteError2() {
        // Used when the script path fails: the entity's first include URL is played directly with
        // the current player type.
        if (mStream_list != null && !mStream_list.isEmpty()) {
            LogUtil.error(AppConstants.SNIFF_TAG, "!!!!!!!!!handlerOutSiteError2 method called!!!!!!!");
            LogUtil.error(AppConstants.SNIFF_TAG, "!!!!!!!!!doPlay method called!!!!!!!");
            LogUtil.error(AppConstants.SNIFF_TAG, "!!!!!!!!!cur play definition is " + mRequestFormat);
            LogUtil.error(AppConstants.SNIFF_TAG, "!!!!!!!!!cur play allow definition is " + mAllowFormats);
            LogUtil.error(AppConstants.SNIFF_TAG, "!!!!!!!!!!!!mStream_list is " + mStream_list + " and size is "
                    + mStream_list.size());
            doPlay(PlayerUtils.DEFAULT_PLAYER_TYPE, mStream_list.get(0));
        } else {
            jumpToWebPlayeActivity();
        }

    }

    private void initAudioVolume() {
        // 初始化Volume大小
        mAudioManager = (AudioManager) mSelfOwnActivity.getSystemService(Context.AUDIO_SERVICE);
        // Both values are scaled by 100; a maximum of 15 and a current volume of 7 give 1500 and
        // 700.
        VOLUME_MAX = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 100;
        int tempCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100;
        mIsSilent = (tempCurrentVolume == VOLUME_MIN);
        // When the stream is silent, an already known volume is kept so it can be restored; only
        // the uninitialised -1 is replaced by the silent value.
        if (!mIsSilent || mCurrentVolume == VOLUME_UNINIT) {
            mCurrentVolume = tempCurrentVolume;
        }
    }

    private void initData() {

        mCDEManager = CdeManager.getInstance(MoviesApplication.getInstance());
        // 默认的播放速率
        mDefaultDefinition = PlayerUtils.getPlayDefinition();

        LogUtil.error("PlayMediaController", "!!!!当前默认的清晰度为!!!!!" + mDefaultDefinition);

        mLockScreenAni = makeBlinkAnimation(mSelfOwnActivity);
        mUMengReport = new PlayRecord();
        mPlayRecordDao = new PlayRecordDao(mSelfOwnActivity);
        mSnifferReportTask = new PlaySnifferReportTask(mSelfOwnActivity);
        mRequestVStreamListTask = new PlayMediaRequest(mSelfOwnActivity);
        mDialogOnClickListener = new ExitDialogOnClickListener(); // 点击事件
        mDialogOnKeyListener = new ExitOnKeyListener(); // 系统按键回调事件
        // The window is only taken where the virtual-key calls are used, on API 14 and later.
        if (mSelfOwnActivity.getmSysAPILevel() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            mWindow = mSelfOwnActivity.getmWindow();
        }
        // 清晰度按钮选着的状态码
        mClaritymap = new HashMap<>();
        mShowChangeAnimation = AnimationUtils.loadAnimation(mSelfOwnActivity,
                R.anim.controller_display_anim);
        mDissMissChangeAnimation = AnimationUtils.loadAnimation(mSelfOwnActivity,
                R.anim.controller_dismiss_anim);

        // Created on the constructing thread for the delayed reports of playTimeReportTask.
        mPlayTimeHandler = new Handler();
    }

    /**
     * 初始化沙漂网上报的信息
     */
    final void initSniffRepeortData(VideoDetail playData, VideoItem playItem) {
        // Only out-site data gets a sniff report. The check reads the field mPlayData, and the
        // report is rebuilt for each episode with a fresh state list and buffer start time.
        if (PlayerUtils.isOutSite(mPlayData)) {
            mStateList = new ArrayList<String>();
            mBufferTime = System.currentTimeMillis();
            LogUtil.error("PlayMediaController", "!!!!!!!!缓冲开始时间!!!!!!" + mBufferTime);
            if (null != mSnifferReport) {
                mSnifferReport = null;
            }
            mSnifferReport = new SnifferReport();
            mSnifferReport.setAction(PLAY);
            mSnifferReport.setReported(false);
            mSnifferReport.setAid(mPlayData.getVideoType());
            mSnifferReport.setSite(mPlayData.getPic());
            mSnifferReport.setUrl(playItem.getUrl());
            return;

        }
    }

    private void initView() {
        mSelectBtn = (TextView) mSelfOwnActivity.findViewById(R.id.tv_select);
        mSelectLinearLayout = (LinearLayout) mSelfOwnActivity.findViewById(R.id.ll_select);
        mSelectList = (PullToRefreshListView) mSelfOwnActivity.findViewById(R.id.lv_episode);

        // Pulls in both directions load the previous or next page; a null loading drawable removes
        // the pull indicator.
        mSelectList.setMode(Mode.BOTH);
        mSelectList.setLoadingDrawable(null, Mode.BOTH);

        mLockScreenBtn = (ImageButton) mSelfOwnActivity.findViewById(R.id.iv_lockscreen);
        setLockScreenVisibile(false);

        mVideoViewPosition = (RelativeLayout) mSelfOwnActivity.findViewById(R.id.video_position);
        mPlaySeekBar = (SeekBar) mSelfOwnActivity.findViewById(R.id.sb_play_seekbar);
        mPlaySeekBar.setMax((int) PLAY_SEEKBAR_MAX);
        mPlaySeekBar.setProgress(0);
        mPlaySeekBar.setSecondaryProgress(0);

        mPlayPreBtn = (ImageView) mSelfOwnActivity.findViewById(R.id.iv_play_previous);
        mPlayNextBtn = (ImageView) mSelfOwnActivity.findViewById(R.id.iv_play_next);
        mPlayBtn = (ImageView) mSelfOwnActivity.findViewById(R.id.iv_play);
        mPlayErrorView = (ImageView) mSelfOwnActivity.findViewById(R.id.iv_play_error_showphoto);
        mTitile = (TextView) mSelfOwnActivity.findViewById(R.id.tv_play_title);
        mDragCurrTime = (TextView) mSelfOwnActivity.findViewById(R.id.tv_play_drag_curr);
        mCurrTime = (TextView) mSelfOwnActivity.findViewById(R.id.tv_play_curr);
        mTotalTime = (TextView) mSelfOwnActivity.findViewById(R.id.tv_play_all);
        mLoadingLayout = (LinearLayout) mSelfOwnActivity.findViewById(R.id.ll_loading);
        mNetRate = (TextView) mSelfOwnActivity.findViewById(R.id.tv_net);
        mMediaControllerTop = (RelativeLayout) mSelfOwnActivity
                .findViewById(R.id.rl_media_controller_top);
        mDown = (RelativeLayout) mSelfOwnActivity.findViewById(R.id.down);
        mChange_clarity = (TextView) mSelfOwnActivity.findViewById(R.id.change_clarity);

        mMediaControllerBottmon = (LinearLayout) mSelfOwnActivity
                .findViewById(R.id.ll_media_controller_bottom);
        mPlayErrorLayout = (LinearLayout) mSelfOwnActivity.findViewById(R.id.ll_play_error);
        mMediaController = (RelativeLayout) mSelfOwnActivity.findViewById(R.id.media_controller);

        // 播放时长的回传计时器
        startPlayerTimer();

        // 清晰度按钮
        mClarity_select = (TextView) mSelfOwnActivity.findViewById(R.id.clarity_select);
        mClarityPopupWindow = new DefinitionPopup(mSelfOwnActivity, mClarity_select,
                clickListener);

        setControllerUI();

        // Built only once, because initView runs only from the constructor.
        if (null == mGestureHandle) {
            mGestureHandle = new VideoPlayerGestureHandle(mSelfOwnActivity, mHandler, this,
                    mMediaController);
        }

        mTestInterface = new TestJavaScriptInterface();
        initWebView(mSelfOwnActivity);
    }

    /**
     * 判断是否是本季最后一集，这里通过请求接口得到的集数数组的最后一集的编号和当前播放的剧集编号是否一致
     */
    private boolean isEpisodeEnd() {
        // True when the last loaded episode is the season's last order, meaning the loaded pages
        // already reach the season end.
        ArrayList<String> orders = mPlayData.getTagList();
        if (null != orders && null != mEpisodes) {
            int size = orders.size();
            int videoSize = mEpisodes.size();
            if (mEpisodes.get(videoSize - 1).getPorder().equals(orders.get(size - 1))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是本季第一集, 这里通过请求接口得到的集数数组的第一集的编号和当前播放的剧集编号是否一致
     */
    private boolean isEpisodeFirst() {
        // True when the first loaded episode is the season's first order, so no earlier page needs
        // loading.
        ArrayList<String> orders = mPlayData.getTagList();
        if (null != orders && null != mEpisodes) {
            if (mEpisodes.get(0).getPorder().equals(orders.get(0))) {
                return true;
            }
        }

        return false;
    }

    /**
     * 是否是乐视或云盘的源
     */
    private boolean isLetvSource() {
        // True for an episode with a mid or for the cloud site; the flag is passed to the reporter
        // with each error.
        boolean isLetvCode = false;
        String source = "";
        if (mPlayData != null) {
            source = mPlayData.getPic();
        }
        if (!TextUtils.isEmpty(source)) {
            if (mPlayEpisode != null) {
                if (!TextUtils.isEmpty(mPlayEpisode.getMid())) {
                    isLetvCode = true;
                }
            }
            if (PlayerUtils.SITE_CLOUDDISK.equals(source)) {
                isLetvCode = true;
            }
        }
        return isLetvCode;
    }

    /**
     * 跳转到 web视图页面
     */
    final void jumpToWebPlayeActivity() {

        // Last fallback for every source. The session ends, mUMengReport is marked failed if not
        // yet reported, a pending sniff report is sent, and the web player opens with the episode
        // URL and name before this activity finishes.
        bigDataPlayReporter.sendEnd();
        if (mUMengReport.isReported() == false) {
            mUMengReport.setResult("failed");
            mUMengReport.setReported(true);
            UmengEvents.postPlayerEvent(mUMengReport);
        }
        if (null != mSnifferReportTask && null != mSnifferReport && !mSnifferReport.isReported()) {
            if (!TextUtils.isEmpty(mDefaultDefinition)) {
                mSnifferReport.setDefinition(mDefaultDefinition);
            }
            mBufferTime = System.currentTimeMillis() - mBufferTime;
            mSnifferReport.setStateList(mStateList);
            mSnifferReport.setBufferTime(getBufferTime());

            mSnifferReportTask.setmSnifferReport(mSnifferReport);
            mSnifferReportTask.start();
            mSnifferReport.setReported(true);
        }

        ToastUtil.showToast(mSelfOwnActivity, R.string.switch_webview_play);
        Intent intent = new Intent(mSelfOwnActivity, PlayActivityFroWebView.class);
        intent.putExtra("url", mSnifferUrl);
        intent.putExtra("title", mVideoName);
        mSelfOwnActivity.startActivity(intent);
        mSelfOwnActivity.finish();

    }

    private Animation makeBlinkAnimation(Context context) {
        // The lock button must end visible after its blink, so the end callback sets it visible.
        Animation blinkAnimation = AnimationUtils.loadAnimation(context,
                R.anim.video_blink_anim);
        blinkAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setLockScreenVisibile(true);
            }
        });
        return blinkAnimation;
    }

    /**
     * 解析沙票网出来的结果数据
     */
    final void parseSniffResult2(String result) {

        // Expects a JSON object with a "stream" value. A non-empty stream stops further script
        // calls, is uploaded and played; an empty one, or input without that key (org.json throws
        // for a missing key), falls back to handlerOutSiteError2.
        LogUtil.error(AppConstants.SNIFF_TAG, "Js parse return back !" + result);

        String stream_result = "";
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(result);
            stream_result = jsonObj.getString("stream");

            if (!TextUtils.isEmpty(stream_result)) {
                // 筛选结果成功
                LogUtil.error(AppConstants.SNIFF_TAG, " sniff finish result ok");

                isQuitSniff = true;

                AppConstants.saveRequestHtml(mSelfOwnActivity, "jsSniffResult.html",
                        stream_result);
                LogUtil.error(AppConstants.SNIFF_TAG, "!!!!!!!!!!!!!!!!js sniff sucess!!!!!!!!!!!!!!!!!!");
                LogUtil.error(AppConstants.SNIFF_TAG, "!!!!!!!!!doPlay method called!!!!!!!");
                LogUtil.error(AppConstants.SNIFF_TAG, "!!!!!!!!!cur play definition is " + mRequestFormat);
                LogUtil.error(AppConstants.SNIFF_TAG, "!!!!!!!!!cur play allow definition is " + mAllowFormats);
                LogUtil.error(AppConstants.SNIFF_TAG, "!!!!!!!!!cur play stream is " + stream_result);
                List<String> streamList = new ArrayList<String>();
                streamList.add(stream_result);
                excuteUpLoadLocalStreamTask(streamList);
                doPlay(PlayerUtils.DEFAULT_PLAYER_TYPE, stream_result);

            } else {
                // 筛选结果失败
                isQuitSniff = false;
                LogUtil.error(AppConstants.SNIFF_TAG, " sniff finish result error");
                handlerOutSiteError2();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error(AppConstants.SNIFF_TAG, "Js parse result err");
            handlerOutSiteError2();
        }
    }

    /**
     * 主要的播放处理逻辑
     */
    private void playLogic(VideoItem episode) {
        mPlayEpisode = episode;
        mSnifferUrl = episode.getUrl(); // 沙漂网地址

        LogUtil.error("PlayMediaController", "cloud site order is " + episode.getSiteOrder());
        LogUtil.error(AppConstants.SNIFF_TAG, "out site mSnifferUrl is " + mSnifferUrl);
        LogUtil.error(AppConstants.SNIFF_TAG, "out source play order is " + episode.getPorder());
        mSingleInfoVid = episode.getGvid();
        // A missing gvid ends in the web player with error 0402; the reporter's source flag is
        // true only for the cloud site.
        if (null == mPlayEpisode || TextUtils.isEmpty(mSingleInfoVid)) {
            if (PlayerUtils.SITE_CLOUDDISK.equals(mPlayData.getPic())) {
                bigDataPlayReporter.setError(true, ReportConstants.ERROR_CODE_0402);
            } else {
                bigDataPlayReporter.setError(false, ReportConstants.ERROR_CODE_0402);
            }
            jumpToWebPlayeActivity();
            return;
        }

        if (PlayerUtils.SITE_CLOUDDISK.equals(mPlayData.getPic())) {
            isCloud = true;
            // 是云盘，记录播放器的类型
            bigDataPlayReporter.setPlayType(ReportConstants.PLAYER_MODE);
            bigDataPlayReporter.setMid(mPlayEpisode.getCloudId());

            // A cloud play starts from the default decoder; handleCloudDiskError switches to the
            // system decoder on failure.
            if (PlayDecodeMananger.ismNeedSysDecoder()) {
                // 这个时候需要复位为原解码器
                PlayDecodeMananger.setmNeedSysDecoder(false);
            }

            String cloudType = PlayDecodeMananger.getCloudSourceType();
            LogUtil.debug("CloudFlow", "cloudType=" + cloudType);
            requestCloudPlay(cloudType);
        } else {
            isCloud = false;
            bigDataPlayReporter.setPlayType(ReportConstants.PLAYER_FLAG);
            bigDataPlayReporter.setMid(mPlayEpisode.getGvid());
            // 请求沙票网
            requestOutSiteStreamInfo();
        }
    }

    /**
     * 播放下一集
     */
    private void playNext() {
        // Ends the reporting session and opens a new one before moving on. The episode comes from
        // the loaded list when present; otherwise the next page is requested and
        // RequestPageInfoListener plays it once loaded.
        LogUtil.error("PlayFlow", "playNext() next called and cur uuid " + bigDataPlayReporter.getUuid());
        mStreamIndex = 0;
        mIsFirstTime = true;

        bigDataPlayReporter.sendEnd();
        bigDataPlayReporter.newSession();
        mVideoPosition++;

        int size = 0;
        executeChangePrepared();

        if (mIsPlayLocalUrl) {
            executeLocalChangePlay();
            size = mLocalPlayLists.size();
        } else {

            String porder = mPorderList.get(mVideoPosition);
            // An empty order cannot be played, so the position change is undone.
            if (TextUtils.isEmpty(porder)) {
                mVideoPosition--;
                return;
            }

            VideoItem episode = findEpisodeByPorder(porder);
            if (episode != null) {
                executeCommonPlay(episode);
            } else {
                mCurrPage++;
                requestPageInfos("end");
            }
            // The button states are computed from the full season size, not from the loaded
            // episodes.
            size = mPlayData.getTagList().size();
        }

        setPreState(size);
        setNextState(size);
    }

    /**
     * 上一集
     */
    private void playPre() {
        // Mirror of playNext: a missing episode loads the previous page, and the page listener
        // plays it once loaded.
        LogUtil.error("PlayFlow", "playPre() pre called and cur uuid " + bigDataPlayReporter.getUuid());
        bigDataPlayReporter.sendEnd();
        bigDataPlayReporter.newSession();
        mVideoPosition--;
        int size = 0;
        executeChangePrepared();

        if (mIsPlayLocalUrl) {
            executeLocalChangePlay();
            size = mLocalPlayLists.size();
        } else {
            String porder = mPorderList.get(mVideoPosition);
            if (TextUtils.isEmpty(porder)) {
                mVideoPosition++;
                return;
            }

            VideoItem episode = findEpisodeByPorder(porder);
            if (episode != null) {
                executeCommonPlay(episode);
            } else {
                mCurrPage--;
                requestPageInfos("first");
            }
            size = mPlayData.getTagList().size();
        }

        setNextState(size);
        setPreState(size);
    }

    /**
     * 播放时长定时回传
     *
     * @param playTime  回传的播放时长
     * @param time 延迟的毫秒数
     */
    final void playTimeReportTask(final int playTime, int time) {

        // The report only goes out if the player still exists and is playing when the delay ends,
        // so a paused or released session sends nothing.
        mPlayTimeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != mPlayContorl && mPlayContorl.isPlaying()) {
                    bigDataPlayReporter.setPt(playTime);
                    bigDataPlayReporter.sendPlayTime();
                }
            }
        }, time);


    }

    /**
     * 计算所有时长
     */
    private void prepareTotalTime() {
        LogUtil.error("PlayMediaController", "prepareTotalTime");
        // The duration is read on a worker thread and only the label update is posted back to the
        // UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PlayerController player = mPlayContorl;
                if (null != player) {
                    final int duration = player.getDuration();
                    mDuration = duration;
                    mSelfOwnActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null != mTotalTime) {
                                mTotalTime.setText(PlayerUtils.toStringTime(duration));
                            }
                        }
                    });
                } else {
                    LogUtil.error("PlayMediaController", "play_error!!!!!!!" + null);
                }
            }
        }).start();

    }

    private void printAllValue(int curIndex) {
        LogUtil.error(AppConstants.SNIFF_TAG, "curIndex is " + curIndex + " and all params vaule is {" +
                "allowFormats=" + mAllowFormats +
                ", requestFormat='" + mRequestFormat + '\'' +
                ", osType='" + mOsType + '\'' +
                ", eid='" + mEid + '\'' +
                ", stream_list=" + mStream_list +
                ", api_list=" + mApi_list +
                ", user_agent='" + mUser_agent + '\'' +
                ", isHasRule=" + isHasRule +
                ", te='" + mTe + '\'' +
                ", ts='" + mTs + '\'' +
                '}');
    }

    private void reTryPlay() {

        LogUtil.error("PlayMediaController", "!!!!!!!!!!!!!!!!!!!!!reTryPlay called!!!!!!!!!!!!!!!!!!!!!");
        LogUtil.error("PlayMediaController", "!!!!!!!!!!!!!!!!!!!!!cur defination is " + letvVideoCode);
        LogUtil.error("PlayMediaController", "!!!!!!!!!!!!!!!!!!!!!cur playPos is " + mCurrPlayTime);
        LogUtil.error("PlayMediaController", "!!!!!!!!!!!!!!!!!!!!!cur mInSiteRetryTime is " +
                mInSiteRetryTime);

        // 10s之后重新请求
        LogUtil.error("PlayMediaController", "after 10s again request letv or cloud data");
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PlayerUtils.SITE_CLOUDDISK.equals(mPlayData.getPic())) {
                    // 重新请求数据
                    requestCloudPlay(mCurrCloudType);
                } else {
                    executeInSiteProcess();
                }

            }
        }, 10000L);

    }

    /**
     * 释放列表数据
     */
    private void releaseList() {

        if (mEpisodes != null) {
            mEpisodes.clear();
            mEpisodes = null;
        }

        if (mCloudPlayUrls != null) {
            mCloudPlayUrls.clear();
            mCloudPlayUrls = null;
        }
        if (mLocalPlayLists != null) {
            mLocalPlayLists.clear();
            mLocalPlayLists = null;
        }
    }

    private void releaseMap() {
        if (mApiMap != null) {
            mApiMap.clear();
            mApiMap = null;
        }

        if (mRuleMap != null) {
            mRuleMap.clear();
            mRuleMap = null;
        }

        if (mPlayUrlMap != null) {
            mPlayUrlMap.clear();
            mPlayUrlMap = null;
        }
    }

    private void releaseWebView() {
        // Clears the WebView state and then clears the window manager that setConfigCallback
        // stored.
        if (null != mWebView) {
            mWebView.clearCache(true);
            mWebView.removeAllViews();
            mWebView.destroyDrawingCache();
        }
        setConfigCallback(null);
    }

    /**
     * 重新刷新云盘播放数据
     */
    private void reloadCloudData() {
        // Used when resuming a cloud play whose URL has expired: the state is reset and the same
        // cloud type is requested again.
        resetDataState();
        setControllerUI();
        requestCloudPlay(mCurrCloudType);
    }

    /**
     * 请求云盘数据
     */
    final void requestCloudPlay(String cloudType) {
        // Remembers the type so reTryPlay and reloadCloudData repeat it, and replaces any
        // unfinished cloud request.
        mCurrCloudType = cloudType;
        if (null != mRequestCloudTask && !mRequestCloudTask.isCancelled()) {
            mRequestCloudTask.cancel();
        }
        mRequestCloudTask = new CloudPlayRequest(mSelfOwnActivity);
        mRequestCloudTask.setParams(mPlayEpisode.getCloudId(), cloudType);
        mRequestCloudTask.setListener(new CloudDiskRequestListener());
        mRequestCloudTask.start();
        LogUtil.error("PlayMediaController", "!!!!!!!!!!!!!!!!!!!mRequestCloudTask start!!!!!!!!!!!!!!!!!!!");
        UmengEvents.postEvent("PlayVideo_nets", new HashMap<String, String>());
    }

    /**
     * 请求沙漂网
     */
    final void requestOutSiteStreamInfo() {
        if (null != mOutSiteStreamInfoTask && !mOutSiteStreamInfoTask.isCancelled()) {
            mOutSiteStreamInfoTask.cancel();
        }

        // The episode page URL is the keyword and AppConstants.PLAY_TYPE the page size;
        // OutSiteStreamInfoRequestListener decides between playing, one retry and the web player.
        mOutSiteStreamInfoTask = new CategoryRequest(mSelfOwnActivity);

        mOutSiteStreamInfoTask.setPageSize(AppConstants.PLAY_TYPE);
        mOutSiteStreamInfoTask.setKeyword(mSnifferUrl);
        mOutSiteStreamInfoTask.setListener(new OutSiteStreamInfoRequestListener());
        mOutSiteStreamInfoTask.start();
        LogUtil.error("PlayMediaController", "!!!!!!!!!!!!!!!!!!!mOutSiteStreamInfoTask start!!!!!!!!!!!!!!!!!!!");
        UmengEvents.postEvent("PlayVideo_other", new HashMap<String, String>());
    }

    /**
     * 请求下一页的剧集数据
     */
    final void requestPageInfos(String downUpOrder) {
        // The loaded episodes go along as filters, and downUpOrder tells the parser whether the
        // new page comes before ("first") or after ("end") them.
        mCurrOrder = downUpOrder;
        PagedDataRequest pageInfoTask = new PagedDataRequest(mSelfOwnActivity);
        pageInfoTask.setFilters(mEpisodes);
        pageInfoTask.setSortOrder(downUpOrder);
        pageInfoTask.setTitle(mPlayData.getVideoType());
        pageInfoTask.setGenre(mPlayData.getPic());
        pageInfoTask.setPage(mCurrPage);
        pageInfoTask.setPageSize(PAGESIZE);
        pageInfoTask.setListener(new RequestPageInfoListener());
        pageInfoTask.start();
    }

    private void requestSnifferAllApiData() {
        // Without APIs to fetch, circleExcuteSniff later finds no responses and falls back to
        // direct play.
        if (null == mApi_list || mApi_list.isEmpty()) {
            // 没有可请求的api接口
            return;
        }
        LogUtil.error(AppConstants.SNIFF_TAG, " js api size is " + mApi_list.size());
        try {
            SniffTaskPool.getInstance().initPool(); // 执行第一次时创建线程池
            // The pool fetches every API with the episode URL and user agent, using a 2000 ms
            // value, while the UI thread waits out the 3000 ms delay in excuteSniffLogic.
            SniffTaskPool.getInstance().requestAll(mApi_list, mSnifferUrl, mUser_agent, 2000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }

    private void resetDataState() {
        // Returns the play state to idle: pending script calls are dropped, flags and counters
        // cleared, the decoder returned to default and both report timers stopped.
        resetSniffToIdle();
        mCurrPlayState = null;
        mIsPause = false;
        mIsPrepared = false;
        mIsControllerShow = false;
        mReplayNum = 0;

        mCloudPlayPosition = 0;

        PlayDecodeMananger.setmNeedSysDecoder(false);

        mHandler.removeMessages(1);
        // 停止播放时长的计时器
        stopPlayerTimer();

        stopTimeCircleReport();
    }

    private void resetOutSiteData() {
        // Per-episode reset of the out-site retry count and entity index.
        LogUtil.error(AppConstants.SNIFF_TAG, "!!!!!!!!!!resetOutSiteData called!!!!!!!!!!");
        retryTime = 0;
        isNeedRetry = false;
        mCurStreamIndex = 0;
    }

    /**
     * Runs on every player swap, so onPrepared's guard accepts the new player. The replay count is
     * kept, since a replay swaps the player too; resetDataState clears it for a new play.
     */
    private void resetPlayerData() {
        mIsPause = false;
        mIsPrepared = false;
        mIsControllerShow = false;
        mHandler.removeMessages(1);
    }

    private void resetReportData() {
        // Clears the per-play report data while keeping the report objects, so the next prepare
        // can report again.
        mUMengReport.reset(); // UMeng播放时长 重置
        if (null != mStateList) {
            mStateList.clear();
        }
    }

    private void resetSniffToIdle() {
        // Removing message 300 drops script calls that were queued but not yet sent to the
        // WebView.
        mSniffRetryCount = 0;
        mHandler.removeMessages(300);
    }

    /**
     * 这里保存本地视频到历史记录，这里没有封面，因为下地的时候已经保存在历史纪录里，只是相当于修改状态。
     */
    private void saveLocalToPlayRecord(LocalVideoEpisode localVideoEpisode, long playPostion) {

        // The local entry's id, order, first URL, position and name are written into mPlayData's
        // play info and saved through the download record DAO.
        mPlayData.getPlayInfo().setVid(localVideoEpisode.getVideoId());
        mPlayData.getPlayInfo().setCid(localVideoEpisode.getPorder());
        mPlayData.getPlayInfo().setSource(localVideoEpisode.getPlayUrl().get(0));
        mPlayData.getPlayInfo().setDuration(playPostion);
        mPlayData.getPlayInfo().setTitle(localVideoEpisode.getName());
        DownloadRecordDao dao = DownloadRecordDao.getInstance(mSelfOwnActivity);
        dao.save(mPlayData.getPlayInfo());

    }

    /**
     * 保存当前播放位置，然后播放下一期或上一期，退出播放或切换应用时调用
     */
    private void savePlayRecord(long playPostion) {

        // Local play saves the entry at mVideoPosition and marks its download as watched; online
        // play saves mPlayEpisode.
        if (mIsPlayLocalUrl) {
            LocalVideoEpisode localVideo = mLocalPlayLists.get(mVideoPosition);
            saveLocalToPlayRecord(mLocalPlayLists.get(mVideoPosition), playPostion);
            updateLocalPlaySatate(localVideo);
            return;
        }

        saveToPlayRecord(mPlayEpisode, playPostion);
    }

    /**
     * 这里保存VIDEOITEM到历史记录
     */
    private void saveToPlayRecord(VideoItem episode, long playPostion) {
        // Nothing is saved when mPlayData has no play info.
        if (mPlayData.getPlayInfo() != null) {
            // 保存视频当前正在播放的第几集、几季或第几期
            mPlayData.getPlayInfo().setCid(episode.getPorder());
            // 保存视频播放的url
            mPlayData.getPlayInfo().setSource(episode.getUrl());
            mPlayData.getPlayInfo().resolveEpisodeNo(episode, mPlayData.getPlayInfo().getPlayType());
            mPlayData.getPlayInfo().setDuration(playPostion);
            mPlayRecordDao.save(mPlayData.getPlayInfo());
        }
    }

    final void setChangeClarityVisibile(boolean isShow) {
        if (null != mMediaControllerTop && null != mDown) {
            // When hiding, the end listener is attached right after the animation starts, which
            // still precedes its end, and only then is the panel set to GONE so the dismiss
            // animation stays visible.
            if (isShow) {
                mDown.setVisibility(View.VISIBLE);
                mDown.startAnimation(mShowChangeAnimation);
            } else {
                mDown.startAnimation(mDissMissChangeAnimation);
                mDissMissChangeAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation arg0) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        mDown.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * 设置界控制类
     */
    private void setControllerUI() {
        // Puts the controls into the state of a video that is loading: bottom bar hidden, loading
        // and top bar shown, error hidden, pause icon and an empty seek bar.
        setMediaControllerBottomVisibile(false);
        setPlayLoadingVisibile(true);
        setMediaControllerTopVisibile(true);
        setPlayErrorLayoutVisibile(false);
        updatePlayBtnBg(false);
        if (null != mPlaySeekBar) {
            mPlaySeekBar.setProgress(0);
            mPlaySeekBar.setSecondaryProgress(0);
        }
    }

    /**
     * 设置 ListView 的模式
     */
    final void setListMode() {
        boolean isEpisodeFirst = isEpisodeFirst();
        boolean isEpisodeEnd = isEpisodeEnd();

        if (mSelectList != null) {
            // A middle episode matches no branch, so the list keeps the mode it already had.
            if (isEpisodeFirst && isEpisodeEnd) { // 如果只有一集，
                mSelectList.setMode(Mode.DISABLED);
            } else if (isEpisodeFirst) { // 如果是本季第一集，显示加载下一页
                mSelectList.setMode(Mode.PULL_FROM_END);
            } else if (isEpisodeEnd) { // 如果是本季最后一集，显示加载上一页
                mSelectList.setMode(Mode.PULL_FROM_START);
            }
        }
    }

    private void setListener() {
        // The seek bar and both control panels also get this class as touch listener, so onTouch
        // can consume their events once the player is prepared.
        mSelectBtn.setOnClickListener(this);
        mPlayErrorView.setOnClickListener(this);
        mLockScreenBtn.setOnClickListener(this);
        mPlayPreBtn.setOnClickListener(this);
        mPlayNextBtn.setOnClickListener(this);
        mPlayBtn.setOnClickListener(this);
        mPlaySeekBar.setOnSeekBarChangeListener(mPlaySeekBarChangeListener);
        mPlaySeekBar.setOnTouchListener(this);
        mRequestVStreamListTask.setListener(this);
        mMediaControllerTop.setOnTouchListener(this);
        mMediaControllerBottmon.setOnTouchListener(this);
        mClarity_select.setOnClickListener(this);
        mChange_clarity.setOnClickListener(this);
    }

    final void setLockScreenVisibile(boolean isCan) {
        if (null != mLockScreenBtn) {
            if (isCan) {
                mLockScreenBtn.setVisibility(View.VISIBLE);
            } else {
                mLockScreenBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置底部控制键盘是否是显示状态
     */
    private void setMediaControllerBottomVisibile(boolean isCan) {
        if (null != mMediaControllerBottmon) {
            if (isCan) {
                mMediaControllerBottmon.setVisibility(View.VISIBLE);
            } else {
                mMediaControllerBottmon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置顶部控制键盘是否是显示状态
     */
    final void setMediaControllerTopVisibile(boolean isCan) {
        if (null != mMediaControllerTop) {

            if (isCan) {
                mSelfOwnActivity.statusBarShow(true);
                mMediaControllerTop.setVisibility(View.VISIBLE);
            } else {
                mMediaControllerTop.setVisibility(View.GONE);
                setChangeClarityVisibile(false);
            }

        }
    }

    final void setNextState(int size) {
        // Checks whether position + 1 is inside the season without changing mVideoPosition; with
        // size 10 and position 9, 10 is not below 10, so next is disabled.
        mVideoPosition++;
        if (mVideoPosition >= size) {
            mPlayNextBtn.setEnabled(false);
        } else {
            mPlayNextBtn.setEnabled(true);
        }
        mVideoPosition--;
    }

    /**
     * 设置播放界面载入界面是否是可见状态
     */
    private void setPlayLoadingVisibile(boolean isCan) {
        if (null != mLoadingLayout) {

            // The isShown checks make each real change of visibility send exactly one block or
            // eblock event; repeated calls in the same state send nothing.
            if (isCan) {
                if (!mLoadingLayout.isShown()) {
                    mLoadingLayout.setVisibility(View.VISIBLE);
                    mBlockTime = System.currentTimeMillis();
                    LogUtil.error("PlayMediaController", "!!!!!!!!!!!!!!block!!!!!!!!!!!!!!");
                    if (null != bigDataPlayReporter) {
                        bigDataPlayReporter.setAction("block");
                        bigDataPlayReporter.send();
                    }
                }
            } else {
                if (mLoadingLayout.isShown()) {
                    mLoadingLayout.setVisibility(View.GONE);
                    LogUtil.error("PlayMediaController", "!!!!!!!!!!!!!!blockBufferTime is " + (System.currentTimeMillis() - mBlockTime));
                    LogUtil.error("PlayMediaController", "!!!!!!!!!!!!!!eblock!!!!!!!!!!!!!!");
                    if (null != bigDataPlayReporter) {
                        bigDataPlayReporter.setAction("eblock");
                        bigDataPlayReporter.send();
                    }
                }

            }

        }
    }

    final void setPlayerListener() {
        // Must follow each new PlayerController, because the listeners belong to the controller
        // instance.
        mPlayContorl.setOnPreparedListener(this);
        mPlayContorl.setOnCompletionListener(this);
        mPlayContorl.setOnBufferingUpdateListener(this);
        mPlayContorl.setOnErrorListener(this);
        mPlayContorl.setOnInfoListener(this);
        mPlayContorl.setOnSeekCompleteListener(mPlaySeekCompleteListener);
        mVideoViewPosition.setOnTouchListener(this);
    }

    final void setPreState(int size) {
        // Disables previous at position 0 or when the season has one episode, clamping
        // mVideoPosition to 0; otherwise the position is restored. Position 3 with size 10 stays 3
        // and enables the button.
        mVideoPosition--;
        if (mVideoPosition < 0 || size == 1) {
            mVideoPosition = 0;
            mPlayPreBtn.setEnabled(false);
        } else {
            mVideoPosition++;
            mPlayPreBtn.setEnabled(true);
        }
    }

    /**
     * 添加mid到上报数据中
     *
     * @param episode 播放数据
     */
    private void setReportMid(LocalVideoEpisode episode) {

        LogUtil.error("PlayMediaController", "setReportMid cur localVideoEpisode info is " +
                episode);

        // The mid reported for a local file depends on its site: the site's own mid or video id,
        // the cloud entry's mid or cloud id, or for other sites the global vid or cloud id with
        // the out-site play type.
        String site = episode.getSite();

        bigDataPlayReporter.setPlayType(ReportConstants.PLAYER_MODE);
        if (PlayerUtils.SIET_LETV.equals(site)) {
            if (!TextUtils.isEmpty(episode.getLetvMid())) {
                bigDataPlayReporter.setMid(episode.getLetvMid());
            } else {
                bigDataPlayReporter.setMid(episode.getVideoId());
            }
            if (TextUtils.isEmpty(episode.getVideoId())) {
                bigDataPlayReporter.setMid(episode.getCloudId());
            }

        } else if (PlayerUtils.SITE_CLOUDDISK.equals(site)) {
            if (!TextUtils.isEmpty(episode.getMid())) {
                bigDataPlayReporter.setMid(episode.getMid());
            } else {
                bigDataPlayReporter.setMid(episode.getCloudId());
            }

        } else {
            bigDataPlayReporter.setPlayType(ReportConstants.PLAYER_FLAG);

            if (!TextUtils.isEmpty(episode.getGlobaVid())) {
                bigDataPlayReporter.setMid(episode.getGlobaVid());
            } else {
                bigDataPlayReporter.setMid(episode.getCloudId());
            }
        }

    }

    final void setSelectClickable(boolean isCan) {
        if (null != mSelectBtn) {
            mSelectBtn.setClickable(isCan);
        }

    }

    final void setSelectLayoutVisibile(boolean isCan) {
        if (null != mSelectLinearLayout) {
            if (isCan) {
                mSelectLinearLayout.setVisibility(View.VISIBLE);
            } else {
                mSelectLinearLayout.setVisibility(View.GONE);
            }

        }

    }

    final void setSelectListData() {
        // Reuses the online adapter when it exists and only swaps its items, then reattaches the
        // click, scroll and pull listeners.
        mPeriodsItemClickListener = new SelectPeriodsItemClickListener();
        if (null != mOnLineAdapter) {
            mOnLineAdapter.setItems(mEpisodes);
            mOnLineAdapter.notifyDataSetChanged();
        } else {
            mOnLineAdapter = new ChannelListAdapter(mSelfOwnActivity, mPlayData
                    .getSourceName(), mEpisodes);
            mSelectList.setAdapter(mOnLineAdapter);
        }

        mSelectList.setOnItemClickListener(mPeriodsItemClickListener);
        mSelectList.setOnScrollListener(new ScrollChangeListener(mHandler));

        mSelectList.setOnRefreshListener(new SelectPeriodsRefreshListener());
    }

    private void setSelectVisibile(boolean isCan) {
        if (null != mSelectBtn) {
            if (isCan) {
                mSelectBtn.setVisibility(View.VISIBLE);
            } else {
                mSelectBtn.setVisibility(View.GONE);
            }

        }

    }

    /**
     * 点击标题名退出播放页
     */
    private void setTitleClick() {

        // Only online titles are clickable; a click reports the action and leaves the player
        // through exit().
        mTitile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bigDataPlayReporter.setAction("click");
                bigDataPlayReporter.send();
                exit();
            }
        });

    }

    /**
     * 设置标题名称
     */
    private void setTitleText(String playName) {
        // Local titles show the plain name. Online titles are underlined HTML with the episode URL
        // in brackets, preceded by the language when mPlayData has one.
        if (mTitile != null && !TextUtils.isEmpty(playName)) {
            mTitile.setVisibility(View.VISIBLE);
            if (mIsPlayLocalUrl) {
                mTitile.setText(playName);
            } else {
                if (StringUtils.isEmpty(mPlayData.getLang())) {
                    mTitile.setText(Html.fromHtml("<u>" + playName + "(" + mPlayEpisode.getUrl() + ")"
                            + "</u>"));
                } else {
                    mTitile.setText(Html.fromHtml("<u>" + playName + "(" + mPlayData.getLang() + ":"
                            + mPlayEpisode.getUrl() + ")" + "</u>"));
                }
                setTitleClick();
            }

        } else if (mTitile != null && TextUtils.isEmpty(playName)) {
            mTitile.setVisibility(View.GONE);
        }
    }

    private void setUMengReprot() {
        if (mUMengReport != null) {
            mUMengReport.setStartTime(System.currentTimeMillis());
            mUMengReport.setAid(mPlayData.getVideoType());
            mUMengReport.setName(mPlayData.getCoverUrl());
            String site = mPlayData.getAlbumId();
            mUMengReport.setFrom(site);
        }
    }

    /**
     * 设置视频名称（专辑名：第几集），UI展示和向沙漂网发送数据时均用此名
     */
    private void setVideoName(VideoItem playEpisode) {
        // A saved record with a positive position keeps its stored title. A history entry keeps
        // its stored title only when it equals the cover URL value and the channel matches the
        // episode order; otherwise the name is built by PlayerUtils.getVideoName and stored back
        // into the play info.
        if (mPlayData.getPlayInfo() != null) {
            if (mPlayData.getPlayInfo().getDuration() > 0) {

                mVideoName = mPlayData.getPlayInfo().getTitle();

            } else {
                if (!TextUtils.isEmpty(mPlayData.getAlbumId()) && mPlayData.getAlbumId().equals("history")) {
                    mVideoName = mPlayData.getPlayInfo().getTitle();
                    if (TextUtils.isEmpty(mVideoName) || !mVideoName.equals(mPlayData.getCoverUrl())
                            || !mPlayData.getChannel().equals(playEpisode.getPorder())) {
                        mVideoName = PlayerUtils.getVideoName(mPlayData, mPlayData.getSourceName(),
                                mPlayData.getCoverUrl(), playEpisode);
                    }
                } else {
                    if (TextUtils.isEmpty(mVideoName) || !mPlayData.getAlbumId().equals("history")) {
                        mVideoName = PlayerUtils.getVideoName(mPlayData, mPlayData.getSourceName(),
                                mPlayData.getCoverUrl(), playEpisode);
                    }
                }

                mPlayData.getPlayInfo().setTitle(mVideoName);
            }
        }

        setTitleText(mVideoName);
        bigDataPlayReporter.setStreamUrl(playEpisode.getUrl());
        bigDataPlayReporter.setVideoInfo(mVideoName, mPlayData.getPic());
    }

    /**
     * 设置播放视频的地址
     */
    final void setVideoUri(String playUrl) {
        if (!TextUtils.isEmpty(playUrl)) {
            // Clearing mIsPrepared here lets the next onPrepared run its one-time setup for this
            // URL.
            mIsPrepared = false;
            mCurrentPlayingUrl = playUrl;
            mPlayContorl.setVideoPath(playUrl);
            bigDataPlayReporter.setPlayUrl(playUrl);
            LogUtil.error("PlayFlow", "setVideoUri() called and cur uuid " + bigDataPlayReporter.getUuid());
            bigDataPlayReporter.sendInit();
            // 向音乐播放栈发送广播,通知本地音乐停止
            if (!mIsPlayLocalUrl) {
                // Online play broadcasts that playback started; local play does not.
                PlayerUtils.sendPlayingBroadcast(mSelfOwnActivity);
            }

        }
    }

    private void showMediaControll() {
        if (null != mSelfOwnActivity) {
            mSelfOwnActivity.statusBarShow(true);
            if (mSelfOwnActivity.getmSysAPILevel() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                PlayerUtils.showVirtualKey(mWindow);
            }
        }

        if ((mMediaControllerTop != null && mMediaControllerBottmon != null)) {
            mIsControllerShow = true;
            if (!mMediaControllerTop.isShown()) {
                mMediaControllerTop.setVisibility(View.VISIBLE);
            }
            if (!mMediaControllerBottmon.isShown()) {
                mMediaControllerBottmon.setVisibility(View.VISIBLE);
            }
        }
    }

    final void showNetRate() {
        if (mSelfOwnActivity.getmSysAPILevel() >= Build.VERSION_CODES.FROYO) {
            // The speed text is only updated while the loading layout is visible; on API levels
            // below 8 it is hidden.
            if (mLoadingLayout.isShown()) {
                String speed = NetSpeedUtils.getNetSpeed();
                mNetRate.setVisibility(View.VISIBLE);
                mNetRate.setText(speed);
            }
        } else {
            mNetRate.setVisibility(View.INVISIBLE);
        }
    }

    // 开始播放后的首次时长上报
    private void startPlayTimeReport() {
        // Sets pt to 15 seconds and schedules one report 15000 ms later; for cloud play a
        // repeating report every 60000 ms is also started.
        play_start = System.currentTimeMillis();
        pt = 15;
        if (!isFirstReport) {
            playTimeReportTask(pt, FIRST_TIME);
            isFirstReport = true;
            if (isCloud) {
                circleReport(INTERVAL_TIME_CLOUD);
            }
        }
    }

    private void stopCdeSource() {
        LogUtil.error("PlayMediaController", "@@@@@@@@@@mLinkShellUrl@@@@@@@@" + mLinkShellUrl);
        // Stops the CDE link of the last in-site or cloud URL; nothing happens for out-site or
        // local play, where no link was made.
        if (!TextUtils.isEmpty(mLinkShellUrl)) {
            mCDEManager.getHelper().stopPlay(mLinkShellUrl);
            LogUtil.error("PlayMediaController", "***********mLinkShellUrl**********" + mLinkShellUrl);
        }
    }

    private void updateCurrentVolumeDisplay() {
        if (mAudioManager != null) {
            // Silence sets the stream to 0; otherwise the scaled volume is divided back, so 700
            // sets stream volume 7.
            int adjustVolume = 0;
            if (mIsSilent) {
            } else {
                adjustVolume = mCurrentVolume;
            }
            if (mSystemHardKeyAdjustVolume) {
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, adjustVolume / 100,
                        AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                mSystemHardKeyAdjustVolume = false;
            } else {
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, adjustVolume / 100, 0);
            }
        }
    }

    /**
     * 更新拖动进度条的时间位置
     */
    final void updateDragSeekBarPosition(int curPosition) {

        if (null != mDragCurrTime) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mDragCurrTime.getLayoutParams();
            // The label's left margin follows the thumb: seek bar left plus thumb position, minus
            // thumb offset and the thumb view width.
            int left = mPlaySeekBar.getLeft() + getSeekbarThumpPosintion(curPosition)
                    - mPlaySeekBar.getThumbOffset() - AppConstants.getThumbViewWidth(mSelfOwnActivity);
            lp.leftMargin = left;
            mDragCurrTime.setLayoutParams(lp);
        }
    }

    private void updateLocalPlaySatate(LocalVideoEpisode localVideoEpisode) {
        String cloudId;
        cloudId = localVideoEpisode.getCloudId();
        // A local entry with a cloud id gets its download marked as watched; entries without one
        // are left as they are.
        if (!TextUtils.isEmpty(cloudId)) {

            DownloadManager download = MoviesApplication.getInstance().getDownloadManager();
            DownloadEntity entity = new DownloadEntity();
            entity.setId(cloudId);
            download.setIfWatch(entity, "true");
        }
    }

    private void updatePlayBtnBg(boolean isStart) {
        if (mPlayBtn != null) {
            // The argument is the paused state: paused shows the play icon, playing shows the
            // pause icon.
            if (isStart) {
                mPlayBtn.setBackgroundResource(R.drawable.bt_play);
            } else {
                mPlayBtn.setBackgroundResource(R.drawable.bt_pause);
            }
        }
    }

    /**
     * 手动暂停或开始
     */
    public void clickPauseOrPlay() {
        // 防止NullPointException，当网络不佳时，会停留
        if (null != mPlayContorl) {
            // Pausing saves the position through playerPause, stops the refresh timer and keeps
            // the position for a later seek.
            if (mPlayContorl.isPlaying() && mPlayContorl.canPause()) { // 正在播放
                mIsPause = true; // 暂停中
                playerPause();
                stopPlayerTimer(); // 停止播放时长的计时器
                mCurrPlayTime = mPlayContorl.getCurrentPosition();

            } else {
                mIsPause = false;
                // Resuming after the app returns from the background seeks to the saved position
                // first; a cloud URL that has expired is fetched again instead of resumed.
                if (!PlayerUtils.SITE_CLOUDDISK.equals(mPlayData.getPic())) {
                    isCloud = false;
                    if (mSelfOwnActivity.fromBackground) {
                        mPlayContorl.seekTo(mCurrPlayTime);
                        mSelfOwnActivity.fromBackground = false;
                    }
                    mPlayContorl.start();
                    startPlayerTimer();
                } else {
                    isCloud = true;
                    // 如果当前播放地址无效，重新刷新数据，并播放
                    if (UiUtil.isCloudUrlExpired()) {
                        reloadCloudData();
                    } else {
                        if (mSelfOwnActivity.fromBackground) {
                            mPlayContorl.seekTo(mCurrPlayTime);
                            mSelfOwnActivity.fromBackground = false;
                        }
                        mPlayContorl.start();
                        startPlayerTimer();
                    }
                }

            }
        } else {
            // Without a player, as after onPause released it, a paused play is restarted through
            // the whole site flow.
            if (mIsPause) { // 暂停
                executeProcessBySite(mPlayData.getPic());

            }
        }
        updatePlayBtnBg(mIsPause);

    }

    public String getUrlByClarity(HashMap<String, String> playUrlMap) {

        String playUrl = "";
        // Falls back to neighbouring clarities when the default has no URL and rewrites
        // mDefaultDefinition to the one tried. Example: only SmoothUrl present with default
        // SuperUrl goes Super, High, Standard, then Smooth, which is returned. The Smooth and
        // Standard branches do not recurse, so the chain ends there; an unknown name or an empty
        // map gives an empty string.
        if (null != playUrlMap && playUrlMap.size() > 0) {

            playUrl = playUrlMap.get(mDefaultDefinition);

            if (TextUtils.isEmpty(playUrl)) {
                // 过滤乐视的四个清晰度
                if ("SmoothUrl".equals(mDefaultDefinition)) {
                    mDefaultDefinition = "StandardUrl";
                    playUrl = playUrlMap.get(mDefaultDefinition);
                } else if ("StandardUrl".equals(mDefaultDefinition)) {
                    mDefaultDefinition = "SmoothUrl";
                    playUrl = playUrlMap.get(mDefaultDefinition);
                } else if ("HighUrl".equals(mDefaultDefinition)) {
                    mDefaultDefinition = "StandardUrl";
                    playUrl = playUrlMap.get(mDefaultDefinition);
                    if (TextUtils.isEmpty(playUrl)) {
                        playUrl = getUrlByClarity(playUrlMap);
                    }
                } else if ("SuperUrl".equals(mDefaultDefinition)) {
                    mDefaultDefinition = "HighUrl";
                    playUrl = playUrlMap.get(mDefaultDefinition);
                    if (TextUtils.isEmpty(playUrl)) {
                        playUrl = getUrlByClarity(playUrlMap);
                    }
                }
            }

        }
        return playUrl;
    }

    public ImageButton getmLockScreenBtn() {
        return mLockScreenBtn;
    }

    public LinearLayout getmSelectLinearLayout() {
        return mSelectLinearLayout;
    }

    public PlayActivitySelfOwn getmSelfOwnActivity() {
        return mSelfOwnActivity;
    }

    public PlayRecord getmUMengReport() {
        return mUMengReport;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")
    public void initWebView(Activity activity) {
        // The window manager is handed to the WebView internals before the WebView is created.
        setConfigCallback((WindowManager) activity.getApplicationContext().getSystemService(
                Context.WINDOW_SERVICE));
        // Built on the application context with JavaScript on and caching off, so the script file
        // is loaded fresh.
        mWebView = new WebView(activity.getApplicationContext());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(false);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.clearCache(true);

        String filePath = JsRuleManager.getInstance(mSelfOwnActivity).getJsFilePath();
        LogUtil.error(AppConstants.SNIFF_TAG, " js file get from " + filePath);
        mWebView.loadUrl(filePath);

        // The script reaches the methods of TestJavaScriptInterface under this name.
        mWebView.addJavascriptInterface(mTestInterface, "TestJavaScriptInterface");
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // When the page has loaded, the page's HTML is passed to getJsMsg, which only sets
                // isWebLoaded.
                mWebView.loadUrl("javascript:window.TestJavaScriptInterface.getJsMsg"
                        + "('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                super.onPageFinished(view, url);
            }
        });

    }

    public boolean ismIsPause() {
        return mIsPause;
    }

    public boolean ismIsPrepared() {
        return mIsPrepared;
    }

    /**
     * 缓冲更新
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    // 点击事件
    @Override
    public void onClick(View v) {
        // Every click cancels the pending auto-hide first; most branches schedule a new one.
        mHandler.removeMessages(1);
        int id = v.getId();
        switch (id) {
            case R.id.iv_play_error_showphoto: // 错误提示
                // Replays the last URL on the current player after resetting the controls to
                // loading.
                setControllerUI();
                setVideoUri(mCurrentPlayingUrl);
                break;
            case R.id.iv_lockscreen: { // 锁屏或解锁
                // isSelect is the state before the toggle, so unlocking shows the controls and
                // locking hides them.
                boolean isSelect = mLockScreenBtn.isSelected();
                mLockScreenBtn.setSelected(!isSelect);
                if (isSelect) {
                    showMediaControll();
                } else {
                    dissMissMediaControll();
                }
                mHandler.sendEmptyMessageDelayed(1, 5000L);
            }
            break;
            case R.id.iv_play_previous: // 上一集
                playPre();
                break;
            case R.id.iv_play: // 暂停或播放
                clickPauseOrPlay();
                mHandler.sendEmptyMessageDelayed(1, 5000L);
                break;
            case R.id.iv_play_next: // 下一集
                playNext();
                break;
            case R.id.tv_select: // 选集
                selectUiChange();
                setListMode();
                if (mOnLineAdapter != null) {
                    // Highlights the current episode's order in the list.
                    mOnLineAdapter.setKeyword(mPorderList.get(mVideoPosition));
                    mOnLineAdapter.notifyDataSetChanged();
                }
                mHandler.sendEmptyMessageDelayed(1, 5000L);

                LogUtil.error("PlayFlow", "tv_select select called and cur uuid " +
                        bigDataPlayReporter.getUuid());
                break;
            case R.id.clarity_select: // 选择虚拟按钮中的清晰度
                if (null != mClarityPopupWindow) {
                    mClarityPopupWindow.show(mClaritymap, letvVideoCode);
                }

                break;
            case R.id.change_clarity: // 清晰度切换，切流畅
                // Switching to smooth saves the position, ends the reporting session and resets
                // retries before replaying; pressing it while already smooth only hides the hint.
                if (!letvVideoCode.equals("252009")) {
                    letvVideoCode = "252009";
                    mCurrPlayTime = getCurrPosition();
                    LogUtil.error("PlayMediaController", "!!!!!!!!!!!!!!!!!!!!!浮层切至流畅 cur playPos is " + mCurrPlayTime);
                    bigDataPlayReporter.sendEnd();
                    bigDataPlayReporter.setDefinition("252009");
                    // 重置重试次数
                    mInSiteRetryTime = 0;
                    executeClarityChangePlay();
                }

                setChangeClarityVisibile(false);
                break;
            default:
                break;
        }

    }

    /**
     * 视频播放结束
     */
    @Override
    public void onCompletion(MediaPlayer mp) {

        // A multi-piece stream continues with its next piece; only after the last piece does the
        // episode count as finished.
        if (mStream_list != null && mStream_list.size() > 1 && mStreamIndex < mStream_list.size() - 1) {
            // 播放到当前流的最后一集
            mStreamIndex++;
            if (!mIsPlayLocalUrl) {
                doPlay(PlayerUtils.DEFAULT_PLAYER_TYPE, mStream_list.get(mStreamIndex));
            } else {
                doPlayLocalVideo(mStream_list.get(mStreamIndex));
            }
        } else {
            // The next button's enabled state decides between the next episode and leaving the
            // player with the position saved.
            if (mPlayNextBtn.isEnabled()) { // 播放下一集
                bigDataPlayReporter.sendEnd();
                if (pt != 0) {
                    bigDataPlayReporter.setPt(pt);
                    bigDataPlayReporter.sendPlayTime();
                }
                playNext();
            } else { // 无下一集，退出
                savePlayRecord(mCurrPlayTime); // 保存播放记录
                bigDataPlayReporter.sendEnd();
                if (pt != 0) {
                    bigDataPlayReporter.setPt(pt);
                    bigDataPlayReporter.sendPlayTime();
                }
                resetPlayData();
                mSelfOwnActivity.finish();

                PlayerUtils.sendNotPlayingBroadcast(mSelfOwnActivity);
            }
        }
    }

    /**
     * 播放错误状态，这里一般是不能播放或播放中网络不佳
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Saves the position, then handles the failure: local play shows an error dialog, while
        // online play releases the player and either replays the same source or moves to the
        // site's fallback.
        boolean isLetvCode = isLetvSource();

        LogUtil.error("PlayMediaController", "!!!!!!mp!!!!" + mp + "!!!!!!what!!!!!" + what
                + "!!!!!extra!!!!!!" + extra);

        LogUtil.error(AppConstants.SNIFF_TAG, "!!!!!!mp!!!!" + mp + "!!!!!!what!!!!!" + what
                + "!!!!!extra!!!!!!" + extra);
        // 保存记录
        mCurrPlayTime = getCurrPosition();
        savePlayRecord(mCurrPlayTime);
        // 防止回调多次
        mPlayContorl.setOnErrorListener(null);

        // 停止播放时长的计时器
        stopPlayerTimer();

        stopTimeCircleReport();

        if (mIsPlayLocalUrl) {
            bigDataPlayReporter.setError(isLetvCode, ReportConstants.ERROR_CODE_0020);
            DialogManager.showDialog(mSelfOwnActivity, R.string.network_error, false,
                    mDialogOnClickListener, mDialogOnKeyListener); // 直接显示错误信息对话框;
        } else {
            LogUtil.error(AppConstants.SNIFF_TAG, "!!!!!!!onError!!!!!!! onlinePlay err");
            bigDataPlayReporter.setError(isLetvCode, ReportConstants.ERROR_CODE_0042);
            mCloudPlayPosition = 0;

            if (null != mPlayContorl) {
                mPlayContorl.release();
                mPlayContorl = null;
            }

            setControllerUI();

            // 播放成功的标识,有了缓冲位置，才能继续播放
            if (mIsPrepared && mCurrPlayTime > PLAY_SUCCESS_POSITION_MIN) {
                LogUtil.error(AppConstants.SNIFF_TAG, "!!!!!!!onError!!!!!!! onlinePlay process err");
                if (mReplayNum < REPLAY_MAX) { // 可以重新播放
                    mReplayNum++;
                    executeProcessBySite(mPlayData.getPic());
                } else {
                    mReplayNum = 0;
                    bigDataPlayReporter.setError(isLetvCode, ReportConstants.ERROR_CODE_0406);
                    jumpToWebPlayeActivity();
                }
            } else {
                LogUtil.error(AppConstants.SNIFF_TAG, "!!!!!!!onError!!!!!!! onlinePlay prestart err");
                // A play that never got going falls back by site: decoder switch for the in-site
                // or cloud source, the next stream entity for out-site sources, and the web player
                // when the site is empty.
                String site = mPlayData.getPic();
                if (!TextUtils.isEmpty(site)) {
                    if (PlayerUtils.SIET_LETV.equals(site)) { // 乐视

                        handleLeTvError(site);

                    } else if (PlayerUtils.SITE_CLOUDDISK.equals(site)) { // 云盘

                        handleCloudDiskError();

                    } else { // 沙票网
                        LogUtil.error(AppConstants.SNIFF_TAG, "!!!!!!!onError!!!!!!! onlinePlay outsite changeStream ");
                        // An out-site failure moves to the next stream entity and also reports the
                        // failed stream to the server through the stream update request.
                        mCurStreamIndex++;
                        doPlayLogic2(mCurStreamIndex);
                        excuteUpdatestreamTask();
                    }
                } else {
                    bigDataPlayReporter.setError(isLetvCode, ReportConstants.ERROR_CODE_0405);
                    jumpToWebPlayeActivity();
                }

            }
        }

        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {

        LogUtil.error("PlayMediaController", "!!!!onInfo!!!!what!!" + what);

        switch (what) {
            // Buffering start and end from the player drive the loading layout, alongside the
            // tick-based stall check.
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                LogUtil.error("PlayMediaController", "!!!!onInfo!!!!!!MEDIA_INFO_BUFFERING_END");
                bufferEnd();
            case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                LogUtil.error("PlayMediaController", "!!!!onInfo!!!!!!MEDIA_INFO_VIDEO_TRACK_LAGGING");
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                LogUtil.error("PlayMediaController", "!!!!onInfo!!!!!!MEDIA_INFO_BUFFERING_START");
                bufferStart();
                break;
            case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                LogUtil.error("PlayMediaController", "!!!!onInfo!!!!!!MEDIA_INFO_BAD_INTERLEAVING");
                break;
            case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                LogUtil.error("PlayMediaController", "!!!!onInfo!!!!!!MEDIA_INFO_NOT_SEEKABLE");
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 当前Activity onPause()方法被调用时调用此方法
     */
    public void onPause() {
        // Only a playing player is handled. Online play is released along with its CDE link, so
        // onResume rebuilds it through executeProcessBySite; local play is only paused.
        if (null != mPlayContorl && mPlayContorl.isPlaying()) {
            if (pt != 0) {
                bigDataPlayReporter.setPt(pt);
                bigDataPlayReporter.sendPlayTime();
            }
            bigDataPlayReporter.setAction("end");
            bigDataPlayReporter.send();
            mCurrPlayTime = getCurrPosition();
            stopPlayerTimer(); // 停止播放时长的计时器
            playerPause();
            if (!mIsPlayLocalUrl) { // 在线播放
                mCloudPlayPosition = 0;

                if (null != mPlayContorl) {
                    mPlayContorl.release();
                    mPlayContorl = null;
                }
                stopCdeSource();

                setControllerUI();
            }

        }
    }

    @Override
    public void onPreRequest() {

    }

    /**
     * 视频播放前的准备，准备后开始播放,这里播放成功
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        // The reporter is told of every prepare, but the setup below runs once per URL because
        // setVideoUri clears mIsPrepared.
        LogUtil.error("PlayMediaController", "!!!!!!!!!onPrepared");
        LogUtil.error("PlayFlow", "onPrepared() init called and cur uuid " + bigDataPlayReporter.getUuid());
        bigDataPlayReporter.startLoad();
        bigDataPlayReporter.sendPrepared();
        if (null != mPlayContorl && !mIsPrepared) {
            mIsPrepared = true;
            prepareTotalTime();
            int curPosition = mPlayContorl.getCurrentPosition();
            mCurrTime.setText(PlayerUtils.toStringTime(curPosition));

            // 设置播放和错误播放是可见或不可见状态
            setPlayErrorLayoutVisibile(false);
            setPlayLoadingVisibile(false);
            if (mSelectBtn.isShown()) { // 如果选集按钮可见，则可以点击
                setSelectClickable(true);
            }

            // Preparing in time cancels the switch-to-smooth hint scheduled 10 s after the
            // request.
            mHandler.removeMessages(4); // 移出播放定时任务

            setChangeClarityVisibile(false);
            showControllerLogic();
            // 播放时长的计时器开始
            startPlayer();
            startPlayTimeReport(); // 开启第一次播放上报
            startPlayerTimer();
            bigDataPlayReporter.setDuration(mDuration);

            // Seek target order: a cloud play resumes at mCurrPlayTime; a single-piece stream with
            // a saved record position seeks there unless a clarity change is pending; a clarity
            // change returns to mCurrPlayTime. For example, a saved position of 300000 ms on a
            // one-piece stream seeks to 300000 and reports it as the start position.
            if (PlayerUtils.SITE_CLOUDDISK.equals(mPlayData.getPic()) && mCurrPlayTime > 0) {
                mPlayContorl.seekTo(mCurrPlayTime);
            } else if (null != mPlayData.getPlayInfo() && mPlayData.getPlayInfo().getDuration() > 0
                    && !mIsNeedSeekByClarity &&
                    (mStream_list == null || mStream_list.size() <= 1)) {
                mPlayContorl.seekTo((int) mPlayData.getPlayInfo().getDuration());
                bigDataPlayReporter.setSeekPosition((int) mPlayData.getPlayInfo().getDuration());
                bigDataPlayReporter.sendPlayStart();
            } else if (mIsNeedSeekByClarity && mCurrPlayTime > 0) {
                bigDataPlayReporter.sendPlayStart();
                mPlayContorl.seekTo(mCurrPlayTime);
                mIsNeedSeekByClarity = false;
            } else {
                bigDataPlayReporter.sendPlayStart();
            }

            if (null != mGestureHandle) {
                mGestureHandle.showGestureGuideView();
            }
            // Reports follow the UI setup so the buffer time covers the whole wait until the
            // player was ready.
            executeReportAfterPrepared();

        }
    }

    @Override
    public boolean onRequestFailed() {
        // Only logs; returning false leaves failure handling to the request.
        LogUtil.error("PlayMediaController", "!!!!!!!!!!!!!!!!!!!!!request letv play data failed" +
                " and reason maybe is user click too much in one minute!!!!!!!!!!!!!!!!!!!!!");
        return false;
    }

    @Override
    public void onRequestSuccess(int whichRequest, StreamMap videoStreamList) {

        // mdefaultClarity picks the stream; with no stream for it, or an empty main URL, nothing
        // plays and the 10 s hint may still appear.
        if (null != videoStreamList.getStream(mdefaultClarity)) {
            // 获取强指定清晰度的流
            String letvPlayUrl = videoStreamList.getStream(mdefaultClarity).getMainUrl();
            if (!TextUtils.isEmpty(letvPlayUrl)) {
                // 标记当前清晰度，如果超时或者失败则重试
                mInSiteRetryTime = 3;
                LogUtil.error("PlayMediaController", "!!!!!!!!!!!!!!!!!!!!!request letv play data " +
                        "sucess and letvPlayUrl is " + letvPlayUrl);
                LogUtil.error("PlayFlow", "letv cde called and cur uuid " + bigDataPlayReporter.getUuid());
                bigDataPlayReporter.startLoad();

                LogUtil.error("PlayFlow", "!!!!!!!!!!!!!!!!!!!!!before addPlatCode letvPlayUrl is " + letvPlayUrl);

                String uuid = bigDataPlayReporter.getUuid();
                String mid = mPlayEpisode.getMid();

                LogUtil.error("PlayFlow", "!!!!!!!!!!!!!!uuid is " + uuid + " and mid is " + mid);

                LogUtil.error("PlayFlow", "vid is " + mPlayEpisode.getVid() +
                        " and cloudid is " + mPlayEpisode.getCloudId() + " and gvid is " + mPlayEpisode.getGvid());


                // The main URL gets the platform code with the session uuid and the episode mid,
                // the CDE helper turns it into a link-shell URL that is kept for stopCdeSource,
                // and that link yields the URL the player opens.
                letvPlayUrl = PlayerUtils.addPlatCode(letvPlayUrl, uuid, mid);

                CdeHelper cdeHelper = mCDEManager.getHelper();
                mLinkShellUrl = cdeHelper.getLinkshellUrl(letvPlayUrl);
                LogUtil.error("PlayFlow", "$$$$$$$$mLinkShellUrl$$$$$$" + mLinkShellUrl);
                letvPlayUrl = cdeHelper.getPlayUrl(mLinkShellUrl);
                // 获取到当前正在使用的播放器类型
                PlayerType currPlayerType = PlayDecodeMananger.getCurrPlayerType();
                if (!TextUtils.isEmpty(letvPlayUrl)) {
                    LogUtil.error("PlayFlow", "乐视cdeurl-----------" + letvPlayUrl);
                    doPlay(currPlayerType, letvPlayUrl);
                }
            }
        }
    }

    /**
     * 当前Activity onResume()方法被调用时调用此方法
     */
    public void onResume() {
        // 在播放完成或播放错误后，再次播放播放视频
        if (mIsPrepared && !mIsPause) { // 暂停不自启
            // Only a prepared play that the user did not pause resumes. Local play restarts the
            // kept player at the saved position, while online play, released in onPause, runs the
            // whole site flow again.
            bigDataPlayReporter.markResume();
            if (mIsPlayLocalUrl) { // 本地播放
                startPlayerTimer();
                mPlayContorl.seekTo(mCurrPlayTime);
                mPlayContorl.start();
            } else {
                executeProcessBySite(mPlayData.getPic());
            }

        }

    }

    /**
     * 手势，主要用来控播放进度与音量
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches are ignored until the player is prepared. The video area toggles the controls on
        // press and passes slides to the gesture handler unless locked; the panels consume their
        // touches, and the seek bar's touches are consumed while mIsLoadAllPiece is false.
        if (mIsPrepared) {

            switch (v.getId()) {
                case R.id.video_position:
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        showControllerLogic();
                    }
                    if (null != mGestureHandle && !mLockScreenBtn.isSelected()) {
                        mGestureHandle.handleGestureSlide(event, mPlayContorl);
                    }
                    return true;
                case R.id.sb_play_seekbar:
                    return !mIsLoadAllPiece;
                case R.id.rl_media_controller_top:
                case R.id.ll_media_controller_bottom:
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    public void onUserFinish() {
        // Ends the session and, when playback had started, sends the last play time.
        bigDataPlayReporter.sendEnd();
        if (pt != 0) {
            bigDataPlayReporter.setPt(pt);
            bigDataPlayReporter.sendPlayTime();
        }
    }

    /**
     * 播放暂停
     */
    protected void playerPause() {
        // 保存记录
        if (null != mPlayContorl && mIsPrepared) {
            mCurrPlayTime = getCurrPosition();
            savePlayRecord(mCurrPlayTime);
        }

        // 设置播放状态为暂停
        if (null != mPlayContorl) {
            mPlayContorl.pause();
        }

    }

    /**
     * 刷新拖动进度条的位置
     */
    public void refreshPlaySeekBar() {
        if (null != mPlayContorl && null != mPlaySeekBar) {
            // The seek bar shows the position over all pieces: earlier piece durations are added
            // to the player position. Index 1 with a first piece of 600000 ms and a position of
            // 30000 gives 630000; with mDuration 1200000 the progress is 1000 * 630000 / 1200000 =
            // 525.
            int streamBeforTime = 0;
            if (mStreamIndex > 0) {
                for (int i = 0; i < mStreamIndex; i++) {
                    streamBeforTime += mStreamListTime.get(i);
                }
            }
            // 获取当前播放的总位置
            int curPosition = streamBeforTime + mPlayContorl.getCurrentPosition();
            // When no duration is known yet it is read from a playing player, and progress stays 0
            // until one is known.
            if (0 >= mDuration) { // 防止特殊状态
                if (mPlayContorl.isPlaying()) {
                    mDuration = mPlayContorl.getDuration();
                }
            }
            long progress = mDuration <= 0 ? 0 : PLAY_SEEKBAR_MAX * curPosition / mDuration;
            mPlaySeekBar.setProgress((int) progress); // 更新当前播放进度条位置

            if (null != mCurrTime) {
                String curTime = PlayerUtils.toStringTime(curPosition);
                if (!TextUtils.isEmpty(curTime)) {
                    mCurrTime.setVisibility(View.VISIBLE);
                    mCurrTime.setText(curTime);
                } else {
                    mCurrTime.setVisibility(View.GONE);
                }
            }
        }
    }

    public void releaseData() {
        // Releases lists, maps, the WebView and the CDE receiver.
        releaseList();
        releaseMap();
        releaseWebView();
        unRegisterReceiver();
    }

    /**
     * 点击返回时，上报沙漂网状态
     */
    public void reportSniff() {
        // Sends the pending sniff report with state code M500 added.
        if (null != mSnifferReportTask && null != mSnifferReport && !mSnifferReport.isReported()) {
            if (!TextUtils.isEmpty(mDefaultDefinition)) {
                mSnifferReport.setDefinition(mDefaultDefinition);
            }
            mBufferTime = System.currentTimeMillis() - mBufferTime;
            addReportState(PlayerUtils.M500);
            mSnifferReport.setStateList(mStateList);
            mSnifferReport.setBufferTime(getBufferTime());

            mSnifferReportTask.setmSnifferReport(mSnifferReport);
            mSnifferReportTask.start();
            mSnifferReport.setReported(true);
        }
    }

    public void resetPlayData() {
        // Resets state, releases the player and stops the CDE link, in that order.
        resetDataState();
        if (null != mPlayContorl) {
            mPlayContorl.release();
            mPlayContorl = null;
        }

        stopCdeSource();
    }

    public void selectUiChange() {
        // Toggles between the episode list and the bottom controls; the lock button is hidden
        // while the list is open.
        if (mSelectLinearLayout.isShown()) {
            setSelectLayoutVisibile(false);

            setLockScreenVisibile(true);

            setMediaControllerBottomVisibile(true);
        } else {

            setMediaControllerBottomVisibile(false);

            setLockScreenVisibile(false);

            setSelectLayoutVisibile(true);
        }
    }

    /**
     * 解决webView内存泄露
     */
    public void setConfigCallback(WindowManager manager) {
        try {
            // Reaches through WebView internals by reflection to the static config callback and
            // sets its window manager. Any exception is ignored, so where those fields do not
            // exist nothing happens.
            Field field = WebView.class.getDeclaredField("mWebViewCore");
            field = field.getType().getDeclaredField("mBrowserFrame");
            field = field.getType().getDeclaredField("sConfigCallback");
            field.setAccessible(true);
            Object configCallback = field.get(null);

            if (null == configCallback) {
                return;
            }

            field = field.getType().getDeclaredField("mWindowManager");
            field.setAccessible(true);
            field.set(configCallback, manager);
        } catch (Exception e) {
        }
    }

    public void setCurrentVolume(int volume) {
        // Clamps to 0..VOLUME_MAX in the scaled unit: 1800 with a maximum of 1500 becomes 1500,
        // which sets stream volume 15.
        if (volume > VOLUME_MAX) {
            volume = VOLUME_MAX;
        } else if (volume < 0) {
            volume = 0;
        }
        mCurrentVolume = volume;
        mIsSilent = (mCurrentVolume == VOLUME_MIN);
        updateCurrentVolumeDisplay();
    }

    void setIsLoaded(boolean isLoaded) {
        this.isWebLoaded = isLoaded;
    }

    public void setPlayErrorLayoutVisibile(boolean isCan) {
        if (null != mPlayErrorLayout) {
            if (isCan) {
                mPlayErrorLayout.setVisibility(View.VISIBLE);
            } else {
                mPlayErrorLayout.setVisibility(View.GONE);
            }
        }
    }

    public void setmIsPause(boolean isPause) {
        mIsPause = isPause;
    }

    public void setmPlayData(VideoDetail playData) {
        // Fills the reporter with the data's ids, reference and play type, using "-" for each
        // empty value.
        if (null != playData) {
            if (!TextUtils.isEmpty(playData.getVideoType())) {
                bigDataPlayReporter.setAid(playData.getVideoType()).setVid(playData.getVideoType());
            } else {
                bigDataPlayReporter.setAid("-").setVid("-");
            }

            if (!TextUtils.isEmpty(playData.getAlbumId())) {
                bigDataPlayReporter.setRef(playData.getAlbumId());
            } else {
                bigDataPlayReporter.setRef("-");
            }

            if (!TextUtils.isEmpty(playData.getSourceName())) {
                bigDataPlayReporter.setPlayType(playData.getSourceName());
            } else {
                bigDataPlayReporter.setPlayType("-");
            }

        }
        mPlayData = playData;

        // 当前的剧集
        String order = mPlayData.getChannel();
        int size = 0;
        if (null != playData) {
            // getVip decides local playback; local sets disable list pulls and use their own
            // adapter, while online sets use the order list and loaded episodes.
            mIsPlayLocalUrl = playData.getVip();
            if (mIsPlayLocalUrl) { // 本地

                mSelectList.setMode(Mode.DISABLED);
                bigDataPlayReporter.setPlayMode("3");
                mLocalPlayLists = playData.getEpisodeInfos();
                // A local set needs entries and a current order; otherwise nothing starts playing.
                if (null != mLocalPlayLists && mLocalPlayLists.size() > 0 && !TextUtils.isEmpty(order)) {
                    size = mLocalPlayLists.size();
                    executeLocalPlayLogic(getCurrLocalEisode(order));

                    if (1 == size) {
                        // 如果只有一集，选集隐藏
                        setSelectVisibile(false);
                    } else {
                        // 如果一集以上，选集按钮显示
                        setSelectVisibile(true);
                        // 设置暂不可用点击
                        setSelectClickable(false);
                        mLocalAdapter = new EpisodeListAdapter(mSelfOwnActivity, mPlayData
                                .getSourceName(), mLocalPlayLists, mPlayData.getCoverUrl());

                        mLocalAdapter.setSelectedPosition(mVideoPosition);
                        mSelectList.setAdapter(mLocalAdapter);
                        mPeriodsItemClickListener = new SelectPeriodsItemClickListener();
                        mSelectList.setOnItemClickListener(mPeriodsItemClickListener);
                        mSelectList.setOnScrollListener(new ScrollChangeListener(mHandler));

                    }
                }
            } else { // 在线

                // 视频的上报数据
                bigDataPlayReporter.setPlayMode("0");

                // 当前排序
                mPorderList = mPlayData.getTagList();
                mEpisodes = mPlayData.getPlaylist();
                if (null != mPorderList && mPorderList.size() > 0) {
                    size = mPorderList.size();
                    // 如果只有一集，选集隐藏
                    if (SINGLE_PERIODS == size) {
                        setSelectVisibile(false);
                    } else {
                        setSelectVisibile(true);
                        // 设置暂不可用点击
                        setSelectClickable(false);
                    }
                    // 从0开始
                    mVideoPosition = getCurrEpisodePosition(order);
                    mCurrPage = getCurrPage(mVideoPosition);

                    // With episodes already loaded the current one plays right away; otherwise the
                    // first page is requested and its listener starts playback.
                    if (null != mEpisodes && mEpisodes.size() > 0) {
                        VideoItem episode = findEpisodeByPorder(order);
                        executeCommonPlay(episode);
                        setSelectListData();
                    } else {
                        // 请求首次分页的数据
                        requestPageInfos("first");
                    }
                }
            }
            // Both buttons are set from the size found above; without entries it stays 0, which
            // disables next.
            setNextState(size);
            setPreState(size);

        }

    }

    public void setmSnifferParamter(String mSnifferParamter) {
        this.mSnifferParamter = mSnifferParamter;
    }

    /**
     * 显示控制界面的逻辑
     */
    public void showControllerLogic() {
        // 点击锁屏
        if (mLockScreenBtn.isSelected()) {
            if (mLockScreenBtn.isShown()) {
                mLockScreenBtn.startAnimation(mLockScreenAni);
            } else {
                setLockScreenVisibile(true);
            }
            mHandler.removeMessages(1);
            mHandler.sendEmptyMessageDelayed(1, 5000L);
        } else {
            dynamicShowControll();
        }
    }

    public void startPlayer() {
        // 防止在播放状态栏被点击退出播放页面，而播放器重新执行start方法
        if (null != mPlayContorl && mIsPrepared && !mIsPause) {
            mPlayContorl.start();
            if (mIsStartNewPlayerByDrag) {
                mPlayContorl.seekTo((int) getLastStream(mPosition));
                mIsStartNewPlayerByDrag = false;
            }
            mIsPause = false; // 准备好并start了，才说明播放过程没有被暂停
        }
    }

    /**
     * 开始播放时长统计
     */
    protected void startPlayerTimer() {
        // A pause keeps the timer stopped. Otherwise any old timer is cancelled and a new one is
        // scheduled every 1000 ms from now with mHandler and the value 0, the same value as the
        // refresh case in mHandler.
        if (!mIsPause) {
            stopPlayerTimer();
            if (mPlayerTimer == null) {
                mPlayerTimer = new PlayerTimer(mHandler, 0);
                Timer timer = new Timer();
                timer.schedule(mPlayerTimer, 0, 1000);
            }
        }
    }

    /**
     * 结束播放时长统计
     */
    protected void stopPlayerTimer() {

        try {
            // Cancelling the timer stops the periodic refresh; stall detection is re-enabled when
            // message 2 was pending.
            if (null != mPlayerTimer) {
                mPlayerTimer.cancel();
                mPlayerTimer = null;
            }
            if (null != mHandler && mHandler.hasMessages(2)) {
                mIsNeddJudgeBuffer = true;
                mHandler.removeMessages(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 结束定时回传
     */
    protected void stopTimeCircleReport() {
        try {
            // Cancels the periodic report timer and drops queued report messages, so no report
            // goes out after stopping.
            if (null != mThirdReportTimer) {
                mThirdReportTimer.cancel();
                mThirdReportTimer = null;
            }
            if (null != mHandler && mHandler.hasMessages(180)) {
                mHandler.removeMessages(180);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void unRegisterReceiver() {
        // Unregistering clears the reference, so a second call does nothing; Android throws when a
        // receiver is unregistered twice.
        if (null != mSelfOwnActivity && null != mCdeStatusReiver) {
            mSelfOwnActivity.unregisterReceiver(mCdeStatusReiver);
            mCdeStatusReiver = null;
        }
    }

    /**
     * java与javascript接口
     */
    public class TestJavaScriptInterface {

        @JavascriptInterface
        public void getJsMsg(String msg) {
            // The page content is not used; the call only marks the WebView as loaded.
            if (!isWebLoaded) {
                setIsLoaded(true);
            }
        }

        @JavascriptInterface
        public void getSniffResult(String result) {
            parseSniffResult2(result);
        }

        /**
         * Called from page JavaScript off the UI thread, so the work is handed to the UI thread. A
         * null or empty result is treated as an out-site error, and anything else is parsed.
         */
        @JavascriptInterface
        public void startFunction(final String result) {
            mSelfOwnActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.error(AppConstants.TAG, "xxxxxxxxxxstartFunctionxxxxxxxxxxx " + result);
                    if (TextUtils.isEmpty(result)) {
                        handlerOutSiteError2();
                    } else {
                        parseSniffResult2(result);
                    }
                }
            });
        }
    }

    /**
     * Unregisters itself first so a later ready broadcast cannot start playback twice. Data that
     * is not cloud resumes the in-site flow, and cloud data goes back through
     * executeOutSiteProcess, where playLogic requests the cloud source again.
     */
    class CDEStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Registered when CDE was not ready yet.
            LogUtil.error("PlayMediaController", "!!!!!!!CdeStatusReceiver is called!!!!!!!");
            if (intent != null && "com.letv.pp.action.cde_ready".equals(intent.getAction())) {
                unRegisterReceiver();
                if (!PlayerUtils.SITE_CLOUDDISK.equals(mPlayData.getPic())) {
                    isCloud = false;
                    executeInSiteProcess();
                } else {
                    isCloud = true;
                    executeOutSiteProcess();
                }
            }
        }

    }

    /**
     * 退出对话框的点击事件
     */
    class ExitDialogOnClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Dismisses the dialog before exit() finishes the activity.
            dialog.dismiss();
            exit();
        }
    }

    /**
     * 退出对话框的按键事件
     */
    class ExitOnKeyListener implements DialogInterface.OnKeyListener {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            LogUtil.error("PlayMediaController", "!!!!ExitOnKeyListener!!!!!!!");
            // Only the key release is handled, so one back press exits once.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                dialog.dismiss();
                exit();
                return true;
            }
            return false;
        }
    }

    /**
     * 请求云盘数据的监听器
     */
    class CloudDiskRequestListener implements RequestListener<VideoInfoBean> {

        @Override
        public void onPreRequest() {

        }

        @Override
        public void onRequestSuccess(int whichRequest, VideoInfoBean info) {
            // The labels are the cloud play URLs, and mCloudPlayPosition selects one; a position
            // beyond the list starts nothing. An empty or missing list is handled like a failed
            // request.
            if (info != null && info.getLabels() != null && info.getLabels().size() > 0) {
                mCloudPlayUrls = info.getLabels();
                if (mCloudPlayPosition < mCloudPlayUrls.size()) {
                    String cloudPlayUrl = mCloudPlayUrls.get(mCloudPlayPosition);
                    CdeHelper cdeHelper = mCDEManager.getHelper();
                    if (cdeHelper.isReady()) {
                        String playUrl = "";
                        if (!TextUtils.isEmpty(cloudPlayUrl)) {
                            mInSiteRetryTime = 3;
                            LogUtil.error("PlayMediaController", "!!!!!!!!!!!!!!!!!!!云盘!!!!!!!!!!!!!!!!!!!" + cloudPlayUrl);
                            // The platform code is added, the CDE link-shell URL is kept in
                            // mLinkShellUrl so stopCdeSource can stop it, and CDE returns the
                            // play URL for that link.
                            String platCodeUrl = PlayerUtils.addPlatCode(cloudPlayUrl,
                                    bigDataPlayReporter.getUuid(), mPlayEpisode.getCloudId());
                            mLinkShellUrl = cdeHelper.getLinkshellUrl(platCodeUrl);
                            playUrl = cdeHelper.getPlayUrl(mLinkShellUrl);
                        }

                        // A URL resolved by CDE is marked with its time for the expiry check in
                        // clickPauseOrPlay, then played as M3U8 unless the system decoder fallback
                        // is on.
                        if (!StringUtils.isBlank(playUrl)) {
                            UiUtil.markCloudUrl();
                            if (PlayDecodeMananger.ismNeedSysDecoder()) {
                                doPlay(PlayerUtils.DEFAULT_PLAYER_TYPE, playUrl);
                            } else {
                                doPlay(PlayerType.MOBILE_H264_M3U8, playUrl);
                            }
                            bigDataPlayReporter.setStreamUrl(playUrl);
                        }
                    } else {
                        // CDE not ready yet: wait for the ready broadcast and start it. The
                        // receiver is registered first, so a ready broadcast sent right after the
                        // start still reaches it.
                        unRegisterReceiver();
                        mCdeStatusReiver = new CDEStatusReceiver();
                        mSelfOwnActivity.registerReceiver(mCdeStatusReiver, new IntentFilter(
                                "com.letv.pp.action.cde_ready"));
                        mCDEManager.start();
                    }
                }
            } else { // 重试
                handleCloudDiskError();
            }

        }

        @Override
        public boolean onRequestFailed() {
            LogUtil.error("PlayMediaController", "!!!!!!!!!!!!!!!!!!!!!request cloud data failed!!!!" +
                    "!!!!!!!!!!!!!!!!!!!!");
            // A failed request follows the same two-stage decoder fallback as an empty answer.
            handleCloudDiskError();
            return false;
        }

    }

    /**
     * 请求沙漂网流信息的监听器
     */
    class OutSiteStreamInfoRequestListener implements RequestListener<OutSiteStreamInfo> {

        @Override
        public void onPreRequest() {

        }

        @Override
        public void onRequestSuccess(int whichRequest, OutSiteStreamInfo result) {
            LogUtil.error(AppConstants.TAG, "onRequestSuccess method OutSiteStreamInfo is " + result);
            // A null result counts as needing a retry, the same as info that checkIsNeedRetry
            // rejects. There is one retry after 1.5 s, then the web player.
            if (null == result) {
                isNeedRetry = true;
            } else {
                isNeedRetry = checkIsNeedRetry(result);
            }
            if (!isNeedRetry) {
                executeOutSitePlayCore2(result);
            } else if (retryTime < 1) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.error(AppConstants.TAG, "first again try request OutSiteStreamInfo");
                        retryTime++;
                        requestOutSiteStreamInfo();
                    }
                }, 1500L);
            } else {
                LogUtil.error(AppConstants.TAG, "second try request OutSiteStreamInfo not allowed");
                jumpToWebPlayeActivity();
            }
        }

        @Override
        public boolean onRequestFailed() {
            // A failed info request goes straight to the web player without a retry.
            jumpToWebPlayeActivity();
            return false;
        }

    }

    /**
     * 分页剧集数据的监听器
     */
    class RequestPageInfoListener implements RequestListener<EpisodeList> {

        @Override
        public void onPreRequest() {

        }

        @Override
        public void onRequestSuccess(int whichRequest, EpisodeList result) {
            // The pull indicator is finished first in both outcomes so the list does not stay in
            // its loading state.
            if (null != mSelectList) {
                mSelectList.onRefreshComplete();
            }
            // The parser puts the page in front of ("first") or after ("end") the episodes handed
            // to the request, so the answer is the whole loaded list. A null or empty page leaves
            // the list unchanged.
            if (null != result && null != result.getEpisodes() && 0 < result.getEpisodes().size()) {
                mEpisodes = result.getEpisodes();
            }
            setSelectListData();
            // The episode at the current order is looked up in the updated list. If it is still
            // missing the player exits; if it differs from the playing one it is played, and a
            // pull that returned the playing episode only refreshes the list.
            VideoItem episode = findEpisodeByPorder(mPorderList.get(mVideoPosition));
            if (null == episode) {
                exit();
            } else if (episode != mPlayEpisode) {
                executeCommonPlay(episode);
            }
        }

        @Override
        public boolean onRequestFailed() {
            if (null != mSelectList) {
                mSelectList.onRefreshComplete();
            }
            // A failed page load leaves the player, because the wanted episode cannot be found.
            exit();
            return false;
        }

    }

    /**
     * 选集点击事件的监听器
     */
    class SelectPeriodsItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Picking an episode reschedules the auto-hide and closes the list.
            mHandler.removeMessages(1);
            mHandler.sendEmptyMessageDelayed(1, 5000L);
            setSelectLayoutVisibile(false);

            Object item = parent.getAdapter().getItem(position);
            if (item instanceof VideoItem) {
                VideoItem videoItem = (VideoItem) item;
                // 为了区分不同的集数
                if (null == mPlayEpisode || !videoItem.getPorder().equalsIgnoreCase(mPlayEpisode.getPorder())) {
                    bigDataPlayReporter.sendEnd();
                    bigDataPlayReporter.newSession();
                    mStreamIndex = 0;
                    mIsFirstTime = true;
                    mVideoPosition = getCurrEpisodePosition(videoItem.getPorder());
                    setSelectClickable(false);

                    // 切换后开始执行播放
                    executeChangePrepared();
                    executeCommonPlay(videoItem);

                    int size = mPorderList.size();
                    setNextState(size);
                    setPreState(size);
                }
            } else if (item instanceof LocalVideoEpisode && null != mLocalPlayLists) {
                LocalVideoEpisode localItem = (LocalVideoEpisode) item;
                // Local items are found by their index in the local list; the entry already
                // playing is ignored.
                int localPosition = mLocalPlayLists.indexOf(localItem);
                if (localPosition >= 0 && localPosition != mVideoPosition) {
                    bigDataPlayReporter.sendEnd();
                    bigDataPlayReporter.newSession();
                    mStreamIndex = 0;
                    mIsFirstTime = true;
                    mVideoPosition = localPosition;

                    // 切换后开始执行播放
                    executeChangePrepared();
                    executeLocalPlayLogic(localItem);

                    int size = mLocalPlayLists.size();
                    setNextState(size);
                    setPreState(size);
                }
            }
        }
    }

    /**
     * 选集刷新
     */
    class SelectPeriodsRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Pulling down loads the previous page unless the first episode is loaded; the page
            // counter moves before the request so the request asks for that page.
            if (null != mSelectList) {
                if (isEpisodeFirst()) {
                    mSelectList.onRefreshComplete();
                } else {
                    mCurrPage--;
                    requestPageInfos("first");
                }
            }
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Pulling up loads the next page unless the season end is already loaded.
            if (null != mSelectList) {
                if (isEpisodeEnd()) {
                    mSelectList.onRefreshComplete();
                } else {
                    mCurrPage++;
                    requestPageInfos("end");
                }
            }
        }

    }

    /**
     * 将沙漂网结果的流按清晰度上报给服务器
     */
    class UpLoadLocalStreamListener implements RequestListener<UploadLocalStreamBean> {

        @Override
        public void onPreRequest() {

        }

        @Override
        public boolean onRequestFailed() {
            // Upload failures are only logged; playback continues regardless.
            LogUtil.error(AppConstants.TAG, "!!!!!!!!!!!UpLoadLocalStream fail!!!!!!!!!!!!!!!!!!");
            return false;
        }

        @Override
        public void onRequestSuccess(int whichRequest, UploadLocalStreamBean result) {
            // A null body is logged as a failure, the same as a failed request.
            if (result != null) {
                LogUtil.error(AppConstants.TAG, "!!!!!!!!!!!UpLoadLocalStream sucess!!!!!!!!!!!!!!!!!!");
            } else {
                LogUtil.error(AppConstants.TAG, "!!!!!!!!!!!UpLoadLocalStream fail!!!!!!!!!!!!!!!!!!");
            }
        }

    }

    /**
     * 上报失败的流
     */
    class UpdatestreamListener implements RequestListener<UpdateStreamBean> {

        @Override
        public void onPreRequest() {

        }

        @Override
        public void onRequestSuccess(int whichRequest, UpdateStreamBean result) {
            // A null body is logged as a failure, the same as a failed request.
            if (result != null) {
                LogUtil.error(AppConstants.TAG, "!!!!!!!!!!!Updatestream sucess!!!!!!!!!!!!!!!!!!");
            } else {
                LogUtil.error(AppConstants.TAG, "!!!!!!!!!!!Updatestream fail!!!!!!!!!!!!!!!!!!");
            }
        }

        @Override
        public boolean onRequestFailed() {
            // Update failures are only logged and do not affect the switch to the next stream
            // entity.
            LogUtil.error(AppConstants.TAG, "!!!!!!!!!!!Updatestream fail!!!!!!!!!!!!!!!!!!");
            return false;
        }

    }
}
