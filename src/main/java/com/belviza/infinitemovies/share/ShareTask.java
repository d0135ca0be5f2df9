/*
 * Runs on the UI thread for a JavaScript share call and picks the target from the channel string.
 * "all" fills and shows the ShareDialog. Each named channel builds a new ShareManager with the
 * interface's activity and listener and shares straight to that platform. Unknown channels do
 * nothing, and parse errors or any other exception are printed and swallowed.
 */
package com.belviza.infinitemovies.share;

class ShareTask implements Runnable{
	
    final ShareJavascriptInterface owner;
    final String channel;
    final String json;
    
    ShareTask(final ShareJavascriptInterface listener,final String type, String content){
        owner = listener;
        channel = type;
        json = content;
    }
	@Override
	public void run() {
		try {
			// A null channel throws NullPointerException here, and the catch below absorbs it.
			if (channel.equals("all")) {

				if (owner.mPopWindow != null) {
					owner.mPopWindow.setShareContent(owner.parseJson(json));

					owner.mPopWindow.show();

				}

			} else if (channel.equals("friends")) {

				// "friends" maps to the WeChat timeline, while "weixin" below maps to a WeChat
				// friend share.
				ShareManager shareManager = new ShareManager(owner.mActivity,
						owner.mListener);
				shareManager.shareToWeixinTimeline(owner.parseJson(json));

			} else if (channel.equals("qzone")) {

				ShareManager shareManager = new ShareManager(owner.mActivity,
						owner.mListener);
				shareManager.shareToQzone(owner.parseJson(json));

			} else if (channel.equals("weibo")) {

				ShareManager shareManager = new ShareManager(owner.mActivity,
						owner.mListener);
				shareManager.shareToWeibo(owner.parseJson(json));

			} else if (channel.equals("qq")) {

				ShareManager shareManager = new ShareManager(owner.mActivity,
						owner.mListener);
				shareManager.shareToQQ(owner.parseJson(json));

			} else if (channel.equals("weixin")) {

				ShareManager shareManager = new ShareManager(owner.mActivity,
						owner.mListener);
				shareManager.shareToWeixinFriend(owner.parseJson(json));

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
