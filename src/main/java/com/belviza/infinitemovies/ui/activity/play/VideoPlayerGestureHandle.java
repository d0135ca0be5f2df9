/*
 * Turns touch drags on a full-screen player layout into seeking, volume and brightness changes,
 * shows the result in a small centred popup, and shows a one-time guide popup. The host feeds
 * every touch event to handleGestureSlide together with the player. A down event records the start
 * point and snapshots volume, brightness and playback position. Later move events are measured
 * against that start point and routed to seeking (horizontal) or to volume or brightness
 * (vertical). A lift schedules message 3 on the supplied handler.
 */
package com.belviza.infinitemovies.ui.activity.play;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.util.AppConstants;
import com.belviza.infinitemovies.util.LogUtil;
import com.letv.component.player.PlayerController;

public class VideoPlayerGestureHandle {

	private final String TAG = "VideoPlayerGestureHandle";

	private final String BRIGHTNESS = "brightness";
	private final String VOLUME = "volume";
	private final String FORWARD_IMAGEVIEW = "forward";
	private final String BACKWARD_IMAGEVIEW = "backward";
	private final String GESTUREGUIDE = "gestureguide";
	private final String GESTUREGUIDE_INDEX = "gestureguideindex";
	/**
	 * Largest seek offset for one drag: 1000 * 60 * 2 = 120000 position units. A drag across the
	 * full screen width maps to exactly this amount.
	 */
	private static final int MAXSEEKTIME = 1000 * 60 * 2;
	/**
	 * Scale for gesture volume; a drag of one unit of percent adds this many volume points, and
	 * the shown percentage is computed against it.
	 */
	private static final int VOLUME_MAX = 1500;
	private Activity mActivity;
	private PlayMediaController mediaController;

	private TextView mGestureDragTextView;
	private ImageView mGestureImageView;
	private Handler mHandler;
	private RelativeLayout mFullScreenLayout;
	private PlayerController mPlayerController;
	private AudioManager mAudioManager;
	public PopupWindow mGesturePopupWindow;
	public PopupWindow mGestureGuidePopupWindow;
	private String mGestureImageViewFlag;
	/**
	 * Playback position captured at touch-down; every seek in the same drag is offset from it, so
	 * moves do not accumulate.
	 */
	private int mCurrentPosition;
	private Bitmap mGestureGuideBitmap;
	private float mStartXPoint;
	private float mStartYPoint;
	/**
	 * Direction locks, both set true at touch-down; the first accepted move in one axis clears the
	 * other, keeping a drag in one mode until the next touch-down.
	 */
	private boolean mSlideLeftAndRight;
	private boolean mSlideUpAndDown;
	private int mWindowWidth;
	private int mWindowHeight;
	/**
	 * -1 marks "not yet read"; the gesture handlers reread the live value when they see it.
	 */
	private float mCurrentBrightness = -1;
	private int mCurrentVolume = -1;

	SharedPreferences gestureGuidePreferences;

	public VideoPlayerGestureHandle(Activity activity, Handler handler, PlayMediaController mediaController,
			RelativeLayout fullScreenLayout) {
		mActivity = activity;
		mHandler = handler;
		this.mediaController = mediaController;
		mFullScreenLayout = fullScreenLayout;
		mWindowWidth = AppConstants.getScreenWidth(mActivity);
		mWindowHeight = AppConstants.getScreenHeight(mActivity);
		initGestureView();
	}

	/**
	 * 左右手势，处理快进和快退
	 * 
	 * @param xDown
	 *            按键按下时候的X坐标点
	 * @param xMove
	 *            移动到的X坐标点
	 */
	private void gestureBackAndForword(float xDown, float xMove) {
		mSlideUpAndDown = false;
		// Distance is a fraction of screen width, so a drag of half the width gives 0.5, which is
		// then 60000 units of seek.
		if (mWindowWidth > 0) {
			float distence = (xMove - xDown) / mWindowWidth; // 手指移动的举例
			gestureSeekTo(distence);
		}
	}

	/**
	 * 手势控制（亮度调节）
	 * 
	 * @param percent
	 *            MotionEvent.ACTION_MOVE过程中计算出的亮度百分比
	 */
	private void gestureBrightnessHandle(float percent) {
		// The window value can be negative, meaning no override is set; it is then replaced with
		// 0.5 so the drag starts from mid brightness.
		if (mCurrentBrightness < 0) {
			mCurrentBrightness = mActivity.getWindow().getAttributes().screenBrightness;
			if (mCurrentBrightness <= 0f) {
				mCurrentBrightness = 0.5f;
			}
			// Keeps small positive values at 0.009 rather than letting them fall toward zero.
			if (mCurrentBrightness < 0.01f) {
				mCurrentBrightness = 0.009f;
			}
		}
		mGestureImageViewFlag = BRIGHTNESS;
		WindowManager.LayoutParams lpa = mActivity.getWindow().getAttributes();
		// The offset is added to the brightness captured at the start, not the previous move; for
		// example, 0.5 plus a drag of 0.25 gives 0.75, shown as 75%.
		lpa.screenBrightness = mCurrentBrightness + percent;
		if (lpa.screenBrightness > 1.0f) {
			lpa.screenBrightness = 1.0f;
		} else if (lpa.screenBrightness < 0.01f) {
			lpa.screenBrightness = 0.009f;
		}
		mActivity.getWindow().setAttributes(lpa);
		int showPercent = (int) (100 * lpa.screenBrightness);
		showGestureTimeAndVolume(mGestureImageViewFlag, showPercent + "%", null);
	}

	/**
	 * Clamps the offset to ±MAXSEEKTIME, adds the start position, then clamps to [0, duration].
	 * For example, start 30000 and distance -0.5 give 30000 - 60000, which clamps to 0.
	 */
	private void gestureSeekTo(float distence) {
		if (mPlayerController != null) {
			int seekTime = (int) (MAXSEEKTIME * distence);
			if (seekTime > MAXSEEKTIME) {
				seekTime = MAXSEEKTIME;
			} else if (seekTime < -MAXSEEKTIME) {
				seekTime = -MAXSEEKTIME;
			}
			seekTime += mCurrentPosition;
			int videoTotal = mPlayerController.getDuration();
			if (seekTime >= videoTotal) {
				seekTime = videoTotal;
			} else if (seekTime <= 0) {
				seekTime = 0;
			}
			mPlayerController.seekTo(seekTime);
			if (mediaController != null) {
				mediaController.refreshPlaySeekBar();
			}
			if (distence >= 0) { // 快进
				mGestureImageViewFlag = FORWARD_IMAGEVIEW;
			} else { // 快退
				mGestureImageViewFlag = BACKWARD_IMAGEVIEW;
			}
			// The shown time is read back from the player after seekTo, not taken from seekTime.
			int currentTime = mPlayerController.getCurrentPosition();
			showGestureTimeAndVolume(mGestureImageViewFlag, PlayerUtils.toStringTime(currentTime), "/"
					+ PlayerUtils.toStringTime(videoTotal));
		}
	}

	private void gestureUpAndDown(float yDown, float yMove) {
		mSlideLeftAndRight = false;
		// Upward drags give positive values. The drag is scaled against two thirds of the screen
		// height, so a drag of that length upward gives 1.0.
		float distence = (yDown - yMove) / (mWindowHeight * 2 / 3);
		// The side is chosen by where the finger first went down, not where it is now.
		if (mStartXPoint >= mWindowWidth / 2) { // 声音控制
			gestureVolumeHandle(distence);
		} else { // 亮度控制
			gestureBrightnessHandle(distence);
		}
	}

	/**
	 * 手势控制（调节音量）
	 * 
	 * @param percent
	 *            MotionEvent.ACTION_MOVE过程中计算出的音量百分比
	 */
	private void gestureVolumeHandle(float percent) {
		if (mCurrentVolume == -1) {
			if (mAudioManager != null) {
				mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				if (mCurrentVolume < 0) {
					mCurrentVolume = 0;
				}
			}
		}
		mGestureImageViewFlag = VOLUME;
		// Adds the drag offset to the starting stream volume scaled by 100. For example, volume 5
		// and a drag of 0.2 give 300 + 500 = 800, shown as 800 * 100 / 1500 = 53%.
		int clickVolume = (int) (VOLUME_MAX * percent) + mCurrentVolume * 100;
		mediaController.setCurrentVolume(clickVolume);
		// Only the displayed percentage is clamped to 0..100; the unclamped value has already gone
		// to the media controller.
		int showPercent = 100 * clickVolume / VOLUME_MAX;
		if (showPercent > 100) {
			showPercent = 100;
		} else if (showPercent < 0) {
			showPercent = 0;
		}
		showGestureTimeAndVolume(mGestureImageViewFlag, showPercent + "%", null);
	}

	/**
	 * 手势控制时，将要控制的数据先预存
	 */
	private void initGestureData() {
		// Runs only once a player has been stored, which handleGestureSlide does before calling
		// this.
		if (mActivity != null && mPlayerController != null) {
			if (mAudioManager == null) {
				mAudioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
			}
			mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			// May store a negative value, which gestureBrightnessHandle then treats as unread.
			mCurrentBrightness = mActivity.getWindow().getAttributes().screenBrightness;
			mCurrentPosition = mPlayerController.getCurrentPosition();
			mSlideUpAndDown = true;
			mSlideLeftAndRight = true;
		}
	}

	/**
	 * <p>
	 * Description:添加手势弹出组件的View以及各种控件
	 * </p>
	 */
	private void initGestureView() {
		if (mActivity != null) {
			LayoutInflater li = mActivity.getLayoutInflater();
			if (li != null) {
				// The popup is built once here and reused for every gesture; destroyResource drops
				// the references.
				View view = li.inflate(R.layout.activity_top_left_gesture, null);
				if (view != null) {
					mGestureDragTextView = (TextView) view.findViewById(R.id.gesture_drag_tv);
					mGestureImageView = (ImageView) view.findViewById(R.id.gesture_iv);
					mGesturePopupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				}
			}
		}
	}

	/**
	 * 手势控制时将控制的数据以高亮的方式进行显示
	 * 
	 * @param flag
	 *            快进快退、调节亮度、调节声音 标记
	 * @param leftSpan
	 *            左边显示的进度或声音大小
	 * @param rightSpan
	 *            右边显示的总时长
	 */
	private void showGestureTimeAndVolume(String flag, String leftSpan, String rightSpan) {
		if (mGestureDragTextView != null && mGestureImageView != null && mGesturePopupWindow != null) {
			// Flags are compared by reference, so callers must pass the class's own flag constants
			// and not equal strings built elsewhere.
			if (flag == BRIGHTNESS) { // 调节亮度
				mGestureImageView.setImageResource(R.drawable.toright_move_screen_brightness);
				mGestureDragTextView.setText(leftSpan);
			} else if (flag == VOLUME) { // 调节声音
				mGestureImageView.setImageResource(R.drawable.toright_move_screen_voice);
				mGestureDragTextView.setText(leftSpan);
			} else if (flag == FORWARD_IMAGEVIEW) { // 快进
				mGestureImageView.setImageResource(R.drawable.player_forward);
				// Seek text shows the current time in a coloured font followed by "/total" in the
				// default font.
				String spanStr = "<html><body><font color=\"#1283f6\">" + leftSpan + "</font><font>" + rightSpan
						+ "</font></body></html>";
				Spanned span = Html.fromHtml(spanStr);
				mGestureDragTextView.setText(span);
			} else if (flag == BACKWARD_IMAGEVIEW) { // 快退
				mGestureImageView.setImageResource(R.drawable.player_backward);
				String spanStr = "<html><body><font color=\"#1283f6\">" + leftSpan + "</font><font>" + rightSpan
						+ "</font></body></html>";
				Spanned span = Html.fromHtml(spanStr);
				mGestureDragTextView.setText(span);
			}
			if (mFullScreenLayout != null) {
				// The popup is shown again on every update; showing one that is already visible is
				// left to PopupWindow.
				mGesturePopupWindow.showAtLocation(mFullScreenLayout, Gravity.CENTER, 0, 0);
			}
		}
	}

	/**
	 * 销毁手势引导View及其图片资源
	 */
	public void destroyGestureGuide() {
		// The reference is cleared only when the guide is visible, so a hidden guide window stays
		// cached for reuse.
		if (mGestureGuidePopupWindow != null && mGestureGuidePopupWindow.isShowing()) {
			mGestureGuidePopupWindow.dismiss();
			mGestureGuidePopupWindow = null;
		}
		if (mGestureGuideBitmap != null && !mGestureGuideBitmap.isRecycled()) {
			mGestureGuideBitmap.recycle();
			mGestureGuideBitmap = null;
		}
	}

	/**
	 * 销毁手势所有资源</br>
	 * 
	 */
	public void destroyResource() {
		// Only drops references without dismissing; call dismissGesturePopupWindow first if the
		// popup may still be visible.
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

	/**
	 * 手势滑屏处理（前提mPlayerController已经创建，即播放器初始化完成）
	 * 
	 * @param event
	 *            MotionEvent 参数
	 */
	public void handleGestureSlide(MotionEvent event, PlayerController player) {
		if (event != null && mHandler != null && player != null) {
			// The latest player is stored on every event, so initGestureData and seeking always
			// use the one passed in.
			this.mPlayerController = player;
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				mStartXPoint = event.getX();
				mStartYPoint = event.getY();
				initGestureData();
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				float moveXPoint = event.getX();
				float moveYPoint = event.getY();
				// Ties go to horizontal handling; vertical needs strictly more y travel than x
				// travel.
				if ((Math.abs(mStartXPoint - moveXPoint)) >= (Math.abs(mStartYPoint - moveYPoint))
						&& mSlideLeftAndRight) { // 左右手势调节
					// Moves under 20 pixels from the start point are ignored, so taps do not
					// trigger a gesture or lock a direction.
					if (Math.abs(mStartXPoint - moveXPoint) >= 20) {
						// Seeking waits for the media controller to report it is prepared; until
						// then horizontal drags do nothing and do not clear the vertical lock.
						if (mediaController.mIsPrepared) {
							gestureBackAndForword(mStartXPoint, moveXPoint);
						}
					}
				} else if ((Math.abs(mStartXPoint - moveXPoint)) < (Math.abs(mStartYPoint - moveYPoint))
						&& mSlideUpAndDown) { // 上下手势调节
					if (Math.abs(mStartYPoint - moveYPoint) >= 20) {
						gestureUpAndDown(mStartYPoint, moveYPoint);
					}
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				LogUtil.info(TAG, "***** in event.getAction() == MotionEvent.ACTION_UP *****");
				if (mGesturePopupWindow != null && mGesturePopupWindow.isShowing()) {
					LogUtil.info(TAG, "***** in MotionEvent.ACTION_UP before sendMessage*****");
					// 延时关闭手势弹窗
					mHandler.removeMessages(3);
					mHandler.sendEmptyMessageDelayed(3, 500);
				}
			}
		}
	}

	public void showGestureGuideView() {
		if (mActivity != null && !mActivity.isFinishing()) {
			gestureGuidePreferences = mActivity.getSharedPreferences(GESTUREGUIDE, Context.MODE_PRIVATE);
			// The flag defaults to true, so the guide appears on every call until the user taps it
			// once.
			if (gestureGuidePreferences != null && gestureGuidePreferences.getBoolean(GESTUREGUIDE_INDEX, true)) {
				LayoutInflater li = mActivity.getLayoutInflater();
				if (li != null) {
					View view = li.inflate(R.layout.activity_gesture_guide, null);
					// An existing guide window is reused, and the view just inflated is then left
					// unused.
					if (mGestureGuidePopupWindow == null) {
						mGestureGuidePopupWindow = new PopupWindow(view, LayoutParams.FILL_PARENT,
								LayoutParams.FILL_PARENT);
					}
					// Showing is skipped when the full-screen layout is not visible, because the
					// popup is anchored to it.
					if (mGestureGuidePopupWindow != null && mFullScreenLayout != null && mFullScreenLayout.isShown()) {
						try {
							mGestureGuidePopupWindow.update();
							mGestureGuidePopupWindow.showAtLocation(mFullScreenLayout, Gravity.CENTER, 0, 0);
							mGestureGuidePopupWindow.getContentView().setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									Editor editor = gestureGuidePreferences.edit();
									if (editor != null) {
										editor.putBoolean(GESTUREGUIDE_INDEX, false);
										// Writes the flag synchronously so later calls see it,
										// then closes the guide and recycles its bitmap.
										editor.commit();
										if (mGestureGuidePopupWindow != null && mGestureGuidePopupWindow.isShowing()) {
											destroyGestureGuide();
										}
									}
								}
							});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}
}
