/*
 * Builds the app's HTTP requests and runs them: each public load, report or sync method fills an
 * Android Bundle with query parameters, wraps it with a URL and the caller's ResponseParser in a
 * SignedUrl, and passes it to executeRequest, which returns the ResponseHolder. Most methods start
 * from putCommonParams and add uuid, code and city, read from AppConfig.uuid and
 * MoviesApplication.sessionKey at call time. Base URLs come from getHost, getProxyHost or
 * getAltProxyHost, which read a system property on every call. buildSingleDetailRequest and
 * buildJiexiRequest return their request without running it.
 */
package com.belviza.infinitemovies.network.api;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.model.SeriesBean;
import com.belviza.infinitemovies.model.SnifferReport;
import com.belviza.infinitemovies.model.SyncAlbum;
import com.belviza.infinitemovies.parser.ChannelDetailParser;
import com.belviza.infinitemovies.util.AppConfig;
import com.belviza.infinitemovies.stats.DeviceInfo;
import com.belviza.infinitemovies.util.AppConstants;
import com.belviza.infinitemovies.util.DeviceIdManager;
import com.belviza.infinitemovies.util.LogUtil;
import com.belviza.infinitemovies.util.Md5Util;
import com.belviza.infinitemovies.util.StringUtils;
import com.belviza.infinitemovies.ui.activity.play.PlayDecodeMananger;
import com.letv.http.bean.LetvResponse;
import com.letv.http.bean.ResponseHolder;
import com.letv.http.parser.ResponseParser;
import com.letv.http.request.BaseRequest;
import com.letv.http.request.RequestExecutor;
import com.letv.http.request.SignedUrl;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoviesHttpApi {
    
    private static final String THEME_PATH = "kuaikan/apitheme_json.so";
    private static final String LIST_NEW_PATH = "kuaikan/apilistnew_json.so";
    private static final String CHANNEL_PATH = "kuaikan/apichannel_json.so";
    private static final String SUBCATEGORY_PATH = "kuaikan/apisubcategory_json.so";
    private static final String XIUTAN_PATH = "kuaikan/apixiutan_json.so";
    private static final String RANK_PATH = "kuaikan/apirank_json.so";
    private static final String RANK_PATH2="kuaikan/apirank_json.so";
    private static final String SEARCH_PATH = "kuaikan/apisearch_json.so";
    private static final String SUGGEST_PATH = "kuaikan/apisuggest_json.so";
    private static final String RECOMMEND_PATH = "kuaikan/apirecommend_json.so";
    /**
     * The feedback and upgrade paths use a different prefix but still resolve against getHost().
     */
    private static final String FEEDBACK_PATH = "api/mobileapi/apifeedback_json.so";
    private static final String UPGRADE_PATH = "api/mobileapi/apiupgrade_json.so";
    private static final String SIMPLE_DETAIL_PATH = "kuaikan/apisimpledetail_json.so";
    private static final String WEBSITE_PAGING_PATH = "kuaikan/apiwebsitepaging_json.so";
    private static final String WEBSITE_PATH = "kuaikan/apiwebsite_json.so";
    private static final String ALBUM_UPDATE_PATH = "kuaikan/apialbumupdateinfo_json.so";
    private static final String DETAIL_RELATION_PATH = "kuaikan/apidetailrelation_json.so";
    /**
     * PUSH_PATH is resolved against getProxyHost() in loadPush, not against getHost().
     */
    private static final String PUSH_PATH = "push/kuaikanPush";
    private static final String LIVE_CHANNEL_ACTION_PATH = "kuaikan/apilivechannelaction_json.so";
    private static final String LOCATION_PATH = "kuaikan/apilocation_json.so";
    private static final String START_PATH = "kuaikan/apistart_json.so";
    private static final String AD_PATH = "kuaikan/apiad_json.so";
    private static final String EXTRACT_JS_PATH = "kuaikan/apiextractjsnew_json.so";
    private static final String SYNC_PATH = "kuaikan/apisync_json.so";

    /**
     * Tag the sync callbacks carry for an album sync.
     */
    public static final String SYNC_TAG = "sync";
    
    public static final boolean DEBUG = false;

    /**
     * Sent as the "model" parameter: the phone size by loadStart, the banner size by loadAd.
     */
    public static final String MODEL_PHONE_SIZE = "480*800";
    public static final String MODEL_BANNER_SIZE = "600*100";

    public static final String PAGE_HOME = "home";

    public static final String BANNER_CHANNEL = "channel_banner";
    public static final String BANNER_RANK = "rank_banner";
    public static final String BANNER_THEME = "theme_banner";
    public static final String PAGE_DETAIL = "detail";
    
    /**
     * SYSTEM_NAME is sent as "system" by loadUpgrade and is the prefix of PLATFORM; PLAT_TYPE goes
     * out as "plattype" in putCommonParams and as "platform" in reportInstallerSave.
     */
    public static final String SYSTEM_NAME = "YOUR_PLATFORM_ID";
    public static final String API_CODE = "YOUR_API_CODE";
    public static final String PLAT_TYPE = "aphone";

    /**
     * Resolved against getAltProxyHost() by reportInstallerSave, loadGeneralActivity and
     * reportPackInstall respectively.
     */
    public static final String INSTALLER_SAVE_PATH = "SO-F/today/installersave";
    public static final String GENERAL_ACTIVITY_PATH = "draw/generalactivity";
    public static final String PACK_INSTALL_PATH = "draw/packinstall";
    // Host setting: the system property "infinitemovies.server" (e.g. http://127.0.0.1:8080)
    // replaces every host of this class; unset, the hosts below are used.
    public static final String LOCAL_STATE_URL="http://127.0.0.1:6990/state/ok";


    /**
     * Resolved against getHost() by buildJiexiRequest, buildSingleDetailRequest and
     * buildStreamRequest respectively.
     */
    public static final String JIEXI_PATH = "kuaikan/apijiexi_json.so";
    public static final String SINGLE_DETAIL_PATH = "kuaikan/apisingledetail_json.so";
    public static final String STREAM_PATH = "kuaikan/apistream_json.so";

    private static final String LOG_TAG = "MoviesHttpApi";
    private static final String PAGE_PATH = "kuaikan/apipage_json.so";
    private static final String THEME_LIST_PATH = "kuaikan/apithemelist_json.so";

    /**
     * These four are computed once, when the class loads, and later changes behind StringUtils are
     * not seen. Example: PLATFORM is SYSTEM_NAME followed directly by APP_FROM, with no separator.
     */
    public static final String VERSION = StringUtils.getVersion();
    public static final String APP_FROM = StringUtils.getAppFrom();
    public static final String PLATFORM = SYSTEM_NAME + APP_FROM;
    /**
     * Declared before the static block, so Java's textual initialization order guarantees
     * DEVICE_ID is already set when the block logs it.
     */
    public static final String DEVICE_ID = StringUtils.getDeviceId();

    /**
     * Assigned in the static block rather than at declaration and not final; PARAM_VER is public,
     * so code outside this class can change it before a request is built.
     */
    private static String UPDATE_STREAM_PATH;
    private static String UPLOAD_LOCAL_STREAM_PATH;
    public static String PARAM_VER;

    static {
        // Runs once at class load, after every static field declared above it has been
        // initialized.
        LogUtil.error("HttpApiInit", "httpApi init DEVICEID is " + DEVICE_ID);
        UPDATE_STREAM_PATH = "kuaikan/apiupdatestream_json.so";
        UPLOAD_LOCAL_STREAM_PATH = "kuaikan/apiuploadlocalstream_json.so";
        // PARAM_VER is the key under which loadExtractJs sends its ver argument.
        PARAM_VER = "ver";
    }

    /**
     * Besides the common parameters it sends uuid, code and city, the city being whatever
     * MoviesApplication.sessionKey holds at the moment of the call.
     */
    public static <T extends LetvResponse, D> ResponseHolder<T> loadChannel(ResponseParser<T, D> callback) {
        String url = getHost() + CHANNEL_PATH;
        Bundle params = new Bundle();
        putCommonParams(params);
        params.putString("uuid", AppConfig.uuid);
        params.putString("code", API_CODE);
        params.putString("city", MoviesApplication.sessionKey);
        SignedUrl request = new SignedUrl(url, params, SignedUrl.TYPE_GET, callback, -1);
        return executeRequest(request);
    }

    /**
     * page and limit become pageindex and pagesize as decimal strings, e.g. page 2 and limit 20
     * give pageindex=2 and pagesize=20; the tv argument is sent as themeid.
     */
    public static <T extends LetvResponse, D> ResponseHolder<T> loadTheme(ResponseParser<T, D> callback, int page, int limit, String tv) {
        String url = getHost() + THEME_PATH;
        Bundle params = new Bundle();
        putCommonParams(params);
        params.putString("uuid", AppConfig.uuid);
        params.putString("code", API_CODE);
        params.putString("pageindex", String.valueOf(page));
        params.putString("pagesize", String.valueOf(limit));
        params.putString("themeid", tv);
        params.putString("city", MoviesApplication.sessionKey);
        SignedUrl request = new SignedUrl(url, params, SignedUrl.TYPE_GET, callback, -1);
        return executeRequest(request);
    }

    /**
     * Sends vt unchanged, alongside the common parameters, uuid, code and city.
     */
    public static <T extends LetvResponse, D> ResponseHolder<T> loadSubcategory(ResponseParser<T, D> callback, String vt) {
        String url = getHost() + SUBCATEGORY_PATH;
        Bundle params = new Bundle();
        putCommonParams(params);
        params.putString("uuid", AppConfig.uuid);
        params.putString("code", API_CODE);
        params.putString("vt", vt);
        params.putString("city", MoviesApplication.sessionKey);
        SignedUrl request = new SignedUrl(url, params, SignedUrl.TYPE_GET, callback, -1);
        return executeRequest(request);
    }

    /**
     * Each of order, subcategory, area and year is left out only when it equals "" exactly; a null
     * passes that test and is sent as the text "null", because String.valueOf picks its Object
     * overload. pageindex, pagesize and vt are always sent, so loadMovieListNew(p, "hot", 1, "",
     * 20, "", "2", "") sends orderby=hot, pageindex=1, pagesize=20 and vt=2 but no subcategory,
     * area or year.
     */
    public static <T extends LetvResponse, D> ResponseHolder<T> loadMovieListNew(ResponseParser<T, D> callback,
            String order, int pageIndex, String subcategory, int pageSize, String area, String vt, String year) {
        String url = getHost() + LIST_NEW_PATH;
        Bundle params = new Bundle();
        params.putString("uuid", AppConfig.uuid);
        putCommonParams(params);
        params.putString("code", API_CODE);
        // Calling equals on the "" literal rather than on order keeps a null argument from
        // throwing here.
        if (!"".equals(order)) {
            params.putString("orderby", String.valueOf(order));
        }
        params.putString("pageindex", String.valueOf(pageIndex));
        if (!"".equals(subcategory)) {
            params.putString("subcategory", String.valueOf(subcategory));
        }
        params.putString("pagesize", String.valueOf(pageSize));
        if (!"".equals(area)) {
            params.putString("area", String.valueOf(area));
        }
        params.putString("vt", String.valueOf(vt));
        if (!"".equals(year)) {
            params.putString("year", String.valueOf(year));
        }
        params.putString("city", MoviesApplication.sessionKey);
        SignedUrl request = new SignedUrl(url, params, SignedUrl.TYPE_GET, callback, -1);
        return executeRequest(request);
    }

    /**
     * Passes "" for all four optional filters, so only the paging values and vt reach the server
     * besides the shared parameters.
     */
    public static ResponseHolder<SeriesBean> loadMovieList(ChannelDetailParser parser, int pageIndex, int pageSize, String vt) {
        return loadMovieListNew(parser, "", pageIndex, "", pageSize, "", vt, "");
    }

    /**
     * The user's text goes out as content and the contact as contactway.
     */
    @Deprecated
    public static <T extends LetvResponse, D> ResponseHolder<T> submitFeedback(ResponseParser<T, D> callback, String impression,
            String contact) {
        String url = getHost() + FEEDBACK_PATH;
        Bundle params = new Bundle();
        putCommonParams(params);
        params.putString("code", API_CODE);
        params.putString("content", impression);
        params.putString("contactway", contact);
        params.putString("uuid", AppConfig.uuid);
        params.putString("city", MoviesApplication.sessionKey);
        SignedUrl request = new SignedUrl(url, params, SignedUrl.TYPE_GET, callback, -1);
        return executeRequest(request);
    }

    /**
     * Unlike most requests here it sends system but no city.
     */
    public static <T extends LetvResponse, D> ResponseHolder<T> loadUpgrade(ResponseParser<T, D> callback) {
        String url = getHost() + UPGRADE_PATH;
        Bundle params = new Bundle();
        params.putString("uuid", AppConfig.uuid);
        putCommonParams(params);
        params.putString("system", SYSTEM_NAME);
        params.putString("code", API_CODE);
        SignedUrl request = new SignedUrl(url, params, SignedUrl.TYPE_GET, callback, -1);
        return executeRequest(request);
    }

    /**
     * The vid argument goes out as aid, and definition is fixed at "1".
     */
    public static <T extends LetvResponse, D> ResponseHolder<T> loadSimpleDetail(ResponseParser<T, D> callback, String vid, String src) {
        String url = getHost() + SIMPLE_DETAIL_PATH;
        Bundle params = new Bundle();
        putCommonParams(params);
        params.putString("code", API_CODE);
        params.putString("aid", vid);
        params.putString("uuid", AppConfig.uuid);
        params.putString("definition", "1");
        params.putString("city", MoviesApplication.sessionKey);
        SignedUrl request = new SignedUrl(url, params, SignedUrl.TYPE_GET, callback, -1);
        return executeRequest(request);
    }

    /**
     * The recommend value is fixed, so callers cannot choose it through this method.
     */
    public static <T extends LetvResponse, D> ResponseHolder<T> loadRecommend(ResponseParser<T, D> callback) {
        String url = getHost() + RECOMMEND_PATH;
        Bundle params = new Bundle();
        putCommonParams(params);
        params.putString("uuid", AppConfig.uuid);
        params.putString("code", API_CODE);
        params.putString("recommend", "REC_SEARCH_TOP");
        params.putString("city", MoviesApplication.sessionKey);
        SignedUrl request = new SignedUrl(url, params, SignedUrl.TYPE_GET, callback, -1);
        return executeRequest(request);
    }

    /**
     * page and pageSize become pageindex and pagesize, and the keyword is sent as wd.
     */
    public static <T extends LetvResponse, D> ResponseHolder<T> search(ResponseParser<T, D> callback,final int page, final String keyword, int pageSize, String vt) {
        String url = getHost() + SEARCH_PATH;
        Bundle params = new Bundle();
        putCommonParams(params);
        params.putString("uuid", AppConfig.uuid);
        params.putString("code", API_CODE);
        params.putString("pageindex", String.valueOf(page));
        // Trims only non-empty keywords: " ab " becomes "ab", while null or "" pass through
        // unchanged, so trim() is never called on null.
        final String myKey = !TextUtils.isEmpty(keyword) ? keyword.trim() : keyword;
        params.putString("wd", myKey);
        params.putString("pagesize", String.valueOf(pageSize));
        params.putString("vt", vt);
        params.putString("city", MoviesApplication.sessionKey);
        SignedUrl request = new SignedUrl(url, params, SignedUrl.TYPE_GET, callback, -1);
        return executeRequest(request);
        
    }

    /**
     * Sends the word as wd exactly as given, without the trimming that search applies.
     */
    public static <T extends LetvResponse, D> ResponseHolder<T> loadSuggest(ResponseParser<T, D> callback, final String word) {
        String url = getHost() + SUGGEST_PATH;
        Bundle params = new Bundle();
        putCommonParams(params);
        params.putString("uuid", AppConfig.uuid);
        params.putString("code", API_CODE);
        params.putString("wd", word);
        params.putString("city", MoviesApplication.sessionKey);
        SignedUrl request = new SignedUrl(url, params, SignedUrl.TYPE_GET, callback, -1);
        return executeRequest(request);
    }

    /**
     * City comes from the sessionKey argument instead of MoviesApplication.sessionKey as in the
     * other calls, and ip and the phone model size are added.
     */
    public static <T extends LetvResponse, D> ResponseHolder<T> loadStart(ResponseParser<T, D> callback, String sessionKey) {
        String url = getHost() + START_PATH;
        Bundle params = new Bundle();
        params.putString("ip", AppConstants.getIpAddress());
        params.putString("code", API_CODE);
        params.putString("uuid", AppConfig.uuid);
        putCommonParams(params);
        params.putString("city", sessionKey);
        params.putString("model", MODEL_PHONE_SIZE);
        SignedUrl request = new SignedUrl(url, params, SignedUrl.TYPE_GET, callback, -1);
        return executeRequest(request);
    }

    /**
     * Runs the request from buildSingleDetailRequest, which carries neither the common parameters
     * nor uuid.
     */
    public static <T extends LetvResponse, D> ResponseHolder<T> loadPushRequest(ResponseParser<T, D> callback, String soKey, String subsrc, String src) {
        SignedUrl request = buildSingleDetailRequest(callback, soKey, subsrc, src);
        return executeRequest(request);
    }

    /**
     * Goes to getProxyHost() rather than getHost(), and logs the uuid it sends through
     * LogUtil.error.
     */
    public static <T extends LetvResponse, D> ResponseHolder<T> loadPush(ResponseParser<T, D> callback) {
        Bundle params = new Bundle();
        String url = MoviesHttpApi.getProxyHost() + PUSH_PATH;
        MoviesHttpApi.putCommonParams(params);
        params.putString("uuid", AppConfig.uuid);
        LogUtil.error("pushid", AppConfig.uuid);
        params.putString("city", MoviesApplication.sessionKey);
        SignedUrl request = new SignedUrl(url, params, SignedUrl.TYPE_GET, callback, -1);
        return executeRequest(request);
    }

    /**
     * Argument names and keys differ: aid is sent as site and type as aid, e.g.
     * loadWebsitePaging(p, "s1", "a9", 3, 10) sends site=s1, aid=a9, pageindex=3 and pagesize=10.
     */
    public static <T extends LetvResponse, D> ResponseHolder<T> loadWebsitePaging(ResponseParser<T, D> callback, String aid, String type, int page, int pagesize) {
        String url = getHost() + WEBSITE_PAGING_PATH;
        Bundle params = new Bundle();
        putCommonParams(params);
        params.putString("code", API_CODE);
        params.putString("site", aid);
        params.putString("aid", type);
        params.putString("pagesize", String.valueOf(pagesize));
        params.putString("pageindex", String.valueOf(page));
        params.putString("uuid", AppConfig.uuid);
        params.putString("definition", "1");
        params.putString("city", MoviesApplication.sessionKey);
        SignedUrl request = new SignedUrl(url, params, SignedUrl.TYPE_GET, callback, -1);
        return executeRequest(request);
    }

    /**
     * Same mapping as loadWebsitePaging plus src: vid goes out as src, aid as site and type as
     * aid, with definition fixed at "1".
     */
    public static <T extends LetvResponse, D> ResponseHolder<T> loadWebsite(ResponseParser<T, D> callback, String vid, String aid, String type) {
        String url = getHost() + WEBSITE_PATH;
        Bundle params = new Bundle();
        putCommonParams(params);
        params.putString("code", API_CODE);
        params.putString("src", vid);
        params.putString("site", aid);
        params.putString("aid", type);
        params.putString("uuid", AppConfig.uuid);
        params.putString("definition", "1");
        params.putString("city", MoviesApplication.sessionKey);
        SignedUrl request = new SignedUrl(url, params, SignedUrl.TYPE_GET, callback, -1);
        return executeRequest(request);
    }

    /**
     * The cid argument is sent under the key aid.
     */
    public static <T extends LetvResponse, D> ResponseHolder<T> loadAlbumUpdate(ResponseParser<T, D> callback, String cid) {
        String url = getHost() + ALBUM_UPDATE_PATH;
        Bundle params = new Bundle();
        putCommonParams(params);
        params.putString("uuid", AppConfig.uuid);
        params.putString("code", API_CODE);
        params.putString("aid", cid);
        params.putString("city", MoviesApplication.sessionKey);
        SignedUrl request = new SignedUrl(url, params, SignedUrl.TYPE_GET, callback, -1);
        return executeRequest(request);
    }

    /**
     * Keys again differ from the names: vid is sent as src and type as aid, the uuid goes out as
     * unique_id instead of uuid, and num is always the string "6".
     */
    public static <T extends LetvResponse, D> ResponseHolder<T> loadDetailRelation(ResponseParser<T, D> callback,
            String vid, String cid, String type) {
        String url = getHost() + DETAIL_RELATION_PATH;
        Bundle params = new Bundle();
        putCommonParams(params);
        params.putString("code", API_CODE);
        params.putString("src", vid);
        params.putString("cid", cid);
        params.putString("aid", type);
        params.putString("unique_id", AppConfig.uuid);
        params.putString("num", String.valueOf(6));
        params.putString("city", MoviesApplication.sessionKey);
        SignedUrl request = new SignedUrl(url, params, SignedUrl.TYPE_GET, callback, -1);
        return executeRequest(request);
    }

    /**
     * Writes into the caller's Bundle. putCommonParams is not called, so version and plattype are
     * not sent, and lc is read fresh from StringUtils rather than from DEVICE_ID.
     */
    public static <T extends LetvResponse, D> ResponseHolder<T> loadLiveChannelAction(ResponseParser<T, D> callback, Bundle bundle) {
        String url = getHost() + LIVE_CHANNEL_ACTION_PATH;
        // The caller's own keys stay in the Bundle, but any uuid, platform, code, city or lc it
        // already held is overwritten by these puts.
        bundle.putString("uuid", AppConfig.uuid);
        bundle.putString("platform", PLATFORM);
        bundle.putString("code", API_CODE);
        bundle.putString("city", MoviesApplication.sessionKey);
        bundle.putString("lc", StringUtils.getDeviceId());
        SignedUrl request = new SignedUrl(url, bundle, SignedUrl.TYPE_GET, callback, -1);
        return executeRequest(request);
    }

    /**
     * uuid combines AppConfig.uuid and DeviceIdManager.readStoredUuid() with "_", and ck is computed over
     * that combined value.
     */
    public static <T extends LetvResponse, D> ResponseHolder<T> loadGeneralActivity(ResponseParser<T, D> callback) {
        Bundle params = new Bundle();
        String url = MoviesHttpApi.getAltProxyHost() + GENERAL_ACTIVITY_PATH;
        // Example: AppConfig.uuid "u1" and stored uuid "r2" give "u1_r2"; a null from
        // readStoredUuid becomes the text "null" through string concatenation.
        String uuid = AppConfig.uuid + "_" + DeviceIdManager.readStoredUuid();
        params.putString("uuid", uuid);
        params.putString("phone", AppConfig.phone);
        params.putString("platform", PLATFORM);
        params.putString("ck", Md5Util.md5WithKey(uuid));
        params.putString("version", VERSION);
        params.putString("lc", StringUtils.getDeviceId());
        SignedUrl request = new SignedUrl(url, params, SignedUrl.TYPE_GET, callback, -1);
        return executeRequest(request);
    }

    /**
     * Sends ip from AppConstants, the banner model size, and whichpage exactly as the caller
     * passes it.
     */
    public static <T extends LetvResponse, D> ResponseHolder<T> loadAd(ResponseParser<T, D> callback,String whichpage) {
        String url = getHost() + AD_PATH;
        Bundle params = new Bundle();
        params.putString("ip", AppConstants.getIpAddress());
        params.putString("code", API_CODE);
        params.putString("uuid", AppConfig.uuid);
        putCommonParams(params);
        params.putString("city", MoviesApplication.sessionKey);
        params.putString("model", MODEL_BANNER_SIZE);
        params.putString("whichpage",whichpage);
        SignedUrl request = new SignedUrl(url, params, SignedUrl.TYPE_GET, callback, -1);
        return executeRequest(request);

    }

    /**
     * Sends auid, mac, device_name and device_os from StringUtils to getProxyHost() +
     * "push/api/general", along with the common parameters, uuid and city.
     */
    public static <T extends LetvResponse, D> ResponseHolder<T> loadDeviceRegister(ResponseParser<T, D> callback) {
        Bundle params = new Bundle();
        putCommonParams(params);
        params.putString("uuid", AppConfig.uuid);
        params.putString("auid", StringUtils.getAuid());
        params.putString("mac", StringUtils.getMacAddress());
        params.putString("auid", StringUtils.getAuid());
        params.putString("device_name", StringUtils.getDeviceName());
        params.putString("device_os", StringUtils.getDeviceOs());
        params.putString("city", MoviesApplication.sessionKey);
        SignedUrl request = new SignedUrl(getProxyHost() + "push/api/general", params, SignedUrl.TYPE_GET, callback, -1);
        return executeRequest(request);
    }

    /**
     * Sends the caller's location string and the current ip, but no city.
     */
    public static <T extends LetvResponse, D> ResponseHolder<T> loadLocation(ResponseParser<T, D> callback, String location) {
        String url = getHost() + LOCATION_PATH;
        Bundle params = new Bundle();
        putCommonParams(params);
        params.putString("code", API_CODE);
        params.putString("uuid", AppConfig.uuid);
        params.putString("location", location);
        params.putString("ip", AppConstants.getIpAddress());
        SignedUrl request = new SignedUrl(url, params, SignedUrl.TYPE_GET, callback, -1);
        return executeRequest(request);
    }

    /**
     * platform here is PLAT_TYPE rather than the PLATFORM used by putCommonParams, and uuidr
     * carries the stored uuid separately from uuid.
     */
    public static <T extends LetvResponse, D> ResponseHolder<T> reportInstallerSave(ResponseParser<T, D> callback) {
        Bundle params = new Bundle();
        String url = getAltProxyHost() + INSTALLER_SAVE_PATH;
        params.putString("uuid", AppConfig.uuid);
        params.putString("platform", PLAT_TYPE);
        params.putString("uuidr", DeviceIdManager.readStoredUuid());
        // Joins manufacturer, model and product with "_", e.g. "M_X1_P"; manufacturer and product
        // come from AppConstants here but from AppConfig fields in reportPackInstall.
        params.putString("device", AppConstants.getManufacturer() + "_" + DeviceInfo.getModel() + "_" + AppConstants.getProduct());
        params.putString("os", DeviceInfo.getOsVersion());
        params.putString("phone", AppConfig.phone);
        params.putString("appfrom", APP_FROM);
        params.putString("packagename", AppConfig.packageName);
        params.putString("signature", AppConfig.signature);
        params.putString("version", VERSION);
        // ck is an md5WithKey digest of uuid and phone joined with no separator, e.g. "u1" and
        // "555" are hashed as "u1555".
        params.putString("ck", Md5Util.md5WithKey(AppConfig.uuid + AppConfig.phone));
        SignedUrl request = new SignedUrl(url, params, SignedUrl.TYPE_GET, callback, -1);
        return executeRequest(request);
    }

    /**
     * Parallels reportInstallerSave but uses the "_"-combined uuid, PLATFORM for platform and adds
     * lc; the Bundle is logged before the request is built.
     */
    public static <T extends LetvResponse, D> ResponseHolder<T> reportPackInstall(ResponseParser<T, D> callback) {
        Bundle params = new Bundle();
        String url = getAltProxyHost() + PACK_INSTALL_PATH;
        String uuid = AppConfig.uuid + "_" + DeviceIdManager.readStoredUuid();
        params.putString("uuid", uuid);
        params.putString("phone", AppConfig.phone);
        params.putString("platform", PLATFORM);
        // ck covers the combined uuid followed directly by the phone, e.g. "u1_r2" and "555" give
        // "u1_r2555".
        params.putString("ck", Md5Util.md5WithKey(uuid + AppConfig.phone));
        params.putString("version", VERSION);
        params.putString("device", AppConfig.deviceManufacturer + "_" + DeviceInfo.getModel() + "_" + AppConfig.deviceProduct);
        params.putString("os", DeviceInfo.getOsVersion());
        params.putString("appfrom", APP_FROM);
        params.putString("packagename", AppConfig.packageName);
        params.putString("lc", StringUtils.getDeviceId());
        LogUtil.debug("subchannel", "post " + params.toString());
        SignedUrl request = new SignedUrl(url, params, SignedUrl.TYPE_GET, callback, -1);
        return executeRequest(request);
    }

    /**
     * Sends a bare GET to LOCAL_STATE_URL with no parameters.
     */
    public static <T extends LetvResponse, D> ResponseHolder<T> loadLocalState(ResponseParser<T, D> callback) {
        SignedUrl request = new SignedUrl(LOCAL_STATE_URL.replaceFirst("^http://[^/]+", System.getProperty("infinitemovies.server", "$0")), null, SignedUrl.TYPE_GET, callback, -1); // host setting
        return executeRequest(request);
    }

    /**
     * Sends only ver, under the key held in PARAM_VER, and lc read fresh from StringUtils; no
     * other shared parameters go out.
     */
    public static <T extends LetvResponse, D> ResponseHolder<T> loadExtractJs(ResponseParser<T, D> callback, String ver) {
        String url = getHost() + EXTRACT_JS_PATH;
        Bundle params = new Bundle();
        params.putString(PARAM_VER, ver);
        params.putString("lc", StringUtils.getDeviceId());
        LogUtil.debug("ExtractJs", params.toString());
        SignedUrl request = new SignedUrl(url, params, SignedUrl.TYPE_GET, callback, -1);
        return executeRequest(request);
    }

    /**
     * The page value is fixed at "page_index".
     */
    public static <T extends LetvResponse, D> ResponseHolder<T> loadPage(ResponseParser<T, D> callback) {
        final String url = getHost() + PAGE_PATH;
        Bundle params = new Bundle();
        putCommonParams(params);
        params.putString("code", API_CODE);
        params.putString("page", "page_index");
        params.putString("uuid", AppConfig.uuid);
        params.putString("city", MoviesApplication.sessionKey);
        SignedUrl request = new SignedUrl(url, params, SignedUrl.TYPE_GET, callback, -1);
        return executeRequest(request);
    }

    /**
     * rank lists every entry of RankTableParams.RANK_TABLES joined by commas, and record joins the
     * vt array the same way, e.g. {"1","2"} gives "1,2", while an empty array gives "".
     */
    public static <T extends LetvResponse, D> ResponseHolder<T> loadRank(ResponseParser<T, D> callback, String[] vt) {
        final String url = getHost() + RANK_PATH2;
        Bundle params = new Bundle();
        putCommonParams(params);
        params.putString("uuid", AppConfig.uuid);
        params.putString("code", API_CODE);
        params.putString("rank", TextUtils.join(",", RankTableParams.RANK_TABLES));
        params.putString("record", TextUtils.join(",", vt));
        params.putString("city", MoviesApplication.sessionKey);
        SignedUrl request = new SignedUrl(url, params, SignedUrl.TYPE_GET, callback, -1);
        return executeRequest(request);
    }

    /**
     * Maps type to one rank name: "2" to m_rank_movie, "1" to m_rank_tv, "3" to m_rank_cartoon and
     * "4" to m_rank_zongyi. Any other string leaves rank as "" and the request is still sent; a
     * null type throws NullPointerException at the first equals call.
     */
    public static <T extends LetvResponse, D> ResponseHolder<T> loadRankByType(ResponseParser<T, D> callback, String type) {
        String rank = "";
        if (type.equals("2")) { // 电影
            rank = "m_rank_movie";
        } else if (type.equals("1")) {
            rank = "m_rank_tv";
        } else if (type.equals("3")) {
            rank = "m_rank_cartoon";
        } else if (type.equals("4")) {
            rank = "m_rank_zongyi";
        }

        final String url = getHost() + RANK_PATH;
        Bundle params = new Bundle();
        putCommonParams(params);
        params.putString("uuid", AppConfig.uuid);
        params.putString("code", API_CODE);
        params.putString("rank", rank);
        params.putString("city", MoviesApplication.sessionKey);
        SignedUrl request = new SignedUrl(url, params, SignedUrl.TYPE_GET, callback, -1);
        return executeRequest(request);
    }

    public static String getHost() {
        return System.getProperty("infinitemovies.server", "https://movies-api.example") + "/"; // host setting
    }

    /**
     * Takes the callback last, unlike the other loaders; vt is fixed at "-1", and the Bundle is
     * logged after the request is built.
     */
    public static <T extends LetvResponse, D> ResponseHolder<T> loadThemeList(int page, int limit,
            final ResponseParser<T, D> callback) {
        String url = getHost() + THEME_LIST_PATH;

        Bundle params = new Bundle();
        putCommonParams(params);
        params.putString("uuid", AppConfig.uuid);
        params.putString("code", API_CODE);
        params.putString("pageindex", String.valueOf(page));// 页码
        params.putString("pagesize", String.valueOf(limit));// 每页条数
        params.putString("vt", "-1");// 视频类型
        params.putString("city", MoviesApplication.sessionKey);// 城市标记

        SignedUrl request = new SignedUrl(url, params, SignedUrl.TYPE_GET, callback, -1);
        LogUtil.info("Topic_List_Request", params.toString());
        return executeRequest(request);
    }

    /**
     * Runs the request from buildStreamRequest, which sends vid under the key url.
     */
    public static <T extends LetvResponse, D> ResponseHolder<T> loadStreamRequest(ResponseParser<T, D> callback, String vid) {
        SignedUrl request = buildStreamRequest(callback, vid);
        return executeRequest(request);
    }

    /**
     * Sends url as given, lecloudUrl as eid and state as a decimal string; the full Bundle is
     * logged at error level.
     */
    public static <T extends LetvResponse, D> ResponseHolder<T> updateStream(ResponseParser<T, D> callback, String url, String lecloudUrl, int state) {
        String api = getHost() + UPDATE_STREAM_PATH;
        Bundle params = new Bundle();
        putCommonParams(params);
        params.putString("url", url);
        params.putString("eid", lecloudUrl);
        params.putString("state", String.valueOf(state));
        LogUtil.error(AppConstants.TAG, "##################updateStreamRequest params is " + params.toString());
        SignedUrl request = new SignedUrl(api, params, SignedUrl.TYPE_GET, callback, -1);
        return executeRequest(request);
    }

    // 上传用户本地机器播放信息
    public static <T extends LetvResponse, D> ResponseHolder<T> uploadLocalStream(ResponseParser<T, D> callback, List<String> allowFormatsList, String requestFormatList, List<String> streamList, String osType, String url) {
        // Skips putCommonParams; only lc is added to the caller's values. Both lists go out joined
        // by AppConstants.join with ",", e.g. ["mp4","m3u8"] becomes "mp4,m3u8", while
        // requestFormatList is sent as given.
        String api = getHost() + UPLOAD_LOCAL_STREAM_PATH;
        Bundle params = new Bundle();
        params.putString("allow_formats", AppConstants.join(allowFormatsList, ","));
        params.putString("request_format", requestFormatList);
        params.putString("os_type", osType);
        params.putString("stream_list", AppConstants.join(streamList, ","));
        params.putString("url", url);
        params.putString("lc", StringUtils.getDeviceId());
        LogUtil.error(AppConstants.TAG, "******************upLoadLocalStream params is " + params.toString());
        SignedUrl request = new SignedUrl(api, params, SignedUrl.TYPE_GET, callback, -1);
        return executeRequest(request);
    }

    /**
     * Builds the complete URL, query string included, and passes null params: the property value
     * or default host, then "/download?pcode=", the fixed code, "&version=" and the fixed version
     * string.
     */
    public static <T extends LetvResponse, D> ResponseHolder<T> loadDownloadUrl(ResponseParser<T, D> callback) {
        StringBuilder sb = new StringBuilder();
        sb.append(System.getProperty("infinitemovies.server", "http://download-api.example") + "/download?"); // host setting
        sb.append("pcode=");
        sb.append("YOUR_PCODE");
        sb.append("&version=");
        sb.append("6.3");
        final String url = sb.toString();
        SignedUrl request = new SignedUrl(url, null, SignedUrl.TYPE_GET, callback, -1);
        return executeRequest(request);
    }

    /**
     * Passes whatever buildJiexiRequest returns straight to executeRequest, including the null it
     * returns when building throws.
     */
    public static <T extends LetvResponse, D> ResponseHolder<T> loadJiexi(ResponseParser<T, D> callback, Bundle params) {
        return executeRequest(buildJiexiRequest(callback, params));
    }

    /**
     * Builds but does not run the request; only soKey, subsrc, src and city are sent, with no
     * common parameters, uuid or code.
     */
    public static <T extends LetvResponse, D> SignedUrl<T, D> buildSingleDetailRequest(ResponseParser<T, D> callback, String soKey, String subsrc, String src) {
        String url = getHost() + SINGLE_DETAIL_PATH;
        Bundle params = new Bundle();
        params.putString("soKey", soKey);
        params.putString("subsrc", subsrc);
        params.putString("src", src);
        params.putString("city", MoviesApplication.sessionKey);
        return new SignedUrl<>(url, params, SignedUrl.TYPE_GET, callback, -1);
    }

    /**
     * Common parameters plus the vid argument under the key url; private, used only by
     * loadStreamRequest.
     */
    private static <T extends LetvResponse, D> SignedUrl<T, D> buildStreamRequest(ResponseParser<T, D> callback, String vid) {
        String url = getHost() + STREAM_PATH;
        Bundle params = new Bundle();
        putCommonParams(params);
        params.putString("url", vid);
        return new SignedUrl<>(url, params, SignedUrl.TYPE_GET, callback, -1);
    }

    /**
     * Writes into the caller's Bundle, so afterwards that same Bundle holds the common parameters,
     * uuid, code, tss, city and possibly lssv. Any exception inside the try is printed and the
     * method returns null instead of a request.
     */
    public static <T extends LetvResponse, D> SignedUrl<T, D> buildJiexiRequest(ResponseParser<T, D> callback, Bundle params) {
        SignedUrl request = null;
        try {
            String url = getHost() + JIEXI_PATH;
            // Runs before the caller's keys are read, so any version, platform, plattype or lc the
            // caller set is replaced.
            putCommonParams(params);
            params.putString("uuid", AppConfig.uuid);
            params.putString("code", API_CODE);
            // tss is "no" when requesttype is "download" or when
            // PlayDecodeMananger.ismNeedSysDecoder() is true, and "ios" otherwise; the decoder
            // check runs only for non-download requests.
            params.putString("tss", "download".equals(params.getString("requesttype")) ? "no" : (PlayDecodeMananger.ismNeedSysDecoder() ? "no" : "ios"));
            // params.get compares the stored object, so only a String "2" matches; an Integer 2
            // stored under cdetype would not enter this branch.
            if ("2".equals(params.get("cdetype"))) {
                // query string of all params, sent encrypted as "lssv"
                StringBuilder parseUrl = new StringBuilder(url);
                boolean tag = true;
                // Keys follow the Bundle's own iteration order and values are appended without URL
                // encoding, e.g. keys a=1 and b=2 give url + "?a=1&b=2". The city put after this
                // block is not included unless the caller had already put one.
                for (String key : params.keySet()) {
                    if (tag) {
                        parseUrl.append("?");
                        tag = false;
                    } else {
                        parseUrl.append("&");
                    }
                    parseUrl.append(key);
                    parseUrl.append("=");
                    parseUrl.append(params.getString(key));
                }
                LogUtil.error("MoviesHttpApi", "拼串----" + parseUrl.toString());
                // The query string is encrypted by AppConstants.encrypt and Base64-encoded with
                // DEFAULT flags, which insert line breaks into long output.
                params.putString("lssv", Base64.encodeToString(AppConstants.encrypt(parseUrl.toString()), Base64.DEFAULT));
            }
            params.putString("city", MoviesApplication.sessionKey);
            request = new SignedUrl(url, params, SignedUrl.TYPE_GET, callback, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * The SignedUrl gets a null callback, so no parser is handed on. Report fields map to keys:
     * joinItems() to state, getUrl() to filepath, getBufferTime() to waiting and getAction() to
     * download.
     */
    public static <T extends LetvResponse, D> ResponseHolder<T> reportDownload(SnifferReport report) {
        String url = getHost() + XIUTAN_PATH;
        Bundle params = new Bundle();
        putCommonParams(params);
        params.putString("uuid", AppConfig.uuid);
        params.putString("code", API_CODE);
        params.putString("aid", report.getAid());
        params.putString("state", report.joinItems());
        params.putString("playurl", report.getPlayUrl());// 播放url
        params.putString("filepath", report.getUrl());
        params.putString("site", report.getSite());
        params.putString("waiting", report.getBufferTime());
        params.putString("definition", report.getDefinition());
        params.putString("download", report.getAction());
        params.putString("duration", report.getDuration());
        params.putString("city", MoviesApplication.sessionKey);
        final SignedUrl request = new SignedUrl(url, params, SignedUrl.TYPE_GET, null, -1);
        LogUtil.error("MoviesHttpApi", "!!!!!!!!!上报----" + params.toString());
        return executeRequest(request);
    }

    /**
     * Resolved per call like getHost; used by loadPush and loadDeviceRegister.
     */
    public static String getProxyHost() {
        return System.getProperty("infinitemovies.server", "http://relay.example") + "/"; // host setting
    }

    /**
     * Same resolution and default as getProxyHost; private, used by reportInstallerSave,
     * loadGeneralActivity and reportPackInstall.
     */
    private static String getAltProxyHost() {
        return System.getProperty("infinitemovies.server", "http://relay.example") + "/"; // host setting
    }

    /**
     * Runs a GET on the caller's exact URL with no parameters; nothing from this class is added.
     */
    public static <T extends LetvResponse, D> ResponseHolder<T> loadUrl(ResponseParser<T, D> callback, String url) {
        SignedUrl request = new SignedUrl(url, null, SignedUrl.TYPE_GET, callback, -1);
        return executeRequest(request);
    }

    /**
     * Starts as a TYPE_GET request and then setMethod applies the caller's method; content is set
     * only when TextUtils.isEmpty reports it neither null nor empty.
     */
    public static <T extends LetvResponse, D> ResponseHolder<T> loadDirectRequest(ResponseParser<T, D> callback, String url, String method,String content) {
        SignedUrl request = new SignedUrl(url, null, SignedUrl.TYPE_GET, callback, -1);
        request.setMethod(method);
        if(!TextUtils.isEmpty(content)){
            request.setContent(content);
        }
        return executeRequest(request);
    }

    /**
     * Sends the albums as one JSON array under "albums": aid, nowepisodes and num of each.
     */
    public static <T extends LetvResponse, D> ResponseHolder<T> syncAlbums(ResponseParser<T, D> callback, List<SyncAlbum> albums) {
        String url = getHost() + SYNC_PATH;
        Bundle params = new Bundle();
        putCommonParams(params);
        params.putString("uuid", AppConfig.uuid);
        params.putString("code", API_CODE);
        JSONArray array = new JSONArray();
        try {
            // A JSONException stops the loop, but entries already added stay and the partial array
            // is still sent: three albums where the second fails send one entry. A null albums
            // list throws NullPointerException, which this catch does not handle.
            for (SyncAlbum album : albums) {
                array.put(new JSONObject().put("aid", album.getAid()).put("nowepisodes", album.getNowEpisodes())
                        .put("num", album.getNum()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // JSONArray.toString gives compact JSON, so an empty list sends albums=[].
        params.putString("albums", array.toString());
        params.putString("city", MoviesApplication.sessionKey);
        SignedUrl request = new SignedUrl(url, params, SignedUrl.TYPE_GET, callback, -1);
        return executeRequest(request);
    }

    private static <T extends LetvResponse, D> ResponseHolder<T> executeRequest(BaseRequest<T, D, ?> request) {
        // Creates a fresh RequestExecutor for every call and passes the application instance as
        // its context.
        return new RequestExecutor<T>().execute(request, MoviesApplication.getInstance());
    }

    /**
     * Puts four shared keys: values a caller put under these keys before the call are overwritten,
     * while puts made after the call overwrite these.
     */
    private static void putCommonParams(Bundle params) {
        params.putString("version", VERSION);// 版本
        params.putString("platform", PLATFORM);// 平台
        params.putString("plattype", PLAT_TYPE);// 平台名称
        params.putString("lc", DEVICE_ID);// 手机唯一标示
    }

}
