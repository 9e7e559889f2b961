/*
 * Loads report reasons and sends reports. The reason list and its failures arrive through the
 * ReportListener callbacks, and the send result arrives through onResult. A failed request reaches
 * the view through the overridden onRequestFailed.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.ReportCallback;
import com.ixvetor.news.entities.Report;
import com.ixvetor.news.models.ReportModel;

import java.util.List;

public class ReportPresenter extends BasePresenter<ReportCallback,ReportModel,String> implements ReportModel.ReportListener{
    public ReportPresenter(ReportCallback view) {
        super(view);
        model.setReportListener(this);
    }

    public void getReport() {
        model.getReport();
    }

    @Override
    public void onResult(String s) {
        view.reportSuccess(s);
        super.onResult(s);
    }

    public void report(String type, String targetId, String memberId, String content){
        model.report(type,targetId,memberId,content);
    }

    @Override
    public void onRequestFailed(Throwable e) {
        // Overriding this method means onError2 is never reached; the message passed on is null if
        // the exception carries none.
        view.reportFaild(e.getMessage());
    }

    @Override
    public void getReportFailed(String msg) {
        view.getReportFailed(msg);
    }

    @Override
    public void getReportSuccess(List<Report> report) {
        view.getReportSuccess(report);
    }
}
