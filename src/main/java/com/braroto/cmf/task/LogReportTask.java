/*
 * Runs a log-upload flow as a background task. It looks up the device's geo, optionally asks the
 * server for a log task, and requests a session id, which the listener receives as the help
 * number. It then tells the local CDE about the session and starts uploading the log directories.
 * runInBackground drives every step, reports progress through the UploadStatusListener, and checks
 * for cancellation after each network call. mRedirectToUrl is written by parseLogConnectionData
 * and read right after it, so the two must stay paired.
 */
package com.braroto.cmf.task;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import com.lecloud.uploadservice.LogUploadRequest;
import com.lecloud.uploadservice.UploadStatusListener;
import com.braroto.cmf.CmfHelper;
import com.braroto.cmf.common.SilentTask;
import com.braroto.cmf.log.LogReportRequest;
import com.braroto.cmf.log.LogReporter;
import com.braroto.cmf.utils.DeviceUtils;
import com.braroto.cmf.utils.DomainHelper;
import com.braroto.cmf.utils.Logger;
import com.braroto.cmf.utils.NetworkUtils;
import com.braroto.cmf.utils.StringUtils;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONStringer;

public class LogReportTask extends SilentTask {

    /**
     * The local CDE endpoint. Its placeholders are port, duration, frequency, taskid, session id,
     * and then the URL-encoded contact and remarks, filled in that order by notifyCdeReportLog.
     */
    private static final String FORMAT_SUPPORT_OPEN_URL = "http://127.0.0.1:%s/support/open?duration=%s&frequency=%s&taskid=%s&sessionId=%s&contact=%s&remarks=%s";
    private final LogReportRequest mRequest;
    private final UploadStatusListener mListener;
    /**
     * The redirect target from the latest connection reply. It is reset on every parse, so a value
     * from an earlier reply is not reused.
     */
    private String mRedirectToUrl;

    public LogReportTask(LogReportRequest request, UploadStatusListener listener) {
        super();
        mRequest = request;
        mListener = listener;
    }

    /**
     * Builds the createSessionRequest JSON body. Without a task, taskid, frequency and duration
     * are sent as 0. Any exception is logged, and the stringer's text is still returned.
     */
    private String getLogConnectionData(LogTask task, final String geo, final String geoName) {
        final JSONStringer stringer = new JSONStringer();
        try {
            stringer.object();
            if(task != null) {
                stringer.key("taskid").value(task.taskid);
                stringer.key("frequency").value(task.frequency);
                stringer.key("duration").value(task.duration);
            } else {
                stringer.key("taskid").value(0L);
                stringer.key("frequency").value(0L);
                stringer.key("duration").value(0L);
            }
            stringer.key("action").value("createSessionRequest");

            // Prefers the Ethernet MAC and falls back to the Wi-Fi MAC only when it is empty. A
            // null result is sent as an empty string.
            String mac = NetworkUtils.getEthMac("-");
            if(StringUtils.isEmpty(mac)) {
                mac = NetworkUtils.getWlanMac("-");
            }
            stringer.key("deviceMac").value(mac == null ? "" : mac);
            final String ip = NetworkUtils.getIP();
            stringer.key("deviceIp").value(ip == null ? "" : ip);
            stringer.key("clientTime").value(System.currentTimeMillis());

            // version holds three values in turn: the CDE version, then the app versionName (empty
            // if the package lookup fails), then the app channel.
            String version = CmfHelper.getInstance().getCdeVersion();
            stringer.key("clientVersion").value(version == null ? "" : version);

            final LogReporter logger = LogReporter.getInstance();
            stringer.key("appId").value(logger.getAppid());

            final Context context = CmfHelper.getInstance().getContext();
            try {
                version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                Logger.e(e.toString());
                version = "";
            }
            stringer.key("appVersion").value(version);
            version = logger.getAppChannel();
            stringer.key("appChannel").value(version == null ? "" : version);
            stringer.key("appPackageName").value(context.getPackageName());

            stringer.key("hardwareType").value(DeviceUtils.getDeviceName());
            stringer.key("softwareType").value(DeviceUtils.getOsVersion());
            stringer.key("geo").value(geo == null ? "" : geo);
            stringer.key("geoName").value(geoName == null ? "" : geoName);
            stringer.key("contact").value(mRequest.contact);
            stringer.key("remarks").value(mRequest.remarks);

            stringer.endObject();

        } catch (Exception ex) {
            Logger.e(ex.toString());
        }
        return stringer.toString();
    }

    /**
     * Appends query parameters straight onto the configured log-task URL, so that base must
     * already end where a parameter can begin. Optional parameters with empty values are left out.
     * Both MACs are joined with a comma when present, so E and W give mac=E,W before encoding.
     */
    private String getLogTaskUrl(final String geo) {
        final StringBuilder url = new StringBuilder(DomainHelper.getInstance().getLogTaskUrl());
        final LogReporter logger = LogReporter.getInstance();
        url.append("appid=").append(URLEncoder.encode(logger.getAppid()));

        String mac = NetworkUtils.getEthMac("-");
        String mac1 = NetworkUtils.getWlanMac("-");
        if(!StringUtils.isEmpty(mac)) {
            mac = StringUtils.isEmpty(mac1) ? mac : mac + "," + mac1;
        } else {
            mac = mac1;
        }
        if(!StringUtils.isEmpty(mac)){
            url.append("&mac=").append(URLEncoder.encode(mac));
        }

        final String ip = NetworkUtils.getIP();
        if(!StringUtils.isEmpty(ip)){
            url.append("&ip=").append(URLEncoder.encode(ip));
        }

        final Context context = CmfHelper.getInstance().getContext();
        final String imei = DeviceUtils.getIMEI(context);
        if(!StringUtils.isEmpty(imei)){
            url.append("&imei=").append(URLEncoder.encode(imei));
        }

        if(!StringUtils.isEmpty(logger.getUid())) {
            url.append("&uid=").append(URLEncoder.encode(logger.getUid()));
        }

        final String version = CmfHelper.getInstance().getCdeVersion();
        if(!StringUtils.isEmpty(version)){
            url.append("&cdever=").append(URLEncoder.encode(version));
        }

        if(!StringUtils.isEmpty(geo)){
            url.append("&geo=").append(URLEncoder.encode(geo));
        }
        return url.toString();
    }

    /**
     * Form fields for the upload request. Unlike getLogTaskUrl, it stores values as they come,
     * even null or empty ones. The MAC falls back from Ethernet to Wi-Fi instead of joining both.
     */
    private Map<String, String> getUploadParams(final String sessionId, final LogTask task, final String geo){
        final Map<String, String> params = new HashMap<String, String>();
        params.put("type", "player");
        params.put("sessionid", sessionId);

        String mac = NetworkUtils.getEthMac("-");
        if(StringUtils.isEmpty(mac)) {
            mac = NetworkUtils.getWlanMac("-");
        }
        params.put("mac", mac);
        params.put("ip", NetworkUtils.getIP());

        final Context context = CmfHelper.getInstance().getContext();
        params.put("imei", DeviceUtils.getIMEI(context));

        final LogReporter logger = LogReporter.getInstance();
        params.put("uid", logger.getUid());
        params.put("appid", logger.getAppid());
        params.put("cdever", CmfHelper.getInstance().getCdeVersion());

        params.put("geo", geo);
        return params;
    }

    /**
     * Tells the local CDE over HTTP to open a support session. A port of zero or less skips the
     * call, a missing task sends zeros, and an empty session id is sent as "0".
     */
    private void notifyCdeReportLog(final String sessionId, final LogTask task){
        final long port = CmfHelper.getInstance().getCdePort();
        if(port <= 0) {
            Logger.i("CDE port is invalid(%s)", port);
            return;
        }

        long taskid = 0, duration = 0, frequency = 0;
        if(task != null){
            taskid = task.taskid;
            duration = task.duration;
            frequency = task.frequency;
        }
        final String sessionid = StringUtils.isEmpty(sessionId) ? "0" : sessionId;
        NetworkUtils.doHttpGet(
                String.format(FORMAT_SUPPORT_OPEN_URL, port,
                              duration,
                              frequency, taskid, sessionid,
                              URLEncoder.encode(mRequest.contact),
                              URLEncoder.encode(mRequest.remarks)),
                false, 5, 30, 0);
    }

    /**
     * Returns the sessionId field of a connection reply and stores redirectTo as a side effect.
     * Empty input or malformed JSON returns null. Missing fields come back as empty strings from
     * optString, and the caller treats those like null through isEmpty.
     */
    private String parseLogConnectionData(String data) {
        mRedirectToUrl = null;
        if(StringUtils.isEmpty(data)){
            return null;
        }

        String sessionId = null;
        try {
            JSONObject json = new JSONObject(data);
            mRedirectToUrl = json.optString("redirectTo");
            sessionId = json.optString("sessionId");
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        return sessionId;
    }

    /**
     * Returns null only when the reply is not a JSON object. Once it parses, a LogTask is returned
     * even if errorcode or data is missing, keeping errorcode -1 or partly filled ids. The
     * re-query alarm is handled before errorcode is read, so it applies whatever the code turns
     * out to be.
     */
    private LogTask parseLogTaskData(String data) {
        LogTask task = null;
        try {
            JSONObject json = new JSONObject(data);
            task = new LogTask();
            startLogTaskAlarm(json.optLong("rit"));
            task.errorcode = json.getInt("errorcode");
            if(task.errorcode == 0){
                JSONObject jdata = json.getJSONObject("data");
                task.taskid = jdata.getLong("taskid");
                task.frequency = jdata.getLong("frequency");
                task.duration = jdata.getLong("duration");
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        return task;
    }

    /**
     * rit is an interval in seconds. Zero, a negative value or an absent field unregisters the
     * receiver and sets no alarm. Otherwise, for example with rit=600, a one-shot broadcast is set
     * to wake the device 600000 ms of elapsed realtime from now, with the package name as an
     * extra.
     */
    private void startLogTaskAlarm(final long rit){
        if(rit <= 0){
            LogReporter.getInstance().unregisterLogTaskReceiver();
            return;
        }

        LogReporter.getInstance().registerLogTaskReceiver();
        try {
            Logger.i("request interval time(%s)", StringUtils.formatTime2(rit * 1000));
            final Intent intent = new Intent("com.letv.pp.action.QUERY_LOG_TASK");
            final Context context = CmfHelper.getInstance().getContext();
            intent.putExtra("broadcast_flag", context.getPackageName());
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                                                                     intent, PendingIntent.FLAG_ONE_SHOT);
            AlarmManager alarmManager = (AlarmManager)context.getSystemService(
                    Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                             SystemClock.elapsedRealtime() + rit * 1000, pendingIntent);
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    /**
     * Names the upload from the current time to the millisecond, then appends _sessionId and
     * _taskid when present, giving <timestamp>_S_42 for session S and task 42. Files are deleted
     * after a successful upload, and status goes to the same listener.
     */
    private String startUploadLog(final String sessionId, final LogTask task, final String geo){
        LogUploadRequest request = new LogUploadRequest(mRequest.uploadId, DomainHelper.getInstance().getLogUploadUrl());
        request.setUploadStatusListener(mListener);
        request.setAutoDeleteFilesAfterSuccessfulUpload(true);

        final SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        StringBuilder fileName = new StringBuilder(String.valueOf(sf.format(new Date())));
        if(!StringUtils.isEmpty(sessionId)){
            fileName.append("_").append(sessionId);
        }
        if(task != null){
            fileName.append("_").append(task.taskid);
        }

        return request.startUpload(LogReporter.getInstance().getLogDirs(), getUploadParams(sessionId, task, geo), fileName.toString());
    }

    /**
     * Also fires onCancelled when it returns true, so a caller must return straight away for
     * cancellation to be reported only once.
     */
    public boolean isRequestCanceled() {
        if(mRequest.isCanceled()){
            mListener.onCancelled(mRequest.uploadId);
            return true;
        }
        return false;
    }

    /**
     * Runs the whole flow in order. A run that reaches its end ends through the listener: error 19
     * when the log-task query gets no reply, onCompleted when the task reply does not carry
     * errorcode 0, error 20 when no session id is obtained, and onGetHelpNumber on success.
     */
    @Override
    public void runInBackground() {
        if(isRequestCanceled()){
            return;
        }

        // 获取地理位置
        final String g3ResponseText = NetworkUtils.doHttpGet(DomainHelper.getInstance().getG3CnRUrl(), true, 5, 5, 20);
        Logger.d("json request g3cn r(%s)", g3ResponseText);
        String geo = null , geoName = null;
        // A failed geo lookup is ignored. geo and geoName stay null, which later steps send as
        // empty strings or leave out.
        if(!StringUtils.isEmpty(g3ResponseText)){
            try {
                JSONObject json = new JSONObject(g3ResponseText);
                geo = json.optString("geo");
                geoName = json.optString("desc");
            } catch (Exception ex) {
            }
        }
        if(isRequestCanceled()){
            return;
        }

        LogTask task = null;
        String sessionId = null;

        // Only internal requests ask the server for a log task; all others go straight to the
        // session request with task null.
        if(mRequest.internal) {
            final String taskResponseText = NetworkUtils.doHttpGet(getLogTaskUrl(geo), true, 5, 5, 30);
            Logger.i("json request log task(%s)", taskResponseText);
            if(StringUtils.isEmpty(taskResponseText)) {
                mListener.onError(mRequest.uploadId, 19, "请求查询日志上报任务失败");
                return;
            }

            task = parseLogTaskData(taskResponseText);
            // A non-zero errorcode, including the default -1 left when it was not parsed, ends the
            // run as completed without asking for a session id.
            if(task == null || task.errorcode != 0){
                mListener.onCompleted(mRequest.uploadId);
                return;
            }

            if(isRequestCanceled()){
                return;
            }
        }

        // 获取服务码
        final String connResponseText = NetworkUtils.doHttpPost(DomainHelper.getInstance().getLogConnectionUrl(), getLogConnectionData(task, geo, geoName), false);
        Logger.i("json request log connection(%s)", connResponseText);
        sessionId = parseLogConnectionData(connResponseText);
        if(isRequestCanceled()){
            return;
        }

        // When the first reply names a redirect, its domain is rewritten and the same body is
        // posted there. The redirect reply's session id replaces the first one, even when it is
        // empty.
        if (!StringUtils.isEmpty(mRedirectToUrl)) {
            // 重定向上报
            mRedirectToUrl = DomainHelper.getInstance().replaceG3Domain(mRedirectToUrl);
            final String redirectToResponseText = NetworkUtils.doHttpPost(mRedirectToUrl, getLogConnectionData(task, geo, geoName), false);
            Logger.i("json redirect request log connection(%s)", redirectToResponseText);
            sessionId = parseLogConnectionData(redirectToResponseText);

            if(isRequestCanceled()){
                return;
            }
        }

        if (StringUtils.isEmpty(sessionId)) {
            mListener.onError(mRequest.uploadId, 20, "请求获取服务码失败");
        } else {
            // The listener gets the session id first. Then the CDE is notified and the upload is
            // started, all on this same thread.
            mListener.onGetHelpNumber(mRequest.uploadId, sessionId);
            notifyCdeReportLog(sessionId, task);
            startUploadLog(sessionId, task, geo);
        }
    }

    /**
     * A server-side log task. errorcode stays -1 until a reply sets it, and 0 means taskid,
     * frequency and duration were filled in.
     */
    public class LogTask {
        public int errorcode = -1;
        public long taskid;
        public long frequency;
        public long duration;
    }
}
