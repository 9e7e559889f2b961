/*
 * Uploads a log file through the CmfHelper singleton, tagged with a help number, and forwards
 * upload events to an OnLogSubmitResultListener. Completion, error, cancellation and help-number
 * events are passed through unchanged.
 */
package com.lecloud.sdk.api.feedback;

import com.lecloud.uploadservice.UploadStatusListener;
import com.braroto.cmf.CmfHelper;

public class LeLogSubmit {

    /**
     * The listener must not be null, since every forwarding callback calls it directly.
     */
    public static void submitLog(String filePath, String helpNumber, final OnLogSubmitResultListener mUploadStatusListener){
        CmfHelper.getInstance().startLogUpload(filePath,helpNumber, new UploadStatusListener() {
            // Progress updates are dropped, so callers see no intermediate state.
            @Override
            public void onProgress(String s, int i) {
            }

            @Override
            public void onCompleted(String s) {
                mUploadStatusListener.onCompleted(s);
            }

            @Override
            public void onError(String s, int i, String s1) {
                mUploadStatusListener.onError(s,i,s1);
            }

            @Override
            public void onCancelled(String s) {
                mUploadStatusListener.onCancelled(s);
            }

            @Override
            public void onGetHelpNumber(String s, String s1) {
                mUploadStatusListener.onGetHelpNumber(s,s1);
            }
        });
    }
}
