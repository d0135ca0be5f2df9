/*
 * Holds one eagerly created instance, returned by getInstance, for building a WeiboMultiMessage
 * from flags naming each kind of content.
 */
package com.belviza.infinitemovies.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * 微博分享的实现类
 */
public class WeiboShareHelper {
	private static WeiboShareHelper instance = new WeiboShareHelper();

	private WeiboShareHelper() {
	}

	public static WeiboShareHelper getInstance() {
		return instance;
	}

	public void shareMessage(final boolean hasText, final boolean hasImage,
			final boolean hasWebpage, final boolean hasMusic,
			final boolean hasVideo, final boolean hasVoice) {

		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();// 初始化微博的分享消息
	}

}
