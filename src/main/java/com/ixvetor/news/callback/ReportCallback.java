/*
 * Four handlers in two success and failure pairs; three take only a message string, one takes a
 * Report list.
 */
package com.ixvetor.news.callback;

import com.ixvetor.news.entities.Report;

import java.util.List;

public interface ReportCallback {
    void reportSuccess(String msg);

    void reportFaild(String msg);

    void getReportSuccess(List<Report> data);

    void getReportFailed(String message);
}
