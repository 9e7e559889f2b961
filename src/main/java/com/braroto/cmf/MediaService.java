/*
 * An Android Service that hands each lifecycle callback to a PluginService instance loaded from
 * the plugin dex. onCreate first decides whether the service runs apart from the host, by checking
 * whether CmfHelper.getInstance() throws. In that case it sets up the plugin APK and applies
 * logging settings stored through SPHelper before it loads the class. The loaded instance gets
 * this service as its context and then its own onCreate. Later callbacks reach it only if it was
 * created, and each then calls super.
 */
package com.braroto.cmf;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.IBinder;

import com.braroto.cmf.plugin.PluginManager;
import com.braroto.cmf.plugin.PluginService;
import com.braroto.cmf.utils.Logger;
import com.braroto.cmf.utils.SPHelper;
import com.braroto.cmf.utils.StringUtils;

import dalvik.system.DexClassLoader;

public class MediaService extends Service {

	private static final String FULL_CLASS_NAME_MEDIA_SERVICE = "com.letv.pp.service.CdeService";
	private static Class<?> sClassMediaService;

	private PluginService mMediaService;
	/**
	 * True when CmfHelper.getInstance() threw. It decides whether onCreate does its own plugin and
	 * log setup, and whether onDestroy closes the log writer.
	 */
	private boolean mIndependentProcess;

	@SuppressLint("NewApi")
	@Override
	public void onCreate() {
		// 通过是否有CmfHelper实例判断CMF是否在独立进程中运行
		try {
			CmfHelper.getInstance();
			mIndependentProcess = false;
		} catch (Throwable e) {
			mIndependentProcess = true;
		}
		try {
			// Setup and class loading run only while the class is not yet cached, so once a load
			// has succeeded in this process they are not repeated.
			if (sClassMediaService == null) {
				if (mIndependentProcess) {
					PluginManager.initApk(this, true);
					SPHelper sh = SPHelper.getInstance(this);
					String gitId = sh.getString("gitid");
					if (!StringUtils.isEmpty(gitId)) {
						Logger.setGitId(gitId);
					}
					String logDir = sh.getString("log_dir");
					if (!StringUtils.isEmpty(logDir)) {
						// log_dir is joined to the file name exactly as stored, so it must end
						// with a separator; "logs/" gives "logs/cmfbg.log". The second argument is
						// 512 * 1024 = 524288.
						Logger.LogWriter.init(logDir + "cmfbg.log", 512 * 1024);
					}
					// -1 is the value used when the setting is absent, and only non-negative
					// levels are applied.
					int logLevel = sh.getInt("log_level", -1);
					if (logLevel >= 0) {
						Logger.setLogLevel(logLevel);
					}
					int logType = sh.getInt("log_type", -1);
					// Logcat output is turned off when log_type is 0 or has neither of its two
					// lowest bits set. For example, 4 (binary 100) turns it off, while 5 (binary
					// 101) leaves it on.
					if (logType >= 0 && (0 == logType || 0 == (logType & 3))) {
						Logger.setOutputToLogcat(false);
					}
				}
				DexClassLoader classLoader = PluginManager.getDexClassLoader(getApplicationContext());
				if (classLoader == null) {
					Logger.e("DexClassLoader is null.");
					return;
				}
				sClassMediaService = classLoader.loadClass(FULL_CLASS_NAME_MEDIA_SERVICE);
			}
			// Needs a public no-arg constructor, and the class must be a PluginService or the cast
			// fails. Any failure is caught below, leaving mMediaService null, so every forwarding
			// callback then does nothing.
			mMediaService = (PluginService) sClassMediaService.newInstance();
			mMediaService.setContext(this);
			mMediaService.onCreate();
		} catch (Exception e) {
			Logger.e(e, null);
		}
		Logger.d(null);
		super.onCreate();
	}

	@Override
	public IBinder onBind(Intent intent) {
		Logger.d(null);
		IBinder binder = null;
		// If the delegate was never created, the method returns null, so binding to this service
		// gets no binder.
		if (mMediaService != null) {
			binder = mMediaService.onBind(intent);
		}
		return binder;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (mMediaService != null) {
			mMediaService.onConfigurationChanged(newConfig);
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onDestroy() {
		Logger.d(null);
		if (mMediaService != null) {
			mMediaService.onDestroy();
		}
		if (mIndependentProcess) {
			try {
				// Any exception from closing is swallowed so that super.onDestroy still runs.
				Logger.LogWriter.getInstance().close();
			} catch (Exception e) {
			}
		}
		super.onDestroy();
	}

	@Override
	public void onLowMemory() {
		if (mMediaService != null) {
			mMediaService.onLowMemory();
		}
		super.onLowMemory();
	}

	@Override
	public void onRebind(Intent intent) {
		Logger.d(null);
		if (mMediaService != null) {
			mMediaService.onRebind(intent);
		}
		super.onRebind(intent);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onStart(Intent intent, int startId) {
		Logger.d(null);
		if (mMediaService != null) {
			mMediaService.onStart(intent, startId);
		}
		super.onStart(intent, START_STICKY);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.d(null);
		if (mMediaService != null) {
			mMediaService.onStartCommand(intent, flags, startId);
		}
		// Returns START_STICKY in every case and discards the delegate's own return value.
		return START_STICKY;
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	public void onTaskRemoved(Intent rootIntent) {
		if (mMediaService != null) {
			mMediaService.onTaskRemoved(rootIntent);
		}
		super.onTaskRemoved(rootIntent);
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	public void onTrimMemory(int level) {
		if (mMediaService != null) {
			mMediaService.onTrimMemory(level);
		}
		super.onTrimMemory(level);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		Logger.d(null);
		if (mMediaService != null) {
			mMediaService.onUnbind(intent);
		}
		// The delegate's result is ignored; the value returned is the one from super.
		return super.onUnbind(intent);
	}
}
