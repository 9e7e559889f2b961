/*
 * Stands in for the upload library the video SDK carries repackaged as com.lecloud.uploadservice
 * (no registry serves it): packs the given log files and folders into one zip and posts it, with
 * the form fields, as multipart/form-data to the request's url.
 */
package com.lecloud.uploadservice;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LogUploadRequest {

    private static final String BOUNDARY = "----LogUploadBoundary";

    private final String uploadId;
    private final String url;
    private UploadStatusListener listener;
    private boolean autoDeleteFiles;

    public LogUploadRequest(String url) {
        this(UUID.randomUUID().toString(), url);
    }

    public LogUploadRequest(String uploadId, String url) {
        this.uploadId = uploadId == null ? UUID.randomUUID().toString() : uploadId;
        this.url = url;
    }

    public void setUploadStatusListener(UploadStatusListener listener) {
        this.listener = listener;
    }

    public void setAutoDeleteFilesAfterSuccessfulUpload(boolean autoDelete) {
        this.autoDeleteFiles = autoDelete;
    }

    /**
     * Returns the upload id at once; the result arrives through the listener. Paths that do not
     * exist are skipped. fileName names the zip; null takes the first path's name.
     */
    public String startUpload(final String[] paths, final Map<String, String> params, final String fileName) {
        final List<File> files = new ArrayList<>();
        if (paths != null) {
            for (String path : paths) {
                if (path != null && new File(path).exists()) {
                    files.add(new File(path));
                }
            }
        }
        if (files.isEmpty()) {
            if (listener != null) {
                listener.onError(uploadId, 1, "no file to upload");
            }
            return uploadId;
        }
        final String name = (fileName != null ? fileName : files.get(0).getName()) + ".zip";
        UploadService.start(uploadId, new Runnable() {
            @Override
            public void run() {
                upload(files, params, name);
            }
        });
        return uploadId;
    }

    private void upload(List<File> files, Map<String, String> params, String name) {
        HttpURLConnection connection = null;
        try {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(zipped);
            for (File file : files) {
                addToZip(zip, file, file.getName());
            }
            zip.close();
            if (UploadService.isCancelled(uploadId)) {
                notifyCancelled();
                return;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            OutputStream out = connection.getOutputStream();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"\r\n\r\n" + (entry.getValue() == null ? "" : entry.getValue()) + "\r\n").getBytes("UTF-8"));
                }
            }
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + name
                    + "\"\r\nContent-Type: application/zip\r\n\r\n").getBytes("UTF-8"));
            byte[] data = zipped.toByteArray();
            int chunk = 64 * 1024;
            for (int offset = 0; offset < data.length; offset += chunk) {
                out.write(data, offset, Math.min(chunk, data.length - offset));
                if (listener != null) {
                    listener.onProgress(uploadId, (int) (100L * Math.min(offset + chunk, data.length) / data.length));
                }
            }
            out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            out.close();
            int code = connection.getResponseCode();
            if (code / 100 == 2) {
                if (autoDeleteFiles) {
                    for (File file : files) {
                        delete(file);
                    }
                }
                if (listener != null) {
                    listener.onCompleted(uploadId);
                }
            } else if (listener != null) {
                listener.onError(uploadId, code, connection.getResponseMessage());
            }
        } catch (Exception e) {
            if (UploadService.isCancelled(uploadId)) {
                notifyCancelled();
            } else if (listener != null) {
                listener.onError(uploadId, 0, e.toString());
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void notifyCancelled() {
        if (listener != null) {
            listener.onCancelled(uploadId);
        }
    }

    private static void addToZip(ZipOutputStream zip, File file, String entryName) throws java.io.IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    addToZip(zip, child, entryName + "/" + child.getName());
                }
            }
            return;
        }
        zip.putNextEntry(new ZipEntry(entryName));
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                zip.write(buffer, 0, length);
            }
        } finally {
            in.close();
        }
        zip.closeEntry();
    }

    private static void delete(File file) {
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
            return;
        }
        file.delete();
    }
}
