/*
 * Loads a plugin APK at runtime through a DexClassLoader and forwards most calls to the
 * PluginHelper it returns, with one instance kept in a static field by init and returned by
 * getInstance. The constructor parses the start-parameter string, sets up logging from it,
 * rebuilds the parameter string handed to the plugin, and reads cmf.json from assets for the
 * bundled version, MD5 values and player-only mode. start and stop only post messages to a private
 * HandlerThread, where handleStartMsg reconciles stored versions, may pull or upgrade the plugin
 * through DownloadEngine, and then loads it by reflection. Results for core init, link-shell auth
 * and CDE start are kept in volatile flags, sent as local broadcasts, and relayed to the app
 * listener through a handler on the main looper.
 */
package com.braroto.cmf;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.lecloud.uploadservice.UploadStatusListener;
import com.braroto.cmf.log.LogReporter;
import com.braroto.cmf.plugin.PluginHelper;
import com.braroto.cmf.plugin.PluginManager;
import com.braroto.cmf.statistics.ActionType;
import com.braroto.cmf.statistics.CrashLogReporter;
import com.braroto.cmf.statistics.DataReporter;
import com.braroto.cmf.statistics.FieldType;
import com.braroto.cmf.update.DownloadEngine;
import com.braroto.cmf.utils.CpuUtils;
import com.braroto.cmf.utils.DataUtils;
import com.braroto.cmf.utils.DecoderUtils;
import com.braroto.cmf.utils.DeviceUtils;
import com.braroto.cmf.utils.DomainHelper;
import com.braroto.cmf.utils.FileHelper;
import android.support.v4.content.LocalBroadcastManager;
import com.braroto.cmf.utils.Logger;
import com.braroto.cmf.utils.MD5Utils;
import com.braroto.cmf.utils.NetworkUtils;
import com.braroto.cmf.utils.SPHelper;
import com.braroto.cmf.utils.StringUtils;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * CMF辅助器
 */
public class CmfHelper {

    /**
     * Keys read from the cmf.json asset in initConfigFile; when the plugin is not bundled, the md5
     * key is read with the CPU ABI string as a prefix.
     */
    private static final String KEY_NAME_VERSION = "version";
    private static final String KEY_NAME_SERIAL_NUMBER = "serialnumber";
    private static final String KEY_NAME_MD5 = "md5";
    private static final String KEY_NAME_SDK_TYPE = "sdktype"; // 0:CMF全功能，1:只作为lecplayer使用
    /**
     * Start-parameter keys; in initParam each flag is on only when its value is exactly "1", and
     * any other value or a missing key leaves it off.
     */
    private static final String KEY_MANUAL_START_UPGRADE_DETECT = "manual_start_upgrade_detect";
    private static final String KEY_START_AFTER_UPGRADE = "start_after_upgrade";
    /**
     * Start-parameter key for a file path that every asset helper call receives; initParam drops
     * the path unless it exists, is not a directory and can be read.
     */
    private static final String KEY_RESOURCE_FILE_PATH = "resource_file_path";

    /**
     * Config asset whose version field decides whether a start can go on; an empty or missing
     * version makes the start report status -1.
     */
    private static final String JSON_FILE_NAME_CMF = "cmf.json";
    /**
     * Class loaded from the plugin APK; initPlugin calls its static init(Context, String) and then
     * its static getInstance(), and casts the result to PluginHelper.
     */
    private static final String FULL_CLASS_NAME_CMF_HELPER = "com.braroto.cmf.core.utils.CmfHelperImpl";

    /**
     * Handled on the worker thread by ThreadHandler, so start and stop work runs one message at a
     * time in posting order.
     */
    private static final int MSG_START = 1;
    private static final int MSG_STOP = 2;

    /**
     * Handled on the main looper by MainHandler; for the two completion messages, obj carries the
     * Integer status code boxed by obtainMessage.
     */
    private static final int MSG_CDE_START_COMPLETE = 3;
    private static final int MSG_LINKSHELL_START_COMPLETE = 4;
    private static final int MSG_MEDIASERVICE_DISCONNECTED = 5;

    /**
     * Extra key for the failure text in local broadcasts; sendLocalBoradcast adds it only when the
     * reason is non-empty.
     */
    public static final String KEY_FAILED_REASON = "failed_reason";
    /**
     * Actions sent through LocalBroadcastManager, so only receivers registered with that manager
     * in this app's process get them.
     */
    public static final String ACTION_CDE_START_SUCCESS = "com.lecloud.cmf.CDE_START_SUCCESS";
    public static final String ACTION_CDE_START_FAILED = "com.lecloud.cmf.CDE_START_FAILED";

    public static final String ACTION_LINKSHELL_AUTH_SUCCESS = "com.lecloud.cmf.LINKSHELL_AUTH_SUCCESS";
    public static final String ACTION_LINKSHELL_AUTH_FAILED = "com.lecloud.cmf.LINKSHELL_AUTH_FAILED";

    public static final String ACTION_CORE_INIT_SUCCESS = "com.lecloud.cmf.CORE_INIT_SUCCESS";
    public static final String ACTION_CORE_INIT_FAILED = "com.lecloud.cmf.CORE_INIT_FAILED";

    public static final String ACTION_MEDIASERVICE_DISCONNECTED = "com.lecloud.cmf.MEDIASERVICE_DISCONNECTED";

    /**
     * Reason texts that the completion methods choose from status codes and that the
     * ...FailedReason getters expose.
     */
    private static final String FAILED_REASON_CONFIG_FILE_ABNORMAL = "config file abnormal";
    private static final String FAILED_REASON_PLUGIN_PULL_FAILED = "plugin pull failed";
    private static final String FAILED_REASON_PLUGIN_INIT_FAILED = "plugin init failed";
    private static final String FAILED_REASON_DEXCLASSLOADER_INIT_FAILED = "DexClassLoader init failed";
    private static final String FAILED_REASON_LIBRARY_LOAD_FAILED = "library load failed";
    private static final String FAILED_REASON_APP_NOT_CERTIFIED = "app not certified";
    private static final String FAILED_REASON_SERVER_PORT_INVALID = "server port invalid";
    private static final String FAILED_REASON_MEDIASERVICE_BIND_FAILED = "MediaService bind failed";
    private static final String FAILED_REASON_AIDL_RETURN_NULL = "AIDL return null";
    private static final String FAILED_REASON_NATIVE_METHOD_ERROR = "native method error";

    /**
     * Callback through which the app hears start results; initPlugin also implements it to receive
     * plugin reports. Codes -1 to -4 are set by this class before a plugin exists, while link
     * shell and CDE share 0 for success and -6 for failure, so the meaning of a code depends on
     * which callback carries it.
     */
    public interface OnStartStatusChangeListener {
        int STATUS_CODE_CONFIG_FILE_ABNORMAL = -1;
        int STATUS_CODE_PLUGIN_PULL_FAILED = -2;
        int STATUS_CODE_PLUGIN_INIT_FAILED = -3;
        int STATUS_CODE_CLASS_LOAD_FAILED = -4;
        int STATUS_CODE_LIBRARY_LOAD_FAILED = -5;

        /**
         * The same values serve link shell and CDE, and doCoreInitComplete also tests core success
         * against the CDE success value 0.
         */
        int STATUS_CODE_LINKSHELL_START_SUCCESS = 0;
        int STATUS_CODE_LINKSHELL_START_FAILED = -6;

        int STATUS_CODE_CDE_START_SUCCESS = 0;
        int STATUS_CODE_CDE_START_FAILED = -6;

        int STATUS_CODE_MEDIASERVICE_BIND_FAILED = -7;
        int STATUS_CODE_AIDL_RETURN_NULL = -8;
        int STATUS_CODE_NATIVE_METHOD_ERROR = -9;

        /**
         * Invoked on the main thread through MainHandler, after the worker or plugin thread has
         * posted the code.
         */
        void onCdeStartComplete(int statusCode);

        void onLinkShellStartComplete(int statusCode);

        void onMediaServiceDisconnected();
    }

    /**
     * Passed to the plugin once in initPlugin, so a listener set after the plugin loads does not
     * reach it.
     */
    public interface OnForceUpgradeListener {
        void onUpgradeStart();

        void onUpgradeEnd(boolean success);
    }

    /**
     * Created and registered in handleStartMsg, then unregistered and set to null in handleStopMsg
     * so a later start can register again.
     */
    private NetworkBroadcastReceive mNetworkBroadcastReceive;

    /**
     * Assigned once under the class lock in init and never cleared, not even by stop(true).
     */
    private static CmfHelper sSingleton;
    /**
     * Application context taken in the constructor, so the instance never keeps an Activity alive.
     */
    private final Context mContext;
    private final String mProcessName;
    /**
     * Looper of the worker HandlerThread; quitting it in handleStopMsg(true) ends that thread, and
     * messages posted by start or stop after that are not handled.
     */
    private volatile Looper mThreadLooper;
    private volatile ThreadHandler mThreadHandler;
    private volatile MainHandler mMainHandler;

    /**
     * Guards reportCmfInit so the init report and the log-upload query run at most once per
     * instance.
     */
    private boolean mCmfInitReported;
    /**
     * True only for the start message that did first-time setup, so that start keeps the timer it
     * set before version detection.
     */
    private boolean mFirstTimeStart;
    /**
     * Set when a start begins its full sequence; it is cleared only when a plugin pull fails, so
     * the next start() runs pull, upgrade and load again.
     */
    private boolean mAlreadyStarted;
    /**
     * Set by the first handled start so version detection and device-info logging happen once per
     * instance.
     */
    private boolean mCmfInitialized;

    private String mResourceFilePath;
    /**
     * Holds the raw parameter string until initParam replaces it with the rebuilt string for the
     * plugin; initConfigFile may then append only_lecplayer=1.
     */
    private String mStartParams;

    /**
     * nanoTime base for the spend-time logs of each completion step; reset at each start.
     */
    private long mStartTime;

    private OnForceUpgradeListener mOnForceUpgradeListener;
    private OnStartStatusChangeListener mOnStartStatusChangeListener;

    private volatile PluginHelper mPluginHelper; // 插件功能辅助器
    /**
     * Set as soon as initPlugin runs, even when loading fails; this switches getUpgradePercentage
     * from the download engine to the plugin.
     */
    private volatile boolean mPluginInitialized;
    /**
     * Written on the worker thread or from plugin callbacks and read by the public getters from
     * any thread, hence volatile.
     */
    private volatile boolean mCoreInitCompleted;
    private volatile String mCoreInitFailedReason;
    /**
     * Status of the last core start attempt; 0 means the plugin loaded, and negative values -1 to
     * -4 name the step that failed.
     */
    private int mCoreStartStatusCode;

    /**
     * Set by the plugin's link-shell and CDE callbacks, or both at once when core init fails;
     * reportCmfInit runs when the second of the two is set.
     */
    private volatile boolean mLinkShellAuthCompleted;
    private volatile boolean mCdeStrartCompleted;
    private volatile String mCdeStartFailedReason;
    private volatile String mLinkShellAuthFailedReason;

    /**
     * From start_manual_upgrade parameter; when true, the plugin's upgrade detect waits for
     * startUpgradeDetect instead of starting on its own.
     */
    private boolean mManualStartUpgradeDetect;
    // 表示主动请求更新
    private volatile boolean mStartUpgradeDetectFlag;
    /**
     * From start parameters; when true, upgradePlugin checks for an upgrade before the plugin is
     * loaded.
     */
    private boolean mStartAfterUpgrade;

    /**
     * Created lazily by pullPlugin or upgradePlugin, closed and set to null once the plugin loads
     * or on a full stop; volatile because doNetworkChange reads it on the main thread.
     */
    private volatile DownloadEngine mDownloadEngine;
    /**
     * True when cmf.json has sdktype 1; link-shell and CDE callbacks are then ignored and
     * reportCmfInit runs right after a successful core init.
     */
    private boolean mOnlyLecPlayer;
    /**
     * 32 hex digits of a random UUID without dashes followed by the current millisecond clock
     * value, made once in initParam and sent to the plugin as cmfid.
     */
    private String mCmfId;
    private String mAppId;
    private String mAppChannel;

    /**
     * True when existFileInAssets finds no cmf.plugin, so the plugin must come from a download
     * rather than from assets.
     */
    private boolean mRemoteVersion;

    /**
     * Version field from cmf.json; empty or unset means the config could not be used and the start
     * fails with -1.
     */
    private String mNativeVersion;
    /**
     * MD5 for this CPU ABI, used when the plugin is downloaded; the next field is the MD5 of the
     * plugin bundled in assets.
     */
    private String mRemotePluginMd5;
    private String mNativePluginMd5;
    /**
     * Serial number from cmf.json, read only for a downloaded plugin and passed to each startPull.
     */
    private String mSerialNumber;

    /**
     * 需要拉取远程插件
     */
    private volatile boolean mNeedStartPull;

    /**
     * Registered without a handler, so onReceive runs on the main thread; any exception is logged
     * instead of being thrown back into the framework.
     */
    private class NetworkBroadcastReceive extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if ((intent != null) && intent.getAction().equals(
                        ConnectivityManager.CONNECTIVITY_ACTION)) {
                    // Each connectivity broadcast re-probes the network and may start a pull that
                    // was waiting for a connection.
                    doNetworkChange();
                }
            } catch (Exception e) {
                Logger.e(e, null);
            }
        }

    }

    /**
     * 主线程消息处理器
     */
    private final class MainHandler extends Handler {

        public MainHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // The app listener is read when the message is handled, so a listener set after the
            // message was posted still gets the result.
            switch (msg.what) {
            case MSG_CDE_START_COMPLETE: {
                if (mOnStartStatusChangeListener != null) {
                    // obj is never null here, because every MSG_CDE_START_COMPLETE is posted with
                    // an int that obtainMessage boxes.
                    mOnStartStatusChangeListener.onCdeStartComplete(((Integer) msg.obj).intValue());
                }
                break;
            }
            case MSG_LINKSHELL_START_COMPLETE: {
                if (mOnStartStatusChangeListener != null) {
                    mOnStartStatusChangeListener.onLinkShellStartComplete(((Integer) msg.obj)
                            .intValue());
                }
                break;
            }
            case MSG_MEDIASERVICE_DISCONNECTED: {
                if (mOnStartStatusChangeListener != null) {
                    mOnStartStatusChangeListener.onMediaServiceDisconnected();
                }
                break;
            }
            default: {
                break;
            }
            }
        }
    }

    /**
     * 子线程消息处理器
     */
    private final class ThreadHandler extends Handler {

        public ThreadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(final Message msg) {
            // Start and stop run only here, in posting order, so a stop posted after a start is
            // handled after that start has finished its synchronous part.
            switch (msg.what) {
            case MSG_START: {
                handleStartMsg();
                break;
            }
            case MSG_STOP: {
                // obj is the Boolean that stop() boxes.
                handleStopMsg(((Boolean) msg.obj).booleanValue());
                break;
            }
            default: {
                break;
            }
            }
        }
    }

    /**
     * 构造器函数
     *
     * @param context 上下文
     * @param params  与原生插件通信, 传递的参数
     */
    private CmfHelper(Context context, String params) {
        // Application context, so the singleton does not hold on to a short-lived Activity
        // context.
        mContext = context.getApplicationContext();
        mStartParams = params;
        mProcessName = DeviceUtils.getProcessName(mContext, android.os.Process.myPid());
        // Thread name is the process name in brackets, for example "[com.example.app:remote]".
        HandlerThread thread = new HandlerThread("[" + mProcessName + "]");
        thread.start();

        // getLooper waits until the new thread has prepared its looper, so the handler can be
        // bound right away.
        mThreadLooper = thread.getLooper();
        mThreadHandler = new ThreadHandler(mThreadLooper);
        mMainHandler = new MainHandler(Looper.getMainLooper());

        // Parsed once and shared by the init steps; it may be null, which initLog and initParam
        // handle as no parameters.
        final HashMap<String, String> PARAM_MAP = StringUtils.parseParams(mStartParams);
        // Order matters: initParam reads the log settings that initLog stores, and initConfigFile
        // needs the resource path from initParam and appends to the string initParam rebuilt.
        initLog(PARAM_MAP);
        initParam(PARAM_MAP);
        initConfigFile();

        // These reporters get the parsed original map, not the rebuilt string sent to the plugin.
        DomainHelper.init(PARAM_MAP);
        DataReporter.init(mContext.getPackageName());
        LogReporter.init(mContext, PARAM_MAP);
    }

    /**
     * 设置插件的父 ClassLoader
     *
     * @param parentClassLoader 父 ClassLoader
     */
    public static void setParentClassLoader(ClassLoader parentClassLoader) {
        Logger.i("ClassLoader(%s)", parentClassLoader == null ? "null" : parentClassLoader
                .toString());
        // Only forwards the loader to PluginManager, from which initPlugin later obtains the
        // plugin's DexClassLoader.
        PluginManager.setParentClassLoader(parentClassLoader);
    }

    /**
     * 初始化单例
     *
     * @param context 上下文
     * @param params  与原生插件通信, 传递的参数
     */
    public static void init(Context context, String params) {
        // A null context is rejected before any locking, so no half-built instance can be stored.
        if (context == null) {
            throw new IllegalArgumentException("Illegal Context argument.");
        }

        // Double-checked creation: later calls keep the first instance and their context and
        // params are ignored, even when they differ.
        if (sSingleton == null) {
            synchronized (CmfHelper.class) {
                if (sSingleton == null) {
                    long time = System.nanoTime();
                    sSingleton = new CmfHelper(context, params);
                    Logger.i("spend time(%s)",
                            StringUtils.formatTime(System.nanoTime() - time));
                }
            }
        }
    }

    /**
     * 配置文件初始化
     */
    private void initConfigFile() {
        SPHelper spHelper = SPHelper.getInstance(mContext);
        // Decided only by whether existFileInAssets finds cmf.plugin; the same flag later picks
        // which MD5 key is read.
        mRemoteVersion = !FileHelper.existFileInAssets(mContext,
                "cmf.plugin", mResourceFilePath);

        String jsonString = DataUtils.getAssetsContent(mContext,
                JSON_FILE_NAME_CMF, mResourceFilePath);
        // With no usable config, a gitid stored by an earlier run is removed so it is not reported
        // for this build.
        if (StringUtils.isEmpty(jsonString)) {
            if (spHelper.contains("gitid")) {
                spHelper.removeAndCommit("gitid");
            }
        } else {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                // optString returns an empty string for a missing key, so an absent gitid also
                // removes the stored one.
                String gitId = jsonObject.optString("gitid");
                if (!StringUtils.isEmpty(gitId)) {
                    Logger.setGitId(gitId);
                    spHelper.putStringAndCommit("gitid", gitId);
                } else if (spHelper.contains("gitid")) {
                    spHelper.removeAndCommit("gitid");
                }

                mNativeVersion = jsonObject.optString(KEY_NAME_VERSION);
                // A downloaded plugin reads the ABI-prefixed key, for example ABI "arm64-v8a"
                // reads "arm64-v8amd5"; a bundled plugin reads plain "md5".
                if (mRemoteVersion) {
                    mSerialNumber = jsonObject.optString(KEY_NAME_SERIAL_NUMBER);
                    mRemotePluginMd5 = jsonObject.optString(CpuUtils.getCpuAbi() + KEY_NAME_MD5);
                } else {
                    mNativePluginMd5 = jsonObject.optString(KEY_NAME_MD5);
                }
                // optInt returns 0 when the key is missing or not a number, so the default is full
                // mode rather than player-only.
                int sdkType = jsonObject.optInt(KEY_NAME_SDK_TYPE);
                mOnlyLecPlayer = (sdkType == 1);
                if (mOnlyLecPlayer) {
                    // Appended after initParam, whose string always ends with cmfid=..., so the
                    // leading & joins it correctly.
                    mStartParams += "&only_lecplayer=1";
                }
            } catch (Exception e) {
                Logger.e(e.toString());
                if (spHelper.contains("gitid")) {
                    spHelper.removeAndCommit("gitid");
                }
            }
        }
    }

    /**
     * 日志器初始化
     */
    private void initLog(final HashMap<String, String> PARAM_MAP) {
        SPHelper spHelper = SPHelper.getInstance(mContext);
        // Old settings are removed without a commit; the commits below write the removals together
        // with the new values.
        if (spHelper.contains("log_level")) {
            spHelper.remove("log_level");
        }
        if (spHelper.contains("log_type")) {
            spHelper.remove("log_type");
        }
        if (spHelper.contains("log_size_capacity")) {
            spHelper.remove("log_size_capacity");
        }
        if (spHelper.contains("log_dir")) {
            spHelper.remove("log_dir");
        }
        if (spHelper.contains("cde_log_name")) {
            spHelper.remove("cde_log_name");
        }

        // No parameters: level 30, type 7, a 2 MiB cap and files under the play-log root, the same
        // values initParam then reads back.
        if (PARAM_MAP == null) {
            String playLogRootPath = PluginManager.getPlayLogRootPath(mContext);
            final int LEVEL = 30;
            Logger.setLogLevel(LEVEL);
            final int SIZE_CAPACITY = 2 * 1024 * 1024;
            Logger.LogWriter.init(playLogRootPath + "cmf.log", SIZE_CAPACITY);
            spHelper.putInt("log_level", LEVEL);
            final int TYPE = 7;
            spHelper.putInt("log_type", TYPE);
            spHelper.putInt("log_size_capacity", SIZE_CAPACITY);
            spHelper.putString("log_dir", playLogRootPath);
            spHelper.putStringAndCommit("cde_log_name", "cde.log");
        } else {
            // Level falls back to 30 when missing, not numeric or negative; for example "-1"
            // becomes 30 and "10" stays 10.
            String levelText = PARAM_MAP.get("log_level");
            int level;
            if (StringUtils.isNumeric(levelText)) {
                level = Integer.parseInt(levelText);
                if (level < 0) {
                    level = 30;
                }
            } else {
                level = 30;
            }
            spHelper.putInt("log_level", level);
            Logger.setLogLevel(level);

            // Type falls back to 3 when missing, not numeric or negative.
            String typeText = PARAM_MAP.get("log_type");
            int type;
            if (StringUtils.isNumeric(typeText)) {
                type = Integer.parseInt(typeText);
                if (type < 0) {
                    type = 3;
                }
            } else {
                type = 3;
            }
            spHelper.putInt("log_type", type);
            // Type is a bit mask: 0 turns off all output, a nonzero value keeps logcat output if
            // it has bit 1 or 2 (mask 3), and bit 4 enables file logging; for example 5 keeps
            // logcat and writes files, while 4 writes files only.
            if (type == 0) {
                Logger.setOutputToLogcat(false);
                // No file output, so LogWriter is not set up and no log_dir is stored; initParam
                // then leaves out log_file.
                spHelper.commit();
            } else {
                if ((type & 3) == 0) {
                    Logger.setOutputToLogcat(false);
                }
                if ((type & 4) == 0) {
                    // Without bit 4 only the level and type are committed and file logging stays
                    // off.
                    spHelper.commit();
                } else {
                    // Cap falls back to 2 MiB (2097152 bytes) when missing, not numeric, zero or
                    // negative.
                    String capacityText = PARAM_MAP.get("log_size_capacity");
                    int capacity;
                    if (StringUtils.isNumeric(capacityText)) {
                        capacity = Integer.parseInt(capacityText);
                        if (capacity <= 0) {
                            capacity = 2 * 1024 * 1024;
                        }
                    } else {
                        capacity = 2 * 1024 * 1024;
                    }
                    spHelper.putInt("log_size_capacity", capacity);

                    // log_dir wins over log_file; only a value from log_file may name a file that
                    // does not exist yet.
                    String dirName = PARAM_MAP.get("log_dir");
                    boolean isLogFile = false;
                    if (StringUtils.isEmpty(dirName)) {
                        dirName = PARAM_MAP.get("log_file");
                        isLogFile = true;
                    }

                    // No path given: CDE logs go to cde.log under the play-log root, and this
                    // class logs to cmf.log there.
                    if (StringUtils.isEmpty(dirName)) {
                        String playLogRootPath = PluginManager.getPlayLogRootPath(mContext);
                        spHelper.putString("cde_log_name", "cde.log");
                        spHelper.putStringAndCommit("log_dir", playLogRootPath);
                        Logger.LogWriter.init(playLogRootPath + "cmf.log", capacity);
                    } else {
                        File dirFile = new File(dirName);
                        String logName = "cde.log";
                        // Taken as a file when it already is one, or when it came from log_file
                        // and is not an existing directory; for example log_file=/sdcard/x/a.log
                        // gives the name a.log in /sdcard/x.
                        if (dirFile.isFile() || (isLogFile && !dirFile.isDirectory())) {
                            logName = dirFile.getName();
                            dirFile = dirFile.getParentFile();

                            // A bare name with no parent, such as log_file=a.log, keeps the name
                            // but uses the play-log root, and the return ends initLog here.
                            if (dirFile == null) {
                                String playLogRootPath = PluginManager.getPlayLogRootPath(mContext);
                                spHelper.putString("cde_log_name", logName);
                                spHelper.putStringAndCommit("log_dir",
                                        playLogRootPath);
                                Logger.LogWriter.init(playLogRootPath + "cmf.log", capacity);
                                return;
                            }
                        }

                        spHelper.putString("cde_log_name", logName);
                        // Permission and mkdirs results are not checked here; the canRead and
                        // canWrite test below decides whether the directory is used.
                        dirFile.setExecutable(true);
                        try {
                            if (!dirFile.exists()) {
                                dirFile.mkdirs();
                            }
                        } catch (Throwable t) {
                            Logger.e(t.toString());
                        }
                        dirFile.setReadable(true);
                        dirFile.setWritable(true);
                        // Ends with a separator because initParam joins log_dir and cde_log_name
                        // directly.
                        String logDir = dirFile.getAbsolutePath() + File.separator;
                        Logger.i("log dir(%s), can read(%s), can write(%s)", logDir,
                                dirFile.canRead(), dirFile.canWrite());
                        // If the directory is not both readable and writable, logs go to the
                        // play-log root, while cde_log_name keeps the name chosen above.
                        if (dirFile.canWrite() && dirFile.canRead()) {
                            spHelper.putStringAndCommit("log_dir", logDir);
                            Logger.LogWriter.init(logDir + "cmf.log", capacity);
                        } else {
                            String playLogRootPath = PluginManager.getPlayLogRootPath(mContext);
                            spHelper.putStringAndCommit("log_dir", playLogRootPath);
                            Logger.LogWriter.init(playLogRootPath + "cmf.log", capacity);
                        }
                    }
                }
            }
        }
    }

    /**
     * 参数初始化
     * @param PARAM_MAP  参数
     */
    private void initParam(final HashMap<String, String> PARAM_MAP) {
        Logger.i("original params(%s)", mStartParams);
        SPHelper spHelper = SPHelper.getInstance(mContext);
        // Reads back what initLog stored; the defaults match initLog's and apply only to keys it
        // did not write.
        int level = spHelper.getInt("log_level", 30);
        int type = spHelper.getInt("log_type", 3);

        int capacity = spHelper.getInt("log_size_capacity", 2 * 1024 * 1024);
        String logDir = spHelper.getString("log_dir");
        String logName = spHelper.getString("cde_log_name",
                "cde.log");
        StringBuilder sb = new StringBuilder();
        sb.append("log_level").append("=").append(level);
        sb.append("&log_type").append("=").append(type);
        // log_file and the cap are passed only when file logging set a directory; with no
        // parameters the string starts like
        // log_level=30&log_type=7&log_file=<root>cde.log&log_size_capacity=2097152.
        if (!StringUtils.isEmpty(logDir)) {
            sb.append("&log_file").append("=").append(logDir + logName);
            sb.append("&log_size_capacity").append("=").append(capacity);
        }
        if (PARAM_MAP == null) {
            // Without parameters no resource file is used and the app id is "0".
            mResourceFilePath = null;

            mAppId = "0";
            sb.append("&app_id").append("=").append(mAppId);
        } else {
            mAppChannel = PARAM_MAP.get("app_channel");

            // Kept only when the path names an existing, readable, non-directory file; otherwise
            // asset reads do without it.
            mResourceFilePath = PARAM_MAP.get(KEY_RESOURCE_FILE_PATH);
            if (!StringUtils.isEmpty(mResourceFilePath)) {
                File file = new File(mResourceFilePath);

                if (!file.exists()) {
                    Logger.i("resource file does not exist(%s)", mResourceFilePath);
                    mResourceFilePath = null;
                } else {
                    if (file.isDirectory()) {
                        Logger.i("resource file is not a file(%s)", mResourceFilePath);
                        mResourceFilePath = null;
                    } else {
                        if (!file.canRead()) {
                            Logger.i("resource file cannot be read(%s)", mResourceFilePath);
                            mResourceFilePath = null;
                        }
                    }
                }
            }

            mStartAfterUpgrade = "1".equals(PARAM_MAP.get(KEY_START_AFTER_UPGRADE));
            mManualStartUpgradeDetect = "1".equals(PARAM_MAP.get(KEY_MANUAL_START_UPGRADE_DETECT));

            // An empty or missing app_id becomes "0", which is also the value used for reports and
            // downloads.
            if (StringUtils.isEmpty(PARAM_MAP.get("app_id"))) {
                mAppId = "0";
            } else {
                mAppId = PARAM_MAP.get("app_id");
            }
            sb.append("&app_id").append("=").append(mAppId);
            // Every other parameter passes through as key=value; the skipped keys are either
            // already written above in normalised form or used only here. HashMap order decides
            // where they appear.
            for (Map.Entry<String, String> item : PARAM_MAP.entrySet()) {
                if ("app_id".equals(item.getKey())) {
                    continue;
                }
                if ("log_level".equals(item.getKey())) {
                    continue;
                }
                if (("log_file".equals(item.getKey()))) {
                    continue;
                }
                if ("log_type".equals(item.getKey())) {
                    continue;
                }
                if ("log_dir".equals(item.getKey())) {
                    continue;
                }
                if ("log_size_capacity".equals(item.getKey())) {
                    continue;
                }
                if (KEY_RESOURCE_FILE_PATH.equals(item.getKey())) {
                    continue;
                }
                if ("use_strengthen_version".equals(item.getKey())) {
                    continue;
                }
                sb.append("&").append(item.getKey()).append("=").append(item.getValue());
            }
        }

        // For example 32 hex digits followed by the millisecond clock value, giving a fresh id for
        // every instance.
        mCmfId = UUID.randomUUID().toString().replaceAll("-", "") + System.currentTimeMillis();
        sb.append("&cmfid").append("=").append(mCmfId);
        // From here on mStartParams holds the rebuilt string, which initPlugin hands to the
        // plugin's init.
        mStartParams = sb.toString();
    }

    /**
     * 拉取插件
     *
     * @return false 不需要拉取远程插件
     */
    private boolean pullPlugin() {
        // Returns true when a download was started or left waiting for network, so plugin loading
        // continues from the pull listener; false lets the caller go on to upgradePlugin.
        boolean result = false;
        mNeedStartPull = false;

        if (mRemoteVersion) {
            File cmfNativeFile = new File(PluginManager.getApkRootPath(mContext),
                    "cmf-native.apk");

            // 拉取最新远程插件
            if (!cmfNativeFile.exists() || !MD5Utils.checkFileMD5(cmfNativeFile, mRemotePluginMd5)) {
                // 清理动态库
                FileHelper.deleteFileOrDir(new File(PluginManager.getLibRootPath(mContext)), true);
                // The engine is reused across starts and init runs only when it is created here.
                if (mDownloadEngine == null) {
                    mDownloadEngine = new DownloadEngine(mContext, false);
                    mDownloadEngine.init(mAppId, mCmfId, mAppChannel);
                }

                // On failure the started flag is cleared so the next start() retries, and -2 is
                // reported; on success the same upgrade-then-load path as handleStartMsg follows.
                mDownloadEngine.setOnPullCompleteListener(new DownloadEngine.OnPullCompleteListener() {

                    @Override
                    public void onPullComplete(boolean success) {
                        if (!success) {
                            mAlreadyStarted = false;
                            mCoreStartStatusCode = OnStartStatusChangeListener.STATUS_CODE_PLUGIN_PULL_FAILED;
                            doCoreInitComplete();
                        } else {
                            // 检测远程更新
                            if (!upgradePlugin()) {
                                if (mDownloadEngine != null) {
                                    mDownloadEngine.close();
                                    mDownloadEngine = null;
                                }
                                initPlugin();
                                if (mPluginHelper != null) {
                                    mPluginHelper.start();
                                }
                            }
                        }
                    }
                });
                // Without network the pull is left waiting: mNeedStartPull lets doNetworkChange
                // start it once connectivity returns.
                if (!NetworkUtils.hasNetwork()) {
                    mNeedStartPull = true;
                    result = true;
                } else {
                    mDownloadEngine.startPull(mNativeVersion, mRemotePluginMd5, mSerialNumber);
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * 检测版本
     */
    private void detectVersion() {
        // Reconciles local_version with the bundled version, removes stale APK and library files,
        // and stores the version to use as use_version.
        SPHelper spHelper = SPHelper.getInstance(mContext);
        String localVersion = spHelper.getString("local_version", null);
        Logger.i("native plugin version(%s), local plugin version(%s), sdk remote version(%s)",
                mNativeVersion, localVersion, mRemoteVersion);

        String path = PluginManager.getApkRootPath(mContext);
        // No bundled version: the APK and library directories are wiped, cmf.plugin is copied out
        // as cmf-native.apk, and use_version is stored as null.
        if (StringUtils.isEmpty(mNativeVersion)) {
            // 清理apk
            FileHelper.deleteFileOrDir(new File(path), true);
            // 清理动态库
            FileHelper.deleteFileOrDir(new File(PluginManager.getLibRootPath(mContext)), true);
            // 从assets直接拷贝到文件目录
            FileHelper.extractFileFromAssets(mContext, "cmf.plugin", path
                    + "cmf-native.apk", mResourceFilePath);

            spHelper.putStringAndCommit("use_version", null);
        } else {
            File cmfLocalFile = new File(path, "cmf-upgrade.apk");
            File cmfDownloadFile = new File(path, "cmf-download.apk");
            // With bundled 1.2: a stored 1.3 is kept and libraries are cleared; a stored 1.2
            // deletes the upgrade and download APKs; a stored 1.1 or none switches to 1.2 and
            // wipes the APK and library directories.
            if ((!StringUtils.isEmpty(localVersion))
                    && (compareVersion(localVersion, mNativeVersion) >= 0)) {
                if (compareVersion(localVersion, mNativeVersion) > 0) {
                    // A newer stored version with neither the upgrade nor the download APK on disk
                    // falls back to the bundled version.
                    if (!cmfLocalFile.exists() && !cmfDownloadFile.exists()) {
                        localVersion = mNativeVersion;
                    }
                    // 清理动态库
                    FileHelper.deleteFileOrDir(new File(PluginManager.getLibRootPath(mContext)),
                            true);
                } else {
                    if (cmfLocalFile.exists()) {
                        cmfLocalFile.delete();
                    }
                    if (cmfDownloadFile.exists()) {
                        cmfDownloadFile.delete();
                    }
                }
            } else {
                // 使用新版本
                localVersion = mNativeVersion;
                // 清理apk
                FileHelper.deleteFileOrDir(new File(path), true);
                // 清理动态库
                FileHelper.deleteFileOrDir(new File(PluginManager.getLibRootPath(mContext)), true);
            }

            // use_version is what getVersion returns and what the init report sends as the CMF
            // version.
            spHelper.putString("local_version", localVersion);
            spHelper.putStringAndCommit("use_version", localVersion);

            // A bundled plugin is copied out again when its file is missing or its MD5 differs
            // from cmf.json, and libraries are cleared with it.
            if (!mRemoteVersion) {
                File cmfNativeFile = new File(path, "cmf-native.apk");
                if (!cmfNativeFile.exists()
                        || !MD5Utils.checkFileMD5(cmfNativeFile, mNativePluginMd5)) {
                    if (cmfNativeFile.exists()) {
                        cmfNativeFile.delete();
                    }
                    // 清理动态库
                    FileHelper.deleteFileOrDir(new File(PluginManager.getLibRootPath(mContext)),
                            true);
                    FileHelper.extractFileFromAssets(mContext, "cmf.plugin",
                            cmfNativeFile.getAbsolutePath(), mResourceFilePath);
                }
            }
        }
    }

    /**
     * 按段比较版本号
     */
    private static int compareVersion(String v1, String v2) {
        // Compares dot-separated segments as numbers, treating missing ones as 0: 1.10 vs 1.9 is
        // positive because 10 > 9, and 1.2 vs 1.2.0 is 0; a non-numeric segment such as 2a is
        // compared as text for that segment only.
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            String x = i < a.length ? a[i] : "0";
            String y = i < b.length ? b[i] : "0";
            int r;
            try {
                r = Long.valueOf(x).compareTo(Long.valueOf(y));
            } catch (NumberFormatException e) {
                r = x.compareTo(y);
            }
            if (r != 0) {
                return r;
            }
        }
        return 0;
    }

    /**
     * 升级插件
     *
     * @return false 不需要升级插件
     */
    private boolean upgradePlugin() {
        // Runs only when start_after_upgrade is 1 and there is network, and returns true when an
        // upgrade began; its listener then loads the plugin whether or not the upgrade succeeded.
        boolean result = false;
        if (mStartAfterUpgrade && NetworkUtils.hasNetwork()) {
            if (mDownloadEngine == null) {
                mDownloadEngine = new DownloadEngine(mContext, false);
                mDownloadEngine.init(mAppId, mCmfId, mAppChannel);
            }
            if (mDownloadEngine.isUpgradeEnabled()) {
                mDownloadEngine
                        .setOnUpgradeCompleteListener(new DownloadEngine.OnUpgradeCompleteListener() {

                            @Override
                            public void onUpgradeComplete(boolean success) {
                                if (mDownloadEngine != null) {
                                    mDownloadEngine.close();
                                    mDownloadEngine = null;
                                }
                                initPlugin();
                                if (mPluginHelper != null) {
                                    mPluginHelper.start();
                                }
                            }
                        });
                mDownloadEngine.startUpgrade(0L);
                result = true;
            }
        }
        return result;
    }

    /**
     * 注册监听网络状态变化的广播接收器
     */
    private void registerReceiver() {
        // The null check means repeated starts register only once; errors from registration are
        // logged and not rethrown.
        try {
            if (mNetworkBroadcastReceive == null) {
                mNetworkBroadcastReceive = new NetworkBroadcastReceive();
                mContext.registerReceiver(mNetworkBroadcastReceive, new IntentFilter(
                        ConnectivityManager.CONNECTIVITY_ACTION));
            }
        } catch (Exception e) {
            Logger.e(e, null);
        }
    }

    /**
     * 取消监听网络状态变化的广播接收器
     */
    private void unregisterReceiver() {
        // Setting the field to null after unregistering lets a later start register again.
        try {
            if (mNetworkBroadcastReceive != null) {
                mContext.unregisterReceiver(mNetworkBroadcastReceive);
                mNetworkBroadcastReceive = null;
            }
        } catch (Exception e) {
            Logger.e(e, null);
        }
    }

    /**
     * Runs on the worker thread for each start(). The first call detects versions and logs device
     * info, and every call registers the network receiver. After an earlier start it only
     * re-announces core completion and restarts the plugin once core init has finished; otherwise
     * it checks the config, then pulls, upgrades and loads, each step handing off when it starts
     * asynchronous work.
     */
    private void handleStartMsg() {
        if (!mCmfInitialized) {
            mCmfInitialized = true;
            mFirstTimeStart = true;
            // The first start times from here, so its spend-time logs include version detection.
            mStartTime = System.nanoTime();
            detectVersion();
            NetworkUtils.detectNetwork(mContext);

            String cpuInfo = CpuUtils.getCpuInfo();
            String buildInfo = DeviceUtils.getBuildInfo();
            String mediaCodecInfo = DecoderUtils.getMediaCodecInfo();
            if (!StringUtils.isEmpty(cpuInfo)) {
                Logger.i(">>>>>>>>CpuInfo<<<<<<<<" + cpuInfo);
            }
            if (!StringUtils.isEmpty(buildInfo)) {
                Logger.i(">>>>>>>BuildInfo<<<<<<<" + buildInfo);
            }
            if (!StringUtils.isEmpty(mediaCodecInfo)) {
                Logger.i(">>>>>MediaCodecInfo<<<<<" + mediaCodecInfo);
            }
        } else {
            mFirstTimeStart = false;
        }

        registerReceiver();

        // A repeat start during a pending pull or upgrade does nothing, because core init has not
        // completed yet.
        if (mAlreadyStarted) {
            // 内核初始化
            if (coreInitComplete()) {
                // After an earlier load or failure the timer restarts, and completion is announced
                // again to receivers and the listener.
                mStartTime = System.nanoTime();

                // 内核初始化完成
                doCoreInitComplete();

                // CDE启动
                if (mPluginHelper != null) {
                    mPluginHelper.start();
                }
            }
        } else {
            // 启动
            mAlreadyStarted = true;
            // The first start keeps the time set above; later full restarts, such as after a
            // failed pull, time from here.
            if (!mFirstTimeStart) {
                mStartTime = System.nanoTime();
            }

            // An unusable config stops the start before any download or load and reports status
            // -1.
            if (StringUtils.isEmpty(mNativeVersion)) {
                Logger.e("config file abnormal.");
                // 配置文件异常
                mCoreStartStatusCode = OnStartStatusChangeListener.STATUS_CODE_CONFIG_FILE_ABNORMAL;
                // 内核初始化完成
                doCoreInitComplete();
            } else {
                // 拉取远程插件
                if (!pullPlugin()) {
                    // 检测远程更新
                    if (!upgradePlugin()) {
                        // The engine is closed before loading, so getUpgradePercentage then reads
                        // the plugin.
                        if (mDownloadEngine != null) {
                            mDownloadEngine.close();
                            mDownloadEngine = null;
                        }
                        initPlugin();
                        if (mPluginHelper != null) {
                            mPluginHelper.start();
                        }
                    }
                }
            }
        }
    }

    /**
     * Always unregisters the receiver and stops the plugin; with stopAllService it also closes the
     * engine, the data reporter and the log writer, then quits the worker looper, after which
     * messages from start and stop are not handled.
     */
    private void handleStopMsg(boolean stopAllService) {
        unregisterReceiver();
        if (mPluginHelper != null) {
            mPluginHelper.stop();
        }
        if (stopAllService) {
            if (mDownloadEngine != null) {
                mDownloadEngine.close();
                mDownloadEngine = null;
            }
            try {
                // Errors while closing are ignored so the looper still quits.
                DataReporter.getInstance().close();
            } catch (Exception ignored) {
            }
            try {
                Logger.LogWriter.getInstance().close();
            } catch (Exception ignored) {
            }
            mThreadLooper.quit();
        }
    }

    /**
     * 实例化Plugin
     */
    @SuppressLint("NewApi")
    private void initPlugin() {
        // Set before loading so getUpgradePercentage switches to the plugin even if loading fails.
        mPluginInitialized = true;
        try {
            PluginManager.initApk(mContext, false);
            DexClassLoader classLoader = PluginManager.getDexClassLoader(mContext);
            // No class loader means status -3; no PluginHelper is created.
            if (classLoader == null) {
                Logger.e("DexClassLoader is null.");
                mCoreStartStatusCode = OnStartStatusChangeListener.STATUS_CODE_PLUGIN_INIT_FAILED;
                // 内核初始化完成
                doCoreInitComplete();
            } else {
                // Static init runs with the rebuilt parameter string before getInstance, and both
                // are called with the class as the receiver.
                Class<?> cmfHelperClass = classLoader.loadClass(FULL_CLASS_NAME_CMF_HELPER);

                // 初始化
                Method initMethod = cmfHelperClass.getMethod("init", Context.class, String.class);
                initMethod.invoke(cmfHelperClass, mContext, mStartParams);

                Method getInstanceMethod = cmfHelperClass.getMethod("getInstance");
                // A result of the wrong type throws ClassCastException, which the catch below
                // turns into status -4.
                mPluginHelper = (PluginHelper) getInstanceMethod.invoke(cmfHelperClass);
                // The plugin gets the listener value stored at this moment.
                mPluginHelper.setOnForceUpgradeListener(mOnForceUpgradeListener);
                // Plugin reports go through this class's handlers instead of straight to the app,
                // so flags, broadcasts and the one-time report stay in step.
                mPluginHelper
                        .setOnStartStatusChangeListener(new OnStartStatusChangeListener() {

                            @Override
                            public void onMediaServiceDisconnected() {
                                doMediaServiceDisconnected();
                            }

                            @Override
                            public void onLinkShellStartComplete(int statusCode) {
                                doLinkShellAuthComplete(statusCode);
                            }

                            @Override
                            public void onCdeStartComplete(int statusCode) {
                                doCdeStartComplete(statusCode);
                            }
                        });
                // Core success uses the value 0 that CDE success shares; it means the plugin
                // loaded, not that CDE has started.
                mCoreStartStatusCode = OnStartStatusChangeListener.STATUS_CODE_CDE_START_SUCCESS;
                // 内核初始化完成
                doCoreInitComplete();

                // Covers a startUpgradeDetect call that arrived before the plugin existed.
                if (mManualStartUpgradeDetect && mStartUpgradeDetectFlag) {
                    Logger.i("manual start the upgrade detect.");

                    mPluginHelper.startUpgradeDetect();
                }
            }
        } catch (Exception e) {
            // Any failure above, such as a missing class or method or an exception from the
            // plugin's init, gives status -4 and clears the helper so queries return defaults.
            Logger.e(e, null);
            mPluginHelper = null;
            mCoreStartStatusCode = OnStartStatusChangeListener.STATUS_CODE_CLASS_LOAD_FAILED;
            // 内核初始化完成
            doCoreInitComplete();
        }
    }

    /**
     * 内核初始化完成
     */
    private void doCoreInitComplete() {
        // Marks core init complete; on success it broadcasts CORE_INIT_SUCCESS, and on failure it
        // maps the code to a reason, broadcasts CORE_INIT_FAILED and reports at once.
        Logger.i("status code(%s), spend time(%s)", mCoreStartStatusCode,
                StringUtils.formatTime(System.nanoTime() - mStartTime));
        mCoreInitCompleted = true;

        if (mCoreStartStatusCode == OnStartStatusChangeListener.STATUS_CODE_CDE_START_SUCCESS) {
            sendLocalBoradcast(ACTION_CORE_INIT_SUCCESS, null);

            // Only player-only mode reports here on success; full mode waits for both plugin
            // callbacks.
            if (mOnlyLecPlayer) {
                reportCmfInit();
            }
        } else {
            // In full mode a failed core also completes link shell and CDE with the same code, so
            // the app listener hears a result for each.
            if (!mOnlyLecPlayer) {
                mLinkShellAuthCompleted = true;
                mCdeStrartCompleted = true;

                mMainHandler.sendMessage(mMainHandler.obtainMessage(MSG_LINKSHELL_START_COMPLETE,
                        mCoreStartStatusCode));
                mMainHandler.sendMessage(mMainHandler.obtainMessage(MSG_CDE_START_COMPLETE,
                        mCoreStartStatusCode));
            }

            // Codes -1 to -4 are mapped to reasons; any other code leaves the previous reason,
            // which may be null.
            switch (mCoreStartStatusCode) {
                case OnStartStatusChangeListener.STATUS_CODE_CONFIG_FILE_ABNORMAL: {
                    mCoreInitFailedReason = FAILED_REASON_CONFIG_FILE_ABNORMAL;
                    break;
                }
                case OnStartStatusChangeListener.STATUS_CODE_PLUGIN_PULL_FAILED: {
                    mCoreInitFailedReason = FAILED_REASON_PLUGIN_PULL_FAILED;
                    break;
                }
                case OnStartStatusChangeListener.STATUS_CODE_PLUGIN_INIT_FAILED: {
                    mCoreInitFailedReason = FAILED_REASON_PLUGIN_INIT_FAILED;
                    break;
                }
                case OnStartStatusChangeListener.STATUS_CODE_CLASS_LOAD_FAILED: {
                    mCoreInitFailedReason = FAILED_REASON_DEXCLASSLOADER_INIT_FAILED;
                    break;
                }
                default: {
                    break;
                }
            }

            // A null reason gives a broadcast without the reason extra.
            sendLocalBoradcast(ACTION_CORE_INIT_FAILED, mCoreInitFailedReason);

            reportCmfInit();
        }
    }

    /**
     * 领壳鉴权完成
     *
     * @param statusCode 状态码
     */
    private void doLinkShellAuthComplete(final int statusCode) {
        // Ignored in player-only mode. Records completion, relays the code to the app on the main
        // thread, broadcasts success or a mapped failure reason, and reports once CDE has also
        // completed.
        if (!mOnlyLecPlayer) {
            Logger.i("status code(%s), spend time(%s)", statusCode,
                    StringUtils.formatTime(System.nanoTime() - mStartTime));
            mLinkShellAuthCompleted = true;
            mMainHandler.sendMessage(mMainHandler.obtainMessage(MSG_LINKSHELL_START_COMPLETE,
                    statusCode));

            if (statusCode == OnStartStatusChangeListener.STATUS_CODE_LINKSHELL_START_SUCCESS) {
                sendLocalBoradcast(ACTION_LINKSHELL_AUTH_SUCCESS, null);
            } else {
                // Here -6 means app not certified, while the same -6 from CDE means server port
                // invalid.
                switch (statusCode) {
                    case OnStartStatusChangeListener.STATUS_CODE_LINKSHELL_START_FAILED: {
                        mLinkShellAuthFailedReason = FAILED_REASON_APP_NOT_CERTIFIED;
                        break;
                    }
                    case OnStartStatusChangeListener.STATUS_CODE_MEDIASERVICE_BIND_FAILED: {
                        mLinkShellAuthFailedReason = FAILED_REASON_MEDIASERVICE_BIND_FAILED;
                        break;
                    }
                    case OnStartStatusChangeListener.STATUS_CODE_AIDL_RETURN_NULL: {
                        mLinkShellAuthFailedReason = FAILED_REASON_AIDL_RETURN_NULL;
                        break;
                    }
                    case OnStartStatusChangeListener.STATUS_CODE_NATIVE_METHOD_ERROR: {
                        mLinkShellAuthFailedReason = FAILED_REASON_NATIVE_METHOD_ERROR;
                        break;
                    }
                    case OnStartStatusChangeListener.STATUS_CODE_LIBRARY_LOAD_FAILED: {
                        mLinkShellAuthFailedReason = FAILED_REASON_LIBRARY_LOAD_FAILED;
                        break;
                    }
                    default: {
                        break;
                    }
                }

                sendLocalBoradcast(ACTION_LINKSHELL_AUTH_FAILED, mLinkShellAuthFailedReason);
            }

            // Whichever of the two callbacks comes second triggers reportCmfInit, and its
            // once-only guard stops a second report.
            if (mCdeStrartCompleted) {
                reportCmfInit();
            }
        }
    }

    /**
     * CDE启动完成
     *
     * @param statusCode 状态码
     */
    private void doCdeStartComplete(final int statusCode) {
        // Ignored in player-only mode. Mirrors the link-shell handling: records completion, relays
        // and broadcasts the result, and reports once link shell has also completed.
        if (!mOnlyLecPlayer) {
            Logger.i("status code(%s), spend time(%s)", statusCode,
                    StringUtils.formatTime(System.nanoTime() - mStartTime));
            mCdeStrartCompleted = true;
            mMainHandler.sendMessage(mMainHandler.obtainMessage(MSG_CDE_START_COMPLETE, statusCode));

            if (statusCode == OnStartStatusChangeListener.STATUS_CODE_CDE_START_SUCCESS) {
                sendLocalBoradcast(ACTION_CDE_START_SUCCESS, null);
            } else {
                switch (statusCode) {
                    case OnStartStatusChangeListener.STATUS_CODE_CDE_START_FAILED: {
                        mCdeStartFailedReason = FAILED_REASON_SERVER_PORT_INVALID;
                        break;
                    }
                    case OnStartStatusChangeListener.STATUS_CODE_MEDIASERVICE_BIND_FAILED: {
                        mCdeStartFailedReason = FAILED_REASON_MEDIASERVICE_BIND_FAILED;
                        break;
                    }
                    case OnStartStatusChangeListener.STATUS_CODE_AIDL_RETURN_NULL: {
                        mCdeStartFailedReason = FAILED_REASON_AIDL_RETURN_NULL;
                        break;
                    }
                    case OnStartStatusChangeListener.STATUS_CODE_NATIVE_METHOD_ERROR: {
                        mCdeStartFailedReason = FAILED_REASON_NATIVE_METHOD_ERROR;
                        break;
                    }
                    case OnStartStatusChangeListener.STATUS_CODE_LIBRARY_LOAD_FAILED: {
                        mCdeStartFailedReason = FAILED_REASON_LIBRARY_LOAD_FAILED;
                        break;
                    }
                    default: {
                        break;
                    }
                }

                sendLocalBoradcast(ACTION_CDE_START_FAILED, mCdeStartFailedReason);
            }

            // A CDE restart after a MediaService disconnect sets the flag again, but reportCmfInit
            // does nothing on that second call.
            if (mLinkShellAuthCompleted) {
                reportCmfInit();
            }
        }
    }

    /**
     * MediaService断开
     */
    private void doMediaServiceDisconnected() {
        // Clears CDE completion so cdeStartComplete reads false until the plugin reports CDE
        // again, then tells both the listener and local receivers.
        Logger.i("spend time(%s)", StringUtils.formatTime(System.nanoTime() - mStartTime));
        mCdeStrartCompleted = false;
        mMainHandler.sendEmptyMessage(MSG_MEDIASERVICE_DISCONNECTED);

        sendLocalBoradcast(ACTION_MEDIASERVICE_DISCONNECTED, null);
    }

    /**
     * 监听网络状态变化
     */
    private void doNetworkChange() {
        // Called from the receiver on the main thread: resets the network error count and probes
        // again before deciding about a waiting pull.
        NetworkUtils.resetNetworkErrorNum();
        NetworkUtils.detectNetwork(mContext);
        if ((mDownloadEngine != null) && mNeedStartPull && NetworkUtils.hasNetwork()) {
            // The flag is cleared before the pull starts, so a second connectivity broadcast does
            // not start another pull.
            mNeedStartPull = false;
            mDownloadEngine.startPull(mNativeVersion, mRemotePluginMd5, mSerialNumber);
        }
        if (mPluginHelper != null) {
            mPluginHelper.notifyNetworkChanged();
        }
    }

    /**
     * 报告CMF初始化信息
     */
    private void reportCmfInit() {
        // Once per instance: asks LogReporter to check for pending upload tasks, then builds and
        // sends the init report on a new thread instead of the caller's.
        if (!mCmfInitReported) {
            mCmfInitReported = true;

            LogReporter.getInstance().startUpload(true, null,
                    "启动完成后查询日志上报任务", null);

            new Thread(new Runnable() {

                @Override
                public void run() {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put(FieldType.ACT.getName(), ActionType.INIT.getName());
                    map.put(FieldType.TIME.getName(), String.valueOf(System.currentTimeMillis()));

                    CmfHelper cmfHelper = CmfHelper.getInstance();
                    map.put(FieldType.APPID.getName(), mAppId);
                    map.put(FieldType.CMFID.getName(), mCmfId);
                    map.put(FieldType.DID.getName(), DeviceUtils.getIMEI(mContext));
                    // The active interface's MAC comes first and the other follows after "*", for
                    // example <eth>*<wlan> on Ethernet; the second part is left out when empty.
                    String eth;
                    if (NetworkUtils.isEthernetNetwork()) {
                        eth = NetworkUtils.getEthMac(":");
                        String wlan = NetworkUtils.getWlanMac(":");
                        if (!StringUtils.isEmpty(wlan)) {
                            eth = eth + "*" + wlan;
                        }
                    } else {
                        eth = NetworkUtils.getWlanMac(":");
                        String other = NetworkUtils.getEthMac(":");
                        if (!StringUtils.isEmpty(other)) {
                            eth = eth + "*" + other;
                        }
                    }
                    map.put(FieldType.MAC.getName(), eth);
                    map.put(FieldType.NT.getName(), NetworkUtils.getNetworkName());
                    map.put(FieldType.DT.getName(), DeviceUtils.getDeviceName());
                    map.put(FieldType.DES.getName(), String.valueOf(DeviceUtils
                            .getExternalStorageSize(mContext)));
                    map.put(FieldType.DIS.getName(), String.valueOf(DeviceUtils
                            .getInternalStorageSize(mContext)));
                    // The memory size is divided by 1024 before it is sent.
                    map.put(FieldType.DMS.getName(), String.valueOf(DeviceUtils.getMemorySize()
                            / 1024L));
                    map.put(FieldType.DOSV.getName(), DeviceUtils.getOsVersion());
                    map.put(FieldType.DSR.getName(), DeviceUtils.getScreenResolution(mContext));
                    map.put(FieldType.DDPI.getName(), String.valueOf(DeviceUtils
                            .getDensityDpi(mContext)));
                    map.put(FieldType.DCT.getName(), CpuUtils.getCpuModel());
                    map.put(FieldType.DCR.getName(), CpuUtils.getCpuFreq());
                    map.put(FieldType.DCCN.getName(), String.valueOf(CpuUtils.getCpuCoreNumber()));

                    // The CMF version is use_version, and the plugin versions are null when no
                    // plugin is loaded.
                    map.put(FieldType.CMFV.getName(), cmfHelper.getVersion());
                    map.put(FieldType.PLV.getName(), getLecPlayerVersion());
                    map.put(FieldType.CDEV.getName(), getCdeReportVersion());
                    map.put(FieldType.LSBV.getName(), getLinkShellVersion());
                    DataReporter.getInstance().reportCmfAction(map);
                }
            }).start();
        }
    }

    /**
     * 报告崩溃日志
     */
    private void reportCrashLog() {
        // Fills CrashLogReporter's request and post parameters with device id, MAC in the same
        // order as the init report, IP and app id, then starts its report task.
        CrashLogReporter.doInit(mContext.getApplicationContext());
        CrashLogReporter.getInstance().getRequestParams().setDeviceId(DeviceUtils.getIMEI(mContext));

        String eth;
        if (NetworkUtils.isEthernetNetwork()) {
            eth = NetworkUtils.getEthMac(":");
            String wlan = NetworkUtils.getWlanMac(":");
            if (!StringUtils.isEmpty(wlan)) {
                eth = eth + "*" + wlan;
            }
        } else {
            eth = NetworkUtils.getWlanMac(":");
            String other = NetworkUtils.getEthMac(":");
            if (!StringUtils.isEmpty(other)) {
                eth = eth + "*" + other;
            }
        }

        CrashLogReporter.getInstance().getRequestParams().setMac(eth);
        CrashLogReporter.getInstance().getRequestParams().setAppId(mAppId);
        CrashLogReporter.getInstance().getRequestParams().setDeviceType(DeviceUtils.getDeviceName());

        CrashLogReporter.getInstance().getPostParams().setType("dump");
        CrashLogReporter.getInstance().getPostParams().setSessionId("76658299");
        CrashLogReporter.getInstance().getPostParams().setMac(eth);
        CrashLogReporter.getInstance().getPostParams().setIp(NetworkUtils.getIP());
        CrashLogReporter.getInstance().getPostParams().setImei(DeviceUtils.getIMEI(mContext));
        CrashLogReporter.getInstance().getPostParams().setAppId(mAppId);

        CrashLogReporter.getInstance().startReportTask();
    }

    /**
     * Plugin-backed queries return false, null or 0 until initPlugin has loaded the plugin, and
     * again after a failed load.
     */
    public boolean cdeReady() {
        return mPluginHelper != null ? mPluginHelper.cdeReady() : false;
    }

    /**
     * True once a plugin instance exists, which is not the same as coreInitComplete, since that is
     * also set on failure.
     */
    public boolean coreReady() {
        return mPluginHelper != null;
    }

    public boolean linkShellReady() {
        return mPluginHelper != null ? mPluginHelper.linkShellReady() : false;
    }

    public String getSupportNumber(String filePath) {
        return mPluginHelper != null ? mPluginHelper.getSupportNumber(filePath) : null;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Throws until init has run at least once.
     */
    public static CmfHelper getInstance() {
        if (sSingleton == null) {
            throw new IllegalStateException("Not initialized");
        }
        return sSingleton;
    }

    /**
     * Before plugin loading begins it reports the download engine's progress; afterwards it
     * reports the plugin's own upgrade progress; 0 when neither exists.
     */
    public int getUpgradePercentage() {
        int percentage = 0;
        if (!mPluginInitialized) {
            if (mDownloadEngine != null) {
                percentage = mDownloadEngine.getDownloadPercentage();
            }
        } else {
            if (mPluginHelper != null) {
                percentage = mPluginHelper.getUpgradePercentage();
            }
        }
        return percentage;
    }

    private String getBatteryPercentage() {
        return mPluginHelper != null ? mPluginHelper.getBatteryPercentage() : null;
    }

    public boolean preload(MediaSource source) {
        return mPluginHelper != null ? mPluginHelper.preload(source) : false;
    }

    /**
     * 停止所有预下载
     */
    public void stopPreload() {
        if (mPluginHelper != null) {
            mPluginHelper.stopPreload();
        }
    }

    /**
     * 开启流量模式
     *
     * @return true 开启成功
     */
    public boolean openFreeFlowMode() {
        return mPluginHelper != null ? mPluginHelper.openFreeFlowMode() : false;
    }

    /**
     * 关闭流量模式
     */
    public void stopFreeFlowMode() {
        if (mPluginHelper != null) {
            mPluginHelper.stopFreeFlowMode();
        }
    }

    /**
     * 0 when no plugin is loaded.
     */
    public long getCdePort() {
        return mPluginHelper != null ? mPluginHelper.getCdePort() : 0;
    }

    public String getCdeVersion() {
        return mPluginHelper != null ? mPluginHelper.getCdeVersion() : null;
    }

    public String getCacheUrlWithData(String URL, String sign, String from, String token) {
        return mPluginHelper != null ? mPluginHelper
                .getCacheUrlWithData(URL, sign, from, token) : null;
    }

    /**
     * 上传日志文件
     * @param desc 描述
     * @param filePath 文件路径
     * @param listener 上传状态监听器
     * @return 上传标识
     */
    public String startLogUpload(String desc, String filePath, UploadStatusListener listener) {
        // Works without the plugin, since LogReporter is set up in the constructor.
        return LogReporter.getInstance().startUpload(false, desc, filePath, listener);
    }

    /**
     * 停止上传日志
     * @param uploadId 上传标识
     */
    public void stopLogUpload(String uploadId) {
        LogReporter.getInstance().stopUpload(uploadId);
    }

    /**
     * 停所有上传日志
     */
    public void stopAllLogUploads() {
        LogReporter.getInstance().stopAllUploads();
    }

    public String getLinkShellUrl(String uri, boolean isHls) {
        return mPluginHelper != null ? mPluginHelper.getLinkShellUrl(uri, isHls) : null;
    }

    public void setUid(String uid) {
        LogReporter.getInstance().setUid(uid);
    }

    /**
     * Bundled version from cmf.json, which may differ from getVersion's stored use_version after
     * an upgrade.
     */
    public String getSdkVersion() {
        return mNativeVersion;
    }

    /**
     * Stored by detectVersion, so it is null before the first start and when the config has no
     * version.
     */
    public String getVersion() {
        return SPHelper.getInstance(mContext).getString("use_version", null);
    }

    public String getLecPlayerVersion() {
        return mPluginHelper != null ? mPluginHelper.getLecPlayerVersion() : null;
    }

    private String getCdeReportVersion() {
        return mPluginHelper != null ? mPluginHelper.getCdeReportVersion() : null;
    }

    private String getLinkShellVersion() {
        return mPluginHelper != null ? mPluginHelper.getLinkShellVersion() : null;
    }

    /**
     * 获取所有版本
     */
    public String getAllVersion() {
        // For example use_version 1.2, CDE 3.1 on port 6990 and player 2.0 give "1.2(CDE: 3.1-6990
        // / LEC: 2.0)"; with no plugin it reads "1.2(CDE: null-0 / LEC: null)".
        StringBuilder sb = new StringBuilder();
        //核心版本
        sb.append(getVersion());
        sb.append("(");
        sb.append("CDE").append(": ").append(getCdeVersion());
        sb.append("-").append(getCdePort()).append(" / ");
        sb.append("LEC").append(": ").append(getLecPlayerVersion());
        sb.append(")");
        return sb.toString();
    }

    public String getCmfId() {
        return mCmfId;
    }

    public String getAppId() {
        return mAppId;
    }

    public boolean isOnlyPlayer() {
        return mOnlyLecPlayer;
    }

    /**
     * Also true after a failed core init; coreInitFailedReason tells the two apart.
     */
    public boolean coreInitComplete() {
        return mCoreInitCompleted;
    }

    public String coreInitFailedReason() {
        return mCoreInitFailedReason;
    }

    public boolean linkShellAuthComplete() {
        return mLinkShellAuthCompleted;
    }

    public String linkShellAuthFailedReason() {
        return mLinkShellAuthFailedReason;
    }

    public boolean cdeStartComplete() {
        return mCdeStrartCompleted;
    }

    public String cdeStartFailedReason() {
        return mCdeStartFailedReason;
    }

    /**
     * Reaches the plugin only if set before initPlugin runs.
     */
    public void setOnForceUpgradeListener(OnForceUpgradeListener onForceUpgradeListener) {
        mOnForceUpgradeListener = onForceUpgradeListener;
    }

    public void setOnStartStatusChangeListener(
            OnStartStatusChangeListener onStartStatusChangeListener) {
        // Read when each main-thread message is handled, so it can be set before or after start().
        mOnStartStatusChangeListener = onStartStatusChangeListener;
    }

    /**
     * 在工作线程中启动
     */
    public void start() {
        Logger.i("the process name(%s)", mProcessName);

        // Returns at once; the work runs in handleStartMsg on the worker thread.
        mThreadHandler.sendEmptyMessage(MSG_START);
    }

    /**
     * 开始升级检测，SDK提供接口, 控制升级检测开启时机
     */
    public void startUpgradeDetect() {
        // Acts only in manual mode, and a second call is ignored; without a plugin the flag makes
        // initPlugin start detection after loading.
        if (mManualStartUpgradeDetect && !mStartUpgradeDetectFlag) {
            mStartUpgradeDetectFlag = true;
            if (mPluginHelper == null) {
                Logger.i("after the completion of the plugin initialization start upgrade detect.");
            } else {
                Logger.i("manual start the upgrade detect.");

                mPluginHelper.startUpgradeDetect();
            }
        }
    }

    /**
     * 停止
     *
     * @param stopAllService 停止所有服务
     */
    public void stop(final boolean stopAllService) {
        Logger.i("the process name(%s), exit(%s)", mProcessName, stopAllService);

        // The flag travels as a boxed Boolean that ThreadHandler unboxes.
        mThreadHandler.sendMessage(mThreadHandler.obtainMessage(MSG_STOP,
                Boolean.valueOf(stopAllService)));
    }

    /**
     * 发送本地广播
     * @param action 广播动作
     * @param reason 失败原因
     */
    private void sendLocalBoradcast(String action, String reason) {
        // Any error is caught and logged so a failed broadcast never breaks the start sequence,
        // and the reason extra is added only when non-empty.
        try {
            Intent intent = new Intent(action);
            if (!StringUtils.isEmpty(reason)) {
                intent.putExtra(KEY_FAILED_REASON, reason);
            }
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            Logger.i("action(%s)%s", action, (reason == null) ? "" : (", reason(" + reason + ")"));
        } catch (Throwable e) {
            Logger.e("action(%s)%s, %s", action, (reason == null) ? ""
                    : (", reason(" + reason + ")"), e.toString());
        }
    }
}
