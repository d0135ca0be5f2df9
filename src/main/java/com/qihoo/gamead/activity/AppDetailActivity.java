/*
 * Shows a title bar over an online web view for the URL passed in the "url" extra, and closes at
 * once when that extra is missing or empty. The title bar's finish listener closes the activity,
 * and the web callback reloads any changed URL in the same view.
 */
package com.qihoo.gamead.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.qihoo.gamead.TitleBar;
import com.qihoo.gamead.res.UIConstants;
import com.qihoo.gamead.ui.OnlineWebView;

public class AppDetailActivity extends Activity {
	private TitleBar titleBar;
	OnlineWebView webView;
	
	/**
	 * A result for request code 0 with RESULT_OK asks the web view to install its app; other codes
	 * and results are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 0 && resultCode == Activity.RESULT_OK) {
			webView.installApp();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String newUrl = "";
		Intent intent = this.getIntent();
		if(intent != null) {
			newUrl = intent.getStringExtra("url");
		}
		if(TextUtils.isEmpty(newUrl)) {
			finish();
		}else {
			titleBar = new TitleBar(this);
			titleBar.setFinishListener(new AppDetailFinishListener(this));
			
			webView = new OnlineWebView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
			webView.setLayoutParams(params);
			webView.setMinimumWidth(UIConstants.Params.getmWebviewMinW());
			webView.setMinimumHeight(UIConstants.Params.getmWebviewMinH());
			
			webView.setCallback(new AppDetailWebListener(this));
			webView.load(newUrl);
			
			LinearLayout content = new LinearLayout(this);
			content.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
			content.setOrientation(LinearLayout.VERTICAL);
			content.addView(titleBar);
			content.addView(webView);
			setContentView(content);
		}
	}
	
	@Override
	protected void onDestroy() {
		// webView stays null when onCreate finished early for lack of a URL.
		if(webView != null) {
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	} 
}
