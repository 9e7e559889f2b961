/*
 * Holds the player SDK's process-wide settings in static fields and per-device options on a lazily
 * created singleton, and starts the media service. init() stores the context, reads app details
 * plus host, scheme, log and port settings from a key-value map, initialises the ad module, starts
 * CmfHelper and relays its status broadcasts and disconnect callback to the listener set through
 * setmInitCmfListener. destory() stops the service and drops that listener. Static setters change
 * a setting for the whole process, while instance setters return the singleton so calls can be
 * chained.
 */
package com.lecloud.sdk.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.lecloud.sdk.api.ad.impl.LeTvAd;
import com.lecloud.sdk.http.logutils.LeFileLogger;
import com.lecloud.sdk.listener.OnInitCmfListener;
import com.lecloud.sdk.utils.CdeArgs;
import com.braroto.cmf.CmfHelper;
import android.support.v4.content.LocalBroadcastManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**  
 * 播放器设置
 */
public class LeCloudPlayerConfig {

	/**
	 * Created on the first getInstance() call; the private constructor keeps it the only instance.
	 */
	private static LeCloudPlayerConfig instance;

	// 版本号
	public final static String VERSION_NAME = "4.6";

	// 版本号
	public static final String VERSION_CODE = "60";

	// 是否调试状态
	public static final boolean DEBUG = false;
	
	public final static boolean DEBUG_PLAY_STATS = false;

	public static final String CHANNEL = "letv_cloud";

	// LOG输出类型
	public final static int LOG_NONE = 0; // 不输出

	public final static int LOG_LOGCAT = 3; // 输出到Logcat

	public final static int LOG_FILE = 4; // 输出到日志文件

	/**
	 * LOG_LOGCAT sets bits 0 and 1 and LOG_FILE sets bit 2, so they do not overlap and LOG_ALL
	 * carries both.
	 */
	public final static int LOG_ALL = LOG_LOGCAT | LOG_FILE; // 7 代表任何状态日志输出

	// 国内接口服务器地址
	public static final int HOST_DEFAULT = 1;

	// 国广接口服务器地址
	public static final int HOST_GUOGUANG = 2;

	// 美国接口服务器地址
	public static final int HOST_US = 3;

	// android app
	public static final String CF_APP = "android-app";

	// android tv
	public static final String CF_TV = "android-tv";

	// android pad
	public static final String CF_PAD = "android-pad";

	// http接入
	public final static int SCHEME_HTTP = 0;

	// https 接入
	public final static int SCHEME_HTTPS = 1;

	// app
	public static final String SPF_APP = "0";

	// tv
	public static final String SPF_TV = "1";

	// pad
	public static final String SPF_PAD = "2";

	// 设置接口服务器，默认是国内
	private static int HOST_TYPE = 1;

	/**
	 * Meant to hold SCHEME_HTTP or SCHEME_HTTPS, but neither setSchemeType nor the "schemeType"
	 * key checks the value.
	 */
	private static int SCHEME_TYPE = 0;

	/**
	 * Starts equal to LOG_ALL.
	 */
	private static int LOG_OUTPUT_TYPE = 7;

	private static boolean USE_CDE_PORT = false;
	
	// 区别播放流程 ，盒子=1,pad=2,app=0;
	private String spf = "0";

	// 设置区别不同的设备
	private String cf = "android-app";

	private static final String AD_ARK = "ark";

	private static final String AD_SSP = "ssp";

	//广告类型, 默认为ark类型
	private String adType = "ark";

	// 接口语言参数
	public static String getLangParam() {
		// Only HOST_US yields en_US; any other host value, including ones not listed, keeps the
		// zh_CN default.
		String langParam = "zh_CN";
		switch (HOST_TYPE) {
			case HOST_DEFAULT:
				langParam = "zh_CN";
				break;
			case HOST_GUOGUANG:
				langParam = "zh_CN";
				break;
			case HOST_US:
				langParam = "en_US";
			  break;
		 }

		return langParam;
	}

	// 是否直播转点播
	private boolean useLiveToVod;

	// 是否开启开发者模式
	private boolean developerMode = true;

	// 是否sdcard打印log
	private boolean printSdcardLog = false;

	public static String getmAppCategory() {
		return mAppCategory;
	}

	public static String getmAppName() {
		return mAppName;
	}

	public static String getmAppPackageName() {
		return mAppPackageName;
	}

	public static String getmAppVerCode() {
		return mAppVerCode;
	}

	public static String getmAppVersionName() {
		return mAppVersionName;
	}

	public static String getmChannel() {
		return mChannel;
	}

	/**
	 * Null until init() runs, and held statically for the life of the process once set.
	 */
	private static Context context;

	public static Context getContext() {
		return context;
	}

	private static String mAppName;

	private static String mAppVerCode;

	private static String mAppVersionName;

	private static String mAppPackageName;

	private static String mChannel;

	private static String mAppCategory;

	private static OnInitCmfListener mInitCmfListener = null;

	private static BroadcastReceiver mCmfReceiver = null;


	/**
	 * 单例模式实例化
	 */
	public static synchronized LeCloudPlayerConfig getInstance() {
		if (instance == null) {
			instance = new LeCloudPlayerConfig();
		}
		return instance;
	}
	
	private LeCloudPlayerConfig(){}
	
	/**
	 * A null map, or any unknown key, leaves settings unchanged, and empty values for the numeric
	 * and boolean keys are skipped. Non-numeric text makes Integer.parseInt throw
	 * NumberFormatException out of init(). For cdePort, Boolean.parseBoolean gives true only for
	 * "true" in any letter case, so "yes" turns the port off.
	 */
	private static void analyzeParameter(LinkedHashMap<String, String> params) {
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				switch (entry.getKey()) {
					case "appName":
						mAppName = entry.getValue();
						break;
					case "appVersionCode":
						mAppVerCode = entry.getValue();
						break;
					case "appVersionName":
						mAppVersionName = entry.getValue();
						break;
					case "appPackageName":
						mAppPackageName = entry.getValue();
						break;
					case "appChannel":
						mChannel = entry.getValue();
						break;
					case "appCategory":
						mAppCategory = entry.getValue();
						break;
					case "hostType":
						if (!TextUtils.isEmpty(entry.getValue())) {
							HOST_TYPE = Integer.parseInt(entry.getValue());
						}
						break;

					case "schemeType":
						if (!TextUtils.isEmpty(entry.getValue())) {
							SCHEME_TYPE = Integer.parseInt(entry.getValue());
						}
						break;
					case "logOutPut":
						if (!TextUtils.isEmpty(entry.getValue())) {
							LOG_OUTPUT_TYPE = Integer.parseInt(entry.getValue());
						}
						break;
					case "cdePort":
						if (!TextUtils.isEmpty(entry.getValue())) {
							USE_CDE_PORT = Boolean.parseBoolean(entry.getValue());
						}
						break;
				 }

			}
		}

	}
	/**
	 * Order matters: parameters are parsed before the ad module is initialised so version_name
	 * carries the app version name from the map, and the receiver is registered before
	 * CmfHelper.start() is called. An exception from parsing, the ad init or CmfHelper skips every
	 * later step.
	 */
	public static void init(Context context, LinkedHashMap<String, String> params) throws Exception {
		LeCloudPlayerConfig.context = context;
		
		analyzeParameter(params);
		Bundle bundle = new Bundle();
		bundle.putString("version_name",mAppVersionName);
		LeTvAd ltPlayer = new LeTvAd(null);
		ltPlayer.init(context,bundle);
		
		CmfHelper.init(context, CdeArgs.buildCdeArgs());
		// Only the disconnect is forwarded; it reads mInitCmfListener when it fires, so a listener
		// set after init() still receives it.
		CmfHelper.getInstance().setOnStartStatusChangeListener(new CmfHelper.OnStartStatusChangeListener(){
			@Override
			public void onMediaServiceDisconnected() {
				if (mInitCmfListener != null)
					mInitCmfListener.onCmfDisconnected();
			}

			@Override
			public void onCdeStartComplete(int state) {
			}

			@Override
			public void onLinkShellStartComplete(int state) {

			}
		});
		
		class CmfReceiver extends BroadcastReceiver {
			@Override
			public void onReceive(Context context, Intent intent) {
				// The listener is read at delivery time, so events that arrive while none is set,
				// such as after destory(), are dropped.
				if (intent == null || mInitCmfListener == null) return;
				String action = intent.getAction();
				if ("com.lecloud.cmf.CORE_INIT_SUCCESS".equals(action))
					mInitCmfListener.onCmfCoreInitSuccess();
				else if ("com.lecloud.cmf.CORE_INIT_FAILED".equals(action))
					mInitCmfListener.onCmfCoreInitFail();
				else if ("com.lecloud.cmf.LINKSHELL_AUTH_FAILED".equals(action) ||
						"com.lecloud.cmf.LINKSHELL_AUTH_SUCCESS".equals(action)) {
					// Link shell auth results match the filter but are not passed on.
					return;
				} else if ("com.lecloud.cmf.CDE_START_FAILED".equals(action))
					mInitCmfListener.onCdeStartFail();
				else if ("com.lecloud.cmf.CDE_START_SUCCESS".equals(action))
					mInitCmfListener.onCdeStartSuccess();
			}
		}
		
		// A repeated init() unregisters the earlier receiver, so each broadcast reaches the
		// listener once rather than once per init.
		if (mCmfReceiver != null) {
			LocalBroadcastManager.getInstance(context).unregisterReceiver(mCmfReceiver);
		}
		CmfReceiver receiver = new CmfReceiver();
		mCmfReceiver = receiver;
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lecloud.cmf.CORE_INIT_SUCCESS");
		filter.addAction("com.lecloud.cmf.CORE_INIT_FAILED");
		filter.addAction("com.lecloud.cmf.LINKSHELL_AUTH_FAILED");
		filter.addAction("com.lecloud.cmf.LINKSHELL_AUTH_SUCCESS");
		filter.addAction("com.lecloud.cmf.CDE_START_FAILED");
		filter.addAction("com.lecloud.cmf.CDE_START_SUCCESS");
		// LocalBroadcastManager delivers only broadcasts sent within this process.
		LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
		
		CmfHelper.getInstance().start();
		LeFileLogger.applicationContext = context;

	}
	
	public static void destory(){
		// After this the receiver and the disconnect callback find no listener and do nothing
		// until a new one is set.
		CmfHelper.getInstance().stop(true);
		mInitCmfListener = null;
	}

	public static  int getHostType() {
		return  HOST_TYPE;
	}

	public static int getLogOutputType() {
		return LOG_OUTPUT_TYPE;
	}

	public static int getSchemeType() {
		return SCHEME_TYPE;
	}
	
	public static boolean isUseCdePort() {
		return USE_CDE_PORT;
	}

	
	/**
	 * 设置是否直播转点播
	 */
	public LeCloudPlayerConfig setUseLiveToVod(boolean useLiveToVod) {
		this.useLiveToVod = useLiveToVod;
		return this;
	}

	/**
	 * 设置跳转盒子标识
	 */
	public LeCloudPlayerConfig setIsTv() {
		// The three device setters always change spf and cf together, so both name the same device
		// kind.
		this.spf = SPF_TV;
		this.cf = CF_TV;
		return this;
	}

	/**
	 * 设置跳转app标识
	 */
	public LeCloudPlayerConfig setIsApp() {
		this.spf = SPF_APP;
		this.cf = CF_APP;
		return this;
	}

	/**
	 * 设置跳转pad标识
	 */
	public LeCloudPlayerConfig setIsPad() {
		this.spf = SPF_PAD;
		this.cf = CF_PAD;
		return this;
	}

	/**
	 * 开启开发者模式
	 */
	public LeCloudPlayerConfig setDeveloperMode(boolean developerMode) {
		this.developerMode = developerMode;
		return this;
	}

	/**
	 * 设置接口服务器，默认是国内
	 *
	 * @param hostType
	 *            {@link #HOST_DEFAULT}, {@link #HOST_GUOGUANG}, {@link #HOST_US}
	 */
	public static void setHostType(int hostType) {
		// Writes a static field, so it affects every caller in the process, and the value is not
		// checked against the HOST_ constants.
		LeCloudPlayerConfig.HOST_TYPE = hostType;
	}

	/**
	 * 设置LOG输出类型，默认输出到控制台和文件。
	 *
	 * @param OutputType
	 *            {@link #LOG_NONE} 不输出，{@link #LOG_LOGCAT} 控制台， {@link #LOG_FILE}
	 *            文件，{@link #LOG_ALL} 控制台+文件
	 */
	public static void setLogOutputType(int OutputType) {
		LeCloudPlayerConfig.LOG_OUTPUT_TYPE = OutputType;
	}

	/**
	 * 设置接入模式，默认是http。
	 * 
	 * @param schemeType
	 *            {@link #SCHEME_HTTP} http接入，{@link #SCHEME_HTTPS} https接入
	 */
	public static void setSchemeType(int schemeType) {
		LeCloudPlayerConfig.SCHEME_TYPE = schemeType;
	}

	/**
	 * 是否打印手机sd卡log 默认不打印
	 */
	public boolean isPrintSdcardLog() {
		return printSdcardLog;
	}

	/**
	 * 设置是否打印手机sd卡log 默认不打印
	 */
	public LeCloudPlayerConfig setPrintSdcardLog(boolean printSdcardLog) {
		this.printSdcardLog = printSdcardLog;
		return this;
	}

	/**
	 * 是否直播转点播
	 */
	public boolean isUseLiveToVod() {
		return useLiveToVod;
	}

	/**
	 * 获取当前是手机设备还是tv设备
	 */
	public String getSpf() {
		return spf;
	}

	/**
	 * 获取当前是手机设备还是tv设备
	 */
	public String getCf() {
		return cf;
	}

	/**
	 * 是否是开发者模式
	 */
	public boolean isDeveloperMode() {
		return developerMode;
	}
	
	
	/**
	 * Instance setting defaulting to 1, kept on the singleton like the other per-device options.
	 */
	private int SSL_AUTH =  1 ;
	
	/**
	 * 设置ssl双向认证的鉴权类型
	 */
	public LeCloudPlayerConfig setSSL_AUTH(int auth){
		this.SSL_AUTH = auth;
		return this;
	}
	
	/**
	 * 获取ssl双向认证的鉴权类型
	 */
	public int getSSL_AUTH(){
		return SSL_AUTH;
	}
	
	public String getAdType(){
		return adType;
	}
	
		

	/**	设置Cmf初始化状态监听 */
	public static void setmInitCmfListener(OnInitCmfListener initCmfListener) {
		// Can be set before or after init(), since callbacks read the field at the moment an event
		// arrives.
		mInitCmfListener = initCmfListener;
	}
}
