package com.braroto.cmf.log;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lecloud.uploadservice.UploadService;
import com.lecloud.uploadservice.UploadStatusListener;
import com.braroto.cmf.task.LogReportTask;
import com.braroto.cmf.utils.Logger;
import com.braroto.cmf.utils.SPHelper;
import com.braroto.cmf.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 日志上报. Each upload runs as a LogReportTask; the app id, channel and the extra log folders
 * come from the CMF start params.
 */
public class LogReporter {

    private static final String ACTION_QUERY_LOG_TASK = "com.letv.pp.action.QUERY_LOG_TASK";
    private static volatile LogReporter sSingleton;

    private final Context mContext;
    private final String mAppId;
    private final String mAppChannel;
    private final String mOtherLogDirs;
    private volatile String mUid = "";
    private final Map<String, LogReportRequest> mRequests = new ConcurrentHashMap<>();
    private BroadcastReceiver mLogTaskReceiver;

    private LogReporter(Context context, HashMap<String, String> params) {
        mContext = context.getApplicationContext();
        mAppId = params == null || StringUtils.isEmpty(params.get("app_id")) ? "0" : params.get("app_id");
        mAppChannel = params == null ? null : params.get("app_channel");
        mOtherLogDirs = params == null ? null : params.get("other_log_dirs");
        UploadService.doInit(mContext, null);
    }

    public static void init(Context context, HashMap<String, String> params) {
        if (sSingleton == null) {
            synchronized (LogReporter.class) {
                if (sSingleton == null) {
                    sSingleton = new LogReporter(context, params);
                }
            }
        }
    }

    public static LogReporter getInstance() {
        if (sSingleton == null) {
            throw new IllegalStateException("Not initialized");
        }
        return sSingleton;
    }

    /**
     * Starts a report and returns its upload id. Without a listener the results are only logged.
     */
    public String startUpload(boolean internal, String contact, String remarks, UploadStatusListener listener) {
        final String uploadId = UUID.randomUUID().toString();
        final LogReportRequest request = new LogReportRequest(uploadId, internal, contact, remarks);
        mRequests.put(uploadId, request);
        new LogReportTask(request, new ForwardingListener(listener)).execute();
        return uploadId;
    }

    public void stopUpload(String uploadId) {
        LogReportRequest request = uploadId == null ? null : mRequests.remove(uploadId);
        if (request != null) {
            request.cancel();
        }
        UploadService.stopUpload(uploadId);
    }

    public void stopAllUploads() {
        for (String uploadId : mRequests.keySet()) {
            stopUpload(uploadId);
        }
        UploadService.stopAllUploads();
    }

    /**
     * The CMF log folder, then the folders named in other_log_dirs (comma separated), keeping
     * only those that exist.
     */
    public String[] getLogDirs() {
        List<String> dirs = new ArrayList<>();
        String logDir = SPHelper.getInstance(mContext).getString("log_dir");
        if (!StringUtils.isEmpty(logDir)) {
            dirs.add(logDir);
        }
        if (!StringUtils.isEmpty(mOtherLogDirs)) {
            for (String dir : mOtherLogDirs.split(",")) {
                if (!StringUtils.isEmpty(dir) && new File(dir).exists()) {
                    dirs.add(dir);
                }
            }
        }
        return dirs.toArray(new String[dirs.size()]);
    }

    /**
     * Listens for the alarm LogReportTask sets and then queries the log task again.
     */
    public synchronized void registerLogTaskReceiver() {
        if (mLogTaskReceiver != null) {
            return;
        }
        mLogTaskReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && mContext.getPackageName().equals(intent.getStringExtra("broadcast_flag"))) {
                    startUpload(true, null, null, null);
                }
            }
        };
        mContext.registerReceiver(mLogTaskReceiver, new IntentFilter(ACTION_QUERY_LOG_TASK));
    }

    public synchronized void unregisterLogTaskReceiver() {
        if (mLogTaskReceiver != null) {
            try {
                mContext.unregisterReceiver(mLogTaskReceiver);
            } catch (Exception e) {
                Logger.e(e.toString());
            }
            mLogTaskReceiver = null;
        }
    }

    public void setUid(String uid) {
        mUid = uid == null ? "" : uid;
    }

    public String getUid() {
        return mUid;
    }

    public String getAppid() {
        return mAppId;
    }

    public String getAppChannel() {
        return mAppChannel;
    }

    /**
     * Forgets a finished report, then passes the result on.
     */
    private class ForwardingListener implements UploadStatusListener {
        private final UploadStatusListener mListener;

        ForwardingListener(UploadStatusListener listener) {
            mListener = listener;
        }

        @Override
        public void onProgress(String uploadId, int progress) {
            if (mListener != null) {
                mListener.onProgress(uploadId, progress);
            }
        }

        @Override
        public void onCompleted(String uploadId) {
            mRequests.remove(uploadId);
            Logger.i("log upload(%s) completed", uploadId);
            if (mListener != null) {
                mListener.onCompleted(uploadId);
            }
        }

        @Override
        public void onError(String uploadId, int statusCode, String msg) {
            mRequests.remove(uploadId);
            Logger.i("log upload(%s) error(%s), %s", uploadId, statusCode, msg);
            if (mListener != null) {
                mListener.onError(uploadId, statusCode, msg);
            }
        }

        @Override
        public void onCancelled(String uploadId) {
            mRequests.remove(uploadId);
            if (mListener != null) {
                mListener.onCancelled(uploadId);
            }
        }

        @Override
        public void onGetHelpNumber(String uploadId, String number) {
            if (mListener != null) {
                mListener.onGetHelpNumber(uploadId, number);
            }
        }
    }
}
