package com.ixvetor.libs.utils;

import java.io.File;

public class FileUtils {

    /**
     * 获取文件扩展名，没有扩展名时原样返回
     *
     * @param fullName
     * @return
     */
    public static String getExtension(String fullName) {
        // Null, empty, dotless and trailing-dot names are returned unchanged; "a.tar.gz" gives
        // "gz".
        String extension = fullName;
        if (extension != null && extension.length() > 0) {
            int i = extension.lastIndexOf('.');
            if (i > -1 && i < extension.length() - 1) {
                extension = extension.substring(i + 1);
            }
        }
        return extension;
    }

    /**
     * 递归删除目录下的所有文件和子目录下所有文件;
     *
     * @param dir 将要删除的文件目录
     */
    public static void deleteRecursively(File dir) {
        // Children are deleted before their directory because File.delete fails on a non-empty
        // directory; delete results are ignored.
        if (dir.isFile()) {
            dir.delete();
            return;
        }
        if (dir.isDirectory()) {
            File[] listFiles = dir.listFiles();
            // listFiles returns null on an I/O error, in which case only the directory itself is
            // tried.
            if (listFiles == null || listFiles.length == 0) {
                dir.delete();
                return;
            } else {
                for (File childFile : listFiles) {
                    deleteRecursively(childFile);
                }
                dir.delete();
            }
        }
    }

    /**
     * 得到不带扩展名的文件名
     *
     * @param fullName 文件名
     * @return
     */
    public static String stripExtension(String fullName) {
        String strippedName = fullName;

        if (fullName != null && fullName.length() > 0) {
            int i = fullName.lastIndexOf('.');
            int j = fullName.lastIndexOf("/");

            // "a.txt" gives "a"; with a slash, the slash is kept, so "dir/a.txt" gives "/a".
            if (i > -1 && i > j && i < fullName.length()) {
                if (j > -1) {
                    strippedName = fullName.substring(j, i);
                } else {
                    strippedName = fullName.substring(0, i);
                }
            }
        }
        return strippedName;
    }

    /**
     * 返回url中的文件名，而不是文件路径。如果没有文件名则返回null；
     *
     * @param url
     * @return
     */
    public static String getFileNameFromUrl(String url) {
        int index = url.lastIndexOf("/");
        String newurl = null;
        if (index != -1) {
            newurl = url.substring(index + 1, url.length());
            if (newurl.contains("?")) {
                newurl = newurl.split("\\?")[0];
            }
        }
        return newurl;
    }

    /**
     * 判断文件是否存在
     *
     * @param fileName
     * @return
     */
    public static boolean fileExists(String fileName) {
        // The empty name is rejected before touching the file system; a null name throws
        // NullPointerException.
        return !fileName.equals("") && new File(fileName).exists();
    }
}
