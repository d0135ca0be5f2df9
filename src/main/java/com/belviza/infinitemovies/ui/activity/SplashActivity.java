package com.belviza.infinitemovies.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.util.LogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Timer;

/**
 * The launcher. It asks the server for the start configuration, shows the launch image for
 * launchDelay, then the launch ad for its time when there is one, and opens MainActivity.
 */
public class SplashActivity extends Activity {
    /**
     * MainActivity opens EXTRA_JUMP_TARGET when EXTRA_NEED_JUMP is true: set when the launch ad
     * was tapped.
     */
    public static final String EXTRA_NEED_JUMP = "need_jump";
    public static final String EXTRA_JUMP_TARGET = "jump_target";

    /**
     * How long the launch image stays before the ad settings are applied, in ms.
     */
    static long launchDelay = 2000;

    final String tag = "SplashActivity";

    ImageView launchImageView;
    ImageView launchLogoView;
    ImageView adImageView;

    String adImageUrl;
    String adUrl;
    /**
     * How long the launch ad stays, in seconds.
     */
    int adTime = 3;
    boolean isShowAd;
    /**
     * The two launch ad types the server sends: a plain image ad and an image ad with a link. Any
     * other type (0 when the server sent none) shows no ad.
     */
    int adPrimary = 1;
    int adSecondary = 2;

    /**
     * Non-zero while the launch ad's time runs; SplashTimerTask clears it when the time is over.
     */
    volatile int counter;

    private Handler handler;
    private Timer timer;
    private boolean entered;
    private boolean needJump;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // full screen image: no title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        launchImageView = (ImageView) findViewById(R.id.launch_image);
        launchLogoView = (ImageView) findViewById(R.id.launch_logo);
        adImageView = (ImageView) findViewById(R.id.ad_image);
        adImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the ad ends it at once and lets MainActivity open its link.
                if (!TextUtils.isEmpty(adUrl)) {
                    needJump = true;
                    counter = 0;
                    enterNextPage();
                }
            }
        });
        handler = new Handler();
        handler.post(new SplashStartRunnable(this));
    }

    final void startSplash() {
        LogUtil.error(tag, "1-->request launch data");
        new SplashDataRequest(this, this, MoviesApplication.sessionKey,
                new LaunchImageRequestListener(this)).start();
    }

    final void loadLaunchImage(String url) {
        ImageLoader.getInstance().displayImage(url, launchImageView);
    }

    final void showDefaultImage() {
        launchImageView.setImageResource(R.drawable.splash_default);
    }

    /**
     * Without the start configuration the default image stays for launchDelay, then MainActivity
     * opens.
     */
    final void onLaunchRequestFailed() {
        showDefaultImage();
        handler.postDelayed(new SplashNextRunnable(this), launchDelay);
    }

    final void configureAd(int adType, int primary, int secondary) {
        isShowAd = adType == primary || adType == secondary;
    }

    final void showAdImage() {
        ImageLoader.getInstance().displayImage(adImageUrl, adImageView,
                new SplashImageLoadingListener(this, System.currentTimeMillis()));
    }

    /**
     * The ad is up: the timer ends its time after adTime seconds and enterNextPage follows.
     */
    final void onAdImageShown() {
        counter = adTime;
        timer = new Timer();
        timer.schedule(new SplashTimerTask(this), adTime * 1000L);
        handler.postDelayed(new SplashNextRunnable(this), adTime * 1000L);
    }

    /**
     * Opens MainActivity once. While the ad's time is not over yet it looks again shortly.
     */
    final void enterNextPage() {
        if (entered || isFinishing()) {
            return;
        }
        if (counter > 0) {
            handler.postDelayed(new SplashNextRunnable(this), 100);
            return;
        }
        entered = true;
        if (timer != null) {
            timer.cancel();
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(EXTRA_NEED_JUMP, needJump);
        intent.putExtra(EXTRA_JUMP_TARGET, adUrl);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
        }
    }
}
