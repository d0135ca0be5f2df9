/*
 * Handles the Weibo SDK authorization result. A valid token parsed from the returned Bundle is
 * saved through WeiboTokenStore using the application context. Cancellation and SDK exceptions are
 * ignored.
 */
package com.belviza.infinitemovies.share;

import android.os.Bundle;

import com.belviza.infinitemovies.application.MoviesApplication;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * 微博请求授权回调接口类
 */
public class WeiboAuthCallback implements WeiboAuthListener {
	//用于存放新浪授权信息
    private Oauth2AccessToken accessToken;

	private final String codeKey = "code";

	@Override
	public void onCancel() {}

	@Override
    public void onComplete(Bundle values) {
        // 从 Bundle 中解析 Token
        accessToken = Oauth2AccessToken.parseAccessToken(values);
        if (accessToken.isSessionValid()) {
            WeiboTokenStore.saveAccessToken(MoviesApplication.getInstance().getApplicationContext(), accessToken);
            
        } else {
            String code = values.getString(codeKey);
           
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
    }

	
}
