package com.ixvetor.libs.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks an Activity's or a support Fragment's runtime permissions and tells the callback which
 * were granted or denied. The host forwards its onRequestPermissionsResult here.
 */
public class PermissionHelper {

    public interface PermissionCallback {
        void onResultSuccess(int requestCode, List<String> grantedList);

        void onResultFailed(int requestCode, List<String> deniedList);
    }

    private final Object host;
    private PermissionCallback callback;

    /**
     * @param host an Activity or a support Fragment
     */
    public PermissionHelper(Object host) {
        this.host = host;
    }

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    public void setPermissionCallback(PermissionCallback callback) {
        setCallback(callback);
    }

    private Context context() {
        return host instanceof Fragment ? ((Fragment) host).getActivity() : (Context) host;
    }

    /**
     * Asks for the permissions not yet granted; when all are granted the callback hears so at once.
     */
    public void requestPermissions(int requestCode, String... permissions) {
        List<String> missing = new ArrayList<>();
        Context context = context();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.onResultSuccess(requestCode, Arrays.asList(permissions));
            }
        } else if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(missing.toArray(new String[0]), requestCode);
        } else {
            ActivityCompat.requestPermissions((Activity) host, missing.toArray(new String[0]), requestCode);
        }
    }

    public void requestPermission(int requestCode, String... permissions) {
        requestPermissions(requestCode, permissions);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (callback == null) {
            return;
        }
        if (denied.isEmpty() && !granted.isEmpty()) {
            callback.onResultSuccess(requestCode, granted);
        } else {
            callback.onResultFailed(requestCode, denied);
        }
    }

    public void handleResult(int requestCode, String[] permissions, int[] grantResults) {
        onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void handleRequestResult(int requestCode, String[] permissions, int[] grantResults) {
        onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
