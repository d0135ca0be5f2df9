/*
 * Checks a server on a timer for a newer native library, downloads it as a gzip archive, checks
 * MD5 digests of the archive and of its decompressed bytes, and stores the result as
 * libcde.so.upgrade in the app's private "datas" directory. One shared instance is set up by init,
 * which must run before startTimerTask because it builds the request URL, the storage path and the
 * StringBuilder used for reports. A Timer thread calls startUpgradeEngine, which fetches JSON and
 * passes it to cdeUpgradeHandle. Each outcome is posted to mHandler as an (act, result) pair; the
 * handler reports it on a new thread and switches the timer between a one-minute retry schedule
 * after network errors and a three-hour schedule otherwise. An optional listener receives download
 * progress and a completed flag.
 */
package com.letv.pp.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.letv.pp.func.Func;
import com.letv.pp.func.LogTool;
import com.letv.pp.listener.OnUpgradeListener;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * A single instance is shared through getInstance; the private constructor keeps other code from
 * creating more.
 */
@SuppressLint("HandlerLeak")
public class UpgradeTask {
	/**
	 * Message code posted to mHandler; arg1 carries the act (0 for the version check, 1 for the
	 * download phase) and arg2 the result code sent in the report.
	 */
	private static final int MSG_DATA_REPORT = 1;
	protected static final String TAG = "cdeapi";
	private static UpgradeTask sInstance = null;
	/**
	 * Maps an app id to the app key placed in the upgrade URL; init falls back to the "default"
	 * entry when mAppId has no entry.
	 */
	private static HashMap<String, String> sAppkeyMap = new HashMap<String, String>();
	static {
		sAppkeyMap.put("default", "APP_KEY_01");
		sAppkeyMap.put("0", "APP_KEY_02");
		sAppkeyMap.put("1", "APP_KEY_02");
		sAppkeyMap.put("2", "APP_KEY_03");
		sAppkeyMap.put("3", "APP_KEY_04");
		sAppkeyMap.put("9", "APP_KEY_05");
		sAppkeyMap.put("11", "APP_KEY_06");
		sAppkeyMap.put("12", "APP_KEY_07");
		sAppkeyMap.put("19", "APP_KEY_08");
		sAppkeyMap.put("10", "APP_KEY_09");
		sAppkeyMap.put("2010", "APP_KEY_10");
		sAppkeyMap.put("2000", "APP_KEY_10");
		sAppkeyMap.put("2001", "APP_KEY_10");
		sAppkeyMap.put("2002", "APP_KEY_10");
		sAppkeyMap.put("2003", "APP_KEY_11");
		sAppkeyMap.put("2004", "APP_KEY_10");
		sAppkeyMap.put("2005", "APP_KEY_10");
		sAppkeyMap.put("2006", "APP_KEY_10");
		sAppkeyMap.put("3000", "APP_KEY_12");
		sAppkeyMap.put("3001", "APP_KEY_12");
		sAppkeyMap.put("3002", "APP_KEY_13");
		sAppkeyMap.put("3004", "APP_KEY_14");
		sAppkeyMap.put("3008", "APP_KEY_15");
		sAppkeyMap.put("3009", "APP_KEY_16");
		sAppkeyMap.put("3010", "APP_KEY_17");
		sAppkeyMap.put("3011", "APP_KEY_12");
		sAppkeyMap.put("3012", "APP_KEY_12");
		sAppkeyMap.put("3013", "APP_KEY_12");
		sAppkeyMap.put("3014", "APP_KEY_12");
		sAppkeyMap.put("3015", "APP_KEY_12");
		sAppkeyMap.put("3016", "APP_KEY_12");
		sAppkeyMap.put("3018", "APP_KEY_12");
		sAppkeyMap.put("3019", "APP_KEY_12");
		sAppkeyMap.put("720", "APP_KEY_12");
		sAppkeyMap.put("721", "APP_KEY_12");
		sAppkeyMap.put("710", "APP_KEY_18");
		sAppkeyMap.put("3020", "APP_KEY_12");
		sAppkeyMap.put("1000", "APP_KEY_19");
		sAppkeyMap.put("600", "APP_KEY_20");
		sAppkeyMap.put("711", "APP_KEY_18");
		sAppkeyMap.put("731", "APP_KEY_12");
		sAppkeyMap.put("741", "APP_KEY_12");
		sAppkeyMap.put("751", "APP_KEY_12");
		sAppkeyMap.put("761", "APP_KEY_12");
		sAppkeyMap.put("771", "APP_KEY_12");
		sAppkeyMap.put("781", "APP_KEY_12");
		sAppkeyMap.put("791", "APP_KEY_12");
	}

	private Context mContext;
	private SharedPreferences mSharedPreferences;

	private JSONObject mJsonObject;

	private String mDownloadFileStoragePath;
	
	private Timer mTimer;
	private TimerTask mTimerTask;
	private OnUpgradeListener mListener;

	private int mNetworkType;
	/**
	 * Three hours, 10,800,000 ms; the first schedule uses this period with zero delay.
	 */
	private long mUpgradePeriodTime = 1000 * 60 * 60 * 3;
	private long mUpgradeDelayTime = 0;
	/**
	 * Only read by the handler: when false, outcome messages are still reported but the timer
	 * schedule is no longer switched.
	 */
	boolean mTaskEnabled = true;
	private boolean mCibnEnabled = false;
	private boolean mVmotersEnabled = false;

	/**
	 * Set when the JSON fetch returns empty content or the archive download returns null, reset at
	 * the start of every startUpgradeEngine run; the handler uses it to choose the retry schedule.
	 */
	boolean mNetworkError = false;

	/**
	 * Defaults used only when init gets a null map; a non-null map replaces both with whatever
	 * map.get returns for its keys.
	 */
	private String mAppId = "10";
	private String mTermId = "1";

	private String mUpgradeVersionString = "";
	private long mUpgradeVersionNumber;

	private String mLocalVersionString = "";
	private long mLocalVersionNumber;

	private String mDeviceMac = "";
	private String mDeviceUuid = "";
	/**
	 * Built once by init; getUrl appends the local version string and device parameters for each
	 * request.
	 */
	private String mUrl;// UpgradeUrl+AppKey+"&appversion="
	private String mUpgradeUrl = "https://api.vendor-one.example/upgrade?appkey=";
	private String mDataReportUrl = "http://s.vendor-one.example/upgrade?";
	/**
	 * Value of the response's "code" field that means the request succeeded.
	 */
	private final String mStatusCodeSuccess = "A000000";

	/**
	 * Shared buffer reused by every report URL, which is why getDataReportUrl is synchronized:
	 * each report runs on its own thread.
	 */
	private StringBuilder mStringBuilder;

	/**
	 * Created with the no-argument constructor, so it handles messages on the Looper of the thread
	 * that creates the instance, not on the Timer thread that posts them.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_DATA_REPORT:
				dataReport(msg.arg1, msg.arg2);
				// The (0, 0) pair means a newer version was found and the download is still
				// running; the schedule is left alone until the final outcome message of that
				// download arrives.
				if (0 == msg.arg1 && 0 == msg.arg2) {
					// 发现新版本，等待下载结果
				} else {
					if (mTaskEnabled) {
						if (mNetworkError) {
							networkErrorHandle();
						} else {
							networkNormalHandle();
						}
					}
				}
				break;
			default:
				break;
			}
		}
	};

	private UpgradeTask() {
	}

	/**
	 * Parses the upgrade response and, when a newer version is offered, runs download, archive
	 * digest check, decompression, library digest check, save and rename in that order; every exit
	 * path informs the listener and posts exactly one final outcome message.
	 */
	private void cdeUpgradeHandle(String content) {
		try {
			mJsonObject = new JSONObject(content);
			String code = mJsonObject.getString("code");
			LogTool.d(
					TAG,
					"[UpgradeTask.cdeUpgradeHandle] detected cde upgrade response json data,code value: "
							+ code);
			if (mStatusCodeSuccess.equals(code)) {
				// mJsonObject is replaced by the nested "data" object, so every later lookup reads
				// fields of "data".
				mJsonObject = mJsonObject.getJSONObject("data");
				int upgrade = mJsonObject.getInt("upgrade");
				LogTool.d(
						TAG,
						"[UpgradeTask.cdeUpgradeHandle] detected cde upgrade response json data,upgrade value: "
								+ upgrade);
				if (1 == upgrade) {
					mUpgradeVersionString = mJsonObject.getString("version");
					mUpgradeVersionNumber = Func
							.getVersionNum(mUpgradeVersionString);
					LogTool.d(TAG,
							"[UpgradeTask.cdeUpgradeHandle] detected cde upgrade response json data,upgrade version: "
									+ mUpgradeVersionNumber
									+ ",local version: " + mLocalVersionNumber);
					// Versions are compared as numbers from Func.getVersionNum; an offered version
					// equal to or lower than the local one is treated as no upgrade and reported
					// as (0, 1).
					if (mUpgradeVersionNumber > mLocalVersionNumber) {
						mHandler.sendMessage(mHandler.obtainMessage(
								MSG_DATA_REPORT, 0, 0));// 通知服务器,有新版本
						String gzFileMd5 = "";
						String soFileMd5 = "";
						String gzDownDataMd5 = "";
						String gzDownloadUrl = "";
						gzFileMd5 += mJsonObject.getString("filemd5");
						soFileMd5 += mJsonObject.getString("somd5");
						gzDownloadUrl += mJsonObject.getString("upurl");
						// Rewrites the download host when an alternate host flag is set; the
						// second block runs on the already rewritten string, so if both were set
						// the first rewrite would be the one kept.
						if (mCibnEnabled) {
							gzDownloadUrl = gzDownloadUrl.replace(
									"g3cn.vendor-one.example", "g3cn.partner-two.example")
									.replace("g3.vendor-one.example",
											"g3com.partner-two.example");
						}
						if (mVmotersEnabled) {
							gzDownloadUrl = gzDownloadUrl.replace("g3cn.vendor-one.example",
									"g3cn.partner-three.example").replace("g3.vendor-one.example",
									"g3com.partner-three.example");
						}
						LogTool.i(
								TAG,
								"[UpgradeTask.cdeUpgradeHandle] start download gz file request,url: "
										+ gzDownloadUrl);
						long msTime = System.currentTimeMillis();
						byte[] downData = downloadFile(gzDownloadUrl);
						// A null result covers a non-200 status, an exception and the two-minute
						// download limit; only this failure sets mNetworkError, so only it leads
						// to the one-minute retry schedule.
						if (null == downData) {
							LogTool.i(TAG,
									"[UpgradeTask.cdeUpgradeHandle] end download gz file failed");
							if (null != mListener) {
								mListener.completed(false);
							}
							mNetworkError = true;
							mHandler.sendMessage(mHandler.obtainMessage(
									MSG_DATA_REPORT, 1, -2));
						} else {
							LogTool.d(
									TAG,
									"[UpgradeTask.cdeUpgradeHandle] end download gz file success,time consuming: "
											+ (System.currentTimeMillis() - msTime));
							LogTool.d(TAG,
									"[UpgradeTask.cdeUpgradeHandle] start gz file md5 checkout...");
							gzDownDataMd5 = Func.getFileMD5(downData);
							if (null == gzDownDataMd5) {
								LogTool.i(TAG,
										"[UpgradeTask.cdeUpgradeHandle] download gz data not find");
								if (null != mListener) {
									mListener.completed(false);
								}
								mHandler.sendMessage(mHandler.obtainMessage(
										MSG_DATA_REPORT, 1, -3));
							} else if (!gzFileMd5
									.equalsIgnoreCase(gzDownDataMd5)) {
								LogTool.i(
										TAG,
										"[UpgradeTask.cdeUpgradeHandle] end gz file md5 error,gzFileMd5Value: "
												+ gzFileMd5
												+ ",gzDownloadMd5Value: "
												+ gzDownDataMd5);
								if (null != mListener) {
									mListener.completed(false);
								}
								mHandler.sendMessage(mHandler.obtainMessage(
										MSG_DATA_REPORT, 1, -5));
							} else {
								LogTool.d(TAG,
										"[UpgradeTask.cdeUpgradeHandle] end gz file md5 checkout success");
								long gzDecompressTime = System
										.currentTimeMillis();
								LogTool.d(TAG,
										"[UpgradeTask.cdeUpgradeHandle] start decompress gz file...");
								byte[] soData = Func.decompressGz(downData);
								if (null == soData) {
									LogTool.i(TAG,
											"[UpgradeTask.cdeUpgradeHandle] end decompress gz file failed");
									if (null != mListener) {
										mListener.completed(false);
									}
									mHandler.sendMessage(mHandler
											.obtainMessage(MSG_DATA_REPORT, 1,
													-4));
								} else {
									LogTool.d(
											TAG,
											"[UpgradeTask.cdeUpgradeHandle] end decompress gz file success,time consuming: "
													+ (System
															.currentTimeMillis() - gzDecompressTime));
									LogTool.d(
											TAG,
											"[UpgradeTask.cdeUpgradeHandle] start so file md5 checkout...");
									String soDownloadMd5Value = Func
											.getFileMD5(soData);
									// The library digest check is skipped when the response has an
									// empty "somd5"; only a non-empty, differing value fails with
									// result -6.
									if (!TextUtils.isEmpty(soFileMd5)
											&& !soFileMd5.equalsIgnoreCase(soDownloadMd5Value)) {
										LogTool.i(
												TAG,
												"[UpgradeTask.cdeUpgradeHandle] end so file md5 error,soFileMd5Value: "
														+ soFileMd5
														+ ",soDownloadMd5Value: "
														+ soDownloadMd5Value);
										if (null != mListener) {
											mListener.completed(false);
										}
										mHandler.sendMessage(mHandler
												.obtainMessage(MSG_DATA_REPORT,
														1, -6));
									} else {
										LogTool.d(
												TAG,
												"[UpgradeTask.cdeUpgradeHandle] end so file md5 checkout success");
										// The data is written to a temporary name first and
										// renamed afterwards, so libcde.so.upgrade only appears
										// once the whole file has been saved.
										String storePath = mDownloadFileStoragePath
												+ File.separator
												+ "libcde.so.temp";
										LogTool.d(
												TAG,
												"[UpgradeTask.cdeUpgradeHandle] start save the so file to local,storePath: "
														+ storePath);
										long subTime = System
												.currentTimeMillis();
										if (!Func.saveFileToLocal(storePath,
												soData)) {
											LogTool.i(
													TAG,
													"[UpgradeTask.cdeUpgradeHandle] end sava the so file to local failed");
											if (null != mListener) {
												mListener.completed(false);
											}
											mHandler.sendMessage(mHandler
													.obtainMessage(
															MSG_DATA_REPORT, 1,
															-7));
										} else {
											LogTool.i(
													TAG,
													"[UpgradeTask.cdeUpgradeHandle] end sava the so file to local success,time consuming: "
															+ (System
																	.currentTimeMillis() - subTime));
											String newName = mDownloadFileStoragePath
													+ File.separator
													+ "libcde.so.upgrade";
											File oldFile = new File(storePath);
											File newFile = new File(newName);
											// A libcde.so.upgrade left from an earlier run is
											// removed before the rename.
											if (newFile.exists()) {
												newFile.delete();
											}
											oldFile.renameTo(newFile);
											LogTool.i(TAG,
													"[UpgradeTask.cdeUpgradeHandle] file rename: "
															+ storePath
															+ " => " + newName);
											if (null != mListener) {
												mListener.completed(true);
											}
											// The new version becomes the local one and is saved
											// under "soVersion", so later requests send it as
											// appversion and the same version is not downloaded
											// again.
											mLocalVersionString = mUpgradeVersionString;
											mLocalVersionNumber = mUpgradeVersionNumber;
											mSharedPreferences
													.edit()
													.putString(
															"soVersion",
															mLocalVersionString)
													.commit();
											mHandler.sendMessage(mHandler
													.obtainMessage(
															MSG_DATA_REPORT, 1,
															0));
										}
									}
								}
							}
						}
					} else {
						// An offered version that is not newer still counts as a successful check
						// for the listener.
						if (null != mListener) {
							mListener.completed(true);
						}
						mHandler.sendMessage(mHandler.obtainMessage(
								MSG_DATA_REPORT, 0, 1));// 通知服务器,无新版本
					}
				} else {
					if (null != mListener) {
						mListener.completed(true);
					}
					mHandler.sendMessage(mHandler.obtainMessage(
							MSG_DATA_REPORT, 0, 1));// 通知服务器,无新版本
				}
			} else {
				// A response code other than the success code is reported as a failed check, (0,
				// -1).
				if (null != mListener) {
					mListener.completed(false);
				}
				mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 0,
						-1));
			}
		} catch (Exception e) {
			LogTool.e(TAG, "[UpgradeTask.cdeUpgradeHandle] " + e.toString());
			if (null != mListener) {
				mListener.completed(false);
			}
			mHandler.sendMessage(mHandler
					.obtainMessage(MSG_DATA_REPORT, 1, -1));
		}
	}

	/**
	 * Each report gets its own thread so the network call never blocks the handler's thread;
	 * reports may therefore finish out of order.
	 */
	final void dataReport(final int act, final int result) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Func.dataReport(getDataReportUrl(act, result));
			}
		}).start();
	}

	/**
	 * Returns the whole response body in memory, or null on a non-200 status, an exception, or
	 * when reading takes longer than two minutes.
	 */
	private byte[] downloadFile(String url) {
		HttpURLConnection conn = null;
		InputStream inputStream = null;
		BufferedOutputStream bos = null;
		ByteArrayOutputStream baos = null;
		byte[] result = null;
		try {
			conn = Func.getHttpURLConnection(url);
			if (null != conn) {
				// 读取超时 2分钟
				conn.setReadTimeout(60 * 2 * 1000);
				int statusCode = conn.getResponseCode();
				LogTool.d("cdeapi",
						"[UpgradeTask.downloadFile] gz file download request responseCode value: "
								+ statusCode);
				if (HttpURLConnection.HTTP_OK == statusCode) {
					float lengthDivisor = 0f;
					int totalLength = conn.getContentLength();
					// A float divisor keeps the percentage from integer division; getContentLength
					// gives -1 when the length is unknown, and the check below then skips
					// progress. Example: 51,200 of 102,400 bytes gives 50.
					lengthDivisor = totalLength; // 避免整数除法

					inputStream = conn.getInputStream();
					baos = new ByteArrayOutputStream();
					bos = new BufferedOutputStream(baos);
					byte[] buffer = new byte[1024 * 10];
					int length = 0;
					float progress = 0;
					long segmentStart = System.currentTimeMillis();
					long stepStart = segmentStart;
					while ((length = inputStream.read(buffer)) != -1) {
						bos.write(buffer, 0, length);
						progress += length;
						if (null != mListener && lengthDivisor > 0) {
							int percent = Double.valueOf(
									(100 * progress) / lengthDivisor)
									.intValue();
							// Progress is sent only after more than 500 ms since the last report,
							// so the listener may never see the final 100.
							if ((System.currentTimeMillis() - stepStart > 500)) {// 半秒或更多
								mListener.progress(percent);
								stepStart = System.currentTimeMillis();
							}
						}
						// Time is measured from the start of the loop; returning null here still
						// runs the finally block, which closes the streams and disconnects.
						if ((System.currentTimeMillis() - segmentStart) > 1000 * 60 * 2) {
							// 下载超时，放弃已下载的数据
							return null;
						}
					}
					bos.flush();
					result = baos.toByteArray();
				}
			}
		} catch (Exception e) {
			LogTool.e(TAG, "[UpgradeTask.downloadFile] " + e.toString());
		} finally {
			if (null != baos) {
				try {
					baos.close();
				} catch (IOException e) {
					LogTool.e(TAG, "[UpgradeTask.downloadFile] " + e.toString());
				}
			}
			if (null != bos) {
				try {
					bos.close();
				} catch (IOException e) {
					LogTool.e(TAG, "[UpgradeTask.downloadFile] " + e.toString());
				}
			}
			if (null != inputStream) {
				try {
					inputStream.close();
				} catch (IOException e) {
					LogTool.e(TAG, "[UpgradeTask.downloadFile] " + e.toString());
				}
			}
			if (null != conn) {
				conn.disconnect();
			}
		}
		return result;
	}

	/**
	 * Rebuilds the report query in the shared builder: local and offered versions, MAC, device
	 * model, manufacturer and OS release, network type, uuid, app and term ids, act and result.
	 */
	final synchronized String getDataReportUrl(int act, int result) {
		mStringBuilder.delete(0, mStringBuilder.length());
		mStringBuilder.append("locVer=" + mLocalVersionString);
		mStringBuilder.append("&serVer=" + mUpgradeVersionString);
		mStringBuilder.append("&mac=" + mDeviceMac);
		mStringBuilder.append("&model=" + URLEncoder.encode(Build.MODEL));
		mStringBuilder.append("&vendor=" + URLEncoder.encode(Build.MANUFACTURER));
		mStringBuilder.append("&romVer="
				+ URLEncoder.encode(Build.VERSION.RELEASE));
		mStringBuilder.append("&netType=" + mNetworkType);
		mStringBuilder.append("&uuid=" + mDeviceUuid);
		mStringBuilder.append("&appid=" + mAppId);
		mStringBuilder.append("&termid=" + mTermId);
		mStringBuilder.append("&so=CDE");
		mStringBuilder.append("&type=jar");
		mStringBuilder.append("&act=" + act);
		mStringBuilder.append("&result=" + result);

		// The host override is applied to the report base URL on every call, so a change to the
		// system property takes effect on the next report.
		return ((host(mDataReportUrl) + mStringBuilder.toString()).trim());
	}

	/** Host setting: the system property "infinitemovies.server" replaces the host of url when set. */
	private static String host(String url) {
		String host = System.getProperty("infinitemovies.server");
		return host == null ? url : url.replaceFirst("^https?://[^/]+", host);
	}

	/**
	 * Creates the instance lazily on first use, checking again inside the class lock so two
	 * threads racing here do not each create one.
	 */
	public static UpgradeTask getInstance() {
		if (sInstance == null) {
			synchronized (UpgradeTask.class) {
				if (sInstance == null) {
					sInstance = new UpgradeTask();
				}
			}
		}
		return sInstance;
	}

	/**
	 * mUrl ends with "&appversion=", so the local version string becomes that parameter's value;
	 * mAppId is sent both inside devmodel and as appid.
	 */
	private String getUrl() {
		return mUrl + mLocalVersionString + "&macaddr=" + mDeviceMac
				+ "&devmodel=CDEID" + URLEncoder.encode(mAppId) + "&appid="
				+ URLEncoder.encode(mAppId) + "&devmodel2="
				+ URLEncoder.encode(Build.MODEL);
	}

	/**
	 * Reschedules the check to run one minute from now and then every minute; stopping first also
	 * drops queued report messages.
	 */
	final void networkErrorHandle() {
		stopTimerTask();
		mUpgradeDelayTime = 1000 * 60;
		mUpgradePeriodTime = 1000 * 60;
		startTimerTask();
	}

	/**
	 * A fresh TimerTask is needed after a stop because java.util.Timer rejects a task that was
	 * cancelled or already scheduled.
	 */
	private void newTimerTask(){
		mTimerTask = new TimerTask() {
			@Override
			public void run() {
				startUpgradeEngine();
			}
		};
	}

	/**
	 * Runs on the Timer thread, so the blocking HTTP calls here and in cdeUpgradeHandle do not
	 * hold up the handler.
	 */
	final void startUpgradeEngine() {
		String downloadUrl = getUrl().trim();
		LogTool.i(TAG,
				"[UpgradeTask.startUpgradeEngine] start cde upgrade request get json data,url: "
						+ downloadUrl);
		mNetworkError = false;
		String content = Func.doHttpGet(downloadUrl);
		if (TextUtils.isEmpty(content)) {
			LogTool.i(TAG,
					"[UpgradeTask.startUpgradeEngine] end cde upgrade request get json is null");
			if (null != mListener) {
				mListener.completed(false);
			}
			mNetworkError = true;
			mHandler.sendMessage(mHandler
					.obtainMessage(MSG_DATA_REPORT, 0, -1));
		} else {
			LogTool.i(
					TAG,
					"[UpgradeTask.startUpgradeEngine] end cde upgrade request get json data success,json content: "
							+ content);
			cdeUpgradeHandle(content);
		}
	}

	/**
	 * Only affects whether the handler reschedules after an outcome; it neither starts nor stops
	 * the timer.
	 */
	public void enableTask(boolean enable) {
		mTaskEnabled = enable;
	}

	public OnUpgradeListener getOnUpgradeListener() {
		return mListener;
	}

	/**
	 * Must run before the first check: it picks the app key, builds mUrl, reads the stored local
	 * version and uuid, and creates the storage directory and report buffer.
	 */
	public void init(Context context, SharedPreferences sharedPreferences,
			HashMap<String, String> map) {
		mContext = context;
		mSharedPreferences = sharedPreferences;
		// Reset before the map check, so a call with a null map leaves mCibnEnabled false.
		mCibnEnabled = false;// 初始化 默认值
		if (null != map) {
			mAppId = map.get("app_id");
			mTermId = map.get("term_id");
			mCibnEnabled = Func.isCibnEnabled(map);
			mVmotersEnabled = false;
			if (mCibnEnabled) {
				mUpgradeUrl = "https://api.partner-two.example/upgrade?appkey=";
				mDataReportUrl = "http://s.partner-two.example/upgrade?";
			}
			if (mVmotersEnabled) {
				mUpgradeUrl = "https://api.partner-three.example/upgrade?appkey=";
				mDataReportUrl = "http://s.partner-three.example/upgrade?";
			}
		}
		String appKey = sAppkeyMap.get(mAppId);
		if (TextUtils.isEmpty(appKey)) {
			appKey = sAppkeyMap.get("default");
		}
		// The host override is read once here for the upgrade URL, unlike the report URL, which
		// reads it on every report.
		mUrl = host(mUpgradeUrl) + appKey + "&appversion=";
		mLocalVersionString = Func.getSoVersionName(sharedPreferences, context);
		mLocalVersionNumber = Func.getVersionNum(mLocalVersionString);
		mDeviceUuid = Func.getUuidString(sharedPreferences);
		// Context.getDir creates the "datas" directory if it does not exist yet.
		mDownloadFileStoragePath = context.getDir("datas", Context.MODE_PRIVATE)
				.getAbsolutePath();
		mStringBuilder = new StringBuilder();
	}

	/**
	 * Acts only when the current period is the one-minute retry value set by networkErrorHandle,
	 * and then returns to a three-hour delay and period; otherwise the running schedule is kept.
	 */
	protected void networkNormalHandle() {
		if (mUpgradePeriodTime == 1000 * 60) {
			stopTimerTask();
			mUpgradeDelayTime = 1000 * 60 * 60 * 3;
			mUpgradePeriodTime = 1000 * 60 * 60 * 3;
			startTimerTask();
		}
	}

	/**
	 * Network type 1 takes the MAC from Func.getLocalMacAddress and 2 from Func.getWifiMacAddress;
	 * any other value keeps the previous MAC, which starts out empty.
	 */
	public void setChangeParams(int netType) {
		mNetworkType = netType;
		if (mNetworkType == 1) {
			mDeviceMac = Func.getLocalMacAddress();
		} else if (mNetworkType == 2) {
			mDeviceMac = Func.getWifiMacAddress(mContext);
		}
	}

	public void setOnUpgradeListener(OnUpgradeListener listener) {
		mListener = listener;
	}

	/**
	 * Does nothing when both the timer and the task already exist, so repeated calls do not add
	 * schedules; it uses the current delay and period fields, which the two network handlers set
	 * first.
	 */
	public void startTimerTask() {
		if ((null == mTimer) || (null == mTimerTask)) {
			try {
				if (null == mTimer) {
					mTimer = new Timer();
				}
				if (null == mTimerTask) {
					newTimerTask();
				}
				// A cancelled Timer or an already scheduled task makes schedule throw
				// IllegalStateException, which is caught and logged here.
				mTimer.schedule(mTimerTask, mUpgradeDelayTime,
						mUpgradePeriodTime);
				LogTool.i(TAG, "[UpgradeTask.startTimerTask]");
			} catch (Exception e) {
				LogTool.e(TAG, "[UpgradeTask.startTimerTask] failed: "
						+ e.toString());
			}
		}
	}

	/**
	 * Removes queued outcome messages as well as the timer; a check already running on the Timer
	 * thread is not interrupted and may still post messages after this returns.
	 */
	public void stopTimerTask() {
		try {
			mHandler.removeMessages(MSG_DATA_REPORT);
			if (null != mTimerTask) {
				mTimerTask.cancel();
				mTimerTask = null;
			}
			if (null != mTimer) {
				mTimer.cancel();
				mTimer.purge();
				mTimer = null;
			}
			LogTool.i(TAG, "[UpgradeTask.stopTimerTask]");
		} catch (Exception e) {
			LogTool.e(TAG,
					"[UpgradeTask.stopTimerTask] failed: " + e.toString());
		}
	}

}
