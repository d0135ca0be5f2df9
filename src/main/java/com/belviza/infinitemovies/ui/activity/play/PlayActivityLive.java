/*
 * Hosts live playback: it keeps the screen on, builds a PlayLiveController from the VideoDetail
 * passed in the intent, and forwards pause, resume and exit to it. Connectivity broadcasts go
 * through a HandlerInterface together with the network state saved by the previous check, and the
 * state it returns is saved for the next one. A screen-state listener sends a playing broadcast
 * when the user unlocks the device, matching the not-playing broadcast sent on pause. The back key
 * exits in two steps: onKeyDown marks the press and dispatchKeyEvent acts on the release.
 */
package com.belviza.infinitemovies.ui.activity.play;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.model.VideoDetail;
import com.belviza.infinitemovies.util.AppConstants;
import com.belviza.infinitemovies.util.DialogManager;
import com.belviza.infinitemovies.util.LogUtil;
import com.belviza.infinitemovies.util.NetSpeedUtils;
import com.umeng.analytics.MobclickAgent;

public class PlayActivityLive extends Activity implements View.OnClickListener{
	private static final String TAG = "PlayActivityLive";
	 PlayLiveController mLiveController;
	private VideoDetail mPlayData;
	/**判断是否是wifi情况后，切换成3G播放的情况*/
	private boolean mIsWifiTo3GFlag = false;
	private NetworkCheckReceiver mCheckReceiver;
	private HandlerInterface mHandlerCallback;
	private VideoPlayerScreenListener mSceenListener;
	
	
	
	    private Window mWindow;
	    private int mSysAPILevel = 0;//系统API级别
	    private ImageView mPlayBack;
	    /**
	     * Set true when the activity returns through onRestart and cleared in onDestroy.
	     */
	    public boolean isFromBackground = false;
	    
	    
	    /**
	     * FLAG_KEEP_SCREEN_ON keeps the display awake during playback, and the two layout flags
	     * let the window be laid out over the whole screen and past its limits. The window is
	     * cached for getmWindow, which returns null until this has run.
	     */
	    private void doNotLockScreen() {
	        mWindow = getWindow();
	        mWindow.setFlags(
	                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
	                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
	        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	    }

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.play_view);
			doNotLockScreen();
			initData();
		}

		/**
		 * The Wi-Fi-to-3G flag and mHandlerCallback are set before the connectivity receiver is
		 * registered, so the receiver's flag check and checkNetwork's null guard are ready before
		 * any broadcast arrives.
		 */
		private void initData() {
			mPlayBack = (ImageView) findViewById(R.id.play_back);
			mPlayBack.setOnClickListener(this);
			mSysAPILevel = AppConstants.getApiLevel();
			initTrafficStats(mSysAPILevel);
			Intent intent = getIntent();
			if (intent != null) {
				// The flag is false when the "3G_play" extra is absent.
				setWifiTo3GFlag(intent.getBooleanExtra(
						"3G_play", false));
			}
			mLiveController = new PlayLiveController(this);
			mSceenListener = new VideoPlayerScreenListener(this);
			mSceenListener.begin(new PlayerScreenSateListener());

			mHandlerCallback = new HandlerInterfaceImpl();
			registerCheckNetwork();
			if (intent != null ) {
				// Without a "play_data" extra the controller never receives play data.
				if (intent.getSerializableExtra("play_data")!=null) {
					mPlayData = (VideoDetail)intent.getSerializableExtra("play_data");
					mLiveController.setmPlayData(mPlayData);
				}	
			}
		}
		
		   private void initTrafficStats(int sysAPILevel) {
		        // FROYO is API level 8; on older systems NetSpeedUtils is not initialized.
		        if (sysAPILevel >= Build.VERSION_CODES.FROYO) {
		            NetSpeedUtils.init();
		        }
		    }
		
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.play_back:
					exitEvent();
					break;
	
				default:
					break;
				}
		}
	 
		/**
		 * 正常退出直播
		 * */
		private void exitEvent(){
			// Both the back button view and the back key arrive here: the controller is told to
			// exit first, then the activity finishes.
			if (mLiveController != null) {
				mLiveController.exitNormal();
			}
			finish();
		}
	    public int getmSysAPILevel() {
	        return mSysAPILevel;
	    }
	    
	    public Window getmWindow() {
	        return mWindow;
	    }
	    
	    @Override
	    protected void onPause() {
	        super.onPause();
	        MobclickAgent.onPause(this);
	        // Other components are told by broadcast that playback stopped; onUserPresent sends
	        // the matching playing broadcast.
	        PlayerUtils.sendNotPlayingBroadcast(this);
	        if (mLiveController != null) {
	        	mLiveController.onPause();
			}
	    }
	    
	    @Override
	    protected void onRestart() {
	        super.onRestart();
	        isFromBackground = true;
	    }
	    
	    @Override
	    protected void onResume() {
	        super.onResume();
	        MobclickAgent.onResume(this);
	        // Playback is resumed only while the app-wide suspension flag is off.
	        if (!AppConstants.isPlaybackSuspended() && mLiveController != null) {
	        	mLiveController.onResume();
			}
	    }
	    
	    @Override
	    protected void onStop() {
	        super.onStop();
	    }
	    
	    @Override
	    protected void onDestroy() {
	        super.onDestroy();
	        // mSceenListener is created in initData, so this tear-down relies on onCreate having
	        // completed.
	        mSceenListener.unregisterListener();
	        setWifiTo3GFlag(false);
	        unregisterCheckNetwork();
	        isFromBackground = false;
	    }

	    protected void registerCheckNetwork() {
	        mCheckReceiver = new NetworkCheckReceiver();
	        IntentFilter filter = new IntentFilter();
	        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
	        registerReceiver(mCheckReceiver, filter);
	    }
	    
	    protected void unregisterCheckNetwork() {
	        if (mCheckReceiver != null) {
	            try {
	                unregisterReceiver(mCheckReceiver);
	            } catch (IllegalArgumentException e) {
	                // Only the "Receiver not registered" IllegalArgumentException is swallowed, so
	                // a second unregister logs instead of crashing; any other is rethrown.
	                if (e.getMessage().contains("Receiver not registered")) {
	                    // Ignore this exception. This is exactly what is desired
	                    LogUtil.error(TAG, "!!!!!!!!!!!!!!!!!ignore incorrect unregisterCheckNetwork!!!!!!!!!!!!!!!!!");
	                } else {
	                    throw e;
	                }
	            }
	        }
	    }
	    
		protected void checkNetwork(Intent intent) {
			
	        if (null != mHandlerCallback) {
	            // The previous state is kept in the private "priornetstate" preferences under
	            // "netstate" and defaults to 2 when nothing is saved. The state returned by
	            // checkNetwork replaces it with a synchronous commit, so each broadcast is
	            // compared with the result of the one before.
	            SharedPreferences sp = getSharedPreferences("priornetstate", Context.MODE_PRIVATE);
	            int priorNetState = sp.getInt("netstate", 2);
	            DialogManager dm = DialogManager.forActivity(this);
	            int currNet = mHandlerCallback.checkNetwork(PlayActivityLive.this, intent, mLiveController,
	                    dm, priorNetState);
	            SharedPreferences.Editor editor = sp.edit();
	            editor.putInt("netstate", currNet);
	            editor.commit();
	        }
	    }

	    public void setWifiTo3GFlag(boolean isWifiTo3GFlag) {
	        mIsWifiTo3GFlag = isWifiTo3GFlag;
	    }

	    public boolean getWifiTo3GFlag() {
	        return mIsWifiTo3GFlag;
	    }

	    /**
		 * 全屏和非全屏显示视频时,控制statusbar的显示或隐藏
		 * @param show 是否显示statusbar
		 */
		public void statusBarShow(boolean show) {
			Window myWindow = getWindow();
			if(show) {
				WindowManager.LayoutParams params = myWindow.getAttributes();
				// Clears only the FLAG_FULLSCREEN bit, leaving other window flags untouched, so
				// the status bar shows again; the else branch sets the same bit to hide it.
				params.flags &= ( ~ WindowManager.LayoutParams.FLAG_FULLSCREEN );
				myWindow.setAttributes(params);
			} else {
				WindowManager.LayoutParams params = myWindow.getAttributes();
				params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
				myWindow.setAttributes(params);
			}
		}
		
		
		 @Override
		public boolean dispatchKeyEvent(KeyEvent event) {
			 // Any key release while isClickBack is set triggers the exit. Clearing the flag
			 // allows only one exit per marked back press, and the event still goes on to the
			 // superclass.
			 if((event.getAction()) == KeyEvent.ACTION_UP){
				if (isClickBack) {
					LogUtil.error(TAG, "!!!!!!!!!!!dispatchKeyEvent!!!!!!!!");
					exitEvent();
					isClickBack = false;
				}
			 }
	        return super.dispatchKeyEvent(event);
		 }
		 
		 private boolean isClickBack = false;
		@Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        boolean handled = false;
	        switch (keyCode) {
	            case KeyEvent.KEYCODE_BACK:
	                // Repeats from holding the key are not counted. Returning true marks the first
	                // press as handled; other keys return false.
	                if (event.getRepeatCount() == 0) {
	                	isClickBack = true;
	                    handled = true;
	                }
	                break;
	            default:
	                break;
	        }
	        return handled;
	    }

	class NetworkCheckReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Changes are ignored while the Wi-Fi-to-3G flag is set. Otherwise the network is
			// checked again.
			if (null != intent && !getWifiTo3GFlag()) {
				checkNetwork(intent);
			}
		}
	}

	/**
	 * onScreenOff and onScreenOn do nothing. onUserPresent sends the playing broadcast only when
	 * playback is not suspended and a controller exists.
	 */
	public class PlayerScreenSateListener implements VideoPlayerScreenListener.ScreenStateListener {

		@Override
		public void onScreenOff() {

		}

		@Override
		public void onScreenOn() {

		}

		@Override
		public void onUserPresent() {
			if (!AppConstants.isPlaybackSuspended() && mLiveController != null) {
				PlayerUtils.sendPlayingBroadcast(PlayActivityLive.this);
			}
		}
	}
}
