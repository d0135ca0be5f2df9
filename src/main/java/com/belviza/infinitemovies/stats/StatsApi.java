/*
 * Builds and sends the four stats reports: play, environment, action and error. Each post method
 * picks the base URL, fills a Bundle with report fields, many read from the static values
 * AppConstants.initialize sets, adds a fresh DeviceInfo.randomId under "r", logs the bundle and
 * sends it as a GET SignedUrl through sendRequest. The caller's parser goes into the request, and
 * the resulting ResponseHolder is returned to the caller. If AppConstants.initialize has not run,
 * the device fields it fills go out as null.
 */
package com.belviza.infinitemovies.stats;

import android.content.Context;
import android.os.Bundle;

import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.util.AppConfig;
import com.letv.http.bean.LetvResponse;
import com.letv.http.bean.ResponseHolder;
import com.letv.http.parser.ResponseParser;
import com.letv.http.request.BaseRequest;
import com.letv.http.request.RequestExecutor;
import com.letv.http.request.SignedUrl;

public class StatsApi {
    /**
     * Query keys shared by the request classes and the post methods; ActionRequest stores its
     * values under AP, AR, ACODE and NETWORK_TYPE.
     */
    public static final String AP = "ap";
    public static final String AR = "ar";
    public static final String ACODE = "acode";
    public static final String CID = "cid";
    public static final String PID = "pid";
    public static final String VID = "vid";
    public static final String UID = "uid";
    public static final String UUID2 = "uuid";
    public static final String NETWORK_TYPE = "nt";
    public static final String CHANNEL_ID = "ch";
    public static final String ACTION_CODE = "ac";
    public static final String OWNER = "owner";
    public static final String PLAY_TYPE = "ut";
    public static final String URL = "url";
    public static final String VIDEO_LENGTH = "vlen";
    public static final String R = "r";

    public static final String DYTAG = "ty";
    public static final String LC = "lc";
    public static final String MID = "mid";
    public static final String VT = "vt";
    public static final String REF = "ref";
    public static final String PY = "py";
    public static final String PRG = "prg";
    public static final String ZID = "zid";
    public static final String LID = "lid";
    public static final String OS = "os";
    public static final String BRAND = "bd";
    public static final String EPISODE = "ep";
    public static final String MODEL = "model";
    public static final String PRL = "prl";
    public static final String CS = "cs";
    public static final String SSID = "ssid";
    public static final String LONGITUDE = "lo";
    public static final String LATITUDE = "la";
    public static final String ERROR_TYPE = "et";
    public static final String ERROR = "err";
    public static final String AT = "at";
    public static final String AREA = "area";
    public static final String RANK = "rank";
    public static final String TARGET_URL = "targeturl";
    public static final String PT = "pt";
    public static final String PAY = "pay";
    public static final String JOINT = "joint";
    public static final String USER_TYPE = "utype";
    public static final String PV = "pv";
    public static final String PN = "pn";
    public static final String XH = "xh";
    public static final String WEID = "weid";
    public static final String REID = "reid";
    public static final String RO = "ro";
    public static final String AUID = "auid";
    public static final String SRC = "src";
    public static final String AP_A = "app";
    public static final String VC = "vc";
    public static final String BUCKET = "bucket";
    public static final String CAID = "caid";
    public static final String RY = "ry";
    public static final String P1 = "p1";
    public static final String P2 = "p2";
    public static final String P3 = "p3";
    public static final String PCODE = "pcode";
    public static final String BR = "br";
    public static final String APPRUNID = "apprunid";
    public static final String STC = "stc";
    public static final String SID = "sid";
    public static final String CDEV = "cdev";
    public static final String CTIME = "ctime";
    public static final String IPT = "ipt";
    public static final String CUSTID = "custid";
    public static final String TICK = "tick";
    public static final String ST = "st";
    public static final String OSV = "osv";
    public static final String ILU = "ilu";
    public static final String VER = "ver";
    public static final String MAC = "mac";
    public static final String CUR_URL = "cur_url";

    public static String getBaseUrl() {
        // Uses the development URL when BigDataStats.debugEnabled is true, and the production URL
        // otherwise.
        String url = BigDataStats.debugEnabled ? StatsUrls.DEVELOP_URL : StatsUrls.PRODUCTION_URL;
        // Host setting: the system property "infinitemovies.server" replaces the host when set.
        String host = System.getProperty("infinitemovies.server");
        return host == null ? url : url.replaceFirst("^https?://[^/]+", host);
    }

    public static void reportAcode(String acode, String ap, Context context) {
        // Hands BigDataStats.post a ready ActionRequest with ar "0" and the context's current
        // network class; an empty acode or ap is still rejected by the request's own checks when
        // it executes.
        BigDataStats.post(new ActionRequest().setAcode(acode).setAr("0").setAp(ap).setNt(DeviceInfo.getNetworkClass(context)));
    }

    /**
     * post play stats request, sent as a {@link SignedUrl}.
     */

    public static <T extends LetvResponse, D> ResponseHolder<T> postPlay(ResponseParser<T, D> cb, String acode, int pt, String playType, String userId,
            String channelId, String pid, String vid, long vlen, int dytag, String tg, String vt, String url, String ref, String py,
            int prg, String zid, String lid, String nt, String caid, long ctime, int owner, String mid) {

        // Play reports go to /pl/ under the base URL.
        String urlPlay = getBaseUrl() + "/pl/";
        Bundle params = new Bundle();
        params.putString("ver", "2.0");
        // p1 to p3 come from StatsParams through AppConstants.initialize; before that they hold
        // the defaults "0", "0l" and "".
        params.putString("p1", AppConstants.CONFIG_A);
        params.putString("p2", AppConstants.CONFIG_B);
        params.putString("p3", AppConstants.CONFIG_C);

        params.putString("ac", acode);
        // Numbers go out as decimal strings: pt 3 becomes "3", and vlen 5400 becomes "5400".
        params.putString("pt", String.valueOf(pt));
        // playType is already a String, so String.valueOf changes only null, which becomes the
        // text "null".
        params.putString("ut", String.valueOf(playType));
        // uid is always blank; the caller's userId travels under uuid instead.
        params.putString("uid", "");
        params.putString("lc", AppConstants.DEVICE_UUID);


        params.putString("auid", AppConstants.DEVICE_MAC_ID);
        params.putString("uuid", userId);
        params.putString("cid", channelId);
        params.putString("pid", pid);
        params.putString("vid", vid);
        params.putString("vlen", String.valueOf(vlen));
        // ch carries CONFIG_D, the user id from StatsParams, while the channelId argument goes to
        // cid.
        params.putString("ch", AppConstants.CONFIG_D);
        // The dytag number goes out under "ry", and the "ty" key that DYTAG names carries tg.
        params.putString("ry", String.valueOf(dytag));
        params.putString("ty", tg);
        params.putString("vt", vt);
        params.putString("url", url);
        params.putString("ref", ref);
        params.putString("pv", "");
        params.putString("py", py);
        params.putString("st", "");
        // ilu carries DeviceInfo.getProtocolVersion() in both play and action reports.
        params.putString("ilu", DeviceInfo.getProtocolVersion());
        params.putString("pcode", "");
        params.putString("weid", "");
        // ap is fixed at "1" for play reports, and prl, pay, joint and ipt below are fixed as
        // well.
        params.putString("ap", "1");
        params.putString("prg", String.valueOf(prg));
        params.putString("zid", zid);
        params.putString("lid", lid);
        params.putString("r", DeviceInfo.randomId());
        params.putString("nt", nt);
        params.putString("utype", "");
        params.putString("stc", "");
        params.putString("sid", "");
        params.putString("prl", "1");
        params.putString("cdev", AppConstants.SDK_VERSION);
        params.putString("caid", caid);
        params.putString("ctime", String.valueOf(ctime));
        params.putString("pay", "0");
        params.putString("joint", "0");
        params.putString("ipt", "0");
        params.putString("custid", "");
        // apprunid is the RUN_ID that AppConstants.initialize builds from the auid and the start
        // time, so it ties together all reports from one run.
        params.putString("apprunid", AppConstants.RUN_ID);
        params.putString(OWNER, String.valueOf(owner));
        params.putString("mid", mid);
        StatsLog.debug("post play: " + params.toString());
        // All four report types pass the same TYPE_GET and -1 to SignedUrl. Keep them in step when
        // changing one.
        SignedUrl request = new SignedUrl(urlPlay, params, SignedUrl.TYPE_GET, cb, -1);
        // The holder is returned unchanged, so the caller decides what counts as success.
        return sendRequest(request);
    }

     private static <T extends LetvResponse, D> ResponseHolder<T> sendRequest(BaseRequest<T, D, ?> request) {
     // Runs the request with the application instance as context and returns the executor's
     // holder; ActionRequest and NetworkRequest read its data type as soon as it returns.
     return (new RequestExecutor<T>()).execute(request, MoviesApplication.getInstance());
     }

    /**
     * post env stats request.
     */

    public static <T extends LetvResponse, D> ResponseHolder<T> postEnv(ResponseParser<T, D> cb, String nt, String lo, String la) {
        // Environment reports go to /env/ and, unlike the other three report types, carry no "ver"
        // field.
        String urlEnv = getBaseUrl() + "/env/";
        Bundle params = new Bundle();
        params.putString("p1", AppConstants.CONFIG_A);
        params.putString("p2", AppConstants.CONFIG_B);
        params.putString("p3", AppConstants.CONFIG_C);

        params.putString("lc", AppConstants.DEVICE_UUID);

        // uuid comes from AppConfig.uuid here, not from a caller.
        params.putString("uuid", AppConfig.uuid);
        params.putString("mac", "");

        params.putString("nt", nt);
        params.putString("os", "android");
        // osv sends BASE_CHANNEL (the OS version), bd the brand, xh the model, and ro the screen
        // resolution that initialize stores in OS_NAME.
        params.putString("osv", AppConstants.BASE_CHANNEL);
        params.putString("app", AppConstants.APP_VERSION_NAME);

        params.putString("bd", AppConstants.NETWORK_NAME);
        params.putString("xh", AppConstants.NETWORK_TYPE_CODE);
        params.putString("ro", AppConstants.OS_NAME);
        params.putString("br", "");
        params.putString(SRC, "");

        params.putString(EPISODE, "");
        params.putString(ZID, "");
        params.putString("r", DeviceInfo.randomId());
        params.putString(CHANNEL_ID, AppConstants.CONFIG_D);
        // cs is always "0" in env reports.
        params.putString(CS, String.valueOf(0));
        // The ssid key carries DEVICE_IMEI, which initialize fills from DeviceInfo.getSsid.
        params.putString(SSID, AppConstants.DEVICE_IMEI);
        params.putString(LONGITUDE, lo);
        params.putString(LATITUDE, la);
        params.putString(AUID, AppConstants.DEVICE_MAC_ID);
        params.putString("apprunid", AppConstants.RUN_ID);
        StatsLog.debug("post env: " + params.toString());
        SignedUrl request = new SignedUrl(urlEnv, params, SignedUrl.TYPE_GET, cb, -1);
        return sendRequest(request);
    }

      /**
       * The three action entry points share postActionInternal and differ only in cid, vid and
       * pid: postAction sends "-" for each, postActionBrief sends empty strings and
       * postActionDetailed passes the caller's values.
       */
      public static <T extends LetvResponse, D> ResponseHolder<T> postAction(ResponseParser<T, D> cb, String ap,
      String ar, String acode, String nt) {
      return postActionInternal(cb, ap, ar, acode, "-", "-", "-", nt);
      }
      public static <T extends LetvResponse, D> ResponseHolder<T> postActionDetailed(ResponseParser<T, D> cb, String ap,
      String ar, String acode, String cid, String vid, String pid, String nt) {
          // The arguments keep the cid, vid, pid order that postActionInternal expects; swapping
          // vid and pid would send each under the other's key.
          return postActionInternal(cb, ap, ar, acode, cid, vid, pid, nt);
      }
      /**
       * post action stats request with empty cid, vid and pid.
       * @param cb
       * @param ap
       * @param ar
       * @param acode - action code
       * @param nt - network type
       * @return
       */
      public static <T extends LetvResponse, D> ResponseHolder<T> postActionBrief(ResponseParser<T, D> cb, String ap,
      String ar, String acode, String nt) {
          return postActionInternal(cb, ap, ar, acode, "", "", "", nt);
      }

    /**
     * Builds the action report. Fields with no data are sent as empty strings rather than left
     * out.
     */
    private static <T extends LetvResponse, D> ResponseHolder<T> postActionInternal(ResponseParser<T, D> cb, String ap, String ar, String acode,
    String cid, String vid, String pid, String nt) {
        // Action reports go to /op/ under the base URL.
        String urlOp = getBaseUrl() + "/op/";
        Bundle params = new Bundle();
        params.putString("ver", "2.0");
        params.putString("p1", AppConstants.CONFIG_A);
        params.putString("p2", AppConstants.CONFIG_B);
        params.putString("p3", AppConstants.CONFIG_C);

        params.putString(ACODE, acode);
        params.putString(AP, ap);
        params.putString(AR, ar);
        params.putString(CID, cid);
        params.putString(PID, pid);
        params.putString("vid", vid);
        params.putString("uid", "");
        params.putString("uuid", AppConfig.uuid);
        params.putString("lc", AppConstants.DEVICE_UUID);

        params.putString("cur_url", "");
        // Like play and env reports, ch carries CONFIG_D.
        params.putString("ch", AppConstants.CONFIG_D);
        params.putString("pcode", "");
        params.putString("auid", AppConstants.DEVICE_MAC_ID);
        params.putString("ilu", DeviceInfo.getProtocolVersion());
        params.putString("reid", "");
        params.putString("area", "");
        params.putString("bucket", "");
        params.putString("rank", "");
        params.putString("targeturl", "");
        params.putString(ZID, "");
        params.putString(LID, "");
        params.putString("r", DeviceInfo.randomId());
        params.putString(NETWORK_TYPE, nt);
        params.putString("tick", "");
        // pn carries DEVICE_SERIAL, which initialize sets to the package name, and vc carries the
        // app version.
        params.putString(PN, AppConstants.DEVICE_SERIAL);
        params.putString(VC, AppConstants.APP_VERSION_NAME);
        params.putString(AT, "");
        params.putString("apprunid", AppConstants.RUN_ID);
        StatsLog.debug("post action: " + params.toString());
        SignedUrl request = new SignedUrl(urlOp, params, SignedUrl.TYPE_GET, cb, -1);
        return sendRequest(request);
    }

    /**
     * post error stats request, sent as a {@link SignedUrl}.
     */
    public static <T extends LetvResponse, D> ResponseHolder<T> postError(ResponseParser<T, D> cb, String et, String err, String nt, String uuid) {
        // Error reports go to /er/. The device fields that env reports fill (os, osv, app, bd, xh,
        // model, ro) are sent empty here, and uuid comes from the caller, not from AppConfig.
        String urlEr = getBaseUrl() + "/er/";
        Bundle params = new Bundle();
        params.putString("ver", "2.0");
        params.putString("p1", AppConstants.CONFIG_A);
        params.putString("p2", AppConstants.CONFIG_B);
        params.putString("p3", AppConstants.CONFIG_C);

        params.putString(ERROR_TYPE, et);
        params.putString(ERROR, err);
        params.putString(LC, AppConstants.DEVICE_UUID);

        params.putString(AUID, AppConstants.DEVICE_MAC_ID);
        params.putString(MAC, "");

        params.putString(NETWORK_TYPE, nt);
        params.putString(OS, "");
        params.putString("osv", "");
        params.putString(AP_A, "");
        params.putString(BRAND, "");
        params.putString(XH, "");
        params.putString(MODEL, "");
        params.putString(RO, "");
        params.putString(BR, "");
        params.putString(EPISODE, "");
        params.putString(CID, "");
        params.putString(PID, "");
        params.putString(VID, "");
        params.putString(ZID, "");
        params.putString(R, DeviceInfo.randomId());
        params.putString(UUID2, uuid);
        params.putString("apprunid", AppConstants.RUN_ID);
        StatsLog.debug("post error: " + params.toString());
        SignedUrl request = new SignedUrl(urlEr, params, SignedUrl.TYPE_GET, cb, -1);
        // Sent through the same sendRequest path as the other three report types.
        return sendRequest(request);
    }

}
