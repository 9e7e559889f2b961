/*
 * Single-method listener that receives a list of CalendarInfos entries.
 */
package com.ixvetor.news.callback;

import com.ixvetor.news.entities.CalendarInfos;

import java.util.List;

public interface CalendarCallback {
    void onCalendarReceived(List<CalendarInfos> data);
}
