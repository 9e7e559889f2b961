package com.ixvetor.libs.net.download;

/**
 * Saves a picture the user long-pressed; see DownloadManager.download(String).
 */
public class ImageDownloader {
    private static final ImageDownloader INSTANCE = new ImageDownloader();

    public static ImageDownloader getInstance() {
        return INSTANCE;
    }

    public void download(String url) {
        DownloadManager.getInstance().download(url);
    }
}
