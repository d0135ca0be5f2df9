/*
 * Spinner-with-message overlay: it builds a LoadingLayout, looks up its rotating view and message
 * text by id, and drives an endless rotation animation. show restarts the rotation from its start
 * and makes the view visible, hide stops it and removes the view from layout, and release forwards
 * to the LoadingLayout.
 */
package com.qihoo.gamead.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qihoo.gamead.LoadingLayout;

public class OnlineLoadingProgressView extends RelativeLayout {

	LoadingLayout loader;

	private Context ctx;
	private Animation rotateAnimation;
	private TextView messageText;

	private View spinner;

	public OnlineLoadingProgressView(Context context) {
		this(context, null);
	}

	public OnlineLoadingProgressView(Context context,
			AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public OnlineLoadingProgressView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Layout editors run in edit mode, where init is skipped, so every child field stays null
		// there.
		if (isInEditMode()) {
			return;
		}
		init(context);
	}

	private void init(Context context) {
		this.ctx = context;

		LoadingLayout container = new LoadingLayout(ctx);
		loader = container;
		addView(container);

        spinner =  container.findViewById(32785);
        messageText = (TextView)container.findViewById(32786);

		// One counter-clockwise turn, from 360 down to 0 degrees about the view's centre, every
		// 500 ms at constant speed, repeated until cleared.
		rotateAnimation = new RotateAnimation(360, 0,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnimation.setDuration(500);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		rotateAnimation.setRepeatCount(Animation.INFINITE);
	}
	
	public void release() {
		if (loader != null) {
			loader.release();
		}
	}

	public void show(String message) {
		// A null message keeps whatever text was shown before.
		if (message != null) {
			messageText.setText(message);
		}

		rotateAnimation.reset();
		spinner.clearAnimation();
		spinner.startAnimation(rotateAnimation);
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		rotateAnimation.reset();
		spinner.clearAnimation();
		setVisibility(View.GONE);
	}
}
