/*
 * Runs the app-update check and its dialogs. startCheck starts an UpdateInfoTask only while the
 * checking flag is false, and an UpdateHandler tied to this checker turns message codes into a
 * retry dialog or the listener callback. The show*Dialog methods build alert dialogs whose buttons
 * use listener objects that keep a reference back to this checker. The context and the checking
 * flag are static, so every instance shares them and each constructor call replaces the context
 * for all.
 */
package com.belviza.infinitemovies.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.belviza.infinitemovies.model.DownloadInfo;
import com.belviza.infinitemovies.service.UpdateService;

/**
 * app升级辅助工具类
 */
public class AppUpdateChecker {

	public static final int STATE_LATEST = 2;
	/**
	 * 可选升级
	 * */
	public static final int STATE_OPTIONAL_UPDATE = 3;

	/**
	 * 强升
	 * */
	public static final int STATE_FORCED_UPDATE = 4;

	protected static final int STATE_NOT_ORIGINAL = 5;

	/**
	 * 状态
	 * */
	private static final int STATE_NONE = 0;
	/**
	 * Status codes. UpdateHandler switches on the raw values 1 and 2, which equal STATE_FAILED and
	 * STATE_LATEST, so renumbering these breaks that match.
	 */
	private static final int STATE_FAILED = 1;
	/**
	 * Static and overwritten by every constructor call. The dialogs, the service start and the
	 * market intents all use it, so when a dialog is built it must be a context that can show
	 * windows, such as an Activity.
	 */
	static Context appContext;
	
	/**
	 * Must be set before startDownloadService runs, because that method reads its local path.
	 */
	DownloadInfo updateInfo;

	private UpdateInfoTask checkTask;
	
	/**
	 * Shared by all instances. While it is true, startCheck does nothing, and startCheck never
	 * clears it, so setChecking(false) must be called before a later check can run.
	 */
	static boolean checking = false;
	
	UpdateCallback listener;
	
	public AppUpdateChecker(Context context) {
		appContext = context;
	}

	/**
	 * Created during field initialization, so the no-argument Handler constructor binds it to the
	 * Looper of the thread that builds this checker, and that thread must have one.
	 */
	Handler handler = new UpdateHandler(this);
	
	/**
	 * 显示重试提示框
	 * @param title 对话框标题
	 * @param msg 消息内容
	 */
	final void showRetryDialog(String title, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
		builder.setMessage(msg);
		builder.setTitle(title);
		builder.setPositiveButton("重试", new StartUpdateListener(this));
		builder.setNegativeButton("取消", new UpdateChoiceListener(this));
		// Not cancelable, so the user has to pick one of the two buttons.
		builder.setCancelable(false);
		builder.create().show();
	}

	public static void setChecking(boolean checking) {
		AppUpdateChecker.checking = checking;
	}

	/**
	 * 显示可选升级对话框
	 */
	final void showUpgradeDialog(DownloadInfo dInfo) {
		AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
		// The getMd5() value is what fills the version slot after the "v".
		builder.setMessage(String.format("检测到新版本v%s,建议您立即升级", dInfo.getMd5()));
		builder.setTitle("提示");
		builder.setPositiveButton("升级", new DialogCloseListener(this));
		builder.setNegativeButton("取消", new SkipUpdateListener(this));
		builder.setCancelable(false);
		builder.create().show();
	}

	final void showForceUpgradeDialog(DownloadInfo dInfo) {
		AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
		builder.setMessage(String.format("当前版本过低，为保证使用，请立即升级至v%s", dInfo.getMd5()));
		builder.setTitle("提示");
		builder.setPositiveButton("升级", new ContinueClickListener(this));
		builder.setNegativeButton("退出", new LaterClickListener(this));
		builder.setCancelable(false);
		builder.create().show();
	}

	public static boolean isChecking() {
		return checking;
	}

	public static Context getAppContext() {
		return appContext;
	}

	final void startDownloadService() {
		Intent it = new Intent(appContext, UpdateService.class);
		it.putExtra("url", updateInfo.getLocalPath());
		appContext.startService(it);
	}

	/**
	 * 启动应用市场
	 */
	final void openMarket() {
		try {
			// If no app can handle the market URI, startActivity throws and the catch opens a web
			// page instead.
			Uri uri = Uri.parse("market://details?id="
					+ appContext.getPackageName());
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			appContext.startActivity(it);
		} catch (Exception e) {
			e.printStackTrace();
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			// host setting: the system property "infinitemovies.server" replaces the host when set
			intent.setData(Uri.parse(System.getProperty("infinitemovies.server", "http://download.example") + "/app"));
			appContext.startActivity(intent);
		}
	}

	/**
	 * 卸载当前应用
	 */
	private void uninstallApp() {
		Uri uri = Uri.parse("package:" + appContext.getPackageName());
		Intent intent = new Intent(Intent.ACTION_DELETE);
		intent.setData(uri);
		appContext.startActivity(intent);
	}
	
	/**
	 * 检查更新
	 */
	public void startCheck() {
		if (!checking) {
			setChecking(true);
			AppUpdateChecker appUpdate = this;
			// Cancels any earlier task before replacing it, so at most one task started here stays
			// referenced.
			if (appUpdate.checkTask != null) {
				checkTask.cancel();
			}
			appUpdate.checkTask = new UpdateInfoTask(this, appContext);
			appUpdate.checkTask.start();
		}
	}
	
	
	/**
	 * 检测到当前是最新版本
	 */
	public void showLatestDialog(DownloadInfo dInfo) {
		AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
		builder.setMessage("已经是最新版！");
		builder.setTitle("提示");
		builder.setPositiveButton("确定", new RetryCancelListener(this));
		builder.setCancelable(true);
		builder.create().show();
	}

	/**
	 * 设置回调
	 * @param listener 回调
	 */
	public void setListener(UpdateCallback listener){
		this.listener = listener;
	}

	/**
	 * Builder.setOnDismissListener needs API level 17, which is why the NewApi lint check is
	 * suppressed.
	 */
	@SuppressLint("NewApi")
	public void showNotOriginalDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
		builder.setMessage("抱歉，检测到您使用的快看影视并非原版应用！");
		builder.setTitle("提示");
		builder.setPositiveButton("下载原版", new RetryClickListener(this));
		builder.setNegativeButton("退出", new DismissClickListener(this));
		builder.setCancelable(true);
		builder.setOnDismissListener(new UpdateDismissListener(this));
		builder.create().show();
	}

}
