/*
 * Holds one download record: URL, file length, progress, state, retry count, save path, file name
 * and extension slots. xutils stores it in the table named by TABLE_NAME through the @Table
 * annotation. The per-rate URL map is marked @Transient, so it is not stored with the rest. Most
 * getters return the field as it is. getCheckCode and getPayerName return an empty string in place
 * of null.
 */
package com.lecloud.sdk.download.info;

import com.lecloud.xutils.db.annotation.Table;
import com.lecloud.xutils.db.annotation.Transient;
import com.lecloud.xutils.http.HttpHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 文件下载的缓存实体类
 */
@Table(name = LeDownloadInfo.TABLE_NAME)
public class LeDownloadInfo {

    public static final String TABLE_NAME = "com_lecloud_download_info_LeDownloadInfo";

    private String downloadUrl;

    /**
     * 下载文件的大小
     */
    private long fileLength;
    /**
     * 下载缓存的id
     */
    private long id;
    /**
     * 下载进度
     */
    private long progress;
    /**
     * 下载状态
     */
    private int downloadState;

    /**
     * 下载速率的文本
     */
    private String rateText;

    /**
     * 下载错误次数
     */
    private int retryCount = 0;

    /**
     * 文件保存的路径
     */
    private String fileSavePath;

    /**
     * Not stored in the database, so a record loaded back from the table starts with an empty map.
     * Filled by putVedioRateUrl and read by getVedioUrl.
     */
    @Transient
    private Map<String, String> mVedioRateUrlMap = new HashMap<String, String>();

    /* 扩展字段：自定义保存数值 */
    private int eInt1;

    private int eInt2;

    private String eString1;

    private String eString2;

    private String eString3;

    private String eString4;

    private String checkCode;

    private String userKey;

    private String payerName;

    /**
     * p, uu and vu are kept exactly as set. They share names with the parameters of
     * DonwloadPlugin.downloadVideo.
     */
    private String p;
    private String uu;
    private String vu;

    /**
     * 是否自动恢复下载
     */
    private boolean autoResume;
    /**
     * Plain flag with a getter and setter. Nothing in this class reads it.
     */
    private boolean autoRename;
    private String fileName;
    /**
     * xutils handler state, kept separately from the int downloadState. Setting one does not
     * change the other.
     */
    private HttpHandler.State state;
    /**
     * 是否是全景视频
     */
    private int isPano;

    /**
     * Null is turned into an empty string, so callers can compare or concatenate without a null
     * check.
     */
    public String getCheckCode() {
        return checkCode == null ? "" : checkCode;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public long getFileLength() {
        return fileLength;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getFileSavePath() {
        return fileSavePath;
    }

    public long getId() {
        return this.id;
    }

    public int getInt1() {
        return eInt1;
    }

    public int getInt2() {
        return eInt2;
    }

    public int getIsPano() {
        return isPano;
    }

    public String getP() {
        return p;
    }

    /**
     * Same null-to-empty handling as getCheckCode.
     */
    public String getPayerName() {
        return payerName == null ? "" : payerName;
    }

    public long getProgress() {
        return progress;
    }

    public String getRateText() {
        return rateText;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public HttpHandler.State getState() {
        return this.state;
    }

    public String getString1() {
        return eString1;
    }

    public String getString2() {
        return eString2;
    }

    public String getString3() {
        return eString3;
    }

    public String getString4() {
        return eString4;
    }

    public String getUserKey() {
        return userKey;
    }

    public String getUu() {
        return uu;
    }

    /**
     * Returns null when the rate has never been put. A rate that was put with a null URL also
     * returns null, for example after putVedioRateUrl("720p", null).
     */
    public String getVedioUrl(String rate) {
        if (mVedioRateUrlMap.containsKey(rate)) {
            return mVedioRateUrlMap.get(rate);
        }
        return null;
    }

    public String getVu() {
        return vu;
    }

    public boolean isAutoRename() {
        return this.autoRename;
    }

    public boolean isAutoResume() {
        return this.autoResume;
    }

    /**
     * A second put for the same rate replaces the earlier URL. HashMap also accepts a null rate as
     * a key.
     */
    public void putVedioRateUrl(String rate, String vedioDownloadUrl) {
        mVedioRateUrlMap.put(rate, vedioDownloadUrl);
    }

    public void setAutoRename(boolean autoRename) {
        this.autoRename = autoRename;
    }

    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    /**
     * Sets the int downloadState field, not the HttpHandler.State field, despite the parameter
     * name.
     */
    public void setDownloadState(int state) {
        downloadState = state;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInt1(int eInt1) {
        this.eInt1 = eInt1;
    }

    public void setInt2(int eInt2) {
        this.eInt2 = eInt2;
    }

    public void setIsPano(int isPano) {
        this.isPano = isPano;
    }

    public void setP(String p) {
        this.p = p;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void setRateText(String rateText) {
        this.rateText = rateText;
    }

    /**
     * Starts at 0 for a new record. Nothing here limits or increments it.
     */
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setState(HttpHandler.State state) {
        this.state = state;
    }

    public void setString1(String string1) {
        this.eString1 = string1;
    }

    public void setString2(String string2) {
        this.eString2 = string2;
    }

    public void setString3(String string3) {
        this.eString3 = string3;
    }

    public void setString4(String string4) {
        this.eString4 = string4;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public void setUu(String uu) {
        this.uu = uu;
    }

    public void setVu(String vu) {
        this.vu = vu;
    }

}
