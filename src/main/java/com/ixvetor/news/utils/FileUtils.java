/*
 * Helpers for file sizes and names: totalling a directory tree, formatting byte counts for display
 * and taking a path's extension.
 */
package com.ixvetor.news.utils;

import java.io.File;
import java.text.DecimalFormat;

import com.ixvetor.libs.utils.DateUtils;

public class FileUtils {

    public enum PathStatus {
        SUCCESS, EXITS, ERROR
    }

    /***
     * 取得目錄大小
     *
     * @param dir
     * @return
     */
    public static long getDirSize(File dir) {
        if (dir == null) {
            return 0;
        }
        if (!dir.isDirectory()) {
            return 0;
        }
        long dirSize = 0;
        File[] files = dir.listFiles();
        // Directory entries add their own length() as well as their contents, so the total is a
        // little more than the sum of file sizes.
        for (File file : files) {
            if (file.isFile()) {
                dirSize += file.length();
            } else if (file.isDirectory()) {
                dirSize += file.length();
                dirSize += getDirSize(file); // 查詢子目錄
            }
        }
        return dirSize;
    }

    public static String formatFileSize(long length) {
        DecimalFormat df = new DecimalFormat("0.00");
        String fileSizeString = "";
        // The thresholds are powers of 1024, so 1536 bytes gives "1.50KB". The decimal separator
        // follows the default locale.
        if (length < 1024) {
            fileSizeString = df.format((double) length) + "B";
        } else if (length < 1048576) {
            fileSizeString = df.format((double) length / 1024) + "KB";
        } else if (length < 1073741824) {
            fileSizeString = df.format((double) length / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) length / 1073741824) + "G";
        }
        return fileSizeString;
    }

    /**
     * Returns the text after the last dot, so "a.tar.gz" gives "gz". A path with no dot, or an
     * empty path, gives "".
     */
    public static String getFileExtension(String filePath) {
        if(DateUtils.isEmpty(filePath))
            return "";
        if (filePath.lastIndexOf(".") < 0)
            return "";
        return filePath.substring(filePath.lastIndexOf(".") + 1);
    }
}
