package com.ixvetor.libs.net.download;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Fetches files in the background through DownloadService: pictures the user saves, and zipped
 * web pages that are unpacked where they are shown from.
 */
public class DownloadManager {
    private static final String TAG = "DownloadManager";
    private static volatile DownloadManager instance;

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Deletes everything in the directory.
     */
    public void clearCache(String dir) {
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File file : files) {
                FileUtils.deleteRecursively(file);
            }
        }
    }

    /**
     * Saves a picture into the device's Pictures directory and tells the gallery.
     */
    public void download(final String url) {
        final File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Ixvetor_News");
        final File file = new File(dir, FileUtils.getFileNameFromUrl(url));
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (fetch(url, file) && NetConfig.application != null) {
                    NetConfig.application.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                }
            }
        }).start();
    }

    /**
     * Saves the file and unpacks it (a zip) into unzipDir.
     */
    public void download(final String url, final String file, final String unzipDir) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (fetch(url, new File(file))) {
                    unzip(new File(file), new File(unzipDir));
                }
            }
        }).start();
    }

    private boolean fetch(String url, File file) {
        try {
            Retrofit retrofit = new Retrofit.Builder().baseUrl(NetConfig.baseUrl).build();
            Response<ResponseBody> response = retrofit.create(DownloadService.class).downloadFile(url).execute();
            if (!response.isSuccessful() || response.body() == null) {
                Log.w(TAG, "download failed: " + url + " " + response.code());
                return false;
            }
            file.getParentFile().mkdirs();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                copy(in, out);
            }
            return true;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "download failed: " + url, e);
            return false;
        }
    }

    private void unzip(File zip, File dir) {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            String root = dir.getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(dir, entry.getName());
                if (!target.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    target.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(target)) {
                        copy(in, out);
                    }
                }
            }
        } catch (IOException e) {
            Log.w(TAG, "unzip failed: " + zip, e);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
