/*
 * Remembers the WebView from progress callbacks. When a page enters fullscreen with a custom view
 * that is not a native VideoView, it injects a script that calls
 * _VideoEnabledWebView.notifyVideoEnd() once the page's first video element ends. The MediaPlayer
 * callbacks do nothing.
 */
package com.belviza.infinitemovies.ui.activity.commonwebview;

import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * 注入JavaScript监听视频播放结束
 */
public class VideoChromeClient extends WebChromeClient implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
    /**
     * webView对象
     */
    private WebView webView;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The WebView is known only after the first progress callback, so a fullscreen request
        // before any progress leaves it null and skips the injection.
        webView = view;
    }
    
    /**
     * 显示自定义的View
     */
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // 全屏视图不是VideoView时注入JS监听视频结束
        if (view instanceof FrameLayout && !(((FrameLayout) view).getFocusedChild() instanceof VideoView) && webView != null
            && webView.getSettings().getJavaScriptEnabled()) {
            // The script runs as a javascript: URL. The ended listener removes itself, so each
            // injection notifies once, and a page with no video element is left alone.
            String JSInjection = "javascript:";
            JSInjection += "_ytrp_html5_video = document.getElementsByTagName('video')[0];";
            JSInjection += "if (_ytrp_html5_video !== undefined) {";
            JSInjection += "function _ytrp_html5_video_ended() {";
            JSInjection += "_ytrp_html5_video.removeEventListener('ended', _ytrp_html5_video_ended);";
            JSInjection += "_VideoEnabledWebView.notifyVideoEnd();";
            JSInjection += "}";
            JSInjection += "_ytrp_html5_video.addEventListener('ended', _ytrp_html5_video_ended);";
            JSInjection += "}";
            webView.loadUrl(JSInjection);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Do nothing
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false reports the error as unhandled, which per MediaPlayer rules leads to
        // onCompletion.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
    }
}
