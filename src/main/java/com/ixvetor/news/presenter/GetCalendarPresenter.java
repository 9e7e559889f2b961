/*
 * Requests calendar entries from its model with a token and delivers the list to the view's
 * onCalendarReceived, then runs the base presenter's success handling.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.CalendarCallback;
import com.ixvetor.news.entities.CalendarInfos;
import com.ixvetor.news.models.GetCalendarModel;

import java.util.List;

public class GetCalendarPresenter extends BasePresenter<CalendarCallback, GetCalendarModel, List<CalendarInfos>> {
	public GetCalendarPresenter(CalendarCallback calendarImpl) {
		super(calendarImpl);
	}

	public void getCalendar(String token) {
		model.getCalendar(token);
	}

	@Override
	public void onSuccess(List<CalendarInfos> entity) {
		view.onCalendarReceived(entity);
		super.onSuccess(entity);
	}
}
