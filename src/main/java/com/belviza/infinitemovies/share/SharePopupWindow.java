/*
 * Builds a full-screen popup of share buttons for a VideoDetailActivity and composes share text
 * from the activity's album name and identifier. PopupClickListener handles the taps and calls
 * back into the package-visible helpers here. For WeChat, shareWithType sets title, description
 * and link on WeChatShare. It then sends at once with a resource bitmap when no image URL is set;
 * otherwise it starts ImageLoadThread, whose bitmap returns through PopupHandler to onBitmapReady.
 * createPopupWindow must run first, since it inflates the views and attaches the listeners.
 */
package com.belviza.infinitemovies.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belviza.infinitemovies.share2.WeChatShare;
import com.belviza.infinitemovies.ui.activity.VideoDetailActivity;
import com.belviza.infinitemovies.util.UmengEvents;
import com.sina.weibo.sdk.utils.LogUtil;

public class SharePopupWindow {
	private PopupWindow popupWindow;

	private View contentView;

	private WeChatShare wechatApi;

	private TextView cancelText;

	private RelativeLayout weixinLayout;

	private RelativeLayout timelineLayout;

	private RelativeLayout qqLayout;

	private RelativeLayout weiboLayout;

	private ImageView coverImage;

	/**
	 * Cast to VideoDetailActivity by the constructor, the click listener, shareWithType and
	 * reportShare, so any other Context fails there.
	 */
	Context context;

	private String shareTitle;

	/**
	 * Package-visible because PopupClickListener may replace an empty value with the default URL
	 * and ImageLoadThread downloads from it.
	 */
	String imageUrl;

	QzoneShareManager qzoneManager;

	private PopupClickListener clickListener;

	/**
	 * Type 0 selects defaultShareText in shareWithType, and every other type gets the
	 * album-specific text.
	 */
	private final int defaultType = 0;

	ShareListener listener;

	private static final String logTag = "SharePopupWindow";

	public SharePopupWindow(Context context, ShareListener listener) {
		this.context = context;
		this.listener = listener;
		clickListener = new PopupClickListener(this);
		wechatApi = WeChatShare.getInstance();
		// This cast throws ClassCastException for any other Context, so the window can only be
		// built for that activity.
		qzoneManager = QzoneShareManager.getInstance((VideoDetailActivity) context);

	}

	/**
	 * 参数表明分享的是何种平台
	 * 
	 * @param type
	 */
	void shareWithType(int type) {
		// Every exception, including a failed cast of context, is caught and printed here, so no
		// listener callback follows.
		try {
			String shareLink;
			String shareTitle;
			String shareDescription;
			if (wechatApi != null) {
				shareLink = getShareLink();
				LogUtil.e(logTag, "!!!!!!!shareLink!!!!!" + shareLink);
				String albumName = ((VideoDetailActivity) context)
						.getAlbumName();
				// Example: type 0 titles with defaultShareText(), type 1 with
				// buildShareText(albumName); both use buildShareTitle(albumName) as the
				// description.
				if (type == defaultType) {
					shareTitle = defaultShareText();
				} else {
					shareTitle = buildShareText(albumName);
				}
				shareDescription = buildShareTitle(albumName);
				wechatApi.setTitle(shareTitle);
				wechatApi.setDescription(shareDescription);
				wechatApi.setWebpageUrl(shareLink);

				// Without an image URL, the send happens right away on this thread; otherwise it
				// happens later, when PopupHandler receives the downloaded bitmap.
				if (TextUtils.isEmpty(imageUrl)) {
					Bitmap thumb = BitmapFactory.decodeResource(context
							.getResources(), 2130837890);
					onBitmapReady(thumb, type);
				} else {
					loadImageAsync(type);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void onBitmapReady(Bitmap thumb, int type) {
		// A null bitmap skips setThumbnail, but the share is still sent.
		if (thumb != null) {
			wechatApi.setThumbnail(thumb);
		}
		// The share type is passed on as the WeChat scene, 0 or 1 depending on the button
		// PopupClickListener saw.
		wechatApi.setScene(type);
		wechatApi.share();
	}

	private String buildShareText(String albumName) {
		StringBuffer buffer = new StringBuffer();
		// Yields a resource string, the album name in 《》 brackets, a comma, then a second resource
		// string, e.g. prefix《Name》,suffix.
		buffer.append(context.getString(2131099951));
		buffer.append("《");
		buffer.append(albumName);
		buffer.append("》");
		buffer.append(",");
		buffer.append(context.getString(2131099952));
		return buffer.toString();
	}

	/**
	 * Created during construction, so the handler binds to the constructing thread's looper, which
	 * must exist; ImageLoadThread posts its bitmap here.
	 */
	Handler imageHandler = new PopupHandler(this);

	/**
	 * 加载图片在子线程中进行
	 * 
	 * @param type
	 */
	private void loadImageAsync(int type) {
		try {
			// Each call starts a new thread that reports back through imageHandler.
			ImageLoadThread imageLoadThred = new ImageLoadThread(this, type);
			imageLoadThred.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same shape as buildShareText but without the comma: a resource string, then 《album》, then
	 * another resource string.
	 */
	final String buildShareTitle(String albunName) {
		StringBuffer titleBuffer = new StringBuffer();
		titleBuffer.append(context.getString(2131099866));
		titleBuffer.append("《");
		titleBuffer.append(albunName);
		titleBuffer.append("》");
		titleBuffer.append(context.getString(2131099865));
		return titleBuffer.toString();

	}

	private void findViews() {
		weixinLayout = (RelativeLayout) contentView
				.findViewById(2131558700);
		timelineLayout = (RelativeLayout) contentView
				.findViewById(2131558702);
		weiboLayout = (RelativeLayout) contentView
				.findViewById(2131558704);
		qqLayout = (RelativeLayout) contentView.findViewById(2131558706);
		coverImage = (ImageView) contentView.findViewById(2131558967);
		cancelText = (TextView) contentView.findViewById(2131558709);
	}

	/**
	 * @param eventName
	 *            分享统计事件的名字
	 */
	final void reportShare(String eventName) {
		// Events are posted only for albums whose detail source is "nets"; shares from other
		// sources are not counted.
		VideoDetailActivity activity = (VideoDetailActivity) context;
		if ("nets".equals(activity.getAlbumDetail().getSource())) {
			UmengEvents.postNamedEvent(activity.getAlbumName(), eventName);
		}
	}

	private void setClickListeners() {
		weixinLayout.setOnClickListener(clickListener);
		timelineLayout.setOnClickListener(clickListener);
		weiboLayout.setOnClickListener(clickListener);
		qqLayout.setOnClickListener(clickListener);
		// The cover image uses the same listener, but its id matches no case there, so tapping it
		// only dismisses the popup.
		coverImage.setOnClickListener(clickListener);
		cancelText.setOnClickListener(clickListener);
	}

	private String defaultShareText() {

		if (context != null) {
			return context.getString(2131099953);
		}
		return "";
	}

	/**
	 * Returns the activity's album identifier as the link, or null for any other context or when
	 * the lookup throws.
	 */
	final String getShareLink() {
		try {
			if (context instanceof VideoDetailActivity) {
				return ((VideoDetailActivity) context).getAlbumIdentifier();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public PopupWindow createPopupWindow() {
		LayoutInflater inflater = LayoutInflater.from(context);
		contentView = inflater.inflate(2130903189, null);
		popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		popupWindow.setAnimationStyle(2131361947);
		if (popupWindow != null) {
			popupWindow.setFocusable(true);
			// PopupWindow relies on a background drawable to dismiss on touches outside its
			// content, so one is set along with outside touchability.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOutsideTouchable(true);
		}
		findViews();
		setClickListeners();
		return popupWindow;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;

	}

	public void dismiss() {
		// Does nothing before createPopupWindow has run or when the popup is not showing.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	public String getImageUrl() {
		return imageUrl;
	}

}
