/*
 * Turns vertical drags on the full-screen player into brightness and volume changes and shows the
 * new level as a percentage in a centered popup. handleGestureSlide is the entry point. A down
 * event records the start point and snapshots the current volume and window brightness. Each later
 * move turns the total vertical distance since that down into a fraction of two thirds of the
 * screen height. The half of the screen where the touch started picks volume, sent to the
 * PlayLiveController, or brightness, written to the activity window.
 */
package com.belviza.infinitemovies.ui.activity.play;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.util.AppConstants;
import com.belviza.infinitemovies.util.LogUtil;
import com.letv.component.player.PlayerController;

public class LiveVieoPlayerGestureHandle {
	private final String TAG = "LiveVieoPlayerGestureHandle";
	private Activity mActivity;
	private RelativeLayout mFullScreenLayout;
	private TextView mGestureDragTextView;
	public PopupWindow mGesturePopupWindow;
	private PlayLiveController mLiveController;
	private PlayerController mPlayerController;
	private AudioManager mAudioManager;

	/**
	 * Holds one of the BRIGHTNESS or VOLUME fields; showGestureTimeAndVolume compares it by
	 * reference, so only these exact field values select an icon.
	 */
	private String mGestureImageViewFlag;
	/**
	 * Start point of the current touch, set on ACTION_DOWN; every move is measured from it rather
	 * than from the previous move, so the level follows the finger from where the drag began.
	 */
	private float mStartXPoint;
	private float mStartYPoint;
	private ImageView mGestureImageView;
	private boolean mSlideUpAndDown; // 检查是否上下滑动
	private boolean mSlideLeftAndRight; // 检查是否左右滑动

	private final String BRIGHTNESS ="brightness";
	private final String VOLUME ="volume";
	// 当前亮度
	private float mCurrentBrightness = -1;
	// 当前音量
	private int mCurrentVolume = -1;

	/**
	 * Screen size is read once at construction and is not refreshed afterwards.
	 */
	private int mWindowWidth;
	private int mWindowHeight;
	// volume定为1500
	private static final int VOLUME_MAX = 1500;
	private Handler mHandler;

	// 构造函数
	public LiveVieoPlayerGestureHandle(Activity activity,
			RelativeLayout fullScreenLayout, PlayLiveController controller,
			Handler handler) {
		mActivity = activity;
		mFullScreenLayout = fullScreenLayout;
		mWindowWidth = AppConstants.getScreenWidth(mActivity);
		mWindowHeight = AppConstants.getScreenHeight(mActivity);
		mLiveController = controller;
		mHandler = handler;

		initGestureView();
	}

	/** 设置亮度 */
	private void gestureBrightnessHandle(float delta) {
		// 获取当前亮度
		if (mCurrentBrightness < 0) {
			// initGestureData may leave a negative window brightness here, so it is read again,
			// and anything at or below zero becomes 0.5 as the base.
			mCurrentBrightness = mActivity.getWindow().getAttributes().screenBrightness;
			if (mCurrentBrightness <= 0.00f) {
				mCurrentBrightness = 0.50f;
			}
			if (mCurrentBrightness < 0.01f) {
				mCurrentBrightness = 0.01f - 0.001f;
			}
		}

		mGestureImageViewFlag = BRIGHTNESS;
		WindowManager.LayoutParams wl = mActivity.getWindow().getAttributes();
		// Base plus drag fraction, clamped to 0.009..1.0; for example, base 0.5 and delta 0.3 give
		// 0.8, shown as "80%", while the lower bound shows as "0%".
		wl.screenBrightness = mCurrentBrightness + delta;
		if (wl.screenBrightness > 1.0f) {
			wl.screenBrightness = 1.0f;
		} else if (wl.screenBrightness < 0.01f) {
			wl.screenBrightness = 0.01f - 0.001f;
		}
		mActivity.getWindow().setAttributes(wl);
		int result = (int) (wl.screenBrightness * 100);
		// 显示
		showGestureTimeAndVolume(mGestureImageViewFlag, result+"%",null);

	}

	// 监听拖动更改声音、亮度（手势）
	/** 处理手势滑动事件 */
	private void gestureUpAndDown(float oldPosition, float newPosition) {
		mSlideLeftAndRight = false;

		// Positive for an upward drag. With a screen height of 1080 the divisor is 720 in integer
		// math, so dragging up 360 pixels gives delta 0.5 and dragging down 360 gives -0.5.
		float changeLength = (oldPosition - newPosition);
		// changeLength < 0 -- 下滑
		// changeLength > 0 -- 上滑

		float delta = changeLength / (mWindowHeight * 2 / 3);

		// The side is chosen by where the touch started, not by where the finger is now.
		if (mStartXPoint >= mWindowWidth / 2) {// 右半屏调节音量
			gestureVolumeHandle(delta);
		} else {// 左半屏调节亮度
			gestureBrightnessHandle(delta);
		}
	}

	/** 设置音量 */
	private void gestureVolumeHandle(float delta) {
		// 获取当前音量
		if (mCurrentVolume == -1) {
			// If no AudioManager exists yet, the volume stays at -1 here.
			if (mAudioManager != null) {
				mCurrentVolume = mAudioManager
						.getStreamVolume(AudioManager.STREAM_MUSIC);
				if (mCurrentVolume < 0) {
					mCurrentVolume = 0;
				}
			}
		}
		mGestureImageViewFlag = VOLUME;

		// The stream volume is scaled by 100 and the drag adds 1500 per two thirds of the screen
		// height; for example, volume 5 and delta 0.5 give 500 + 750 = 1250, which is handed to
		// the controller as is.
		int result = mCurrentVolume * 100 + (int) (VOLUME_MAX * delta);

		mLiveController.setCurrentVolume(result);
		// Only the displayed percentage is limited to 0..100. For example, 1250 * 100 / 1500 is 83
		// in integer math and is shown as "83%".
		int volume = (result * 100) / VOLUME_MAX;
		
		if (volume > 100) {
			volume = 100;
		} else if (volume < 0) {
			volume = 0;
		}
		showGestureTimeAndVolume(mGestureImageViewFlag,volume+"%",null);
	}

	/** 初始化手势数据 */
	private void initGestureData() {
		if (mActivity == null || mPlayerController == null) {
			return;
		}
		if (mAudioManager == null) {
			mAudioManager = (AudioManager) mActivity
					.getSystemService(Context.AUDIO_SERVICE);
		}
		mCurrentVolume = mAudioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		mCurrentBrightness = mActivity.getWindow().getAttributes().screenBrightness;
		// mSlideUpAndDown must be true for any vertical drag to be applied, so moves before the
		// first successful down are ignored.
		mSlideUpAndDown = true;
		mSlideLeftAndRight = true;
	}

	/** 初始化手势视图 */
	private void initGestureView() {
		if (mActivity == null) {
			return;
		}
		LayoutInflater layoutInflater = mActivity.getLayoutInflater();
		if (null == layoutInflater) {
			return;
		}
		View contentView = layoutInflater.inflate(R.layout.drag_prompt, null);
		if (null != contentView) {
			mGestureDragTextView = (TextView) contentView.findViewById(R.id.gesture_descr_txv);
			mGestureImageView = (ImageView) contentView.findViewById(R.id.gesture_descr_img);
			// The popup is built once and reused for every gesture; if inflation fails the fields
			// stay null and showGestureTimeAndVolume returns early.
			mGesturePopupWindow = new PopupWindow(contentView,
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

	}

	// 手势弹窗显示
	@SuppressWarnings("static-access")
	private void showGestureTimeAndVolume(String imageName, String time,
			String allTime) {
		if (mGestureDragTextView == null || mGestureImageView == null
				|| mGesturePopupWindow == null) {
			return;
		}

		if (imageName == BRIGHTNESS) {
			mGestureImageView.setImageResource(R.drawable.brightness_icon);
			mGestureDragTextView.setText(time);
		} else if (imageName == VOLUME) {
			mGestureImageView.setImageResource(R.drawable.volume_icon);
			mGestureDragTextView.setText(time);
		}
		// This runs on every applied move and needs mFullScreenLayout as the anchor; without it
		// nothing is shown.
		if (mFullScreenLayout != null) {
			mGesturePopupWindow.showAtLocation(mFullScreenLayout,
					Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * After this, showing and dismissing become no-ops because their null checks fail, and the
	 * popup cannot be rebuilt, since initGestureView runs only from the constructor.
	 */
	public void destroyResource() {
		mAudioManager = null;
		mGestureDragTextView = null;
		mGestureImageView = null;
		mGesturePopupWindow = null;
	}

	public void dismissGesturePopupWindow() {
		if (mGesturePopupWindow != null && mGesturePopupWindow.isShowing()) {
			mGesturePopupWindow.dismiss();
		}
	}

	
	/**处理手势滑动事件,如手势滑动调节音量*/
	public void handleGestureSlide(MotionEvent event, PlayerController playerController) {
		if (event == null) {
			return;
		}
		if (playerController == null) {
			return;
		} else {
			// The latest controller is stored first, so the null check in initGestureData passes
			// on the down event.
			mPlayerController = playerController;
		}

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			mStartXPoint = event.getX();
			mStartYPoint = event.getY();
			initGestureData();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			float newX = event.getX();
			float newY = event.getY();
			// Only moves that are more vertical than horizontal and at least 20 pixels from the
			// start are applied, so taps and sideways swipes leave the levels alone.
			if (Math.abs(mStartXPoint - newX) < Math.abs(mStartYPoint - newY)) {
				// Y为变化量
				if (mSlideUpAndDown
						&& Math.abs(mStartYPoint - newY) >= 20) {
					gestureUpAndDown(mStartYPoint, newY);
				}
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			LogUtil.info(TAG, "***** in event.getAction() == MotionEvent.ACTION_UP *****");
			if (mGesturePopupWindow != null
					&& mGesturePopupWindow.isShowing()) {
				LogUtil.info(TAG, "***** in MotionEvent.ACTION_UP before sendMessage*****");
				// 延时隐藏手势提示窗
				mHandler.removeMessages(3);
				mHandler.sendEmptyMessageDelayed(3, 500);
			}
				
		}
	}



}
