/*
 * Stands in for the upload library the video SDK carries repackaged as com.lecloud.uploadservice
 * (no registry serves it): the upload callbacks its callers implement.
 */
package com.lecloud.uploadservice;

public interface UploadStatusListener {

    void onProgress(String uploadId, int progress);

    void onCompleted(String uploadId);

    void onError(String uploadId, int statusCode, String msg);

    void onCancelled(String uploadId);

    void onGetHelpNumber(String uploadId, String number);
}
