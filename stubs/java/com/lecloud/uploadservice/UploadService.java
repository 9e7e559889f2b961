/*
 * Stands in for the upload library the video SDK carries repackaged as com.lecloud.uploadservice
 * (no registry serves it): runs upload tasks on one background thread and can stop them all.
 */
package com.lecloud.uploadservice;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class UploadService {

    private static Context sContext;
    private static String sNamespace;
    private static ExecutorService sExecutor;
    private static final Map<String, Future<?>> TASKS = new ConcurrentHashMap<>();

    private UploadService() {
    }

    public static synchronized void doInit(Context context, String namespace) {
        sContext = context == null ? null : context.getApplicationContext();
        sNamespace = namespace != null ? namespace
                : (sContext != null ? sContext.getPackageName() : null);
        if (sExecutor == null) {
            sExecutor = Executors.newSingleThreadExecutor();
        }
    }

    public static String getNamespace() {
        return sNamespace;
    }

    static synchronized void start(final String uploadId, final Runnable task) {
        if (sExecutor == null) {
            sExecutor = Executors.newSingleThreadExecutor();
        }
        TASKS.put(uploadId, sExecutor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    TASKS.remove(uploadId);
                }
            }
        }));
    }

    static boolean isCancelled(String uploadId) {
        Future<?> future = TASKS.get(uploadId);
        return future != null && future.isCancelled();
    }

    public static void stopUpload(String uploadId) {
        Future<?> future = TASKS.get(uploadId);
        if (future != null) {
            future.cancel(true);
        }
    }

    public static void stopAllUploads() {
        for (String uploadId : TASKS.keySet()) {
            stopUpload(uploadId);
        }
    }
}
