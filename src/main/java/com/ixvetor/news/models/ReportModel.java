/*
 * Loads the list of report reasons and submits a report. getReport posts GetReportReasonApi with
 * mListener, which sends the reason list, or the error message, to the ReportListener given to
 * setReportListener. report posts ReportApi with the inherited mOnHttpListener, so its outcome
 * never reaches ReportListener.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.entities.Report;
import com.ixvetor.news.net.actionapi.GetReportReasonApi;
import com.ixvetor.news.net.actionapi.ReportApi;

import java.util.List;

public class ReportModel extends BaseModel {

    /**
     * May stay null; both handlers in mListener check it and do nothing when no listener is set.
     */
    ReportListener reportListener;

    public ReportModel(Object rxObject, HttpCallback l, ResultCallback result) {
        super(rxObject, l, result);
    }

    public void getReport() {
        GetReportReasonApi getReportReasonApi = new GetReportReasonApi(mListener, rxObject);
        HttpManager.getInstance().postAction(getReportReasonApi);
    }

    public void report(String informType, String informReason, String informTagId, String informExplain) {
        ReportApi reportApi = new ReportApi(mOnHttpListener, rxObject);
        reportApi.setInformType(informType);
        reportApi.setInformReason(informReason);
        reportApi.setInformTagId(informTagId);
        reportApi.setInformExplain(informExplain);
        HttpManager.getInstance().postAction(reportApi);
    }

    public void setReportListener(ReportListener reportListener) {
        this.reportListener = reportListener;
    }

    HttpCallback<List<Report>> mListener = new HttpCallback<List<Report>>() {

        @Override
        public void onNext(List<Report> reportList) {
            if (reportListener != null) {
                reportListener.getReportSuccess(reportList);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (reportListener != null) {
                // Only the message text is passed on, and Throwable.getMessage returns null for an
                // exception created without a message.
                reportListener.getReportFailed(e.getMessage());
            }
        }
    };

    public interface ReportListener {

        void getReportSuccess(List<Report> reportList);

        void getReportFailed(String s);

    }

}
