package com.belviza.infinitemovies.share;

/**
 * Share targets named in calls to ShareImageUtils.loadImage.
 */
public enum SharePlatform {
	/** * 新浪微博 */
	WEIBO,
	/** * qq空间 */
	QZONE,
	/** *微信 */
	WEIXIN,
	/** * 朋友圈 */
	FRIEND;
}
