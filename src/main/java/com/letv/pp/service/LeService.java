/*
 * Loads a native CDE library, starts its local service and keeps that service told about network,
 * proxy and external-storage changes. startService (optionally after initService) builds the
 * parameter string and a map from the caller's params, derives the .so paths, wipes cached library
 * files when the app or SDK version changes, picks which .so to load, loads it, starts the native
 * service and registers broadcast receivers. mServiceHandle is the shared state: applyCdeParams,
 * getServicePort, the SD receiver and stopService act only when it is positive. Changes reach the
 * native side as "params?..." strings through accaSetKeyDataCache, usually on a new thread.
 * stopService stops the upgrade timer, unregisters the receivers and stops the native service.
 */
package com.letv.pp.service;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.letv.pp.func.Func;
import com.letv.pp.func.LogTool;
import com.letv.pp.listener.OnUpgradeListener;
import com.letv.pp.task.UpgradeTask;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;

public class LeService extends Activity {

	private final static String TAG = "cdeapi";
	private final String mDefaultHost = "127.0.0.1";
	private final String mAppId = "10";
	private final String mTermId = "1";
	/**
	 * Used by startService(Context), which turns it into the parameter string "&port=6990&".
	 */
	private final long mDefaultPort = 6990;
	/**
	 * Saved as "lastJarVersion"; when this constant differs from the saved value, checkVersion
	 * deletes every cached library file.
	 */
	private final int mJarVersion = 132;//SDK的版本号

	/**
	 * Read from the native library right after the service starts; getVersionNumber returns this
	 * cached value and does not query again.
	 */
	private long mUseingVersionNumber;
	/**
	 * Saved as "soVersion" after a successful start; forced to "0.0.1" when no library could be
	 * loaded.
	 */
	private String mUseingVersionString;

	private final boolean mIsOpenNetworkReceiver = true;//是否打开网络广播监听
	private boolean mIsOpenSDReceiver = true;//是否打开SD卡广播监听
	/**
	 * Codes are -1 before the first check, then 0 to 4 as set by checkNetworkInfo. canUpgradeNow
	 * blocks upgrades on 0 and 2, and the value is appended as network_type when the service
	 * starts.
	 */
	private int mNetworkType = -1;//网络类型
	/**
	 * A separate, finer code (for example 5 for LTE) that is handed only to
	 * UpgradeTask.setChangeParams.
	 */
	private int mReportNetWorkType; 
	UpgradeTask mUpgradeTask;//升级任务

	private NetworkBroadcastReceive mNetworkReceive;
	private ProxyBroadcastReceive mProxyReceive;
	private SDBroadcastReceive mSDReceive;

	private SharedPreferences mSharedPreferences;

	OnUpgradeListener mOnUpradeListener;

	private HashMap<String, String> mParamsMap;

	Context mContext;
	/**
	 * Grows as getValueFromParams appends data_dir, uuid, sdk and proxy; the grown string is what
	 * the native service is started with.
	 */
	private String mParams;//cdesdk需要的参数
	private String mSoPath;
	private String mUpgradeSoPath;
	private String mNativeSoPath;
	private String mExternalStoragePath;
	/**
	 * Taken from the data_dir parameter, or the private "datas" directory when that is missing.
	 * All three .so paths are built on it.
	 */
	private String mLibraryStoragePath;

	/**
	 * Used only when mIsLoadLocalSo is true; otherwise the library is loaded with
	 * System.loadLibrary("cde").
	 */
	private String loadSoPath;//加载的so文件
	/**
	 * When true, startService keeps the context, preferences and params set up by initService
	 * instead of rebuilding them.
	 */
	boolean mIsCompletedUpgrade;// 是否完成升级 
	private boolean mIsLoadLocalSo = true;//是否加载本地so文件
	/**
	 * Guards the SD receiver, checkServiceAvaliable and stopService, so no native method is called
	 * on them before a load has succeeded.
	 */
	private boolean mIsLoadSoSuccess = false;//保存加载SO文件是否成功

	/**
	 * Positive only after accaStartServiceWithParams succeeds; reset to 0 by stopService or by a
	 * failed load.
	 */
	long mServiceHandle;//The cde service handle identification value

	/**
	 * Leaves mIsOpenSDReceiver at true, so the SD-card receiver is registered.
	 */
	public LeService() {
	}

	/**
	 * @param isOpenSDReceiver
	 *            是否打开SD卡广播监听
	 * @param reserved
	 *            未使用
	 */
	public LeService(boolean isOpenSDReceiver, boolean reserved) {
		// Only the SD flag is kept; the network receiver is always on because
		// mIsOpenNetworkReceiver is a final true.
		mIsOpenSDReceiver = isOpenSDReceiver;
	}

	/**
	 * @param isOpenSDReceiver
	 *            是否打开SD卡广播监听
	 * @param reserved
	 *            未使用
	 * @param reservedExtra
	 *            未使用
	 */
	public LeService(boolean isOpenSDReceiver, boolean reserved, boolean reservedExtra) {
		mIsOpenSDReceiver = isOpenSDReceiver;
	}

	/**
	 * 初始化SDK路径信息
	 */
	private void initPath() {
		//内外置存放路径
		mExternalStoragePath = Func.getExternalStoragePath(mContext);
		// mLibraryStoragePath must already be set by getValueFromParams, or every path here would
		// begin with "null".
		mUpgradeSoPath = mLibraryStoragePath + File.separator + "libcde.so.upgrade";
		mNativeSoPath = mLibraryStoragePath + File.separator + "libcde-native.so";
		// libcde.so is the file that is loaded; loadCdeLibrary renames libcde.so.upgrade onto it
		// when present, and libcde-native.so holds the copy taken from assets.
		mSoPath = mLibraryStoragePath + File.separator + "libcde.so";
	}

	/**
	 * 设置网络类型、代理发生变化时，通过Cde私有方法发送变化数据。
	 * @param params
	 */
	final void applyCdeParams(final String params){
		// Skipped entirely until the service has started; the native calls run on a new thread,
		// off the caller's thread, which is often a broadcast receiver.
		if(mServiceHandle > 0){
			new Thread(new Runnable() {	
				@Override
				public void run() {
					try {
						// The params go to "cde_coded_params_forbidden_cache" first. A positive
						// result resends them under "cde_coded_params", a result of 0 only queries
						// the port, and a negative result does nothing more.
						long hasHandle = accaSetKeyDataCache("cde_coded_params_forbidden_cache",params);
						LogTool.d(TAG, "[LeService.applyCdeParams] hasHandle: "+hasHandle+", params: "+params);
						if(hasHandle > 0){
							accaSetKeyDataCache("cde_coded_params",params);
						}else if(hasHandle == 0){
							accaGetServicePort(mServiceHandle);
						}
					} catch (Exception e) {
						LogTool.e(TAG, "[LeSerivce.applyCdeParams]Exception: "+ e.toString());
					} catch (Error e) {
						LogTool.e(TAG, "[LeService.applyCdeParams]Error: "+params);
					}
				}
			}).start();
		}
	}

	/*
	 * 广播接收
	 */
	private void broadcastReceiveHandle(){

		// The null checks register each receiver at most once; stopService nulls them, so a later
		// start registers them again.
		if(mIsOpenNetworkReceiver && mNetworkReceive == null){
			mNetworkReceive = new NetworkBroadcastReceive();
			mContext.registerReceiver(mNetworkReceive, new IntentFilter(
					ConnectivityManager.CONNECTIVITY_ACTION));
		}

		if(mIsOpenSDReceiver && mSDReceive == null){
			IntentFilter intentFilter = new IntentFilter();  
			intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
			intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
			intentFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
			intentFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
			// Media broadcasts carry a file: URI, and a filter without this data scheme would
			// match none of them.
			intentFilter.addDataScheme("file");  
			mSDReceive = new SDBroadcastReceive();
			mContext.registerReceiver(mSDReceive, intentFilter);
		}
		// The proxy receiver is registered whatever the two flags say.
		if (mProxyReceive == null) {
			mProxyReceive = new ProxyBroadcastReceive();
			mContext.registerReceiver(mProxyReceive, new IntentFilter(
					android.net.Proxy.PROXY_CHANGE_ACTION));
		}
	}

	/**
	 * 网络广播类
	 */
	private class NetworkBroadcastReceive extends BroadcastReceiver{
		@Override  
		public void onReceive(Context context, Intent intent) {  
			// Recomputes the network type, which also pushes set_net_type to the service, then
			// passes the new report code to the upgrade task.
			checkNetworkInfo();
			initUpgradeTask();
		}  
	}

	/**
	 * SD卡广播类
	 */
	private class SDBroadcastReceive extends BroadcastReceiver{

		@Override  
		public void onReceive(Context context, final Intent intent) {  
			// SD events are ignored until the library has loaded and the service has started,
			// because both cases lead to native calls.
			if(!mIsLoadSoSuccess) {
				LogTool.d(TAG, "[LeService.SDBroadcastReceive] SO missing, not start service again");
				return;
			}
			if (mServiceHandle <= 0){
				LogTool.d(TAG, "[LeService.SDBroadcastReceive] accaStartService is failed, not start service again");
				return;
			}
			if (mExternalStoragePath == null) {
				mExternalStoragePath = Func.getExternalStoragePath(context);
			}
			if (mExternalStoragePath == null) { 
				return;
			}
			if (intent == null || intent.getData() == null) {
				return;
			}
			// Acts only when the changed volume's path is a prefix of the external storage path;
			// for example, volume "/mnt/sd" matches "/mnt/sd/data".
			if (mExternalStoragePath.startsWith(intent.getData().getPath())) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						String action = intent.getAction();
						if (Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
							LogTool.i(TAG, "[LeService.SDBroadcastReceive] external storage mounted()");
							try {
								// Mounting points data_dir at the external path, while removal and
								// unmounting point it back at mLibraryStoragePath. These calls
								// bypass applyCdeParams, so the forbidden-cache step is skipped.
								accaSetKeyDataCache("cde_coded_params", "params?data_dir="+ URLEncoder.encode(Func.getExternalStoragePath(mContext)));
							} catch (Exception e) {
								LogTool.e(TAG, "[LeService.setKeyDataCache]There is a exception. " + e.toString());
							}
						}
						if (Intent.ACTION_MEDIA_BAD_REMOVAL.equals(action)) {
							LogTool.i(TAG, "[LeService.SDBroadcastReceive] bad external storage mounted()");
						}
						if (Intent.ACTION_MEDIA_REMOVED.equals(action)) {
							LogTool.i(TAG, "[LeService.SDBroadcastReceive] external storage removed()");
							try {
								accaSetKeyDataCache("cde_coded_params",  "params?data_dir=" + URLEncoder.encode(mLibraryStoragePath));
							} catch (Exception e) {
								LogTool.e(TAG,"[LeService.setKeyDataCache]There is a exception. " + e.toString());
							}
						}
						if(Intent.ACTION_MEDIA_UNMOUNTED.equals(action)) {
							LogTool.i(TAG, "[LeService.SDBroadcastReceive] external storage unmounted()");
							try {
								accaSetKeyDataCache("cde_coded_params",  "params?data_dir=" + URLEncoder.encode(mLibraryStoragePath));
							} catch (Exception e) {
								LogTool.e(TAG, "[LeService.setKeyDataCache]There is a exception. " + e.toString());
							}
						}
					}
				}).start();
			}
		}  
	}

	/**
	 * 代理广播类
	 */
	private class ProxyBroadcastReceive extends BroadcastReceiver{
		@Override  
		public void onReceive(Context context, final Intent intent) {  
			// The proxy lookup and native call run off the receiver's thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					proxyChangeHandle();
				}
			}).start();
		}
	}

	/*
	 * 判断当前网络是否可升级CDE（移动网络或没有网络时不升级）
	 */
	final Boolean canUpgradeNow(){
		// -1 (not yet checked) falls through to true, so an upgrade is allowed before the first
		// network check.
		if (mNetworkType == 2 || mNetworkType == 0 ) {
			return false;
		}
		return true;
	}

	/**
	 * 检测当前网络情况
	 */
	final void checkNetworkInfo(){
		// If the system service lookup throws, the method returns before touching any state, so
		// the previous types stay in place.
		ConnectivityManager cm = null;
		NetworkInfo networkInfo = null;
		try {
			cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			networkInfo = cm != null ? cm.getActiveNetworkInfo() : null;
		} catch (Exception e) {
			LogTool.e(TAG, "[LeService.checkNetworkInfo] " +  e.toString());
			return;
		}

		// 网络类型：0 没有网络，1 有线网络，2 移动网络，3 wifi，4 其它网络
		// 上报类型：0 没有网络，1 有线网络，2 wifi，3 2G，4 3G，5 4G，6 未知移动网络，7 其它网络
		int resultType = 0;
		// Worked cases: Wi-Fi gives resultType 3 and report 2, Ethernet gives 1 and 1, and mobile
		// LTE gives 2 and 5.
		int originType = -1;
		String typeName = "no network";
		mReportNetWorkType=0;

		// A null or unavailable network keeps resultType 0, report 0 and the name "no network".
		if (networkInfo != null && networkInfo.isAvailable()) {

			originType = networkInfo.getType();
			typeName = networkInfo.getTypeName();

			switch (originType) {
			case ConnectivityManager.TYPE_WIFI:
				mReportNetWorkType = 2;
				resultType = 3;
				break;
			case ConnectivityManager.TYPE_ETHERNET:
				mReportNetWorkType = 1;
				resultType = 1;
				break;
			case ConnectivityManager.TYPE_MOBILE:
				resultType = 2;
				switch (networkInfo.getSubtype()) {
				case TelephonyManager.NETWORK_TYPE_1xRTT: 
				case TelephonyManager.NETWORK_TYPE_CDMA:
				case TelephonyManager.NETWORK_TYPE_EDGE:
				case TelephonyManager.NETWORK_TYPE_GPRS:
				case TelephonyManager.NETWORK_TYPE_IDEN:
					mReportNetWorkType=3;
					break;
				case TelephonyManager.NETWORK_TYPE_EHRPD:
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSPA:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
				case TelephonyManager.NETWORK_TYPE_UMTS:
				case TelephonyManager.NETWORK_TYPE_HSPAP:
					mReportNetWorkType=4;
					break;
				case TelephonyManager.NETWORK_TYPE_LTE:
					mReportNetWorkType=5;
					break;
				default:
					mReportNetWorkType=6;
					break;
				}
				break;
			default:
				resultType = 4;
				mReportNetWorkType = 7;
				break;
			}
		}
		// Only an unknown type whose name is exactly "pppoe" (case-sensitive) is treated as wired,
		// becoming 1 and 1 instead of 4 and 7.
		if (resultType == 4 && "pppoe".equals(typeName)) {
			mReportNetWorkType = 1;
			resultType = 1;
		}
		// Stored before it is pushed. During initService no service handle exists yet, so the type
		// reaches native code only through network_type at start.
		mNetworkType = resultType;
		showMessage("detects the current network: "+typeName+", type: "+mNetworkType+", org type: "+originType);
		applyCdeParams("params?set_net_type=" + mNetworkType);
	}

	/**
	 * 检测cde服务是否可用，如果不可用，则重启服务
	 */
	final void checkServiceAvaliable() {
		// With the library loaded and some network present, a port of 0 or less causes a stop and
		// a restart using the current params and network type.
		if(!mIsLoadSoSuccess) {
			return;
		}
		if(mNetworkType != 0){
			try {
				long port = getServicePort();
				if (port <= 0) {
					LogTool.i(TAG, "[LeService.checkServiceAvaliable] port invalid: "+ port +", try to relauncher service");
					accaStopService(mServiceHandle);
					// The new handle replaces the old one even when the restart fails, so a failed
					// restart leaves the handle at a value of 0 or less.
					mServiceHandle = accaStartServiceWithParams(mParams.trim() + "&network_type=" + mNetworkType);
					LogTool.i(TAG, "[LeService.checkServiceAvaliable] relauncher port: "+getServicePort()+", service handle: "+mServiceHandle);
				}
			} catch (Exception e) {
				LogTool.e(TAG, "[LeService.checkServiceAvaliable] exception: " + e.toString());
			} catch (Error e) {
				LogTool.e(TAG, "[LeService.checkServiceAvaliable] error: " + e.toString());
			}
		}

	}

	/**
	 * 新版本安装后，需删除旧版本的文件
	 */
	private void checkVersion() {
		// Any difference in app version name, app version code or jar version deletes the cached
		// libraries and soVersion. On first run the defaults "", 0 and 0 differ, so the records
		// are written.
		try {
			PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
			String lastAppVersionName = mSharedPreferences.getString("lastAppVersionName","");
			int lastAppVersionCode = mSharedPreferences.getInt("lastAppVersionCode",0);
			int lastJarVersion = mSharedPreferences.getInt("lastJarVersion",0);
			if (lastAppVersionName.equalsIgnoreCase(packageInfo.versionName)&& lastAppVersionCode == packageInfo.versionCode&& lastJarVersion == mJarVersion) {
				return;
			}
			File upgradeSoFile = new File(mUpgradeSoPath);
			if (upgradeSoFile.exists()) {
				upgradeSoFile.delete();
			}
			File nativeSoFile = new File(mNativeSoPath);
			if (nativeSoFile.exists()) {
				nativeSoFile.delete();
			}
			File soFile = new File(mSoPath);
			if (soFile.exists()) {
				soFile.delete();
			}
			// 删除私有目录中放入的cdeLibary文件
			if(!TextUtils.isEmpty(mExternalStoragePath)){
				File externalSoFile=new File(mContext.getFilesDir() + File.separator + "libcde.so");
				if (externalSoFile.exists()) {
					externalSoFile.delete();
				}
			}
			// The new versions are recorded only after the deletions, so an exception before this
			// point means the same check runs again on the next start.
			SharedPreferences.Editor editor = mSharedPreferences.edit();
			editor.remove("soVersion");
			editor.putString("lastAppVersionName",packageInfo.versionName);
			editor.putInt("lastAppVersionCode",packageInfo.versionCode);
			editor.putInt("lastJarVersion",mJarVersion);
			editor.commit();
		} catch (Exception e) {
			LogTool.e(TAG, "[LeService.checkVersion] "+ e.toString());
		}
	}

	/**
	 * 判断当前assets目录下是否有so文件，有则拷贝
	 */
	private void copyFileFromAssert(String assetSo){
		// When the asset copy succeeds, the copied file is loaded by path; when it fails or the
		// asset is absent, loading falls back to System.loadLibrary("cde").
		if (Func.isAssetsIncludeSo(mContext)) {
			LogTool.d(TAG,"[LeService.copyFileFromAssert] start copy the so file in the assert directory...");
			long startTime= System.currentTimeMillis();
			if (!Func.copyFileFromAssetsToLocal(mContext,"libcde.so.nav",mNativeSoPath)) {
				LogTool.d(TAG,"[LeService.copyFileFromAssert] end copy the so file in the assert directory failed");
				loadSoPath=assetSo;
				mIsLoadLocalSo=false;
			}else{
				LogTool.d(TAG,"[LeService.copyFileFromAssert] end copy the so file in the assert directory success,time consuming: "+ (System.currentTimeMillis() - startTime));
				loadSoPath= mNativeSoPath;
				mIsLoadLocalSo=true;
			}
		}else {
			LogTool.d(TAG, "[LeService.copyFileFromAssert] assets directory not found libcde.so.nav file");
			loadSoPath=assetSo;
			mIsLoadLocalSo=false;
		}
	}

	/**
	 * 从Params中获取所需要用到的集合参数
	 */
	private void getValueFromParams() {
		// The app_id "10" and term_id "1" defaults go only into the map used by the upgrade task;
		// they are not appended to mParams.
		mParamsMap = Func.getValueFromParams(mParams);
		if(mParamsMap == null) {
			mParamsMap = new  HashMap<String, String>();
		}
		if (TextUtils.isEmpty(mParamsMap.get("app_id"))) {
			mParamsMap.put("app_id", mAppId);
		}
		if(TextUtils.isEmpty(mParamsMap.get("term_id"))){
			mParamsMap.put("term_id",mTermId );
		}
		mLibraryStoragePath = mParamsMap.get("data_dir");
		if (TextUtils.isEmpty(mLibraryStoragePath)) {
			// getDir creates the directory if needed; its path is appended as data_dir so the
			// native service uses the same directory.
			mLibraryStoragePath = mContext.getDir("datas", Context.MODE_PRIVATE).getAbsolutePath();
			mParams += "&data_dir=" + mLibraryStoragePath;
		}
		mParams += "&uuid="+ Func.getUuidString(mSharedPreferences) +"&sdk=cde";
		// With no proxy, finalProxy stays empty and "&proxy=" is sent with no value; host h and
		// port 8080 become "http%3A%2F%2Fh%3A8080".
		String proxy = Proxy.getDefaultHost();
		String finalProxy = "";
		if (!TextUtils.isEmpty(proxy)) {
			finalProxy = "http://" + proxy + ":" + Proxy.getDefaultPort();
		}
		mParams += "&proxy=" + URLEncoder.encode(finalProxy);
	}

	/**
	 * 判断Native so 是否合法
	 */
	private void handleNativeSoFile(String assetSoPath){
		// The existing copy is reused only if its byte length equals the asset's; any other length
		// triggers a fresh copy, so contents themselves are not compared.
		File nativeSoFile = new File(mNativeSoPath);
		if (nativeSoFile.exists()) {
			long assetSoSize= Func.getAssertFileSize(mContext,"libcde.so.nav");
			LogTool.d(TAG,"[LeService.handleNativeSoFile] detected libcde-native.so size: "+nativeSoFile.length() +",libcde.so.nav size: "+ assetSoSize);
			if (nativeSoFile.length() != assetSoSize) {
				copyFileFromAssert(assetSoPath);
			}else{		
				loadSoPath = mNativeSoPath;
				mIsLoadLocalSo=true;
			}
		}else {
			copyFileFromAssert(assetSoPath);
		}
	}

	/**
	 * 初始化升级任务
	 */
	final void initUpgradeTask() {
		// Created and initialised once with the param map, so getValueFromParams must run first;
		// the report code is refreshed on every call.
		if (mUpgradeTask == null) {
			mUpgradeTask = UpgradeTask.getInstance();
			mUpgradeTask.init(mContext, mSharedPreferences, mParamsMap);
		}
		mUpgradeTask.setChangeParams(mReportNetWorkType);
	}

	/**
	 * Runs in this order: place any staged library, choose the file, load it (with one retry),
	 * start the service, then register the receivers. It returns the handle, which is 0 or less on
	 * failure.
	 */
	private long loadCdeLibrary() {
		LogTool.i(TAG, "[LeService.loadCdeLibrary] start load cde libary, ExternalStoragePath: "+mExternalStoragePath);
		boolean isCdeIncludeSd = false;
		if (!TextUtils.isEmpty(mExternalStoragePath)) {
			String externalSoFilePath = mContext.getFilesDir() + File.separator + "libcde.so";
			try {
				isCdeIncludeSd = new File(externalSoFilePath).exists();
				// A libcde.so in the app's files directory takes priority over a staged upgrade
				// and is copied, not moved, onto mSoPath.
				if (isCdeIncludeSd) {//判断应用私有目录中是否存在CDESO文件（他人写不进），如果有，则直接加载升级
					LogTool.i(TAG, "[LeService.loadCdeLibrary] the files directory holds libcde.so, ignore local upgrade");
					Func.copyAndRenameFile(externalSoFilePath, mSoPath);
				}else{//私有目录中不存在的话，根据本地有没有升级文件判断是否进行加载
					LogTool.i(TAG, "[LeService.loadCdeLibrary] the files directory holds no libcde.so, using local upgrade");
					File upgradeFile=new File(mUpgradeSoPath);
					if(upgradeFile.exists()){
						// The staged upgrade is renamed onto libcde.so, so it is used up by the
						// first start that finds it.
						Func.renameFile(mUpgradeSoPath, mSoPath);
					}
				}
			} catch (Exception e) {
				LogTool.e(TAG, "[LeService.loadCdeLibrary] " + e.toString());
			}
		} else {//没有外置存储时，存在升级文件则使用升级文件
			File upgradeFile=new File(mUpgradeSoPath);
			if(upgradeFile.exists()){
				Func.renameFile(mUpgradeSoPath, mSoPath);
			}
		}
		File soFile=new File(mSoPath);
		if (soFile.exists()) {//判断数据目录中是否存在CDE SO文件
			loadSoPath = mSoPath;
			mIsLoadLocalSo = true;
		}else{
			// Without libcde.so in the data directory, the asset copy or the system library is
			// used instead.
			handleNativeSoFile("libs/armeabi/libcde.so");
		}		
		long startTime = System.currentTimeMillis();		
		LogTool.i(TAG, "[LeService.loadCdeLibrary] start first load cde so, file path: " + loadSoPath + ", isLoadLocalSo: " + mIsLoadLocalSo);
		try {
			if (mIsLoadLocalSo) {
				// System.load needs the absolute file path, while loadLibrary("cde") looks for
				// libcde.so in the app's native library directory.
				System.load(loadSoPath);
			} else {
				System.loadLibrary("cde");
			}
			mIsLoadSoSuccess = true;
			LogTool.d(TAG,"[LeService.loadCdeLibrary] end first load cde so success, time consuming: "+ (System.currentTimeMillis() - startTime));
		} catch (UnsatisfiedLinkError e) {
			LogTool.e(TAG, "[LeService.loadCdeLibrary] " + e.toString());
			showMessage(e.getMessage());
			// The retry goes through the asset-copy path only, so a libcde.so in the data
			// directory that fails to load is not tried a second time.
			handleNativeSoFile("libs/armeabi/libcde.so");

			startTime = System.currentTimeMillis();		
			LogTool.i(TAG, "[LeService.loadCdeLibrary] start second load cde so, file path: " + loadSoPath + ", isLoadLocalSo: " + mIsLoadLocalSo);
			try {
				if (mIsLoadLocalSo) {
					System.load(loadSoPath);
				} else {
					System.loadLibrary("cde");
				}
				mIsLoadSoSuccess = true;
				LogTool.d(TAG,"[LeService.loadCdeLibrary] end second load cde so success, time consuming: "+ (System.currentTimeMillis() - startTime));
			} catch (UnsatisfiedLinkError e2) {
				LogTool.e(TAG, "[LeService.loadCdeLibrary] " + e2.toString());
				showMessage(e2.getMessage());
				mIsLoadSoSuccess = false;
			} 
		}

		if (mIsLoadSoSuccess) {
			try {
				// Started with the grown params plus the current type; on Wi-Fi, for example, the
				// string ends in "&network_type=3".
				mServiceHandle = accaStartServiceWithParams(mParams.trim() + "&network_type=" + mNetworkType);
				mUseingVersionString = accaGetVersionString();
				mUseingVersionNumber = accaGetVersionNumber();
			} catch (Exception e) {
				LogTool.e(TAG, "[LeService.loadCdeLibrary] exception: " + e.toString());
			} catch (Error e2) {
				LogTool.e(TAG, "[LeService.loadCdeLibrary] error: " + e2.toString());
			}
			if (!TextUtils.isEmpty(mUseingVersionString)) {
				// Saved only when the library reported a version; checkVersion removes this value
				// after an app or SDK version change.
				mSharedPreferences.edit().putString("soVersion",mUseingVersionString).commit();
			}
		} else {
			mServiceHandle = 0;
			mUseingVersionString="0.0.1";
		}

		if (mServiceHandle <= 0) {
			showMessage("cde start failed,serviceHandle: "+ mServiceHandle);
		} else {
			LogTool.d(TAG, "[LeService.loadCdeLibrary] cde start success, service handle: " + mServiceHandle+", used version: " + mUseingVersionString+ ", port: " + getServicePort());
		}
		// Receivers are registered even when the start failed; the SD receiver checks the load and
		// the handle itself.
		broadcastReceiveHandle();		
		return mServiceHandle;
	}

	/**
	 * 代理设置改变（有线网关、wifi、apn)
	 */
	final void proxyChangeHandle(){
		String proxy = Proxy.getDefaultHost();
		String finalProxy = "";
		if (!TextUtils.isEmpty(proxy)) {
			finalProxy = "http://" + proxy+ ":"+ Proxy.getDefaultPort();
		}
		// The key here is network.proxy, while getValueFromParams uses proxy at start; no proxy
		// sends an empty value.
		applyCdeParams("params?network.proxy=" + URLEncoder.encode(finalProxy));
		LogTool.i(TAG, "[LeService.proxyChangeHandle] detects the proxy url: "+ (TextUtils.isEmpty(finalProxy) ? null : finalProxy));
	}

	/**
	 * 显示 Toast 消息
	 * 
	 * @param msg
	 *            要显示的消息
	 */
	final void showMessage(final String msg) {
		// Always logged; the toast appears only when a certain package is installed, and it is
		// posted to the main looper because callers may be worker threads.
		LogTool.i(TAG, "[LeService.showMessage] " + msg);
		if (Func.isInstallPackage(mContext, "com.letv.pp.manager")) {
			Handler mainHandler = new Handler(Looper.getMainLooper());
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
				}
			});
		}
	}

	/**
	 * 获取 Jar 版本
	 * 
	 * @return
	 */
	public int getJarVersion() {
		return mJarVersion;
	}

	/**
	 * 获取网络类型(-1：尚未检测，0：没有网络，1：有线网络，2：移动网络，3：wifi，4：其它网络)
	 * 
	 * @return
	 */
	public int getNetworkType() {
		return mNetworkType;
	}

	/**
	 * 获取升级过程侦听接口
	 * 
	 * @return 升级过程侦听接口
	 */
	public OnUpgradeListener getOnUpgradeListener() {
		return mOnUpradeListener;
	}

	/**
	 * 获取参数map
	 * 
	 * @return 参数map
	 */
	public HashMap<String, String> getParamsMap() {
		return mParamsMap;
	}

	/**
	 * 获取 Service 句柄
	 * 
	 * @return 成功返回大于 0 的数值，失败返回小于等于 0 的数值
	 */
	public long getServiceHandle() {
		return mServiceHandle;
	}

	/**
	 * 获取 cde 服务监听的地址，本地服务则为 127.0.0.1
	 * 
	 * @return IP
	 */
	public String getServiceHost() {
		return mDefaultHost;
	}

	/**
	 * 获取 cde 服务监听的端口号
	 * 
	 * @return 服务端口号
	 */
	public long getServicePort() {
		// Returns 0 when there is no handle or the native call throws; checkServiceAvaliable
		// treats any port of 0 or less as a dead service.
		long result = 0L;
		try {
			if (mServiceHandle > 0) {
				result = accaGetServicePort(mServiceHandle);
			}
		} catch (Exception e) {
			LogTool.e(TAG, "[LeService.getServicePort] exception: "+ e.toString());
		} catch (Error e) {
			LogTool.e(TAG, "[LeService.getServicePort] error: " + e.toString());
		}
		return result;
	}

	private native long accaGetServicePort(long serviceHandle);

	/**
	 * 获取 CID 已下载总时长
	 * 
	 * 
	 * @param cid
	 *            号
	 * @return 成功返回大于等于 0 的数值，失败返回小于 0 的数值
	 */
	public long getStateDownloadedDuration(String cid) {
		// -2 is returned when the native call throws, including UnsatisfiedLinkError when no
		// library is loaded; the other state getters follow the same pattern.
		long result = -2L;
		try {
			result = accaGetStateDownloadedDuration(cid);
		} catch (Exception e) {
			LogTool.e(TAG, "[LeService.getStateDownloadedDuration] exception: "+ e.toString());
		} catch (Error e) {
			LogTool.e(TAG, "[LeService.getStateDownloadedDuration] error: "+ e.toString());
		}
		return result;
	}

	private native long accaGetStateDownloadedDuration(String cid);

	/**
	 * 获取 CID 已下载百分比
	 * 
	 * 
	 * @param cid
	 *            号
	 * @return 成功返回大于等于 0.0 的数值，失败返回小于 0.0 的数值
	 */
	public double getStateDownloadedPercent(String cid) {
		double result = -2.0d;
		try {
			result = accaGetStateDownloadedPercent(cid);
		} catch (Exception e) {
			LogTool.e(TAG, "[LeService.getStateDownloadedPercent] exception: "+ e.toString());
		} catch (Error e) {
			LogTool.e(TAG, "[LeService.getStateDownloadedPercent] error: "+ e.toString());
		}
		return result;
	}

	private native double accaGetStateDownloadedPercent(String cid);

	/**
	 * 获取 CID 最后接收速度(单位：字节/秒)
	 * 
	 * 
	 * @param cid
	 *            号
	 * @return 成功返回大于等于 0 的数值，失败返回小于 0 的数值
	 */
	public long getStateLastReceiveSpeed(String cid) {
		long result = -2L;
		try {
			result = accaGetStateLastReceiveSpeed(cid);
		} catch (Exception e) {
			LogTool.e(TAG, "[LeService.getStateLastReceiveSpeed] exception: "+ e.toString());
		} catch (Error e) {
			LogTool.e(TAG, "[LeService.getStateLastReceiveSpeed] error: "+ e.toString());
		}
		return result;
	}

	private native long accaGetStateLastReceiveSpeed(String cid);

	/**
	 * 获取 CID 总时长
	 * 
	 * 
	 * @param cid
	 *            号
	 * @return 成功返回大于等于 0 的数值，失败返回小于 0 的数值
	 */
	public long getStateTotalDuration(String cid) {
		long result = -2L;
		try {
			result = accaGetStateTotalDuration(cid);
		} catch (Exception e) {
			LogTool.e(TAG, "[LeService.getStateTotalDuration] exception: "+ e.toString());
		} catch (Error e) {
			LogTool.e(TAG, "[LeService.getStateTotalDuration] error: "
					+ e.toString());
		}
		return result;
	}

	private native long accaGetStateTotalDuration(String cid);

	/**
	 * 获取 CID 最近一段时间时的紧急接收速度(单位字节/秒)
	 * 
	 * 
	 * @param cid
	 *            号
	 * @return 成功返回大于等于 0 的数值，失败返回小于 0 的数值
	 */
	public long getStateUrgentReceiveSpeed(String cid) {
		long result = -2L;
		try {
			result = accaGetStateUrgentReceiveSpeed(cid);
		} catch (Exception e) {
			LogTool.e(TAG, "[LeService.getStateUrgentReceiveSpeed] exception: "+ e.toString());
		} catch (Error e) {
			LogTool.e(TAG, "[LeService.getStateUrgentReceiveSpeed] error: "+ e.toString());
		}
		return result;
	}

	private native long accaGetStateUrgentReceiveSpeed(String cid);

	/**
	 * 获取 cde 所引用的 so 版本号
	 * 
	 * @return
	 */
	public long getVersionNumber() {
		return mUseingVersionNumber;
	}

	private native long accaGetVersionNumber();

	/**
	 * 获取 cde.so 版本
	 * 
	 * @return
	 */
	public String getVersionString() {
		return mUseingVersionString;
	}

	private native String accaGetVersionString();

	/**
	 * 初始化 Service，非必须（这个方法在内置时使用）
	 * 
	 * @param context
	 *            上下文 Context
	 * @param params
	 *            Service 启动参数
	 */
	public void initService(Context context, String params) {
		// Marks the upgrade done immediately on mobile or no network, calling completed(false) on
		// a listener set beforehand; otherwise it starts the upgrade task, whose completion is
		// forwarded and triggers a network recheck.
		mIsCompletedUpgrade = false;
		mParams = params;
		mContext = context.getApplicationContext();		
		// Uses "cde_config" preferences, unlike startService's rebuild, which uses the default
		// shared preferences.
		mSharedPreferences = context.getSharedPreferences("cde_config", Context.MODE_PRIVATE);
		getValueFromParams();
		initPath();
		checkVersion();
		checkNetworkInfo();//检测网络 
		if (!canUpgradeNow()) {
			LogTool.d(TAG,"[LeService.initService] Network is mobile now, not upgrade the cde");
			mIsCompletedUpgrade = true;
			if (mOnUpradeListener != null) {
				mOnUpradeListener.completed(false);
				// On a first call mUpgradeTask is still null, so this only clears the listener of
				// a task left from an earlier call.
				if (mUpgradeTask != null) {
					mUpgradeTask.setOnUpgradeListener(null);
				}
			}
		} else {
			initUpgradeTask();
			mUpgradeTask.setOnUpgradeListener(new OnUpgradeListener() {
				@Override
				public void completed(boolean isSuccess) {
					if (isSuccess) {
						showMessage("cde init completed.");
					}
					if (mOnUpradeListener != null) {
						mOnUpradeListener.completed(isSuccess);
					}
					checkNetworkInfo();
				}
			});
			// The task is enabled before its timer starts.
			mUpgradeTask.enableTask(true);
			mUpgradeTask.startTimerTask();
		}
	}

	/**
	 * 通知 cde 整理内存
	 */
	public void memoryRecovery() {
		// Sent through applyCdeParams, so nothing happens before the service has started.
		applyCdeParams("removeall");
	}	

	/**
	 * 设置KEY 指定的cache 数据
	 * 
	 * 
	 * @param key
	 *            缓存数据名称
	 * @param value
	 *            缓存数据的值
	 * @return 设置成功返回 true，否则返回 false
	 */
	public boolean setKeyDataCache(String key, String value) {
		// Only a native result of exactly 0 counts as success; any other code is logged and false
		// is returned.
		boolean result = false;
		try {
			long code = accaSetKeyDataCache(key, value);
			if (code == 0) {
				result = true;
			} else {
				LogTool.e(TAG, "[LeService.setKeyDataCache] failed, result: "+ code);
			}
		} catch (Exception e) {
			LogTool.e(TAG, "[LeService.setKeyDataCache] exception: "+ e.toString());
		} catch (Error e) {
			LogTool.e(TAG, "[LeService.setKeyDataCache] error: "+ e.toString());
		}
		return result;
	}

	private native long accaSetKeyDataCache(String key, String value);

	/**
	 * 设置升级侦听
	 * 
	 * @param onUpradeListener
	 *            升级侦听实例
	 * 
	 */
	public void setOnUpgradeListener(OnUpgradeListener onUpradeListener) {
		mOnUpradeListener = onUpradeListener;
	}

	/**
	 * 启动 Service，非必须，启动服务的默认参数（这个方法在内置时使用）
	 * 
	 * @param context
	 *            上下文 Context
	 * 
	 * @return 成功返回服务句柄，失败返回 0
	 */
	public long startService(Context context) {
		// The default port becomes "&port=6990&" with mode 0.
		return startService(context, mDefaultPort, "");
	}

	/**
	 * 启动 Service，非必须（这个方法在内置时使用）
	 * 
	 * @param context
	 *            上下文
	 * @param port
	 *            端口号
	 * 
	 * @return 成功返回服务句柄，失败返回 0
	 */
	public long startService(Context context, long port) {
		return startService(context, port, "");
	}

	/**
	 * 启动 Service，非必须（这个方法在内置时使用）
	 * 
	 * @param context
	 *            上下文
	 * @param port
	 *            端口号
	 * @param paramStr
	 *            启动参数
	 * 
	 * @return 成功返回服务句柄，失败返回 0
	 */
	public long startService(Context context, long port, String paramStr) {
		// For example, port 8080 with "a=b" gives "&port=8080&a=b".
		return startService(context, "&port=" + port  + "&" + paramStr, 0);
	}

	/**
	 * 启动 Service，非必须（这个方法在内置时使用）
	 * 
	 * @param context
	 *            上下文 Context
	 * 
	 * @param params
	 *            Service 启动参数
	 * 
	 * @return 成功返回服务句柄，失败返回 0
	 */
	public long startService(Context context, String params) {
		return startService(context, params, 0);
	}

	/**
	 * 启动 Service
	 * 
	 * @param context
	 *            上下文 Context
	 * 
	 * @param params
	 *           Service 启动参数
	 * @param mode
	 * 
	 * 
	 * @return 成功返回服务句柄，失败返回 0
	 */
	public long startService(Context context, String params, int mode) {
		LogTool.i(TAG, "[LeService.startService] cde sdk version: "+ mJarVersion);
		// If initService finished its upgrade step, its context, preferences and params are kept
		// and the params given here are ignored; otherwise state is rebuilt from these params.
		if (!mIsCompletedUpgrade) {
			mParams = params;
			mContext = context;
			mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
			getValueFromParams();
			initPath();
			checkVersion();
		}
		return loadCdeLibrary();
	}

	/**
	 * 停止服务
	 * 
	 * @return 错误代码
	 */
	public long stopService() {
		long result = 0L;
		try {
			// The timer is stopped and the task dropped first, so no upgrade work runs while the
			// receivers and service are torn down.
			if (mUpgradeTask != null) {
				mUpgradeTask.stopTimerTask();
				mUpgradeTask = null;
			}

			if (mIsOpenNetworkReceiver && mNetworkReceive != null) {
				mContext.unregisterReceiver(mNetworkReceive);
				mNetworkReceive = null;
			}

			if (mIsOpenSDReceiver && mSDReceive != null) {
				mContext.unregisterReceiver(mSDReceive);
				mSDReceive = null;
			}

			if (mProxyReceive != null) {
				mContext.unregisterReceiver(mProxyReceive);
				mProxyReceive = null;
			}
			
			mSharedPreferences=null;
			mParamsMap = null;		

			// The result stays 0 unless a native stop actually ran; the handle reset makes later
			// applyCdeParams and getServicePort calls do nothing.
			if (mIsLoadSoSuccess) {
				if (mServiceHandle > 0) {
					result = accaStopService(mServiceHandle);
					mServiceHandle = 0L;
				}
			}
		} catch (Exception e) {
			LogTool.e(TAG, "[LeService.stopService] exception: "+ e.toString());
		} catch (Error e) {
			LogTool.e(TAG, "[LeService.stopService] error: "+ e.toString());
		}
		return result;
	}

	private native long accaStartServiceWithParams(String params);

	private native long accaStopService(long serviceHandle);

}
