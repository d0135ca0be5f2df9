/*
 * Builds a full-size ad page: a web view above a bottom button bar, a gradient shadow on each web
 * view edge, and a loading view over all of them. The constructor adds the children in a fixed
 * order, which sets their drawing order, and the children find one another through the ids set
 * here. The bar and its bottom shadow start hidden, and showBar and hideBar toggle them together.
 */
package com.qihoo.gamead;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.qihoo.gamead.res.UIConstants;
import com.qihoo.gamead.ui.OnlineLoadingView;
import com.qihoo.gamead.ui.webview.WebViewEx;

public class AdPageLayout extends RelativeLayout {  
    	
	private LinearLayout  buttonBar;
	private WebViewEx     webView;
	private Context       context;
	private OnlineLoadingView loadingView;
	
	private View bottomShadow;
	private View topShadow;
	
	/**
	 * Makes a shadow strip as tall as getDimensions(6), filled by a top-to-bottom gradient whose
	 * nonzero color sits on the edge the strip aligns to: first for the top shadow, last for the
	 * bottom one. Only the top shadow starts visible; the bottom one waits for showBar. It reads
	 * the context field, so it must run after the constructor sets it.
	 */
	public View createShadow(boolean top) {
		int colors[] = new int[2];
		if(top) {
			colors[0] = 0xC0C0C0C0;
			colors[1] = 0x00000000;
		}else {
			colors[0] = 0x00000000;
			colors[1] = 0xC0C0C0C0;
		}
		
		GradientDrawable gradient = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM,
				colors);
		gradient.setShape(GradientDrawable.RECTANGLE);
		View shadow = new View(context);
		shadow.setBackgroundDrawable(gradient);
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, UIConstants.Params.getDimensions(6));
		if(top) {
			shadow.setVisibility(View.VISIBLE);
			// align with the top edge of the web view
			params.addRule(ALIGN_TOP, 32802);
		}else {
			shadow.setVisibility(View.GONE);
			// align with the bottom edge of the web view
			params.addRule(ALIGN_BOTTOM, 32802);
		}
		shadow.setLayoutParams(params);
		return shadow;
	}
	
	public AdPageLayout(Context context) {
		super(context);
		// With a null context no child is built and every view field stays null, so isBarVisible,
		// hideBar and showBar need a non-null context at construction.
		if(context != null) {
			this.context = context;
			// set layout parameter
			this.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			
			this.buttonBar = createButtonBar();
			this.webView   = createWebView();
			this.bottomShadow = createShadow(false);
			this.topShadow = createShadow(true);
			this.loadingView = createLoadingView();
			// Order is important.
			this.addView(buttonBar);
			this.addView(webView);
			this.addView(topShadow);
			this.addView(bottomShadow); // shadow should be on top of webview
			this.addView(loadingView);
		}
	}
	
	/**
	 * Creates the bottom bar holding one button; its id 32800 is what the web view's ABOVE rule
	 * points to, so changing one means changing the other.
	 */
	@SuppressLint("NewApi")
	public LinearLayout createButtonBar() {
		LinearLayout buttonBar = new LinearLayout(context);
		buttonBar.setBackgroundColor(this.getResources().getColor(android.R.color.white));
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, UIConstants.Params.getDimensions( 50));
		params.addRule(ALIGN_PARENT_BOTTOM);
		buttonBar.setLayoutParams(params);
		
		// Important ! Always hide button after created
		buttonBar.setVisibility(View.GONE);
		
		// Add button container into button bar
		buttonBar.setId(32800);
		buttonBar.setOrientation(LinearLayout.VERTICAL);
		buttonBar.addView(createButton());
		
		return buttonBar;
	}
	
	public Button createButton() {
		Button button = new Button(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		params.setMargins(UIConstants.Params.getDimensions( 6), UIConstants.Params.getDimensions(4), 
				UIConstants.Params.getDimensions(6), UIConstants.Params.getDimensions(4));
		button.setLayoutParams(params);
		button.setTextColor(this.getResources().getColor(android.R.color.white));
		button.setTextSize(18.0f);
		button.setGravity(Gravity.CENTER);
		button.setId(32801);
		
		GradientDrawable normal = new GradientDrawable();
		normal.setColor(DebugConfig.NORMAL_COLOR);
		normal.setShape(GradientDrawable.RECTANGLE);
		
		GradientDrawable pressed = new GradientDrawable();
		pressed.setColor(DebugConfig.PRESSED_COLOR);
		pressed.setShape(GradientDrawable.RECTANGLE);
		
		// The list keeps the first state that matches, so the enabled-and-pressed entry must come
		// before the enabled-only entry; a disabled button matches neither and has no background.
		StateListDrawable selector = new StateListDrawable();
		selector.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, pressed);
		selector.addState(new int[]{android.R.attr.state_enabled}, normal);
		
		button.setBackgroundDrawable(selector);
		
		return button;
	}
	
	
	/**
	 * Fills the parent but sits above the button bar; its id 32802 is the anchor for both shadows'
	 * ALIGN_TOP and ALIGN_BOTTOM rules.
	 */
	public WebViewEx createWebView() {
		WebViewEx webView = new WebViewEx(context);
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		params.addRule(ABOVE, 32800);
		webView.setLayoutParams(params);
		webView.setId(32802);
		return webView;
	}
	
	public OnlineLoadingView createLoadingView() {
		OnlineLoadingView loading = new OnlineLoadingView(context);
		loading.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		loading.setId(32803);
		loading.setVisibility(View.GONE);
		return loading;
	}
	
	
	
	public void stopLoading() {
		if(loadingView != null) {
			loadingView.release();
		}
	}
	/**
	 * Counts only VISIBLE; a bar that is INVISIBLE or GONE reports false.
	 */
	public boolean isBarVisible(){
		int visibility = buttonBar.getVisibility();
		return visibility == View.VISIBLE;
	}
    public void hideBar() {
    	bottomShadow.setVisibility(View.GONE);
        buttonBar.setVisibility(View.GONE);
    }

    public void showBar() {
    	bottomShadow.setVisibility(View.VISIBLE);
        buttonBar.setVisibility(View.VISIBLE);
    }

}
