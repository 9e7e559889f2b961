/*
 * Tracks file downloads as one shared instance. Each LeDownloadInfo record is kept in a local
 * SQLite table and in an in-memory list that mirrors it, and each running download has one HTTP
 * handler stored under its URL. The public methods (add, start, resume, pause, cancel, retry, mark
 * success) set a record's numeric downloadState, write the record, and notify every registered
 * observer. DownloadCallBack does the same for events that come from a running download. Callers
 * get the instance through getInstance, and the constructor loads all stored records before any
 * other method runs.
 */
package com.lecloud.sdk.download.control;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.lecloud.sdk.download.info.LeDownloadInfo;
import com.lecloud.sdk.download.observer.LeDownloadObserver;
import com.lecloud.sdk.http.logutils.LeLog;
import com.lecloud.xutils.db.converter.ColumnConverter;
import com.lecloud.xutils.db.converter.ColumnConverterFactory;
import com.lecloud.xutils.db.sqlite.ColumnDbType;
import com.lecloud.xutils.db.sqlite.DbUtils;
import com.lecloud.xutils.db.sqlite.Selector;
import com.lecloud.xutils.db.table.Table;
import com.lecloud.xutils.exception.DbException;
import com.lecloud.xutils.exception.HttpException;
import com.lecloud.xutils.http.HttpHandler;
import com.lecloud.xutils.http.HttpUtils;
import com.lecloud.xutils.http.ResponseInfo;
import com.lecloud.xutils.http.callback.RequestCallBack;
import com.lecloud.xutils.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The constructor is private, so getInstance is the only way to obtain the manager, and it caches
 * a single instance per process.
 */
public final class DownloadManager {
    private static DownloadManager instance;
    /**
     * Used by retryDownload: a stored record is resumed only while its retry count is below this
     * value.
     */
    public final int maxRetryCount=3;//最大重试次数
    private final String logTag="LeDownloadManager";

    private final String dbName = "LecloudDownload.db";
    private Context context;
    private DbUtils db;

    /**
     * Maps a download URL to the handler that runs it. Records that share a URL share the one
     * entry here.
     */
    private Map<String,HttpHandler<File>> downloadHandlers=new HashMap<String,HttpHandler<File>>();// 下载管理器
    /**
     * Passed to HttpUtils by resumeDownload and startDownload, so a change applies only to
     * downloads created afterwards.
     */
    private int threadPoolSize = 3;
    /**
     * Holds the same records as the database table. It is replaced on reload, and saveInfo,
     * addDownload and cancelDownload keep it in step with the database.
     */
    private List<LeDownloadInfo> downloadInfos;// 已下载信息

    private List<LeDownloadObserver> observers=new ArrayList<LeDownloadObserver>();//下载任务状态变化观察者

    /**
     * The State converter is registered before the database is opened so that State fields can be
     * stored as integers. The database is then opened at version 5, which runs onUpgrade when an
     * older file exists, and all records are loaded. After the null check the list is never null,
     * even if loading failed.
     */
    private DownloadManager(Context context) {
        this.context = context;

        // 注册列转换器
        ColumnConverterFactory.registerColumnConverter(HttpHandler.State.class, new StateColumnConverter());

        db = DbUtils.create(context, dbName, 5, new DbUtils.DbUpgradeListener() {
            @Override
            public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {

                // No case ends with break, so an older version runs its own step and then every
                // later one. For example, a version 1 database runs the step 1 statements, then
                // the step 2 and 3 statements, then the step 4 statements. Each step catches its
                // own DbException: a failing ALTER skips the rest of that step, and the next step
                // still runs. If the table is missing, each step creates it from the current class
                // instead.
                switch(oldVersion) {
                    case 1:
                        try {
                            if(db.tableIsExist(LeDownloadInfo.class)){
                                db.execNonQuery("ALTER TABLE " + Table.get(db, LeDownloadInfo.class).tableName + " ADD COLUMN userKey TEXT DEFAULT ''");
                                db.execNonQuery("ALTER TABLE " + Table.get(db, LeDownloadInfo.class).tableName + " ADD COLUMN rateText TEXT DEFAULT 21");
                                db.execNonQuery("ALTER TABLE " + Table.get(db, LeDownloadInfo.class).tableName + " ADD COLUMN payerName TEXT DEFAULT ''");
                                db.execNonQuery("ALTER TABLE " + Table.get(db, LeDownloadInfo.class).tableName + " ADD COLUMN checkCode TEXT DEFAULT ''");
                                db.execNonQuery("ALTER TABLE " + Table.get(db, LeDownloadInfo.class).tableName + " ADD COLUMN eString1 TEXT DEFAULT ''");
                                db.execNonQuery("ALTER TABLE " + Table.get(db, LeDownloadInfo.class).tableName + " ADD COLUMN eString2 TEXT DEFAULT ''");
                                db.execNonQuery("ALTER TABLE " + Table.get(db, LeDownloadInfo.class).tableName + " ADD COLUMN eString3 TEXT DEFAULT ''");
                                db.execNonQuery("ALTER TABLE " + Table.get(db, LeDownloadInfo.class).tableName + " ADD COLUMN eString4 TEXT DEFAULT ''");
                                db.execNonQuery("ALTER TABLE " + Table.get(db, LeDownloadInfo.class).tableName + " ADD COLUMN eInt1 INTEGER");
                                db.execNonQuery("ALTER TABLE " + Table.get(db, LeDownloadInfo.class).tableName + " ADD COLUMN eInt2 INTEGER");
                                db.execNonQuery("ALTER TABLE " + Table.get(db, LeDownloadInfo.class).tableName + " ADD COLUMN eInt3 INTEGER");
                            }else{
                                db.createTableIfNotExist(LeDownloadInfo.class);
                            }
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    case 2:
                    case 3:
                        try {
                            if(db.tableIsExist(LeDownloadInfo.class)){
                                db.execNonQuery("ALTER TABLE " + Table.get(db, LeDownloadInfo.class).tableName + " ADD COLUMN checkCode TEXT DEFAULT ''");
                                db.execNonQuery("ALTER TABLE " + Table.get(db, LeDownloadInfo.class).tableName + " ADD COLUMN payerName TEXT DEFAULT ''");
                                db.execNonQuery("ALTER TABLE " + Table.get(db, LeDownloadInfo.class).tableName + " ADD COLUMN rateText TEXT DEFAULT 21");
                                db.execNonQuery("ALTER TABLE " + Table.get(db, LeDownloadInfo.class).tableName + " ADD COLUMN userKey TEXT DEFAULT ''");


                            }else{
                                db.createTableIfNotExist(LeDownloadInfo.class);
                            }
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    case 4:
                        try {
                            if(db.tableIsExist(LeDownloadInfo.class)){
                                db.execNonQuery("ALTER TABLE " + Table.get(db, LeDownloadInfo.class).tableName + " ADD COLUMN p TEXT DEFAULT ''");
                                db.execNonQuery("ALTER TABLE " + Table.get(db, LeDownloadInfo.class).tableName + " ADD COLUMN isPano INTEGER");
                            }else{
                                db.createTableIfNotExist(LeDownloadInfo.class);
                            }
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                }
            }
        });
        // reloader is true and the list is still null, so the count is 0 and loadInfos first
        // rewrites leftover states in the table before reading it.
        loadInfos(true);
        if (downloadInfos == null) {
            downloadInfos = new ArrayList<LeDownloadInfo>();
        }
    }

    /**
     * Persists HttpHandler.State as an INTEGER column. State.value() is used for writing, and
     * State.valueOf(int) is used for reading from a cursor.
     */
    private final class StateColumnConverter implements ColumnConverter {

        @Override
        public Object getFieldValue(Cursor cursor, int columnIndex) {
            int state = cursor.getInt(columnIndex);
            return HttpHandler.State.valueOf(state);
        }

        @Override
        public Object getFieldValue(String fieldStringValue) {
            return fieldStringValue == null ? null : HttpHandler.State
                    .valueOf(fieldStringValue);
        }

        @Override
        public Object fieldValue2ColumnValue(Object fieldValue) {
            HttpHandler.State state = (HttpHandler.State) fieldValue;
            // A null state is written as -1 rather than SQL NULL.
            return state == null ? -1 : state.value();
        }

        @Override
        public ColumnDbType getColumnDbType() {
            return ColumnDbType.INTEGER;
        }
    }

    /**
     * Being synchronized keeps two threads from each building an instance on the first call.
     */
    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the long-lived singleton holds no reference
            // to the caller's shorter-lived context.
            instance = new DownloadManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Each callback is bound to one record. Every event copies the handler's State into the
     * record, sets downloadState where needed, saves the record straight to the database, and then
     * tells all observers.
     */
    public class DownloadCallBack extends RequestCallBack<File> {
        private LeDownloadObserver observer;
        private LeDownloadInfo info;
        private DownloadCallBack(LeDownloadInfo info) {
            this.info = info;
        }

        @Override
        public void onCancelled() {
            // Cancellation leaves downloadState as the caller set it (for example 2 from
            // pauseDownload). Only the handler State is refreshed here.
            HttpHandler<File> handler = getHandler(info);
            if(handler != null) {
                info.setState(handler.getState());
            }
            try {
                db.saveOrUpdate(info);
            } catch (DbException e) {
                LogUtils.e(e.getMessage(), e);
            }

            if (observers != null) {
                Iterator<LeDownloadObserver> iterator = observers.iterator();
                while (iterator.hasNext()) {
                    LeDownloadObserver observer = iterator.next();
                    observer.onDownloadStop(info);
                }
            }
        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {
            // This runs repeatedly during a transfer, so every progress tick writes the record to
            // the database. For example, total=1000 and current=250 store fileLength 1000 and
            // progress 250 with downloadState 1.
            HttpHandler<File> handler = getHandler(info);
            if(handler != null) {
                info.setState(handler.getState());
            }
            info.setDownloadState(1);
            info.setFileLength(total);
            info.setProgress(current);

            try {
                db.saveOrUpdate(info);
            } catch (DbException e) {
                LogUtils.e(e.getMessage(), e);
            }

            if (observer != null) {
                observer.onDownloadProgress(info);
            }

            if (observers != null) {
                Iterator<LeDownloadObserver> iterator = observers.iterator();
                while (iterator.hasNext()) {
                    LeDownloadObserver observer = iterator.next();
                    observer.onDownloadProgress(info);
                }
            }
        }

        @Override
        public void onSuccess(ResponseInfo<File> responseInfo) {
            HttpHandler<File> handler = getHandler(info);
            if(handler != null) {
                info.setState(handler.getState());
            }
            info.setDownloadState(3);
            // The rename runs before the save, so the stored fileSavePath is the final path when
            // renameTo succeeded. Otherwise the old path is stored.
            changeFilePath(this.info);
            try {
                db.saveOrUpdate(info);
            } catch (DbException e) {
                LogUtils.e(e.getMessage(), e);
            }

            if (observers != null) {
                Iterator<LeDownloadObserver> iterator = observers.iterator();
                while (iterator.hasNext()) {
                    LeDownloadObserver observer = iterator.next();
                    observer.onDownloadSuccess(info);
                }
            }
            ToastHelper.getInstance(context).showToast(info.getFileName() + "Download complete");
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            // The failure is logged first. The exception code is added only when an HttpException
            // was passed.
            LeLog.ePrint(logTag, "Download Failure," + msg);
            if (error != null) {
                LeLog.ePrint(logTag, "Download Failure," + error.getExceptionCode());
            }
            HttpHandler<File> handler = getHandler(info);
            if(handler != null) {
                info.setState(handler.getState());
            }
            // State 4 is saved before observers are told, so an observer that reads the table sees
            // the failure.
            info.setDownloadState(4);
            try {
                db.saveOrUpdate(info);
            } catch (DbException error1) {
                LeLog.ePrint(logTag, error1.getMessage());
            }
            if (observers != null) {
                Iterator<LeDownloadObserver> iterator = observers.iterator();
                while (iterator.hasNext()) {
                    LeDownloadObserver observer = iterator.next();
                    // The observer message joins the HTTP message, the exception text (or "null"),
                    // and the record's uu, vu and URL into one string.
                    observer.onDownloadFailed(info, "Download failed"
                            + msg +";error :" + (error != null ? error.getLocalizedMessage() : null)
                            + "uu=" + info.getUu() + "vu=" + info.getVu()
                            + "url=" + info.getDownloadUrl());
                }
            }
            ToastHelper.getInstance(context).showToast(info.getFileName() + "Download failed");
        }

        @Override
        public void onStart() {
            // The toast is shown before the record is updated. downloadState is then set to 1, the
            // same value onLoading uses.
            ToastHelper.getInstance(context).showToast(info.getFileName() + "Download start");

            HttpHandler<File> handler = getHandler(info);
            if(handler != null) {
                info.setState(handler.getState());
            }
            info.setDownloadState(1);
            try {
                db.saveOrUpdate(info);
            } catch (DbException e) {
                LogUtils.e(e.getMessage(), e);
            }

            if (observers != null) {
                Iterator<LeDownloadObserver> iterator = observers.iterator();
                while (iterator.hasNext()) {
                    LeDownloadObserver observer = iterator.next();
                    observer.onDownloadStart(info);
                }
            }
        }
    }

    /**
     * A record with no save path is skipped, and the result of delete() is ignored.
     */
    private static void deleteFile(LeDownloadInfo info) {
        if (info.getFileSavePath() != null) {
            File file = new File(info.getFileSavePath());
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * The method reloads when forced, when the list is null, or when the list is empty. An empty
     * list therefore makes every findByVu, getDownloadInfos and isDownloadCompleted call query the
     * database again.
     */
    private void loadInfos(boolean reloader ) {
        if(downloadInfos == null || getCount() == 0 || reloader) {
            try {
                // This runs only while the in-memory list is empty, such as on the first load.
                // Rows left in state 1 become 2, and rows in state 8 become 6, before they are
                // read. A row saved with state 1 before the process ended is loaded as state 2.
                if (getCount() == 0) {
                    Table up_table = Table.get(db, LeDownloadInfo.class);
                    //状态为下载中的恢复成暂停
                    String update_state_downing_sql = "UPDATE " + up_table.tableName+ " SET downloadState = 2 WHERE downloadState = 1";
                    db.execNonQuery(update_state_downing_sql);
                    String update_state_decoding_sql = "UPDATE " + up_table.tableName+ " SET downloadState = 6 WHERE downloadState = 8";
                    db.execNonQuery(update_state_decoding_sql);
                }
                // On DbException the old list stays as it was, so callers check for null
                // afterwards.
                downloadInfos = db.findAll(Selector.from(LeDownloadInfo.class));
            } catch (DbException e) {
                LogUtils.e(e.getMessage(), e);
            }
        }
    }

    /**
     * 通过源片标识查询下载信息
     */
    public LeDownloadInfo findByVu(String vu) {
        // This returns the first record whose vu equals the argument. A null vu matches nothing
        // and returns null.
        loadInfos(false);
        if (downloadInfos == null) {
            downloadInfos = new ArrayList<LeDownloadInfo>();
        }
        for (LeDownloadInfo info : downloadInfos) {
            if (info != null && vu != null && vu.equals(info.getVu())) {
                return info;
            }
        }
        return null;
    }

    /**
     * 取消下载并删除文件
     */
    public void cancelDownload(LeDownloadInfo info, boolean isDeleteFile) {
        // Only a stored handler is cancelled here. getHandler is not used, so no download is
        // created.
        HttpHandler<File> handler = downloadHandlers.get(info.getDownloadUrl());
        if (handler != null && !handler.isCancelled()) {
            handler.cancel();
        }
        try {
            // The state is set to 10 on the object itself. A caller that still holds this object
            // will see resumeDownload return early for it.
            info.setDownloadState(10);
            db.delete(info);
            if (isDeleteFile) {
                deleteFile(info);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // The record is removed from the list even when the database delete failed. Observers are
        // told in every case.
        downloadInfos.remove(info);
        if (observers != null) {
            Iterator<LeDownloadObserver> iterator = observers.iterator();
            while (iterator.hasNext()) {
                LeDownloadObserver observer = iterator.next();
                observer.onDownloadCancel(info);
            }
        }
    }

    /**
     * 设置等待任务 即进入下载队列 但不下载
     */
    public LeDownloadInfo addDownload(LeDownloadInfo info) {
        // State 5 puts the record in the list and the table without starting a transfer.
        // saveBindingId writes the generated id back onto the object.
        info.setDownloadState(5);
        if (downloadInfos == null) {
            downloadInfos = new ArrayList<LeDownloadInfo>();
        }
        try {
            db.saveBindingId(info);
        } catch (DbException e) {
            e.printStackTrace();
        }
        downloadInfos.add(info);
        return info;
    }

    /**
     * This returns the live list, not a copy, so changes made by the caller affect the manager's
     * state.
     */
    public List<LeDownloadInfo> getDownloadInfos() {
        loadInfos(false);
        return downloadInfos;
    }
    public List<LeDownloadObserver> getObservers() {
        return observers;
    }
    public int getCount() {
        if (downloadInfos != null) {
            return downloadInfos.size();
        }
        return 0;
    }
    /**
     * This writes every in-memory record in one call. A DbException is only printed.
     */
    public void saveAll() {
        try {
            db.saveOrUpdateAll(downloadInfos);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void setThreadPoolSize(int threadPoolSize) {
        this.threadPoolSize = threadPoolSize;
    }

    /**
     * 恢复下载
     */
    public LeDownloadInfo resumeDownload(LeDownloadInfo info) {
        // 恢复下载
        info.setAutoRename(false);
        info.setAutoResume(true);
        // A record in state 10 (set by cancelDownload) is returned unchanged, with no save and no
        // download.
        if(info.getDownloadState() == 10){
            return info;
        }
        // A record in state 2 is only saved with the new flags and is not started. Any other state
        // starts a transfer that resumes and never renames, no matter what flags the record had.
        if(info.getDownloadState() == 2){
            saveInfo(info);
        }else {
            HttpUtils httpUtils = new HttpUtils();
            httpUtils.configRequestThreadPoolSize(threadPoolSize);

            HttpHandler<File> handler = httpUtils.download(info.getDownloadUrl(), info.getFileSavePath(),
                    true, false, new DownloadCallBack(info));

            // The new handler replaces any handler already stored for the same URL.
            downloadHandlers.put(info.getDownloadUrl(),handler);
            info.setState(handler.getState());
            info.setDownloadState(0);
            saveInfo(info);
        }
        return info;
    }

    public void startDownload(LeDownloadInfo info) {
        // An empty URL never starts a transfer. Only a record in state 2 is moved to state 8 and
        // saved. For example, state 2 with an empty URL becomes 8, while state 5 with an empty URL
        // is left as it is.
        if(info!=null&& TextUtils.isEmpty(info.getDownloadUrl())){
            if(info.getDownloadState() == 2){
                //如果下载url为空
                info.setDownloadState(8);
                saveInfo(info);
            }
            return;
        }
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configRequestThreadPoolSize(threadPoolSize);
        // Unlike resumeDownload, this uses the record's own autoResume and autoRename flags. The
        // state is set to 0 until the callbacks report progress.
        HttpHandler<File> handler = httpUtils.download(info.getDownloadUrl(), info.getFileSavePath(), info.isAutoResume(), info.isAutoRename(), new DownloadCallBack(info));
        downloadHandlers.put(info.getDownloadUrl(),handler);
        info.setState(handler.getState());
        info.setDownloadState(0);
        saveInfo(info);
    }

    /**
     * 重新下载
     */
    public LeDownloadInfo retryDownload(LeDownloadInfo info) {
        LeDownloadInfo orInfo=null;
        // Only a record with a vu is matched against the stored list. Otherwise the argument is
        // returned as it was.
        if(info.getVu()!= null&&info.getVu()!=""){
            orInfo=  findByVu(info.getVu());
        }

        if(orInfo !=null){
            // With maxRetryCount 3, a stored record at retryCount 2 goes to 3 and is restarted
            // through startDownload. The next call sees 3, resets the count to 0, deletes the file
            // and returns the stored record without starting it.
            if(orInfo.getRetryCount()  < maxRetryCount && orInfo.getDownloadUrl()!=null && orInfo.getDownloadUrl()!=""){
                //数据库中已有记录，则尝试继续下载
                LeLog.d("LeDownloadRetry", "retryDownload < DOWNLOAD_MAX_RETRY ,so resumeDownload");
                orInfo.setRetryCount(orInfo.getRetryCount()+1);
                saveInfo(orInfo);
                startDownload(orInfo);
                info=orInfo;
            }else{
                //将下载次数重置为0
                orInfo.setRetryCount(0);
                saveInfo(orInfo);
                LeLog.dPrint(logTag, "retry Download restart");
                // The file removed is the one at the argument's save path, while the stored record
                // is what gets returned.
                deleteFile(info);
                info=orInfo;
            }
        }
        return info;
    }

    /**
     * 修改文件后缀名
     */
    private   void changeFilePath(LeDownloadInfo downloadInfo){
        // A null save path makes new File throw, and that exception is caught here along with any
        // rename failure, then logged with the record's ids.
        try{
            File f= new File(downloadInfo.getFileSavePath());
            if(f.isFile()&&f.exists()){
                String savePath=downloadInfo.getFileSavePath();
                // This drops everything from the last dot, e.g. "/x/a.mp4.tmp" becomes "/x/a.mp4".
                // A file name with no dot is left as it is, and the record keeps its old path.
                int dot = savePath.lastIndexOf(".");
                if (dot > savePath.lastIndexOf(File.separator)) {
                    String newPath=savePath.substring(0,dot);
                    File newFile=new File(newPath);
                    // The record takes the new path only if renameTo succeeds.
                    if (f.renameTo(newFile)) {
                        downloadInfo.setFileSavePath(newPath);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            LeLog.ePrint(logTag," path: "+downloadInfo.getFileSavePath()+"  Uu:"+downloadInfo.getUu()+"  Vu:"+downloadInfo.getVu());
        }
    }

    /**
     * 标记为下载完成  不走下载流程 直接通过监听器回调给调用者
     */
    public void markDownloadSuccess(LeDownloadInfo info){
        // No file is checked or renamed. The record is saved as state 3 with both resume flags
        // off, and observers get onDownloadSuccess as if the transfer had finished.
        info.setDownloadState(3);
        info.setAutoRename(false);
        info.setAutoResume(false);
        saveInfo(info);
        if (observers != null) {
            Iterator<LeDownloadObserver> iterator = observers.iterator();
            while (iterator.hasNext()) {
                LeDownloadObserver observer = iterator.next();
                observer.onDownloadSuccess(info);
            }
        }
    }
    /**
     * 根据记录验证对应的文件是否下载完成
     */
    public boolean isDownloadCompleted(String vu){
        loadInfos(false);
        if (downloadInfos == null) {
            downloadInfos = new ArrayList<LeDownloadInfo>();
        }
        for (LeDownloadInfo info : downloadInfos) {
            // A record counts only if its vu matches and its state is 3, so a matching record in
            // any other state gives false.
            if (info != null && vu != null && vu.equals(info.getVu()) && info.getDownloadState() == 3) {
                return true;
            }
        }
        return  false;
    }
    /**
     * 设置进入暂停状态
     */
    public void pauseDownload(LeDownloadInfo downloadInfo) {
        HttpHandler<File> handler = downloadHandlers.get(downloadInfo.getDownloadUrl());
        // When there is no live handler, the State is set to CANCELLED directly, so the saved
        // record still shows a stopped handler.
        if(handler != null && !handler.isCancelled()){
            handler.cancel();
        } else {
            downloadInfo.setState(HttpHandler.State.CANCELLED);
        }
        downloadInfo.setDownloadState(2);
        saveInfo(downloadInfo);
        if (observers != null) {
            Iterator<LeDownloadObserver> iterator = observers.iterator();
            while (iterator.hasNext()) {
                LeDownloadObserver observer = iterator.next();
                observer.onDownloadStop(downloadInfo);
            }
        }

    }
    public void pauseAll() {
        // Records in state 3 are skipped. Every other record is moved to state 2 and its observers
        // are told right away, but the database is written once, after the loop, in a single
        // batch.
        if(downloadInfos == null || downloadInfos.size() == 0) {
            return;
        }
        for (LeDownloadInfo info : downloadInfos) {
            if(info.getDownloadState() == 3) {
                continue;
            }
            HttpHandler<File> handler = getHandler(info);
            if (handler != null && !handler.isCancelled()) {
                handler.cancel();
            } else {
                info.setState(HttpHandler.State.CANCELLED);
            }
            info.setDownloadState(2);
            if (observers != null) {
                Iterator<LeDownloadObserver> iterator = observers.iterator();
                while (iterator.hasNext()) {
                    LeDownloadObserver observer = iterator.next();
                    observer.onDownloadStop(info);
                }
            }
        }
        try {
            db.saveOrUpdateAll(downloadInfos);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    public void addObserver(LeDownloadObserver downloadObserver) {
        // The same observer is added only once, so it is notified once per event.
        if(!observers.contains(downloadObserver)){
            observers.add(downloadObserver);
        }
    }
    public void removeObserver(LeDownloadObserver downloadObserver) {
        if (observers != null) {
            observers.remove(downloadObserver);
        }
    }

    /**
     * Handlers are keyed by download URL, so two records with the same URL share one handler. If
     * none is stored and both URL and save path are set, this call starts a new download and keeps
     * its handler. pauseDownload and cancelDownload look up only the stored handler.
     */
    public HttpHandler<File> getHandler(LeDownloadInfo info){
        HttpHandler<File> handler = downloadHandlers.get(info.getDownloadUrl());
        if(handler==null&&info.getDownloadUrl()!=null&&info.getFileSavePath()!=null){
            HttpUtils httpUtils = new HttpUtils();
            handler = httpUtils.download(info.getDownloadUrl(), info.getFileSavePath(), info.isAutoResume(), info.isAutoRename(), new DownloadCallBack(info));
            downloadHandlers.put(info.getDownloadUrl(),handler);
        }
        return handler;
    }

    /**
     * 数据库操作要注意线程安全 如果db 不是线程操作安全的 往db操作加上synchronized
     */
    public synchronized void saveInfo(LeDownloadInfo info){
        try {
            db.saveOrUpdate(info);
        } catch (DbException e) {
            LogUtils.e(e.getMessage(), e);
        }
        // Whether the list already holds the record is decided by equals. A match is replaced in
        // place at its index, and anything else is appended, so saving a new record also adds it
        // to the list.
        if(downloadInfos.contains(info)){
            int index = downloadInfos.indexOf(info);
            downloadInfos.set(index,info);
        }else {
            downloadInfos.add(info);
        }
    }


}
