package com.lecloud.sdk.http.engine;

import android.util.Log;

import com.lecloud.sdk.http.entity.HttpDownloadFile;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Writes the response body into files instead of returning it. doDownload returns only a small
 * success or failure marker string.
 */
public class HttpDownloadEngine extends HttpEngine {

    private ArrayList<HttpDownloadFile> fileParams;
    private DownloadProgressListener downloadProgressListener;

    public String doDownload() {
        return doGet();
    }

    @Override
    protected byte[] readInStream(InputStream inputStream) throws IOException {
        // Returned when the server answered other than 200 (its error text is not a file), when
        // fileParams is null or empty, or when no file's read loop reaches end of stream.
        // HttpEngine decodes it as UTF-8 into the result.
        byte[] byteData = "{errorCode:-1,errorMsg:Download Failed}".getBytes();
        // 为每个文件写入数据
        if ("200".equals(httpCode) && fileParams != null && fileParams.size() > 0) {
            for (int i = 0; i < fileParams.size(); i++) {
                HttpDownloadFile mf = fileParams.get(i);

                if (!mf.getParentFile().exists()) {
                    mf.getParentFile().mkdirs();
                }
                if (!mf.exists()) {
                    mf.createNewFile();
                }

                // 用于保存已下载视频字节
                int downloadedSize = 0;

                // Opening without append replaces any existing content, so each download starts
                // from byte 0.
                OutputStream outputStream = new FileOutputStream(mf);
                byte[] buffer = new byte[1024];

                int length = 0;
                try {
                    // The input stream can be read only once, so only the first file receives the body.
                    while ((length = inputStream.read(buffer)) != -1) {
                        // 下载进度
                        downloadedSize += length;
                        downloadProgressListener.downloadedProgress(i, downloadedSize);
                        outputStream.write(buffer, 0, length);
                        Log.i("DownloadEngine", "----downloadedSize" + downloadedSize);
                    }
                    byteData = "{errorCode:0,errorMsg:Download Succeed}".getBytes();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        return byteData;
    }

    public void setDownloadProgressListener(DownloadProgressListener downloadProgressListener) {
        this.downloadProgressListener = downloadProgressListener;
    }

    public void setFileParams(ArrayList<HttpDownloadFile> fileParams) {
        this.fileParams = fileParams;
    }

    /**
     * 下载进度监听
     */
    public interface DownloadProgressListener {
        void downloadedProgress(int fileIndex, int totalSize);
    }
}
