/*
 * Extracts the src of a page's first HTML5 video. It loads the page in a WebView and repeatedly
 * injects a script that pauses the video and passes its src to the object registered as __Sniffer.
 * run loads the page and starts a RUN_JS loop on mHandler that re-injects every RETRY_TIMESPAN ms
 * until onSuccess, onFailed, stop or destroy removes the pending message. onSuccess keeps the
 * first result and blanks the WebView; onFailed fires on a page error (Activity constructor only),
 * on timeout or for a rejected site.
 */
package com.belviza.infinitemovies.ui.activity.play;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belviza.infinitemovies.util.LogUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

public class HTML5VideoSniffer implements
        SnifferJavascriptInterface.SnifferListener {
    protected final static String TAG = "HTML5VideoSniffer";
    protected final static int RUN_JS = 0;

    protected final static int MAX_FAILED_TIME = 60;
    protected final static int RETRY_TIMESPAN = 500; // Millisecond
    /**
     * Acts only on the first video element: it sets preload to none, pauses the video if playing,
     * then reports its src attribute, which is null when the element has no src attribute.
     */
    private final String SNIFFER_JS = "javascript:"
            + "  (function _Hacked_getSrc() { var videos = document.getElementsByTagName(\"video\");if(videos.length>0){var video = videos[0];video.setAttribute(\"preload\",\"none\");if(!video.paused) {\tvideo.pause()}__Sniffer.logSrc(video.getAttribute(\"src\"));}})();";

    /**
     * Created without a Looper argument, so it is bound to the looper of the thread that
     * constructs the sniffer; the injections and cleanup it drives run there.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case RUN_JS:
                LogUtil.error(TAG, "Sniffing in " + mFailedCount);
                runJavaScript(SNIFFER_JS);
                // Example: run resets mFailedCount to 0, so injections happen at counts 0 through
                // 60, 61 in all. After the last one the count is 61, the loop stops and onFailed
                // reports a timeout about 30.5 s (61 × 500 ms) after run.
                ++mFailedCount;
                if (mFailedCount <= MAX_FAILED_TIME) {
                    sendEmptyMessageDelayed(RUN_JS, RETRY_TIMESPAN);
                } else {
                    mIsTimeOut = true;
                    onFailed();
                }
                break;
            default:
                break;
            }
            super.handleMessage(msg);
        }
    };
    WebView mWebView;

    private String mUrl = "";
    private HTML5VideoSnifferListener mListener;
    private Activity mContext;
    private String mSnifferResult = null;
    /**
     * Starts at 1, but run resets it to 0 before each sniff; onResume does not reset it, so a
     * paused sniff keeps the attempts already used.
     */
    int mFailedCount = 1;
    protected boolean isSuccess = false;
    boolean mIsTimeOut = false;
    private boolean isCanceled = false;
    /**
     * True whenever no sniff is in progress; only run sets it to false, and onResume restarts the
     * loop only while it is false.
     */
    private boolean isComplete = true;
    private boolean isPaused = false;

    public HTML5VideoSniffer(Activity context) {
        // The WebView is hidden and never added to a layout here; images are not fetched, and
        // plugins and automatic windows are off.
        mWebView = new WebView(context);
        mWebView.setVisibility(View.GONE);
        this.mContext = context;
        mWebView.getSettings().setBlockNetworkImage(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.OFF);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode,
                    String description, String failingUrl) {
                // Any load error ends the sniff at once, even if attempts remain.
                onFailed();
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        initWebView();

    }

    /**
     * 
     * @param webView
     *            用于sniffer的WebView
     */
    public HTML5VideoSniffer(WebView webView) {
        // This constructor reuses the caller's WebView and installs no error client, so a load
        // error ends the sniff only by timeout.
        mWebView = webView;
        initWebView();
    }

    private void initWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        SnifferJavascriptInterface javascriptInterface = new SnifferJavascriptInterface(
                mContext);
        javascriptInterface.setmListener(this);
        // Exposed to page scripts under the name __Sniffer that SNIFFER_JS calls, with this
        // sniffer set as its listener.
        mWebView.addJavascriptInterface(javascriptInterface, "__Sniffer");
    }

    final void onFailed() {
        LogUtil.error(TAG, "sniffer failed");
        // Removing the pending RUN_JS ends the retry loop; the listener is skipped after stop or
        // destroy.
        mHandler.removeMessages(RUN_JS);
        isComplete = true;
        if (mListener != null && !isCanceled) {
            mListener.onFailed();
        }
    }

    private boolean validateSite(String site) {
        String unsupporttedSites[] = { "youku", "tudou", "letv", "qq" };
        List<String> list = Arrays.asList(unsupporttedSites);
        // Only an exact, case-insensitive match is rejected, so "QQ" fails while "qq.com" passes;
        // site must not be null, since it is lower-cased.
        return !list.contains(site.toLowerCase());

    }

    public void destroy() {
        mHandler.removeMessages(RUN_JS);
        isCanceled = true;
        isComplete = true;
        // The WebView is blanked, destroyed and the field nulled, so run and onResume must not be
        // called afterwards.
        mWebView.loadUrl("about:blank");
        mWebView.freeMemory();
        mWebView.removeAllViews();
        mWebView.destroy();
        mWebView = null;
    }

    public String getmSnifferResult() {
        return mSnifferResult;
    }

    public boolean ismIsTimeOut() {
        return mIsTimeOut;
    }

    public void onPause() {
        try {
        	// isPaused makes repeat calls no-ops; the pending RUN_JS is dropped so no script is
        	// injected into a paused WebView, and onResume re-posts it.
        	if(!isPaused){
	            isPaused = true;
	            mHandler.removeMessages(RUN_JS);
				if (mWebView != null) {
					Method pause;
					pause = mWebView.getClass().getMethod("onPause");
					pause.invoke(mWebView, (Object[]) null);
	                mWebView.pauseTimers();
				}
        	}
        } catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    public void onResume() {
    	 try {
        if(isPaused){
            isPaused = false;
            Method onResume = mWebView.getClass().getMethod("onResume");
			onResume.invoke(mWebView, (Object[]) null);
            mWebView.resumeTimers();
            // The loop restarts only for a sniff that was paused before it finished, after a fresh
            // 500 ms delay and with the attempt count kept.
            if(!isComplete){
                mHandler.sendEmptyMessageDelayed(RUN_JS, 500);
               
            }
        }
    	} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    @Override
    public synchronized void onSuccess(final String result) {
        // synchronized plus isSuccess lets only the first reported result count; later ones are
        // ignored until run clears isSuccess.
        if (!isSuccess) {
            LogUtil.info(TAG, "sniffer success");
            LogUtil.info(TAG, result);
            mSnifferResult = result;
            isSuccess = true;
            isComplete = true;
            mHandler.removeMessages(RUN_JS);
            // The cleanup is posted to mHandler so the WebView is touched on the handler's thread,
            // whatever thread reported the result.
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    LogUtil.info(TAG, "clear webview");
                    mWebView.stopLoading();
                    mWebView.loadUrl("about:blank");
                    mWebView.freeMemory();
                }
            });
            // After stop or destroy the result is still stored but not passed on.
            if (mListener != null && !isCanceled) {
                mListener.onSuccess(result);
            }
        }
    }

    public void run(final String url, String site) {
        // Blanking first stops the previous page; for a rejected site the WebView stays blank and
        // no loop starts.
        mWebView.loadUrl("about:blank");
        if (validateSite(site)) {
            mUrl = url;
            isSuccess = false;
            isCanceled = false;
            mIsTimeOut = false;
            isComplete = false;
            mFailedCount = 0;
            mWebView.loadUrl(url);

            mHandler.sendEmptyMessageDelayed(RUN_JS, RETRY_TIMESPAN);
        } else {
            // A rejected site is flagged as timed out and reported at once, even when isCanceled
            // is set.
            mIsTimeOut = true;
            if (mListener != null) {
                mListener.onFailed();
            }
        }

    }

    protected void runJavaScript(final String js) {
        if (mWebView != null && !isCanceled) {
            // A javascript: URL runs in the current page; nothing is injected after stop or
            // destroy.
            mWebView.loadUrl(js);
        }

    }

    public void setSnifferListener(HTML5VideoSnifferListener listener) {
        mListener = listener;
    }

    public void setmIsTimeOut(boolean mIsTimeOut) {
        this.mIsTimeOut = mIsTimeOut;
    }

    public void setmSnifferResult(String mSnifferResult) {
        this.mSnifferResult = mSnifferResult;
    }

    public void stop() {
        // Unlike destroy, stop keeps the WebView, so run can start a new sniff afterwards.
        isCanceled = true;
        mHandler.removeMessages(RUN_JS);
        isComplete = true;
    }

    /**
     * onSuccess receives the video src; onFailed covers load errors, timeout and rejected sites.
     */
    public interface HTML5VideoSnifferListener {
        public void onSuccess(String result);

        public void onFailed();
    }

}
