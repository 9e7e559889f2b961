/*
 * Runs the download flow for one video at a time, keyed by vu. downloadVideo checks the info,
 * looks it up in the DownloadManager, and then does one of three things: adds it as new, acts on
 * its saved state (report, resume, retry), or marks it state 8 through dispatchWorker. A
 * MediaDataHandler takes the media data for a task, picks a rate and builds a request URL.
 * downloadByLinkShellUrl fetches the final location off the main thread, and its callback either
 * records a finished file or starts a download to a ".temp" path. Observers held by the manager
 * hear each stage through the response methods. mContext and mDownloadMgr are never assigned here,
 * so they must be set before any method uses them.
 */
package com.lecloud.sdk.download.control;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.lecloud.sdk.api.md.entity.vod.VideoHolder;
import com.lecloud.sdk.download.info.LeDownloadInfo;
import com.lecloud.sdk.download.observer.LeDownloadObserver;
import com.lecloud.sdk.download.plugin.DonwloadPlugin;
import com.lecloud.sdk.http.logutils.LeLog;
import com.lecloud.sdk.listener.MediaDataListener;
import com.lecloud.xutils.http.HttpHandler;
import com.braroto.cmf.CmfHelper;

import java.io.File;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public abstract class BaseDownloadControl implements DonwloadPlugin {
    private final String TAG = "DownloadControl";

    protected Context mContext;
    /**
     * Static, so every instance shares one value, and setDownloadSavePath replaces it for all of
     * them.
     */
    public static String mDownloadSavePath = "/sdcard/LeCloud/downloadVideo/";
    protected DownloadManager mDownloadMgr;
    /**
     * Holds the task that the last downloadVideo call looked up. It is written only inside that
     * synchronized method, and MediaDataHandler keeps its own info instead.
     */
    private volatile LeDownloadInfo info;
    /**
     * 是否进行显示
     */
    protected boolean isShowMsg;

    /**
     * Set only to non-empty values through setDownloadRateText. Read through getDownloadRateText,
     * which turns null into "".
     */
    protected String videoRateText;

    @Deprecated
    protected DownloadListener mDownloadListener;

    /**
     * Has no methods and serves only as the type of the deprecated listener field.
     */
    public interface DownloadListener {

    }


    /**
     * 结束下载服务
     * 
     * @param context
     */
    @TargetApi(Build.VERSION_CODES.DONUT)
    public static void destoryDownloadService(Context context) {
        // 创建一个Intent
        final Intent service = new Intent();
        // The action plus setPackage make the Intent explicit to this app's own package, which
        // Android requires for service Intents from API 21 on.
        service.setAction("Ledownload.service.action");
        service.setPackage(context.getPackageName());
        context.stopService(service);
        LeLog.d("BaseDownloadCenter", "stop download service");
    }

    @Deprecated
    private void setOnDownloadListener(DownloadListener listener) {
        this.mDownloadListener = listener;
    }

    /**
     * 所有toast是否显示 默认是显示的。
     * 
     * @param isShowMsg
     */
    public void allowShowMsg(boolean isShowMsg) {
        this.isShowMsg = isShowMsg;
        // ToastHelper is a process-wide singleton, so this switch also affects every other caller
        // that shows toasts through it.
        ToastHelper.getInstance(mContext).setEnabled(isShowMsg);
    }

    public void backupDownloadInfoList() {
        mDownloadMgr.saveAll();
    }

    public void cancelDownload(LeDownloadInfo info, boolean isRemove) {
        mDownloadMgr.cancelDownload(info, isRemove);
    }


    /**
     * 分发下载任务：标记为调度中并保存
     * 
     * @param info
     */
    protected synchronized void dispatchWorker(LeDownloadInfo info) {
        // State 8 means a dispatch is still pending, so a second dispatch of the same task is
        // refused with a log line and a toast.
        if (info.getDownloadState() == 8) {
            LeLog.ePrint(TAG, "上次请求还在调度中，这次不在进行调度。VU:" + info.getVu());
            ToastHelper.getInstance(mContext).showToast("上次调度还没有结束，这次不再进行调度");
        } else {
            /** 设置调度中状态 */
            info.setDownloadState(8);
            // Saving through the manager means later findByVu lookups see the task as dispatching,
            // and downloadVideo then answers with responseInit instead of dispatching again.
            mDownloadMgr.saveInfo(info);
        }
    }

    /**
     * Synchronized together with dispatchWorker, so concurrent calls for the same vu are handled
     * one after another. A null info is reported to observers as an error with a null info, and a
     * missing uu or vu is reported with the given info.
     */
    public synchronized void downloadVideo(LeDownloadInfo infoT) {

        /** 第一步:参数校验 */
        if (infoT == null) {
            responseError(null, "Params not correct. infoT = null");
            return;
        }
        if (infoT.getUu() == null || infoT.getVu() == null) {
            LeLog.ePrint(TAG, "传入的参数错误。当前传入的UU：" + infoT.getUu() + ",vu：" + infoT.getVu());
            responseError(infoT, "Params not correct.UU=" + infoT.getUu() + ";VU=" + infoT.getVu());
            return;
        }

        /** 第二步:设置清晰度 */
        if (infoT.getRateText() != null)
            setDownloadRateText(infoT.getRateText());

        /** 第三步:判断缓存中是否已经存在 */
        info = mDownloadMgr.findByVu(infoT.getVu());
        // A new vu is added and reported as init, then falls through to dispatchWorker. A known vu
        // is routed by its saved state, and only the default branch falls through to dispatch.
        if (info == null) {
            info = mDownloadMgr.addDownload(infoT);
            responseInit(info, "Added to download queue, waiting for dispatching");
        } else {
            if (this.info != null) {
                String fileName = this.info.getFileName();
                switch (this.info.getDownloadState()) {
                    case 0:
                    case 1: // 已在下载队列中
                        ToastHelper.getInstance(mContext).showToast(fileName + " is already in download list");
                        LeLog.d(TAG, "This task is exsited in downloading queue.");
                        // States 0 and 1 are already queued, so observers get onDownloadStart and
                        // nothing is added again.
                        responseStart(info);
                        return;
                    case 2: // 恢复上次的下载任务
                        // State 2 restarts the stored task directly, without a new dispatch.
                        mDownloadMgr.startDownload(info);
                        LeLog.dPrint(TAG, "downloadVideo resume last download task");
                        return;
                    case 3: // 成功就不下载了
                        ToastHelper.getInstance(mContext).showToast(fileName + " has been downloaded");
                        responseSuccess(info);
                        return;
                    case 4:
                    case 6: // 失败 重试
                        // States 4 and 6 go to retryDownload, which may dispatch again depending
                        // on the manager's retry count.
                        retryDownload(info);
                        return;
                    case 5:
                    case 8: // 等待调度中
                        // States 5 and 8 are already waiting, so only an init notice is sent and
                        // the task is not dispatched twice.
                        responseInit(info, "Added to the download queue before, still waiting for dispatching");
                        return;
                    case 7: // 无权限
                        ToastHelper.getInstance(mContext).showToast("No authority to download the video");
                        return;
                    // Any other state breaks out of the switch and reaches dispatchWorker below.
                    default:
                        break;
                }
            }
        }
        // 调度
        dispatchWorker(info);
    }

    @Override
    public void downloadVideo(String userKey, String uu, String vu) {
        // Passes a null rate, so step two of downloadVideo skips it and the rate set earlier stays
        // in force.
        downloadVideo(userKey, uu, vu, null);
    }

    @Deprecated
    public void downloadVideo(String userKey, String uu, String vu, String rate) {
        LeDownloadInfo info = new LeDownloadInfo();
        info.setUserKey(userKey);
        info.setUu(uu);
        info.setVu(vu);
        info.setRateText(rate);
        downloadVideo(info);
    }

    public LeDownloadInfo findDownloadInfo(String vu) {
        return mDownloadMgr.findByVu(vu);
    }

    @Override
    public String getDownloadFilePath(String vu) {
        LeDownloadInfo info = findDownloadInfo(vu);
        // Returns null when no task is stored for the vu.
        return (info != null) ? info.getFileSavePath() : null;
    }

    public List<LeDownloadInfo> getDownloadInfoList() {
        return mDownloadMgr.getDownloadInfos();
    }

    public int getDownloadInfoSize() {
        return mDownloadMgr.getCount();
    }

    /**
     * Always returns null. The real address arrives later through callback.onDownloadUrlSuccess,
     * or the task is marked failed.
     */
    protected String getDownloadUrl(String url, final DownloadCallback callback, LeDownloadInfo info) {
        downloadByLinkShellUrl(url, callback, info);

        return null;
    }

    /**
     * 获取下载地址，成功后通过callback返回
     * 
     * @param url 通过调用gpc接口的返回的url地址
     */
    private void downloadByLinkShellUrl(String url, final DownloadCallback callback, final LeDownloadInfo info) {
        final String linkShellUrl = CmfHelper.getInstance().getLinkShellUrl(url, true);
        LeLog.dPrint(TAG, "download linkshellUrl:" + linkShellUrl);
        // The blocking HTTP request runs in doInBackground off the UI thread, and onPostExecute
        // handles the result on the main thread. The raw AsyncTask type is why the result is cast
        // from Object to String.
        new AsyncTask() {
            @Override
            protected String doInBackground(Object[] objects) {
              return requestDownloadUrl(linkShellUrl);
            }

            @Override
            protected void onPostExecute(Object o) {
                String downloadUrl = (String) o;
                LeLog.dPrint(TAG, "DownloadUrl:" + downloadUrl);
                // An empty address or a missing callback marks the task state 6 and saves it, so a
                // later downloadVideo call sends it to retryDownload.
                if (TextUtils.isEmpty(downloadUrl) || callback == null) {
                    info.setDownloadState(6);
                    mDownloadMgr.saveInfo(info);
                    responseError(info, "Failed to request download url by linkShellUrl, url:" + linkShellUrl);
                    return;
                }

                callback.onDownloadUrlSuccess(downloadUrl);
            }
        }.execute(null,null,null);
    }

    /**
     * Returns the "location" of the first entry in the "nodelist" array only on HTTP 200. For
     * example, {"nodelist":[{"location":"X"}]} gives "X". Returns null for other status codes, a
     * missing nodelist or any exception.
     */
    private String requestDownloadUrl(String url) {
        DefaultHttpClient httpClient = null;
        try {
            httpClient = new DefaultHttpClient();
            HttpGet get = new HttpGet(url);
            HttpResponse response = httpClient.execute(get);
            int httpCode = response.getStatusLine().getStatusCode();
            if (httpCode == 200) {
                /** 接口返回成功 */
                String result = EntityUtils.toString(response.getEntity());
                LeLog.dPrint(TAG, "requestDownloadUrl 返回值:" + result);
                JSONObject jsonObject = new JSONObject(result);
                JSONArray jsonArray = jsonObject.optJSONArray("nodelist");
                if (jsonArray != null) {
                    jsonObject = (JSONObject) jsonArray.opt(0);
                    // optString gives "" when the key is absent, and the caller's
                    // TextUtils.isEmpty check treats that the same as null.
                    return jsonObject.optString("location");
                }
            } else {
                /** 接口返回错误 */
                LeLog.ePrint(TAG, "requestDownloadUrl failed."+"调度地址:"+url);
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every exit, including the returns inside try and catch, so the client's
            // connections are always released.
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        return null;
    }

    /** 是否存在下载中的某个文件 */
    protected long isExsitDownloadFile(StringBuilder fileSavePath) {

        /** 首先判断是否存在这个下载文件 */
        File file = new File(fileSavePath.toString());
        // Returns the length only for an existing regular file. A missing path or a directory
        // gives 0, and so does a zero-length file, which the caller therefore treats as absent.
        if (file.isFile() && file.exists()) {
            // 存在将文件长度直接返回
            return file.length();
        }

        return 0;
    }

    @Override
    public boolean isDownloadCompleted(String vu) {
        return mDownloadMgr.isDownloadCompleted(vu);
    }

    public void registerDownloadObserver(LeDownloadObserver observer) {
        mDownloadMgr.addObserver(observer);
    }


    /**
     * 触发点击下载后解析VU和记录初始状态
     *
     * @param infoT
     * @param message
     */
    public void responseInit(LeDownloadInfo infoT, String message) {
        // Each response method follows the same pattern: skip when the manager has no observer
        // list, otherwise call every observer in list order on the calling thread.
        List<LeDownloadObserver> functions = mDownloadMgr.getObservers();
        if (functions != null) {
            for (LeDownloadObserver function : functions) {
                function.onDownloadInit(infoT, message);
            }
        }
    }

    public void resumeDownload(LeDownloadInfo info) {
        mDownloadMgr.startDownload(info);
    }

    public void retryDownload(LeDownloadInfo info) {
        // The manager decides whether the retry goes ahead, and a null result ends it here.
        LeDownloadInfo infoDB = mDownloadMgr.retryDownload(info);
        if (infoDB == null)
            return;
        // Re-dispatches only when uu and vu are present and the retry count is 0. In every other
        // case nothing more happens here.
        if (infoDB.getUu() != null && infoDB.getVu() != null)
            if (infoDB.getRetryCount() == 0) {
                responseInit(info, "retry to download dispatch");
                ToastHelper.getInstance(mContext).showToast("Link invalid, retry to download dispatch");
                dispatchWorker(infoDB);
            }
    }

    /**
     * 设置清晰度
     * 
     * @param rateText
     */
    @Override
    public void setDownloadRateText(String rateText) {
        // Null or empty values are ignored, which keeps the previously chosen rate.
        if (!TextUtils.isEmpty(rateText)) {
            videoRateText = rateText;
        }
    }

    /**
     * 获取设置的清晰度
     * 
     * @return
     */
    private String getDownloadRateText() {
        // Never returns null, so videoHolder.getUrl always receives a string.
        return videoRateText != null ? videoRateText : "";
    }

    /**
     * 设置下载保存路径
     * 
     * @param path
     */
    public void setDownloadSavePath(String path) {
        BaseDownloadControl.mDownloadSavePath = path;
    }

    public void setMaxDownloadThread(int num) {
        mDownloadMgr.setThreadPoolSize(num);
    }

    public void stopAllDownload() {
        mDownloadMgr.pauseAll();
    }

    public void stopDownload(LeDownloadInfo info) {
        mDownloadMgr.pauseDownload(info);
    }

    public void unregisterDownloadObserver(LeDownloadObserver observer) {
        mDownloadMgr.removeObserver(observer);
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    protected final class MediaDataHandler implements MediaDataListener {

        /**
         * Binds the handler to the task it was created for, so it does not follow later changes to
         * the outer info field.
         */
        LeDownloadInfo info ;
        public MediaDataHandler(LeDownloadInfo info) {
            this.info = info;
        }

        /**
         * 
         * 获取到media_data并解析 得到url 进行缓存
         * 
         * @param event
         * @param bundle
         */
        @Override
        public final void onMediaDataEvent(int event, Bundle bundle) {

            // Only event 6000 is handled, and every other event is ignored.
            if (6000 == event) {
                int statusCode = bundle.getInt("status_code", 0);
                // Only status 600001 reads the VideoHolder from "data". Any other status marks the
                // task state 6 and reports an error.
                if (statusCode == 600001) {
                    final VideoHolder videoHolder = bundle.getParcelable("data");

                    // Without download permission the task is saved as state 7, and later
                    // downloadVideo calls just show a toast and never dispatch it again.
                    if (!videoHolder.isDownload()) {
                        // 没有下载权限
                        LeLog.ePrint(TAG, "当前视频没有权限下载 ... ");
                        LeLog.ePrint(TAG, "This vedio is not allow Download!");
                        info.setDownloadState(7);
                        mDownloadMgr.saveInfo(info);
                        responseError(info, "the video has not download authority");

                    } else {
                        /** 第二步：获取可下载的清晰度 */
                        LinkedHashMap<String, String> rateMap = new LinkedHashMap<String, String>(videoHolder.getVtypes());
                        // Observers get the holder's rate map, copied with its order kept, before
                        // a rate is chosen.
                        responseGetVideoInfo(info, rateMap);
                        String linkShell = "";
                        String rateText = getDownloadRateText();
                        linkShell = videoHolder.getUrl(rateText);

                        // Fallback order when the chosen rate has no URL. Example: the set rate
                        // "A" is missing, so the task's own rate is tried, then the holder's
                        // default vtype if one exists, then the first key of getVtypes. The loop
                        // breaks after one key, so the result depends on that map's iteration
                        // order.
                        if (TextUtils.isEmpty(linkShell)) {
                            // 如果没解析到用户设置的分辨率, 那么找到用户原来设置的, 如果还没有, 找到默认的分辨率, 如果还没有, 随便取一个
                            rateText = info.getRateText();
                            linkShell = videoHolder.getUrl(rateText);
                            if(TextUtils.isEmpty(linkShell)) {
                                if(videoHolder.getDefaultVtype() != null) {
                                    rateText = videoHolder.getDefaultVtype();
                                    linkShell = videoHolder.getUrl(rateText);
                                }
                            }
                            if (TextUtils.isEmpty(linkShell)) {
                                for (String key : videoHolder.getVtypes().keySet()) {
                                    rateText = key;
                                    linkShell = videoHolder.getUrl(rateText);
                                    break;
                                }
                            }
                        }
                        /** 保存最终选择的清晰度 */
                        info.setRateText(rateText);

                        /** 第三步：从接口中得到获取下载地址的url* */
                        if (!linkShell.startsWith("http")) {
                            // A link not starting with "http" is treated as Base64 and decoded to
                            // UTF-8 text before use.
                            byte[] linkShellBytes = Base64.decode(linkShell, Base64.DEFAULT);
                            linkShell = new String(linkShellBytes, Charset.forName("UTF-8"));
                        }
                        // The format and expect parameters are added to the link before it is sent
                        // for the final address.
                        linkShell = linkShell + "&format=1&expect=3";
                        LeLog.d(TAG, "gpc parse url:" + linkShell);

                        /** 第四步：调接口得到最终的下载地址 */
                        getDownloadUrl(linkShell, new DownloadCallback() {
                            // Runs on the main thread, because it is called from onPostExecute.
                            @Override
                            public void onDownloadUrlSuccess(String url) {
                                /*第一步：拼接保存成功之后的视频名字*/
                                String title = "";
                                // Title fallback: the holder's title, then the task's existing
                                // file name, then the current time in milliseconds.
                                title = videoHolder.getTitle();
                                if (TextUtils.isEmpty(title)) {
                                    if (info.getFileName() != null)
                                        title = info.getFileName();
                                    else
                                        title = String.valueOf(System.currentTimeMillis());
                                }
                                info.setFileName(title);

                                // Uri.encode escapes spaces and slashes, for example "a b/c"
                                // becomes "a%20b%2Fc", so a title cannot create subdirectories
                                // under the save directory.
                                String encode = Uri.encode(title);
                                StringBuilder fileSavePath = new StringBuilder(DownloadCenter.mDownloadSavePath).append(encode);
                                info.setDownloadUrl(url);
                                if (videoHolder.isPano()) {
                                    info.setIsPano(1);
                                } else {
                                    info.setIsPano(0);
                                }

                                /*第二步：判断文件是否存在,如果存在直接标记为下载成功*/
                                /** 如果存在视频文件 修改缓存状态为下载完成 */
                                long apkFileLength = isExsitDownloadFile(fileSavePath);
                                // An existing file is stored as SUCCESS with its length as both
                                // size and progress. No observer callback is sent on this path.
                                if (apkFileLength != 0) {
                                    LeLog.d(TAG, "The vide file is exsited,synchronized DB.");
                                    info.setFileLength(apkFileLength);
                                    info.setProgress(apkFileLength);
                                    info.setState(HttpHandler.State.SUCCESS);
                                    info.setFileSavePath(fileSavePath.toString());
                                    LeDownloadService.getInstance(mContext).updateDownloadInfo(info);
                                } else {
                                    /* 最后：开始下载视频 */
                                    fileSavePath.append(".temp");
                                    info.setFileSavePath(fileSavePath.toString());
                                    LeDownloadService.getInstance(mContext).startDownload(info);
                                    responseWait(info);
                                    return;
                                }
                            }
                        }, info);
                    }
                } else {
                    info.setDownloadState(6);
                    LeLog.ePrint(TAG, "请求下载地址失败!");
                    mDownloadMgr.saveInfo(info);
                    responseError(info, "Failed to request download url");
                    return;
                }
            }
        }
    }

    /**
     * 下载地址准备好、任务进入等待后回调
     * 
     * @param infoT
     */
    final void responseWait(LeDownloadInfo infoT) {
        List<LeDownloadObserver> functions = mDownloadMgr.getObservers();
        if (functions != null) {
            for (LeDownloadObserver function : functions) {
                function.onDownloadWait(infoT);
            }
        }
    }

    /**
     * 任务已在下载队列中时回调
     * 
     * @param info
     */
    private void responseStart(LeDownloadInfo info) {
        List<LeDownloadObserver> functions = mDownloadMgr.getObservers();
        if (functions != null) {
            for (LeDownloadObserver function : functions) {
                function.onDownloadStart(info);
            }
        }
    }

    /**
     * 已下载完成时回调
     * 
     * @param info
     */
    private void responseSuccess(LeDownloadInfo info) {
        List<LeDownloadObserver> functions = mDownloadMgr.getObservers();
        if (functions != null) {
            for (LeDownloadObserver function : functions) {
                function.onDownloadSuccess(info);
            }
        }
    }

    /**
     * 出错时回调
     * 
     * @param info
     */
    private void responseError(LeDownloadInfo info, String msg) {
        LeLog.d("DownloadError", "错误消息" + msg);
        List<LeDownloadObserver> observers = mDownloadMgr.getObservers();
        if (observers != null) {
            for (LeDownloadObserver observer : observers) {
                // The text "responseError" is prepended with no separator, so observers receive,
                // for example, "responseErrorFailed to request download url".
                observer.onDownloadFailed(info, "responseError" + msg);
            }
        }
    }

    private void responseGetVideoInfo(LeDownloadInfo info, LinkedHashMap<String, String> rateMap) {
        List<LeDownloadObserver> functions = mDownloadMgr.getObservers();
        if (functions != null) {
            for (LeDownloadObserver function : functions) {
                function.onGetVideoInfoRate(info, rateMap);
            }
        }
    }

}
