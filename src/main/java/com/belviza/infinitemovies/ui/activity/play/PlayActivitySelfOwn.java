/*
 * Runs a full-screen video player screen. onCreate sets up the window and back button, then
 * initData builds the rotation handler and orientation listener, a screen-state listener, a
 * connectivity receiver and a PlayMediaController given the VideoDetail from the intent. A static
 * M3u8Httpd on port 8084 runs between onStart and onStop. The back key and the back button both
 * close the selection panel if it is shown; otherwise they report, pause, finish and release the
 * controller, post a Umeng player event and finish the activity.
 */
package com.belviza.infinitemovies.ui.activity.play;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.model.VideoDetail;
import com.belviza.infinitemovies.model.PlayRecord;
import com.belviza.infinitemovies.httpd.M3u8Httpd;
import com.belviza.infinitemovies.util.DialogManager;
import com.belviza.infinitemovies.util.LogUtil;
import com.belviza.infinitemovies.util.AppConstants;
import com.belviza.infinitemovies.util.NetSpeedUtils;
import com.belviza.infinitemovies.util.UmengEvents;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

@SuppressLint("NewApi")
public class PlayActivitySelfOwn extends Activity implements
	View.OnClickListener {
	private static final String TAG = "PlayActivitySelfOwn";
	/**
	 * Message "what" codes that mHandler maps to a requested screen orientation.
	 */
	private static final int LANDSCAPE = 1;
	private static final int LANDSCAPE_REVERSE = 2;
	
	/**
	 * Orientation angles from 20 to 160 inclusive queue LANDSCAPE_REVERSE, not LANDSCAPE.
	 */
	private final static int LANDSCAPE_MIN_DEGREE = 20;
	private final static int LANDSCAPE_MAX_DEGREE = 160;
	
	/**
	 * Angles strictly between 200 and 340 queue LANDSCAPE; angles such as 0, 180 or 350 fall in
	 * neither range and change nothing.
	 */
	private final static int LANDSCAPE_REVERSE_MAX_DEGREE = 340;
	private final static int LANDSCAPE_REVERSE_MIN_DEGREE = 200;
	/**
	 * Value of Settings.System.ACCELEROMETER_ROTATION when the user has auto-rotate turned on.
	 */
	private static final int SCREEN_ROTATION_ON = 1;
	private long mLandScapeTime;
	private long mReverseLandScapeTime;
	private VideoPlayerScreenListener mSceenListener;
	private int mSysAPILevel = 0;
	private OrientationEventListener mOrientationListener;
	private HandlerInterface mHandlerCallback;
	public Boolean fromBackground = false;
	/**
	 * Static, so every instance shares one server on port 8084; onStart starts it and onStop stops
	 * it.
	 */
	private static M3u8Httpd m3u8Httpd = new M3u8Httpd(8084);
	private Window mWindow;
	/**
	 * Read from the "3G_play" extra; while true, NetworkCheckReceiver skips its network check.
	 */
	private boolean mIsWifiTo3GFlag;
	private ImageView mPlayBack;
	/**
	 * Set by a back key press and consumed when the key is released in dispatchKeyEvent.
	 */
	private boolean isClickBack = false;
	private NetworkCheckReceiver mCheckReceiver;
	private void initData() {       
		mSysAPILevel = AppConstants.getApiLevel();
		initTrafficStats(mSysAPILevel);
		Intent intent = getIntent();
		if (intent != null) {
			setWifiTo3GFlag(intent.getBooleanExtra("3G_play", false));
		}

		
		// Created on the main thread during onCreate, so its messages call setRequestedOrientation
		// on the UI thread.
		mHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case LANDSCAPE:

					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					break;
				case LANDSCAPE_REVERSE:

					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}

		};
		// Follows the device rotation only when auto-rotate is on and the fullscreen toggle is not selected
		mOrientationListener = new OrientationEventListener(this) {
			@Override
			public void onOrientationChanged(int orientation) {
				// The setting is read on every callback, so turning auto-rotate on or off takes
				// effect without restarting the screen.
				int autoRotate = Settings.System.getInt(getContentResolver(),
						Settings.System.ACCELEROMETER_ROTATION, 0);
				if (autoRotate != SCREEN_ROTATION_ON)
					return;
				if (findViewById(R.id.iv_play_fullscreen) == null
						|| findViewById(R.id.iv_play_fullscreen)
								.isSelected()) {
					return;
				}
				// For example, at 90 degrees any pending LANDSCAPE is removed and
				// LANDSCAPE_REVERSE fires 500 ms later, so after a quick swing between sides the
				// side held last wins.
				if (orientation >= LANDSCAPE_MIN_DEGREE && orientation <= LANDSCAPE_MAX_DEGREE) {
					mHandler.removeMessages(LANDSCAPE);
					mHandler.sendEmptyMessageDelayed(LANDSCAPE_REVERSE,
							500);

				} else if (orientation > LANDSCAPE_REVERSE_MIN_DEGREE && orientation < LANDSCAPE_REVERSE_MAX_DEGREE) {
					mHandler.removeMessages(LANDSCAPE_REVERSE);
					mHandler.sendEmptyMessageDelayed(LANDSCAPE, 500);
				}
			}
		};
		mOrientationListener.enable();
		mSceenListener = new VideoPlayerScreenListener(this);
		mSceenListener.begin(new PlayerScreenSateListener());
		mHandlerCallback = new HandlerInterfaceImpl();
		// The receiver stays registered until onDestroy calls unregisterCheckNetwork.
		registerCheckNetwork();
		mPlayMediaController = new PlayMediaController(PlayActivitySelfOwn.this);
		// Without a "play_data" extra, mPlayData stays null and the receiver never skips for VIP
		// content.
		if (intent != null && intent.getSerializableExtra("play_data") != null) {
			mPlayData = (VideoDetail) intent.getSerializableExtra("play_data");
			mPlayMediaController.setmPlayData(mPlayData);
		}
		
	}

	protected void registerCheckNetwork() {
		mCheckReceiver = new NetworkCheckReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(mCheckReceiver, filter);
	}

	private void initTrafficStats(int sysAPILevel) {
		// NetSpeedUtils is set up only on API level 8 or higher.
		if (sysAPILevel >= Build.VERSION_CODES.FROYO) {
			NetSpeedUtils.init();
		}

	}

	Handler mHandler;
	PlayMediaController mPlayMediaController;
	VideoDetail mPlayData;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_self_own_play);
		initView();
		initData();
	}

	private void initView() {
		mWindow = getWindow();
		// Keeps the screen from sleeping while the video plays.
		mWindow.setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		mPlayBack = (ImageView) findViewById(R.id.iv_self_play_back);
		mPlayBack.setOnClickListener(this);

	}

	@Override
	protected void onPause() {
		LogUtil.e(TAG, "!!!!!!!!!!!!!!!onPause");
		super.onPause();
		MobclickAgent.onPause(this);
		PlayerUtils
				.sendNotPlayingBroadcast(PlayActivitySelfOwn.this);
		if (mPlayMediaController != null) {
			mPlayMediaController.onPause();
		}
	}

	@Override
	protected void onStart() {
		try {
			// The server is started only when it is not already running; an IOException, such as
			// the port already being taken, is printed and the screen carries on.
			if (!m3u8Httpd.isAlive()) {
				m3u8Httpd.start();
			}
		} catch (IOException e) {

			e.printStackTrace();
		}
		super.onStart();
	}
	@Override
	protected void onStop() {
		m3u8Httpd.stop();
		super.onStop();
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// onRestart runs only after onStop, so this marks a return from the background; onDestroy
		// clears it.
		fromBackground = true;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onResume() {
		super.onResume();

		LogUtil.e(TAG, "@@@@@@@@@@@@@@@@@@@@@");
		MobclickAgent.onResume(this);
		// The controller is resumed only while playback is not suspended app-wide.
		if (!AppConstants.isPlaybackSuspended() && mPlayMediaController != null) {
			mPlayMediaController.onResume();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogUtil.e(TAG, "!!!!!player!!!!!onDestroy!!!!!!!");
		mSceenListener.unregisterListener();
		mOrientationListener.disable();
		// A null token removes every pending rotation message, so none can fire after the activity
		// is destroyed.
		mHandler.removeCallbacksAndMessages(null);
		setWifiTo3GFlag(false);
		unregisterCheckNetwork();
		fromBackground = false;
	}
	
	protected void unregisterCheckNetwork() {
		if (mCheckReceiver != null) {
			try {
				unregisterReceiver(mCheckReceiver);
			} catch (IllegalArgumentException e) {
				// Only the "Receiver not registered" case is logged and ignored; any other
				// IllegalArgumentException is thrown again.
				if (e.getMessage().contains("Receiver not registered")) {
					LogUtil.e(TAG, "!!!!!!!!!!!!!!!!!ignore incorrect unregisterCheckNetwork!!!!!!!!!!!!!!!!!");
				} else {
					throw e;
				}
			}
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes only the first back key down and marks it; other keys return false.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			isClickBack = true;	
			return true;
		}
		return false;
	}

	// The back press is handled when the key is released
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// On release after a back press, an open selection panel is closed and the flag cleared;
		// otherwise the controller is torn down in a fixed order before the Umeng report and
		// finish.
		if (event.getAction() == KeyEvent.ACTION_UP && isClickBack) {
			if (mPlayMediaController != null) {
				LinearLayout selectLayout = mPlayMediaController.getmSelectLinearLayout();
				if (selectLayout != null && selectLayout.isShown()) {
					mPlayMediaController.selectUiChange();
					isClickBack = false;
					return true;
				}
				mPlayMediaController.reportSniff();
				mPlayMediaController.playerPause();
				mPlayMediaController.onUserFinish();
				mPlayMediaController.resetPlayData();
				mPlayMediaController.releaseData();
			}
			reportUMengPlayer();
			finish();
			isClickBack = false;
		}	
		return super.dispatchKeyEvent(event);
	}

	private void reportUMengPlayer() {
		// Reads the controller without a null check, so it must run after initData has created it.
		PlayRecord report = mPlayMediaController.getmUMengReport();
		// The isReported flag keeps the event from being posted twice; the result text depends on
		// whether playback passed thirty seconds.
		if (!report.isReported()) {
			report.setEndTime(System.currentTimeMillis());
			report.setResult(report.isOverThirtySeconds() ? "30morecancel" : "30cancel");
			report.setReported(true);
			UmengEvents.postPlayerEvent(report);
		}
	}

	protected void checkNetwork(Intent intent) {
		if (mHandlerCallback != null) {
			SharedPreferences preferences = getSharedPreferences("priornetstate", Context.MODE_PRIVATE);
			// 0x02 is used when no state has been stored yet; the state returned by the check is
			// saved, so the next change is compared with it.
			int priorState = preferences.getInt("netstate",0x02);
			DialogManager dialogManager = DialogManager.forActivity(this);
			int newState = mHandlerCallback.checkNetwork(this, intent, mPlayMediaController, dialogManager, priorState);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt("netstate", newState);
			editor.commit();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_self_play_back:
			if (mPlayMediaController != null) {
				LinearLayout selectLayout = mPlayMediaController.getmSelectLinearLayout();
				if (selectLayout != null && selectLayout.isShown()) {
					mPlayMediaController.selectUiChange();
					return;
				} else {
					mPlayMediaController.reportSniff();
					mPlayMediaController.playerPause();
					mPlayMediaController.onUserFinish();
					mPlayMediaController.resetPlayData();
					mPlayMediaController.releaseData();
				}
	
				
			}
			reportUMengPlayer();
			finish();
			break;
		default:
			break;
		}
	}
	class NetworkCheckReceiver extends BroadcastReceiver {
		
		@Override
		public void onReceive(final Context context, final Intent intent) {
			if (intent == null) {
				return;
			}
			// VIP videos and plays flagged as moved from Wi-Fi to 3G skip the network check.
			if (mPlayData != null && mPlayData.getVip()) {
				return;
			}
			if (PlayActivitySelfOwn.this.getWifiTo3GFlag()) {
				return;
			}
			
			checkNetwork(intent);
		}
	}

	public class PlayerScreenSateListener implements
		VideoPlayerScreenListener.ScreenStateListener {

		@Override
		public void onScreenOn() {

		}

		@Override
		public void onScreenOff() {
			
		}

		@Override
		public void onUserPresent() {
			// When the device is unlocked, the playing broadcast is sent again unless playback is
			// suspended.
			if (!AppConstants.isPlaybackSuspended() && mPlayMediaController != null) {
				PlayerUtils.sendPlayingBroadcast(PlayActivitySelfOwn.this);
			}
		}
	}
	public int getmSysAPILevel() {
		return mSysAPILevel;
	}
	public Window getmWindow() {
		return mWindow;
	}
	public boolean getWifiTo3GFlag() {
		return mIsWifiTo3GFlag;
	}
	
	public void setWifiTo3GFlag(boolean isWifiTo3GFlag) {
		this.mIsWifiTo3GFlag = isWifiTo3GFlag;
	}
	
	/**
	 * Passing true clears the FLAG_FULLSCREEN bit so the status bar shows; passing false sets the
	 * bit and hides it, leaving all other window flags as they were.
	 */
	public void statusBarShow(boolean show) {
		Window window = getWindow();
		WindowManager.LayoutParams params;
		if (show) {
			params = window.getAttributes();
			params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
			window.setAttributes(params);
		} else {
			params = window.getAttributes();
			params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			window.setAttributes(params);
		}
	}
}
