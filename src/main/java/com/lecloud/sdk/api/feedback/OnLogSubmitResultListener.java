/*
 * Receives the outcome of a log upload: completion, error, cancellation or an assigned help
 * number.
 */
package com.lecloud.sdk.api.feedback;

public interface OnLogSubmitResultListener {

    void onCompleted(String uploadId);

    void onError(String uploadId, int errorCode, String errorMessage);

    void onCancelled(String uploadId);

    void onGetHelpNumber(String uploadId, String helpNumber);

}
