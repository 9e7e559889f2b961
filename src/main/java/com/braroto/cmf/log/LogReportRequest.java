package com.braroto.cmf.log;

/**
 * One log report: who asked (contact, remarks), whether it is the SDK's own task query
 * (internal), and whether it has been cancelled.
 */
public class LogReportRequest {

    public final String uploadId;
    public final boolean internal;
    public final String contact;
    public final String remarks;
    private volatile boolean mCanceled;

    public LogReportRequest(String uploadId, boolean internal, String contact, String remarks) {
        this.uploadId = uploadId;
        this.internal = internal;
        this.contact = contact == null ? "" : contact;
        this.remarks = remarks == null ? "" : remarks;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    public void cancel() {
        mCanceled = true;
    }
}
