/*
 * Uploads player crash dump files from the plugin's dump directory to a crash server, but only
 * while the device is on Ethernet or Wi-Fi. doInit must run before any report task, because it
 * sets the static context, starts the upload service and creates the task map that startReportTask
 * writes to. getInstance builds one lazy instance holding a shared PostParams and RequestParams,
 * which callers fill through the getters before starting a task. startReportTask starts one upload
 * per regular file and records each task id with its file path, so the shared listener can log the
 * outcome and delete the file once it has been sent. stopReportTask clears those mappings and
 * stops every upload.
 */
package com.braroto.cmf.statistics;

import android.content.Context;

import com.lecloud.uploadservice.LogUploadRequest;
import com.lecloud.uploadservice.UploadService;
import com.lecloud.uploadservice.UploadStatusListener;
import com.braroto.cmf.plugin.PluginManager;
import com.braroto.cmf.utils.DomainHelper;
import com.braroto.cmf.utils.HttpUtils;
import com.braroto.cmf.utils.Logger;
import com.braroto.cmf.utils.NetworkUtils;
import com.braroto.cmf.utils.SPHelper;
import com.braroto.cmf.utils.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 用于上报播放器崩溃日志
 */
public class CrashLogReporter {

    /**
     * Set only by doInit; used for network detection, for looking up the plugin dump path and for
     * reading the "log_dir" preference.
     */
    private static Context sContext;

    /**
     * Maps an upload task id to the absolute path of the dump file it sends; entries stay until
     * stopReportTask or a later doInit replaces or clears them.
     */
    private static Map<String, String> sTaskFileMap;

    private static CrashLogReporter sInstance;

    /**
     * A second call swaps in a new empty task map, so callbacks for uploads started earlier no
     * longer find their file path and will not delete it.
     */
    public static void doInit(Context context) {
        sContext = context;
        UploadService.doInit(sContext,null);
        sTaskFileMap = new HashMap<>();
        Logger.i("CrashLogReporter init");
    }

    /**
     * The constructor reads the crash URL once, so this instance keeps the URL that was in effect
     * on its first call.
     */
    public static CrashLogReporter getInstance() {
        if (null == sInstance) {
            sInstance = new CrashLogReporter();
        }
        return sInstance;
    }

    /**
     * Base address; the encoded query string is appended directly after it, with no separator
     * added here.
     */
    private final String serverUrl;

    /**
     * One shared object reused for every file in a task; each file overwrites its action, crash
     * time and description before the URL is built.
     */
    private final RequestParams requestParams;

    /**
     * Shared form fields sent unchanged with every dump file upload.
     */
    private final PostParams postParams;

    private CrashLogReporter() {
        serverUrl = DomainHelper.getInstance().getCmfCrashUrl();
        requestParams = new RequestParams();
        postParams = new PostParams();
    }

    /**
     * Shared by all upload requests; each callback maps the task id back to its file path and does
     * nothing when the id is unknown, for example after stopReportTask has cleared the map.
     */
    private static final UploadStatusListener UPLOAD_STATUS_LISTENER = new UploadStatusListener() {

        @Override
        public void onProgress(String uploadId, int progress) {

        }

        @Override
        public void onGetHelpNumber(String uploadId, String number) {

        }

        @Override
        public void onError(String uploadId, int statusCode, String msg) {
            String filePath = sTaskFileMap.get(uploadId);
            if (!StringUtils.isEmpty(filePath)) {
                Logger.i("Dump log file %s upload error due to: %s",filePath,msg);
            }
        }

        @Override
        public void onCompleted(String uploadId) {
            String filePath = sTaskFileMap.get(uploadId);
            if (!StringUtils.isEmpty(filePath)) {
                Logger.i("Dump log file %s upload success",filePath);
                // Deleting the file after a successful upload keeps the next startReportTask from
                // sending it again; failed or cancelled uploads leave the file in place for a
                // later retry.
                new File(filePath).delete();
                Logger.i("Delete dump log file: %s",filePath);
            }
        }

        @Override
        public void onCancelled(String uploadId) {
            String filePath = sTaskFileMap.get(uploadId);
            if (!StringUtils.isEmpty(filePath)) {
                Logger.i("Dump log file %s upload canceled",filePath);
            }
        }
    };

    public PostParams getPostParams() {
        return postParams;
    }

    public RequestParams getRequestParams() {
        return requestParams;
    }

    /**
     * Returns false when the network is not Ethernet or Wi-Fi, or the dump path is empty or
     * missing; returns true when the directory is empty or once uploads have been started, without
     * waiting for them to finish.
     */
    public boolean startReportTask() {
        NetworkUtils.detectNetwork(sContext);
        if (NetworkUtils.isEthernetNetwork() || NetworkUtils.isWifiNetwork()) {
            String lecplayerDmpPath = PluginManager.getLecPlayerDmpLogPath(sContext);
            if (StringUtils.isEmpty(lecplayerDmpPath)) {
                Logger.e("Empty lecplayer dump path");
                return false;
            }

            File dir = new File(lecplayerDmpPath);
            if (!dir.exists()) {
                Logger.e("Lecplayer dump log path not exist");
                return false;
            }
            // An empty dump directory counts as success with nothing to send.
            if (dir.listFiles().length < 1) {
                Logger.i("Lecplayer dump log not exist, task complete");
                return true;
            }
            for (File file : dir.listFiles()) {
                // Subdirectories are skipped and not searched; only files directly inside the dump
                // directory are uploaded.
                if (!file.isDirectory()) {
                    // Action 1 makes getEncodedParams emit act=pf.
                    requestParams.setAction(1);
                    // lastModified is in milliseconds, and dividing by 1000 gives whole seconds,
                    // e.g. 12345678 ms becomes 12345.
                    requestParams.setCrashTs(file.lastModified() / 1000);
                    // Keeps the text after the last dot, e.g. "core.1234.dmp" gives "dmp"; a name
                    // with no dot gives index -1 + 1 = 0, so the whole name is kept.
                    requestParams.setCrashDescription(file.getName().substring(file.getName().lastIndexOf(".") + 1));
                    // Rebuilt for each file because the crash fields and the "time" parameter
                    // change with every call.
                    String url = serverUrl + requestParams.getEncodedParams();
                    Logger.i("Server url: " + url);
                    LogUploadRequest request = new LogUploadRequest(url);
                    request.setUploadStatusListener(UPLOAD_STATUS_LISTENER);
                    // The request gets two paths, the dump file and the value stored under
                    // "log_dir", plus the post fields as a form map.
                    String taskId = request.startUpload(new String[]{file.getAbsolutePath(),
                            SPHelper.getInstance(sContext).getString("log_dir")},
                            postParams.convertToMap(), null);
                    // Only non-empty task ids are recorded; without an entry the listener cannot
                    // find the file, so it is never deleted after upload.
                    if (!StringUtils.isEmpty(taskId)) {
                        sTaskFileMap.put(taskId, file.getAbsolutePath());
                    }
                    Logger.i("Start upload task, dump log file: " + file.getAbsolutePath());
                }
            }
            return true;
        } else {
            Logger.i("Network unavailable, abandon report task");
            return false;
        }
    }

    public void stopReportTask() {
        // The map is cleared before uploads are stopped, so any callback that arrives during
        // shutdown finds no path and neither logs nor deletes a file.
        sTaskFileMap.clear();
        UploadService.stopAllUploads();
        Logger.i("Crash report task stopped");
    }

    /**
     * Form fields attached to each crash upload.
     */
    public static class PostParams {

        private String uid;

        private String type;

        private String sessionId;

        private String mac;

        private String ip;

        private String imei;

        private String appId;

        private String cdeVersion;

        private String geo;

        /**
         * Builds a new map on each call; type, sessionid, mac, ip, imei and appid are always
         * present even when null, while uid, cdever and geo are added only when non-empty.
         */
        public Map<String, String> convertToMap() {
            Map<String, String> map = new HashMap<>();
            map.put("type", type);
            map.put("sessionid", sessionId);
            map.put("mac", mac);
            map.put("ip", ip);
            map.put("imei", imei);
            if (!StringUtils.isEmpty(uid)) {
                map.put("uid", uid);
            }
            map.put("appid", appId);
            if (!StringUtils.isEmpty(cdeVersion)) {
                map.put("cdever", cdeVersion);
            }
            if (!StringUtils.isEmpty(geo)) {
                map.put("geo", geo);
            }
            return map;
        }

        public String getAppId() {
            return appId;
        }

        public String getCdeVersion() {
            return cdeVersion;
        }

        public String getGeo() {
            return geo;
        }

        public String getImei() {
            return imei;
        }

        public String getIp() {
            return ip;
        }

        public String getMac() {
            return mac;
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getType() {
            return type;
        }

        public String getUid() {
            return uid;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setCdeVersion(String cdeVersion) {
            this.cdeVersion = cdeVersion;
        }

        public void setGeo(String geo) {
            this.geo = geo;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * Query-string fields for the crash server URL.
     */
    public static class RequestParams {

        /**
         * Kept across calls, so each key is overwritten rather than rebuilt; "act" keeps its
         * earlier value when action is outside 1 to 3.
         */
        private final Map<String, String> paramMap = new HashMap<>();

        private int action;

        private String appId;

        private String channel;

        private String crashDescription;

        /**
         * In seconds, as set by startReportTask; sent as "ctime".
         */
        private long crashTs;

        private String customerId;

        private String deviceId;

        private String deviceType;

        private String mac;

        private String p1;

        private String p2;

        private String platId;

        private long reportTs;

        private String splatId;

        public int getAction() {
            return action;
        }

        public String getAppId() {
            return appId;
        }

        public String getChannel() {
            return channel;
        }

        public String getCrashDescription() {
            return crashDescription;
        }

        public long getCrashTs() {
            return crashTs;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceType() {
            return deviceType;
        }

        /**
         * Maps action 1, 2 and 3 to act values pf, cde and pl, writes every field, and joins them
         * as key=value pairs in HashMap iteration order, not insertion order; a null value is
         * written as an empty "key=".
         */
        @SuppressWarnings("ConstantConditions")
        public String getEncodedParams() {

            if (action == 1) {
                paramMap.put("act", "pf");
            } else if (action == 2) {
                paramMap.put("act", "cde");
            } else if (action == 3) {
                paramMap.put("act", "pl");
            }

            paramMap.put("p1", p1);
            paramMap.put("p2", p2);
            paramMap.put("platid", platId);
            paramMap.put("splatid", splatId);
            paramMap.put("ch", channel);
            paramMap.put("custid", customerId);
            // Current time in whole seconds, taken at each call rather than stored.
            paramMap.put("time", System.currentTimeMillis() / 1000 + "");
            paramMap.put("did", deviceId);
            paramMap.put("mac", mac);
            paramMap.put("appid", appId);
            paramMap.put("dt", deviceType);
            paramMap.put("cdesc", crashDescription);
            // Written as a decimal number of seconds; it is "0" if crashTs was never set.
            paramMap.put("ctime", crashTs + "");

            Iterator<Map.Entry<String, String>> iterator = paramMap.entrySet().iterator();
            StringBuilder sb = new StringBuilder();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                // Non-null values go through HttpUtils.getEncodedParam, and "&" is added only when
                // another entry follows, so the string has no trailing separator.
                sb.append(entry.getKey()).append("=").append(null == entry.getValue() ? "" :
                        HttpUtils.getEncodedParam(entry.getValue())).append(iterator.hasNext() ? "&" : "");
            }
            return sb.toString();
        }

        public String getMac() {
            return mac;
        }

        public String getP1() {
            return p1;
        }

        public String getP2() {
            return p2;
        }

        public String getPlatId() {
            return platId;
        }

        public long getReportTs() {
            return reportTs;
        }

        public String getSplatId() {
            return splatId;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setCrashDescription(String crashDescription) {
            this.crashDescription = crashDescription;
        }

        public void setCrashTs(long crashTs) {
            this.crashTs = crashTs;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setP1(String p1) {
            this.p1 = p1;
        }

        public void setP2(String p2) {
            this.p2 = p2;
        }

        public void setPlatId(String platId) {
            this.platId = platId;
        }

        public void setReportTs(long reportTs) {
            this.reportTs = reportTs;
        }

        public void setSplatId(String splatId) {
            this.splatId = splatId;
        }
    }
}
