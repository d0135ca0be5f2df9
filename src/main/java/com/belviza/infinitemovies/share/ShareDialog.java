/*
 * Shows a full-width dialog of share buttons at the bottom of the screen and forwards each tap to
 * a ShareManager, along with the content given to setShareContent. The dialog sets itself as the
 * manager's listener, so each result first shows a toast here and is then passed to the listener
 * set through setListener. Only a completed share closes the dialog.
 */
package com.belviza.infinitemovies.share;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belviza.infinitemovies.model.SourceLink;
import com.belviza.infinitemovies.util.UiUtil;

public class ShareDialog implements View.OnClickListener, ShareListener {

	private Activity activity;
	private Dialog dialog;
	private RelativeLayout qqButton;
	private RelativeLayout wechatButton;
	private RelativeLayout timelineButton;
	private RelativeLayout weiboButton;
	private TextView cancelButton;
	private ShareListener listener;
	private SourceLink shareContent;
	private ShareManager shareManager;

	public ShareDialog(Activity activity, ShareListener listener) {

		this.activity = activity;
		View dialogView = UiUtil.inflateView(activity,
				2130903101, null);
		qqButton = (RelativeLayout) dialogView.findViewById(2131558706);
		timelineButton = (RelativeLayout) dialogView
				.findViewById(2131558702);
		wechatButton = (RelativeLayout) dialogView
				.findViewById(2131558700);
		weiboButton = (RelativeLayout) dialogView
				.findViewById(2131558704);
		cancelButton = (TextView) dialogView.findViewById(2131558709);
		// The manager's listener is replaced by this dialog on the next line, so the constructor's
		// listener argument does not receive results directly. Results are forwarded only to the
		// listener given to setListener.
		shareManager = new ShareManager(this.activity, listener);
		shareManager.setListener(this);
		qqButton.setOnClickListener(this);
		timelineButton.setOnClickListener(this);
		weiboButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		wechatButton.setOnClickListener(this);
		dialog = new Dialog(this.activity, 2131361946);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(dialogView);

	}

	/**
	 * Must be called before a share button is tapped, because onClick hands shareContent straight
	 * to ShareManager, whose share methods read its fields without a null check.
	 */
	public void setShareContent(SourceLink shareContent) {
		this.shareContent = shareContent;
	}

	public void setListener(ShareListener listener) {
		this.listener = listener;
	}

	@Override
	public void onShareComplete() {
		UiUtil.showToast(2131099928);
		// Only completion dismisses the dialog; cancel and error leave it showing.
		dismiss();
		if (listener != null) {
			listener.onShareComplete();
		}

	}

	public void show() {

		dialog.show();
		// Layout and gravity are applied to the window after show(), making the dialog span the
		// screen width and sit at the bottom.
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
	}

	@Override
	public void onShareCancel() {
		UiUtil.showToast(2131099926);
		if (listener != null) {
			listener.onShareCancel();
		}

	}

	public void dismiss() {

		// The check lets dismiss be called when the dialog is already hidden, as onShareComplete
		// and the cancel button both may do.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}

	}

	@Override
	public void onShareError() {
		UiUtil.showToast(2131099927);
		if (listener != null) {
			listener.onShareError();
		}

	}

	public ShareListener getListener() {
		return listener;
	}

	@Override
	public void onClick(View v) {

		// Ids not listed are ignored and leave the dialog showing; the cancel button's id only
		// dismisses.
		switch (v.getId()) {

		// 弹出框里面的按钮点击事件
		case 2131558706:

			shareManager.shareToQQ(shareContent);
			break;
		case 2131558702:
			shareManager.shareToWeixinTimeline(shareContent);
			break;

		case 2131558700:
			shareManager.shareToWeixinFriend(shareContent);
			break;
		case 2131558704:

			shareManager.shareToWeibo(shareContent);
			break;
		case 2131558709:
			dismiss();
			break;
		}

	}

}
