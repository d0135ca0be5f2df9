/*
 * Works out download URLs for a DownloadJob by several routes: signed requests to a parsing API
 * whose JSON becomes a StreamMap, a cloud-disk lookup, and a detail request that fills a
 * DownloadEntity with mp4 and m3u8 URLs chosen by definition. A WebView-based sniff path runs
 * alongside these. The constructor builds the WebView on the UI thread, and the page script
 * reaches this object through TestJavaScriptInterface. requestSniffer stores a JSON parameter for
 * the page and polls the page's androidrequest function, while startFunction hands script results
 * to the DownloadJob. Every blocking fetch-and-parse routine retries at most twice more when
 * parsing yields null. mDefaultDefinition is shared state that getDefaultPlayUrl may rewrite.
 */
package com.belviza.infinitemovies.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.model.PlayUrlMaps;
import com.belviza.infinitemovies.model.StreamMap;
import com.belviza.infinitemovies.model.VideoInfoBean;
import com.belviza.infinitemovies.model.TokenData;
import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.SingleDetailParser;
import com.belviza.infinitemovies.parser.LetvDataParser;
import com.belviza.infinitemovies.parser.CloudDiskParser;
import com.belviza.infinitemovies.parser.TextParser;
import com.belviza.infinitemovies.util.LogUtil;
import com.belviza.infinitemovies.util.AppConstants;
import com.belviza.infinitemovies.util.StringUtils;
import com.belviza.infinitemovies.util.JsRuleManager;
import com.belviza.infinitemovies.ui.activity.play.PlayerUtils;
import com.letv.http.request.SignedUrl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadRequestManager {

    /**
     * Receives script results and errors in TestJavaScriptInterface.startFunction; it stays null
     * with the no-argument constructor, in which case startFunction only logs.
     */
    DownloadJob mDownloadJob;
    /**
     * JSON text with requestUrl, apiContent, type and jsonParam keys, built by requestSniffer and
     * handed to the page through getmSnifferParamter; it starts empty.
     */
    String mSnifferParamter = "";
    /**
     * Upper bound on polling ticks; with a 300 ms delay per tick, the wait in requestSniffer lasts
     * about 20 × 300 ms = 6 seconds.
     */
    private int loopMaxNum = 20;
    /**
     * Polling tick counter, written by the UI-thread runnable and read by the thread waiting in
     * requestSniffer; the methods that retry declare their own local num, which shadows this one.
     */
    int num = 0;
    /**
     * Compared case-insensitively with the response's "state" value in parseSniffResult.
     */
    private String SNIFF_SUCCESS = "success";
    /**
     * Set by requestSniffer; parseSniffResult reads the entry of this name under "data".
     */
    private String mCurrSinffType;
    /**
     * Key into the definition-to-URL maps; getDefaultDefinition refreshes it, and
     * getDefaultPlayUrl can overwrite it while falling back.
     */
    private String mDefaultDefinition = "";
    WebView mWebView;
    /**
     * Flipped to true by onPageFinished through setIsLoaded.
     */
    boolean isWebLoaded = false;
    /**
     * Created inside the UI-thread runnable in requestSniffer, so it posts to the main looper.
     */
    Handler mHandler;
    Runnable mRunnable;
    /**
     * Value returned by requestSniffer on every path.
     */
    private String downLoadUrl;
    /**
     * Filled in setDownloadEntity, falling back to "mp4" when the entity has none.
     */
    private String downLoadType;
    /**
     * Built before the WebView so that initWebView can register it under the name the page script
     * calls.
     */
    private TestJavaScriptInterface mTestInterface;

    public DownloadRequestManager() {
    }

    /**
     * Builds the WebView on the top activity's UI thread, where WebView must live, so mWebView may
     * still be null when this returns; requestSniffer checks for that before using it.
     */
    public DownloadRequestManager(final Context context, DownloadJob downloadJob) {
        mTestInterface = new TestJavaScriptInterface(this);
        MoviesApplication.getInstance().getTopActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                initWebView(context);
            }
        });
        this.mDownloadJob = downloadJob;
        num = 0;
    }

    /**
     * Parses with CloudDiskParser and takes the first label as the URL; it returns null on empty
     * input, on an empty or missing label list, or on any exception, and that null drives the
     * retry in getCloudDiskDownloadUrl.
     */
    private String getCloudDiskUrl(String json) {
        String cloudDiskUrl = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new CloudDiskParser().parseJson(json);
                VideoInfoBean cloudDiskBean = new CloudDiskParser().parse(obj);
                if (cloudDiskBean != null && cloudDiskBean.getLabels() != null && cloudDiskBean.getLabels().size() > 0) {
                    cloudDiskUrl = cloudDiskBean.getLabels().get(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cloudDiskUrl;
    }

    /**
     * Reloads the user's preferred definition so that each getDefaultPlayUrl call starts its
     * fallback from that preference, not from a value a previous call left behind.
     */
    private void getDefaultDefinition() {
        mDefaultDefinition = PlayerUtils.getPlayDefinition();
        LogUtil.error(AppConstants.TAG, "!!!!当前默认的清晰度为!!!!!" + mDefaultDefinition);
    }

    /**
     * Returns null on empty input or a parse failure; getDownloadData treats that null as a signal
     * to fetch again.
     */
    private StreamMap getJsonObject(String param) {
        StreamMap streamMap = null;
        if (!TextUtils.isEmpty(param)) {
            try {
                JSONObject obj = new LetvDataParser().parseJson(param);
                streamMap = new LetvDataParser().parse(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return streamMap;
    }

    /**
     * Like getJsonObject but with SingleDetailParser; null tells setFilePath to retry.
     */
    private PlayUrlMaps getSingleInfo(String json) {
        PlayUrlMaps singleInfo = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                PlayUrlMaps detailInfo = new SingleDetailParser().parse(obj);
                if (detailInfo != null) {
                    singleInfo = detailInfo;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return singleInfo;
    }

    /**
     * Null on empty input or any parse exception, which makes requestSnifferData fetch again.
     */
    private TokenData getSnifferJsonObject(String param) {
        TokenData TokenData = null;
        if (!TextUtils.isEmpty(param)) {
            try {
                TokenData = new TextParser().parseString(param);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return TokenData;
    }

    /**
     * Sends the entity's mid as both mid and vid, plus its current clarity as pls; the signed URL
     * is the base URL joined directly with its query string.
     */
    private String initUrl(DownloadEntity entity) throws UnsupportedEncodingException {
        Bundle bundle = new Bundle();
        bundle.putString("mid", entity.getLetvMid());
        bundle.putString("pls", entity.getCurrClarity());
        bundle.putString("cdetype", "2");
        bundle.putString("requesttype", "download");
        bundle.putString("vid", entity.getLetvMid());
        SignedUrl signedUrl = null;
        signedUrl = MoviesHttpApi.buildJiexiRequest(new LetvDataParser(), bundle);
        String letvUrl = signedUrl.getUrl() + signedUrl.getQuery();
        LogUtil.error(AppConstants.TAG, "!!!!!!!加密后的字符串!!!!!!" + letvUrl);
        return letvUrl;
    }

    /**
     * Expects a "state" equal to success, ignoring case, and a "data" object holding an entry
     * named by mCurrSinffType. PlayerUtils turns that entry into a definition-to-URL map, and the
     * default definition then picks the URL. If "data" is missing, the null object throws inside
     * the try, so the method returns null, as it does for a wrong state or a missing type entry.
     */
    private String parseSniffResult(String strResult) {
        String sniffUrl = "";
        JSONObject jsObj = null;
        JSONObject dataJsObj = null;
        try {
            jsObj = new JSONObject(strResult);
            dataJsObj = jsObj.optJSONObject("data");
            String code = jsObj.optString("state");
            JSONObject curSinffTypeJsObj = dataJsObj.optJSONObject(mCurrSinffType);
            if (SNIFF_SUCCESS.equalsIgnoreCase(code) && curSinffTypeJsObj != null && !TextUtils.isEmpty(curSinffTypeJsObj.toString())) {
                HashMap<String, String> playUrlMap = new HashMap<String, String>();
                PlayerUtils.setPlayMapVaule(playUrlMap, curSinffTypeJsObj);
                getDefaultDefinition();
                sniffUrl = getDefaultPlayUrl(playUrlMap);
                return sniffUrl;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Buffers the whole body in 1 KB chunks before decoding, so multi-byte characters split across
     * chunk edges still decode correctly; it closes both streams before returning.
     */
    private String readData(InputStream inSream, String charsetName) throws IOException {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        while ((len = inSream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        byte[] data = outStream.toByteArray();
        outStream.close();
        inSream.close();
        return new String(data, charsetName);
    }

    /**
     * Passes the page's dealWithRequest output straight to TestJavaScriptInterface.startFunction,
     * which forwards it to the DownloadJob. It needs mWebView built and the sniff page loaded, and
     * it runs on the UI thread because WebView calls must.
     */
    public void excuteJsSniffLogic(final String sniffParam) {
        MoviesApplication.getInstance().getTopActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                LogUtil.error(AppConstants.TAG, "!!!!!!!!!!!!!!开始执行劫流逻辑!!!!!!!!!!!!!");
                mWebView.clearCache(true);
                LogUtil.error(AppConstants.TAG, "　js send params : " + sniffParam);
                LogUtil.error(AppConstants.TAG, "wait js excute result");
                // the parameter is passed as a quoted JS string literal so it cannot break out of the call
                mWebView.loadUrl("javascript:TestJavaScriptInterface.startFunction(dealWithRequest(" + JSONObject.quote(sniffParam)
                        + "));");
            }
        });
    }

    /**
     * Blocking network call, so it has to run off the main thread; the signed request carries the
     * entity's cloud id as cloudcode, and the result is null if all three attempts fail to yield a
     * label.
     */
    public String getCloudDiskDownloadUrl(DownloadEntity entity) {
        String cloudDiskUrl = null;
        Bundle bundle = new Bundle();
        bundle.putString("cloudcode", entity.getCloudId());
        bundle.putString("type", "0");
        bundle.putString("src", "nets");
        bundle.putString("cdetype", "2");
        bundle.putString("requesttype", "download");
        SignedUrl signedUrl = MoviesHttpApi.buildJiexiRequest(new CloudDiskParser(), bundle);
        String cloudDiskTempUrl = signedUrl.getUrl() + signedUrl.getQuery();
        LogUtil.error(AppConstants.TAG, "!!!!!!!云盘url!!!!!!" + cloudDiskTempUrl);
        String cloudDiskTempResult = getHttpRequest(cloudDiskTempUrl);
        if (TextUtils.isEmpty(cloudDiskTempResult)) {
            LogUtil.error(AppConstants.TAG, "nets json null");
        }
        cloudDiskUrl = getCloudDiskUrl(cloudDiskTempResult);
        // With retries going 0, 1, 2, the check stops the loop after two extra fetches, so there
        // are three fetches in total.
        int retries = 0;
        while (cloudDiskUrl == null) {
            if (retries >= 2) {
                break;
            }
            retries++;
            cloudDiskTempResult = getHttpRequest(cloudDiskTempUrl);
            if (TextUtils.isEmpty(cloudDiskTempResult)) {
                LogUtil.error(AppConstants.TAG, "circle nets json null");
            }
            cloudDiskUrl = getCloudDiskUrl(cloudDiskTempResult);
        }
        return cloudDiskUrl;
    }

    /**
     * Steps down one definition at a time: Smooth goes to Standard, Standard to Smooth, High to
     * Standard and Super to High. Only the High and Super steps recurse, and recursion ends at
     * Standard going to Smooth, so it cannot loop. For example, with SuperUrl preferred and only
     * SmoothUrl present, Super tries High, recursion tries Standard, and the next recursion finds
     * Smooth. An empty or null map gives "", and a miss in the last lookup gives null.
     */
    public String getDefaultPlayUrl(HashMap<String, String> playUrlMap) {
        String currUrl = "";
        if (playUrlMap != null && playUrlMap.size() > 0) {
            currUrl = playUrlMap.get(mDefaultDefinition);
            if (TextUtils.isEmpty(currUrl)) {
                if ("SmoothUrl".equals(mDefaultDefinition)) {
                    // Leaves mDefaultDefinition set to the definition that was tried, so callers
                    // such as setDownloadEntity read their api and rule maps under that same key.
                    mDefaultDefinition = "StandardUrl";
                    currUrl = playUrlMap.get(mDefaultDefinition);
                } else if ("StandardUrl".equals(mDefaultDefinition)) {
                    mDefaultDefinition = "SmoothUrl";
                    currUrl = playUrlMap.get(mDefaultDefinition);
                } else if ("HighUrl".equals(mDefaultDefinition)) {
                    mDefaultDefinition = "StandardUrl";
                    currUrl = playUrlMap.get(mDefaultDefinition);
                    if (TextUtils.isEmpty(currUrl)) {
                        currUrl = getDefaultPlayUrl(playUrlMap);
                    }
                } else if ("SuperUrl".equals(mDefaultDefinition)) {
                    mDefaultDefinition = "HighUrl";
                    currUrl = playUrlMap.get(mDefaultDefinition);
                    if (TextUtils.isEmpty(currUrl)) {
                        currUrl = getDefaultPlayUrl(playUrlMap);
                    }
                }
            }
        }
        return currUrl;
    }

    /**
     * Blocking call made of one fetch plus at most two retries; it returns null when the URL
     * cannot be built or no attempt parses.
     */
    public StreamMap getDownloadData(DownloadEntity entity) {
        StreamMap streamMap = null;
        String letvUrl = null;
        try {
            letvUrl = initUrl(entity);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            LogUtil.error(AppConstants.TAG, "request letv data exception and msg is " + e1.getMessage());
            return null;
        }
        String jsonString = getHttpRequest(letvUrl);
        if (TextUtils.isEmpty(jsonString)) {
            LogUtil.error(AppConstants.TAG, "letv json null");
        }
        streamMap = getJsonObject(jsonString);
        if (streamMap == null) {
            LogUtil.error(AppConstants.TAG, "letv data null");
        }
        // Local counter, so the retries leave the polling field num untouched.
        int num = 0;
        while (streamMap == null) {
            if (num >= 2) {
                break;
            }
            num++;
            jsonString = getHttpRequest(letvUrl);
            if (TextUtils.isEmpty(jsonString)) {
                LogUtil.error(AppConstants.TAG, "circle letv json null");
            }
            streamMap = getJsonObject(jsonString);
            if (streamMap == null) {
                LogUtil.error(AppConstants.TAG, "circle letv data null");
            }
        }
        if (streamMap == null) {
            LogUtil.error(AppConstants.TAG, "data is null");
        }
        return streamMap;
    }

    /**
     * GET request with 6-second connect and read timeouts that follows redirects. It returns the
     * UTF-8 body, or null on any exception, which HttpURLConnection also raises for error status
     * codes when getInputStream is called.
     */
    public String getHttpRequest(String urlPath) {
        InputStream inputStream = null;
        String data = null;
        try {
            URL url = new URL(urlPath);
            HttpURLConnection huc = (HttpURLConnection) url.openConnection();
            huc.setConnectTimeout(6 * 1000);
            huc.setReadTimeout(6 * 1000);
            huc.setInstanceFollowRedirects(true);
            inputStream = huc.getInputStream();

            data = readData(inputStream, "UTF-8");
            LogUtil.error(AppConstants.TAG, "get json sucess");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error(AppConstants.TAG, "read data exception and exception is " + e.getMessage());
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return data;
    }
    /**
     * Same fetch as getHttpRequest, but with an optional referer header taken from the second
     * argument; it returns null on any failure.
     */
    public String getSnifferHttpRequest(String urlPath,String getRef) {
        InputStream inputStream = null;
        try {
            URL url = new URL(urlPath);
            HttpURLConnection huc = (HttpURLConnection) url.openConnection();
            if(!TextUtils.isEmpty(getRef)){
                huc.setRequestProperty("referer", getRef);
            }
            huc.setConnectTimeout(6 * 1000);
            huc.setReadTimeout(6 * 1000);
            huc.setInstanceFollowRedirects(true);
            inputStream = huc.getInputStream();
            return readData(inputStream, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }

    /**
     * Reports the definition left by the most recent fallback, not necessarily the user's
     * preference.
     */
    public String getmDefaultDefinition() {
        return mDefaultDefinition;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView(Context context) {
        mWebView = new WebView(context);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(false);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.clearCache(true);
        final String sniffHtmlUrl = JsRuleManager.getInstance(context).getHtmlUrl();
        LogUtil.error(AppConstants.TAG, "##############htmlUrl is " + sniffHtmlUrl);
        mWebView.loadUrl(sniffHtmlUrl);
        mWebView.addJavascriptInterface(mTestInterface, "TestJavaScriptInterface");
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Marks the page ready; the flag is not cleared by later navigations.
                setIsLoaded(true);
                LogUtil.error(AppConstants.TAG, "  js webview loaded ok");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(AppConstants.TAG, " url:" + url);
                if (isSameOrigin(sniffHtmlUrl, url)) {
                    view.loadUrl(url);
                } else {
                    Log.d(AppConstants.TAG, " navigation outside sniff page ignored:" + url);
                }
                return true;
            }

        });
    }

    /**
     * Compares scheme and host, ignoring case, but not the port; a null argument or a base without
     * a scheme gives false, and two URLs with no host count as a match.
     */
    private static boolean isSameOrigin(String baseUrl, String url) {
        if (baseUrl == null || url == null) {
            return false;
        }
        Uri base = Uri.parse(baseUrl);
        Uri target = Uri.parse(url);
        String baseScheme = base.getScheme();
        String baseHost = base.getHost();
        String targetHost = target.getHost();
        return baseScheme != null && baseScheme.equalsIgnoreCase(target.getScheme())
                && (baseHost == null ? targetHost == null : baseHost.equalsIgnoreCase(targetHost));
    }

    void setIsLoaded(boolean isLoaded) {
        isWebLoaded = isLoaded;
    }
    /**
     * Blocks the calling thread with 100 ms sleeps while a UI-thread runnable polls the page, so
     * it must not be called on the main thread. If the token is missing, sniffUrl is empty or the
     * WebView is not yet built, it skips polling and returns downLoadUrl at once; a null tokenData
     * fails inside the try and does the same.
     */
    public String requestSniffer(String webUrl, final String sniffUrl, final String snifferType, String prametars) {
        mCurrSinffType = snifferType;
        TokenData tokenData = requestSnifferData(webUrl, sniffUrl, snifferType);
        try {
            String apiContent = tokenData.getToken();
            if (!TextUtils.isEmpty(apiContent)&&mWebView!=null) {
                if (!TextUtils.isEmpty(sniffUrl)) {
                    JSONObject jsObject = new JSONObject();
                    jsObject.put("requestUrl", sniffUrl);
                    jsObject.put("apiContent", apiContent);
                    jsObject.put("type", snifferType);
                    jsObject.put("jsonParam", prametars);
                    // Stored before polling starts so the page can read it through
                    // getmSnifferParamter.
                    mSnifferParamter = jsObject.toString();
                    com.sina.weibo.sdk.utils.LogUtil.e(AppConstants.TAG, "@@@@@@@" + mSnifferParamter);
                    MoviesApplication.getInstance().getTopActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mHandler = new Handler();
                            // polls the page's js every 300 ms until the attempt limit is reached
                            mRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // The first tick runs at 300 ms and each tick reposts itself,
                                    // so num reaches 20 at about 6000 ms; the next tick removes
                                    // the callback instead of reposting.
                                    if(num < loopMaxNum){
                                        num++;
                                        mWebView.clearCache(true);
                                        mWebView.loadUrl("javascript:androidrequest()");
                                        com.sina.weibo.sdk.utils.LogUtil.i(AppConstants.TAG, "执行handleMessage----"+num);
                                        mHandler.postDelayed(mRunnable, 300);
                                    }else{
                                        mHandler.removeCallbacks(mRunnable);
                                    }
                                }
                            };
                            mHandler.postDelayed(mRunnable, 300);
                        }
                    });
                    // Ends when the UI-thread ticks have pushed num up to loopMaxNum; the thread
                    // only waits here and does no work itself.
                    while (num < loopMaxNum) {
                        try {
                            com.sina.weibo.sdk.utils.LogUtil.i(AppConstants.TAG, "执行sleep----"+num);
                            Thread.sleep(100);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Drops any tick still queued after the wait ends.
                    mHandler.removeCallbacks(mRunnable);
                    com.sina.weibo.sdk.utils.LogUtil.i(AppConstants.TAG, "返回url---"+downLoadUrl);
                    return downLoadUrl;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return downLoadUrl;
    }

    /**
     * Sends sniffUrl as the referer for the webUrl fetch; there are at most three attempts, and
     * the result is null if none parses.
     */
    public TokenData requestSnifferData(String webUrl, String sniffUrl, String snifferType) {
        String jsonString = getSnifferHttpRequest(webUrl,sniffUrl);
        TokenData tokenData = getSnifferJsonObject(jsonString);
        int num = 0;
        while (tokenData == null) {
            if (num >= 2) {
                break;
            }
            num++;
            jsonString = getSnifferHttpRequest(webUrl,sniffUrl);
            tokenData = getSnifferJsonObject(jsonString);
        }
        return tokenData;
    }

    /**
     * Picks a URL separately for mp4 and m3u8, then reads the api and rule maps under whichever
     * definition the URL lookup settled on.
     */
    public void setDownloadEntity(PlayUrlMaps detailInfo, DownloadEntity downloadEntity) {
        HashMap<String, String> normalMp4Url = detailInfo.getNormalMp4Urls();
        HashMap<String, String> normalMp4Api = detailInfo.getRealMp4Urls();
        HashMap<String, String> normalMp4Rule = detailInfo.getHighMp4Urls();
        HashMap<String, String> normalM3u8Url = detailInfo.getNormalM3u8Urls();
        HashMap<String, String> normalM3u8Api = detailInfo.getRealM3u8Urls();
        HashMap<String, String> normalM3u8Rule = detailInfo.getHighM3u8Urls();
        downLoadType = downloadEntity.getDownloadType();
        // A blank type defaults to mp4; the stored download URL below is the mp4 URL whatever the
        // type.
        if (StringUtils.isBlank(downLoadType)) {
            downLoadType = "mp4";
        }
        getDefaultDefinition();
        String mp4Url = getDefaultPlayUrl(normalMp4Url);
        // For example, with SuperUrl preferred and only a HighUrl mp4 URL present, mp4Api and
        // mp4Rule are read under HighUrl.
        String mp4Api = normalMp4Api.get(mDefaultDefinition);
        String mp4Rule = normalMp4Rule.get(mDefaultDefinition);

        // Reloaded because the mp4 fallback may have changed mDefaultDefinition, and the m3u8
        // choice has to start again from the preference.
        getDefaultDefinition();
        String m3u8Url = getDefaultPlayUrl(normalM3u8Url);
        String m3u8Api = normalM3u8Api.get(mDefaultDefinition);
        String m3u8Rule = normalM3u8Rule.get(mDefaultDefinition);

        downloadEntity.setDownloadType(downLoadType);
        downloadEntity.setDownloadUrl(mp4Url);
        downloadEntity.setMp4Url(mp4Url);
        downloadEntity.setM3u8Url(m3u8Url);
        downloadEntity.setMp4api(mp4Api);
        downloadEntity.setM3u8api(m3u8Api);
        downloadEntity.setRule(mp4Rule);
        downloadEntity.setM3u8Rule(m3u8Rule);
        LogUtil.error(AppConstants.TAG, "!!!!!!!唯一id请求数据!!!!!!downLoadType---" + downLoadType + "\nmp4Url" + mp4Url + "\nm3u8Url "
                + m3u8Url + "\nmp4api" + mp4Api + "\nm3u8api" + m3u8Api + "\nmp4param" + mp4Rule + "\nm3u8param" + m3u8Rule);
    }

    /**
     * Fetches the detail for the entity's global vid, site and src with at most three attempts. If
     * none parses it returns and leaves the entity unchanged; otherwise setDownloadEntity fills in
     * the URLs.
     */
    public void setFilePath(DownloadEntity downloadEntity) {
        String singleUrl = null;
        SignedUrl signedUrl = MoviesHttpApi.buildSingleDetailRequest(new SingleDetailParser(), downloadEntity.getGlobaVid(),
                downloadEntity.getSite(), downloadEntity.getSrc());
        singleUrl = signedUrl.getUrl() + signedUrl.getQuery();
        LogUtil.error(AppConstants.TAG, "!!!!!!!唯一id请求url!!!!!!" + singleUrl);
        String singleInfoUrl = getHttpRequest(singleUrl);
        PlayUrlMaps detailInfo = getSingleInfo(singleInfoUrl);
        int count = 0;
        while (detailInfo == null) {
            // With count going 0, 1, 2, this allows two extra fetches.
            if (count == 2) {
                break;
            }
            count++;
            singleInfoUrl = getHttpRequest(singleUrl);
            detailInfo = getSingleInfo(singleInfoUrl);
        }
        if (detailInfo == null) {
            LogUtil.error(AppConstants.TAG, "detail data is null");
            return;
        }
        setDownloadEntity(detailInfo, downloadEntity);
    }

    //js方法 供js加载后调用
    public static class TestJavaScriptInterface {
        /**
         * Gives the page script's calls access to the manager's parameter and DownloadJob.
         */
        final DownloadRequestManager manager;

        public TestJavaScriptInterface(DownloadRequestManager manager) {
            this.manager = manager;
        }

        @JavascriptInterface
        public String getmSnifferParamter() {
            return manager.mSnifferParamter;
        }

        //js回调该方法 告知该方法执行完毕 并将结果回传
        @JavascriptInterface
        public void startFunction(final String sniffResult) {
            LogUtil.error(AppConstants.TAG, "xxxxxxxxxx" + "startFunction" + "xxxxxxxxxxx " + sniffResult);
            if (null != manager.mDownloadJob) {
                if (!TextUtils.isEmpty(sniffResult)) {
                    manager.mDownloadJob.parseSniffResult(sniffResult);
                } else {
                    LogUtil.error(AppConstants.TAG, "!!!!!!!!!!!!js startFunction method called and js sniff result is null");
                    manager.mDownloadJob.handlerOutSiteDownError();
                }
            } else {
                LogUtil.error(AppConstants.TAG,
                        "xxxxxxxxxxxxxxxxxxxjs startFunction method called and mDownloadJob not construct xxxxxxxxxxxxxxxxxxxxxx");
            }
        }
    }
}
