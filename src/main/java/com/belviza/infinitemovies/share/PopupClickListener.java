/*
 * Routes taps on SharePopupWindow's buttons by view id to Qzone, WeChat timeline, WeChat friend or
 * Weibo sharing, and records a named share event for each. It closes the popup after every tap,
 * including ids it does not handle.
 */
package com.belviza.infinitemovies.share;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.belviza.infinitemovies.model.SourceLink;
import com.belviza.infinitemovies.ui.activity.VideoDetailActivity;
import com.belviza.infinitemovies.ui.activity.WeiboShareActivity;
import com.belviza.infinitemovies.util.AppConstants;
import com.sina.weibo.sdk.utils.LogUtil;

class PopupClickListener implements View.OnClickListener {

    final SharePopupWindow popup;

    PopupClickListener(final SharePopupWindow window) {
        popup = window;
    }
	@Override
	public void onClick(View v) {
		// The popup's context must be a VideoDetailActivity: this cast runs before any id is
		// checked and throws ClassCastException otherwise.
		String title = ((VideoDetailActivity) (popup.context))
				.getAlbumName();
		switch (v.getId()) {
		case 2131558706:
			LogUtil
					.e("SharePopupWindow", "!!!!!!点击了腾讯分享!!!!!");
			if (popup.qzoneManager != null) {
				// A null or empty URL is replaced with AppConstants.DEFAULT_SHARE_IMAGE_URL and
				// stored back in the popup, so later shares from the same popup use it too.
				if (TextUtils.isEmpty(popup.imageUrl)) {
					popup.imageUrl = AppConstants.DEFAULT_SHARE_IMAGE_URL;
				}
				popup.qzoneManager.shareToQzone(
						popup.buildShareTitle(title), popup
								.buildShareTitle(title), popup
								.getShareLink(), popup.imageUrl);
				popup.reportShare("cloudshareqq");
			}
			break;
		case 2131558702:
			// Type 1 differs from the popup's default type 0, so shareWithType builds the
			// album-specific text and sends with scene 1.
			popup.shareWithType(1);
			popup.reportShare("cloudshareweixinmoments");
			LogUtil.e("SharePopupWindow",
					"!!!!!!点击了朋友圈分享!!!!!");

			break;

		case 2131558700:
			LogUtil
					.e("SharePopupWindow", "!!!!!!点击了微信分享!!!!!");
			popup.shareWithType(0);
			popup.reportShare("cloudshareweixin");
			break;
		case 2131558704:
			// SourceLink is reused as a carrier here: url holds the title, resolution the image
			// URL and host the share link, the same mapping ShareManager and parseJson use.
			SourceLink itemInfo = new SourceLink();
			itemInfo.setUrl(popup.buildShareTitle(title));
			itemInfo.setResolution(popup.imageUrl);
			itemInfo.setHost(popup.getShareLink());
			WeiboShareActivity.setShareListener(popup.listener);
			WeiboShareActivity
					.startShare((Activity) popup.context, itemInfo, true);
			popup.reportShare("cloudshareweibo");
			break;
		default:
			break;
		}

		popup.dismiss();
	}

}
