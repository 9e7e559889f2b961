package com.braroto.cmf.utils;

import java.io.Closeable;

public class IOUtils {

    private IOUtils() {
    }

    public static void closeSilently(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
