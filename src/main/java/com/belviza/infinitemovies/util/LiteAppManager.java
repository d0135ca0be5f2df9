/*
 * Singleton that decides whether playback is handed to an external player app and manages
 * downloading that app's installer package. tryPlayLiteApp launches the external player when it is
 * installed, or else shows a warning dialog through LiteAppWarningTask whose button leads to
 * openLiteApp. openLiteApp branches on network type, and on Wi-Fi handleApkDownload decides
 * whether to start, restart or skip a download. startDownload runs LiteAppDownloadTask, which sets
 * downloadState to downloading; the liteAppEnabled switch, set from outside, gates both playback
 * and the splash-time check.
 */
package com.belviza.infinitemovies.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.belviza.infinitemovies.model.PlayEntry;
import com.belviza.infinitemovies.model.ProgramDetail;
import com.belviza.infinitemovies.model.VideoDetail;
import com.belviza.infinitemovies.model.VideoItem;
import com.belviza.infinitemovies.service.UpdateService;
import com.belviza.infinitemovies.stats.StatsApi;

import java.io.File;

public class LiteAppManager {
  public static final String APK_FILE_NAME = "liteletv01001am.apk";
  public static final String APP_REF = "infinitemovies";
  public static final String BUILD_CODE = "010111305";
  public static final String VERSION_NAME = "6.3";

  /**
   * Most recently started download request; startDownload cancels it before replacing it.
   */
  LiteAppDownloadTask downloadTask;
  private static LiteAppManager instance;
  /**
   * Values stored in downloadState; handleApkDownload checks only STATUS_DOWNLOADING.
   */
  public static final int STATUS_IDLE = 0;
  public static final int STATUS_DOWNLOADING = 1;
  public static final int STATUS_DOWNLOADED = 2;
  public static final int STATUS_FAILED = 3;

  /**
   * Launch-origin codes sent as the "launchMode" extra; tryPlayLiteApp passes LAUNCH_FROM_PLAY.
   */
  public static final int LAUNCH_FROM_DETAIL = 1;
  public static final int LAUNCH_FROM_PLAY = 2;
  public static final int LAUNCH_FROM_SPLASH = 3;
  public static final int LAUNCH_FROM_OTHER = 4;
  /**
   * Feature switch read by tryPlayLiteApp and LiteAppCheckTask; it stays false until
   * setLiteAppEnabled(true) is called.
   */
  public boolean liteAppEnabled = false;
  private static final String LETV_PACKAGE = "com.letv.android.client";
  private static final String LETV_PLAY_ACTIVITY = "com.letv.android.client.activity.AlbumPlayActivity";
  private static final String LETV_APK_URL = System.getProperty("infinitemovies.server", "http://down.m.letv.com") + "/android/static/apk/2015/1225/LetvClient_V1.0_From_3614.apk"; // host setting
  private static final String LETV_MANUFACTURER = "Letv";
  private static final String LETV_WARNING_MESSAGE = "因版权问题，需要安装快看影视高速播放器。";
  private static final int DEFAULT_FROM = 20;
  /**
   * Starts at 0, which equals STATUS_IDLE.
   */
  private int downloadState;

  private static VideoDetail createDetailPage(ProgramDetail programDetail, PlayEntry playEntry) {
    VideoItem firstEpisode = programDetail.getEpisodes().get(0);
    VideoDetail videoDetail = new VideoDetail(programDetail, firstEpisode.getEpisodeId(), playEntry, "detailpage");
    videoDetail.setTagList(programDetail.getTags());
    return videoDetail;
  }

  /**
   * Lazily creates the instance on the first call; every later call returns that same object.
   */
  public static LiteAppManager getInstance() {
    if (instance == null) {
      instance = new LiteAppManager();
    }
    return instance;
  }

  /**
   * Targets the external player's activity by explicit package and class name. aid and vid are
   * narrowed to int, so values above Integer.MAX_VALUE wrap. SINGLE_TOP with CLEAR_TOP reuses an
   * existing instance of that activity instead of stacking a new one, and NEW_TASK lets any
   * context start it.
   */
  private static void launchLetvPlayer(Context context, long aid, long vid, int launchMode, boolean back) {
    Intent intent = new Intent();
    intent.setClassName(LETV_PACKAGE, LETV_PLAY_ACTIVITY);
    intent.putExtra("launchMode", launchMode);
    intent.putExtra("aid", (int) aid);
    intent.putExtra("vid", (int) vid);
    intent.putExtra("from", DEFAULT_FROM);
    intent.putExtra("ref", APP_REF);
    intent.putExtra("back", back);
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    context.startActivity(intent);
  }

  /**
   * True only when the episode list is non-empty and the episode at episodeIndex has a non-empty
   * director field; XOR with true negates isEmpty. An index outside the list throws
   * IndexOutOfBoundsException.
   */
  private static boolean hasPlayUrl(ProgramDetail programDetail, int episodeIndex) {
    if(programDetail.getEpisodes().size() !=0)
    return TextUtils.isEmpty(programDetail.getEpisodes().get(episodeIndex).getDirector())^true;
    return false;
  }

  // The vid is the numeric file name of the episode URL, e.g. ".../12345.html" -> 12345
  private static int parseVid(ProgramDetail programDetail, int episodeIndex) {
    String url = programDetail.getEpisodes().get(episodeIndex).getUrl();
    String fileName = url.substring(url.lastIndexOf("/") + 1);
    // A file name without '.' gives lastIndexOf -1 and makes substring throw; non-digit text makes
    // Integer.valueOf throw NumberFormatException.
    return Integer.valueOf(fileName.substring(0, fileName.lastIndexOf("."))).intValue();
  }

  private void showLetvWarning(Activity activity) {
    // The dialog is posted to the UI thread because views and dialogs must be shown from the main
    // thread.
    activity.runOnUiThread(new LiteAppWarningTask(this, activity));
  }

  /**
   * Compares the manufacturer case-insensitively, so any casing of LETV_MANUFACTURER matches; a
   * null or empty manufacturer never matches.
   */
  private boolean isLetvDevice() {
    String manufacturer = Build.MANUFACTURER;
    return !TextUtils.isEmpty(manufacturer) && manufacturer.equalsIgnoreCase(LETV_MANUFACTURER);
  }

  private static String getEmptyString() {
    return "";
  }

  /**
   * Removal is best-effort: both a false return from delete and any exception are only logged, so
   * callers go on to startDownload either way.
   */
  final void deleteApkFile(Context context) {
    try {
      LogUtil.error(UpdateService.TAG, "deleteApkFile called");
      File file = new File(getApkPath(context));
      if (file.exists()) {
        boolean deleted = file.delete();
        LogUtil.error(UpdateService.TAG, "deleteApkFile delete status is " + deleted);
      }
    } catch (Exception exception) {
      LogUtil.error(UpdateService.TAG, "delete file catch exception and msg is " + exception.getMessage());
    }
  }

  /**
   * getPackageInfo throws NameNotFoundException when the package is absent, which leaves
   * packageInfo null and the result false.
   */
  static boolean isLetvInstalled(Context context) {
    boolean installed = false;
    PackageInfo packageInfo = null;
    try {
      packageInfo = context.getPackageManager().getPackageInfo(LETV_PACKAGE, 0);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    installed = packageInfo != null ? true : false;

    return installed;
  }

  private static String getApkDir(Context context) {
    String dir;
    // The string "mounted" is the value of Environment.MEDIA_MOUNTED; without external storage the
    // file goes under the app-private directory "updata", which getDir creates if needed.
    if (!Environment.getExternalStorageState().equals("mounted")) {
      dir = context.getDir("updata", Context.MODE_PRIVATE).getPath();
    } else {
      dir = Environment.getExternalStorageDirectory().getPath();
    }
    return dir;
  }

  /**
   * isApkExists builds the same path, so both agree on the location as long as the storage state
   * does not change between calls.
   */
  private static String getApkPath(Context context) {
    return getApkDir(context) + "/" + APK_FILE_NAME;
  }

  static boolean isApkExists(Context context) {
    boolean exists = false;
    try {
      String dir = getApkDir(context);
      File file = new File(dir + "/" + APK_FILE_NAME);

      // Any exception during the check is logged and reported as false.
      exists = (file.exists() ? true : false);
    } catch (Exception exception) {
      LogUtil.error(UpdateService.TAG, "read file error");
    }

    return exists;
  }

  /**
   * The state change to STATUS_DOWNLOADING happens only later, when the server answers with
   * success in LiteAppDownloadTask.
   */
  final void startDownload(Context context) {
    if (downloadTask != null) {
      downloadTask.cancel();
    }
    downloadTask = new LiteAppDownloadTask(this, context);
    downloadTask.start();
    StatsApi.reportAcode("0", "name=download", context);
  }

  public void setDownloadState(int newState) {
    downloadState = newState;
  }

  public void openLiteApp(Activity activity) {
    // No network shows a short toast, either mobile kind shows the retry dialog, and Wi-Fi
    // downloads at once; any other kind does nothing.
    switch(NetworkUtils.getNetworkKind()) {
      case NetworkUtils.NETWORK_NONE:
        ToastUtil.showShortToast(activity, 2131099846);
        break;
      case NetworkUtils.NETWORK_MOBILE_4G:
        DialogManager.forActivity(activity).showRetryDialog(activity);
        break;
      case NetworkUtils.NETWORK_WIFI:
        handleApkDownload(activity);
        break;
      case NetworkUtils.NETWORK_MOBILE:
        DialogManager.forActivity(activity).showRetryDialog(activity);
        break;
    }
  }

  /**
   * Runs a new LiteAppCheckTask on a fresh thread on each call, keeping the package-manager and
   * file checks off the caller's thread.
   */
  public void checkLiteAppOnSplash(Context context) {
    (new Thread(new LiteAppCheckTask(this, context))).start();
  }

  public void setLiteAppEnabled(boolean enabled) {
    liteAppEnabled = enabled;
  }

  /**
   * Returns true when playback is taken over: the switch is on, the episode has a non-empty
   * director field and the device maker differs from LETV_MANUFACTURER. The result is true even
   * when the app is missing and only the warning dialog is shown.
   */
  public boolean tryPlayLiteApp(Activity activity, ProgramDetail programDetail, int episodeIndex, boolean isLetv) {
    boolean handled = false;
    if (isLiteAppEnabled()) {
      if (hasPlayUrl(programDetail, episodeIndex) && !isLetvDevice()) {
        handled = true;
        if (!isLetvInstalled(activity)) {
          showLetvWarning(activity);
        } else {
          // The album id is the publisher text after its first two characters, for example "ab123"
          // -> 123; text shorter than two characters or with non-digits throws.
          launchLetvPlayer(activity,
              Long.valueOf(programDetail.getPublisher().substring(2)).longValue(),
              parseVid(programDetail, episodeIndex), LAUNCH_FROM_PLAY, isLetv);
          StatsApi.reportAcode("0", "name=play", activity);
          UmengEvents.postUmengEvent("Play_LiteApp");
        }
      }
    } else {
      LogUtil.error(UpdateService.TAG, "detail liteApp switch is false");
    }
    return handled;
  }

  public int getDownloadState() {
    return downloadState;
  }

  /**
   * With no local file it downloads right away. With a file present it skips only while
   * downloadState is STATUS_DOWNLOADING; otherwise it deletes the file, resets the state to idle
   * and downloads again.
   */
  public void handleApkDownload(Context context) {
    if (!isApkExists(context)) {
      LogUtil.error(UpdateService.TAG, "detail apk not exist");
      startDownload(context);
    } else {
      LogUtil.error(UpdateService.TAG, "detail apk exist");
      if (downloadState != STATUS_DOWNLOADING) {
        LogUtil.error(UpdateService.TAG, "detail local exist apk and need delete");
        deleteApkFile(context);
        setDownloadState(STATUS_IDLE);
        startDownload(context);
      } else {
        LogUtil.error(UpdateService.TAG, "isdowning");
      }
    }
  }

  public boolean isLiteAppEnabled() {
    return liteAppEnabled;
  }
}
