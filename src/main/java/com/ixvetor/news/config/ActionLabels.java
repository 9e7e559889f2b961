package com.ixvetor.news.config;

import com.ixvetor.news.CyApplication;

/**
 * 功能：常用的按钮内容和文字
 */
public class ActionLabels {

    /**
     * final fixes only the array references; elements stay writable and every reader shares them.
     */
    public static final String[] feedbackOptions={"不感兴趣","分享","举报"};
    public static final String[] shareDeleteOptions={"分享","删除"};
    public static final String[] cancelOptions={"取消"};

    /**
     * 广告网络缓存目录, in the app's own files, where no other app writes
     */
    public static final String adCacheDir= CyApplication.getInstance().getFilesDir().getAbsolutePath()+"/adweb/";
}
