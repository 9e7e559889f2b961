package com.braroto.cmf.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 文件辅助器. An asset is read from the app's assets, or, when a resource file path is given,
 * from "assets/NAME" inside that package file.
 */
public class FileHelper {

    private static final String ASSETS_DIR = "assets/";

    private FileHelper() {
    }

    public static boolean deleteFileOrDir(File file, boolean keepRoot) {
        if (file == null || !file.exists()) {
            return false;
        }
        boolean result = true;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    result &= deleteFileOrDir(child, false);
                }
            }
        }
        if (!keepRoot) {
            result &= file.delete();
        }
        return result;
    }

    public static boolean renameFile(File from, File to) {
        if (from == null || to == null || !from.exists()) {
            return false;
        }
        if (to.exists()) {
            to.delete();
        }
        return from.renameTo(to);
    }

    public static InputStream getInputStreamFromAssets(Context context, String name, String resourceFilePath)
            throws IOException {
        if (StringUtils.isEmpty(resourceFilePath)) {
            return context.getAssets().open(name);
        }
        final ZipFile zipFile = new ZipFile(resourceFilePath);
        ZipEntry entry = zipFile.getEntry(ASSETS_DIR + name);
        if (entry == null) {
            zipFile.close();
            return null;
        }
        return new java.io.FilterInputStream(zipFile.getInputStream(entry)) {
            @Override
            public void close() throws IOException {
                super.close();
                zipFile.close();
            }
        };
    }

    public static boolean existFileInAssets(Context context, String name, String resourceFilePath) {
        InputStream in = null;
        try {
            in = getInputStreamFromAssets(context, name, resourceFilePath);
            return in != null;
        } catch (Exception e) {
            return false;
        } finally {
            IOUtils.closeSilently(in);
        }
    }

    /**
     * Copies the asset to destPath through a temporary file, so a half-written copy never takes
     * the final name.
     */
    public static boolean extractFileFromAssets(Context context, String name, String destPath,
                                                String resourceFilePath) {
        InputStream in = null;
        FileOutputStream out = null;
        File dest = new File(destPath);
        File temp = new File(destPath + ".tmp");
        try {
            in = getInputStreamFromAssets(context, name, resourceFilePath);
            if (in == null) {
                return false;
            }
            File parent = dest.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(temp);
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            out.flush();
            IOUtils.closeSilently(out);
            out = null;
            return renameFile(temp, dest);
        } catch (Exception e) {
            Logger.e(e, null);
            temp.delete();
            return false;
        } finally {
            IOUtils.closeSilently(out);
            IOUtils.closeSilently(in);
        }
    }

    public static String getExternalStoragePath() {
        File dir = Environment.getExternalStorageDirectory();
        return dir == null ? "" : dir.getAbsolutePath();
    }
}
