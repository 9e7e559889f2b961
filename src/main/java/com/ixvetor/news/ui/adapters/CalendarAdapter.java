/*
 * Builds the cells of a one-month calendar grid from sign-in records and shows them as cells that
 * cannot be clicked. The grid starts with blank cells up to the weekday of the 1st, then has one
 * cell per day, then blanks to finish the last week, so its length is always a multiple of seven.
 * buildDays replaces the days list, which getCount, getItem and getView all read.
 */
package com.ixvetor.news.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvetor.news.R;
import com.ixvetor.news.entities.CalendarInfo;
import com.ixvetor.news.entities.SignRecord;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CalendarAdapter extends BaseAdapter {

    private Context context;

    private List<CalendarInfo> days;

    public CalendarAdapter(Calendar calendar, List<SignRecord> signRecordList, Context context) {
        this.context = context;
        buildDays(calendar, signRecordList);
    }

    /**
     * Only a record whose year_month parses with the yyyyMM pattern to the calendar's own year and
     * month supplies signed days. The passed Calendar is changed in place: after the call its date
     * is the last day of its month.
     */
    public void buildDays(Calendar calendar, List<SignRecord> signRecordList) {
        List signedDays = new ArrayList<>();
        Calendar now = calendar;
        int iYear = now.get(Calendar.YEAR);
        int iMonth = now.get(Calendar.MONTH);
        List<CalendarInfo> result = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMM", Locale.CANADA);
        for (SignRecord signRecord : signRecordList) {
            if(signRecord != null) {
                Calendar temp = Calendar.getInstance();
                try {
                    // A year_month that fails to parse is logged, and that record is skipped.
                    temp.setTime(dateFormat.parse(signRecord.getYear_month()));
                    int tempYear = temp.get(Calendar.YEAR);
                    int tempMonth = temp.get(Calendar.MONTH);
                    if(tempYear == iYear && tempMonth == iMonth) {
                        // Days from every matching record accumulate, but the grid is rebuilt for
                        // each match, so the last grid built also marks days from earlier matches.
                        signedDays.addAll(signRecord.getSign_day());
                        result = new ArrayList<>();
                        int iFirstDayOfMonth = now.getActualMinimum(Calendar.DATE);
                        now.set(Calendar.DATE, iFirstDayOfMonth);
                        // Example: a month whose 1st is a Wednesday gives DAY_OF_WEEK 4, so the
                        // loop below adds three blanks for Sunday to Tuesday.
                        int iFirstDayOfWeekPosition = now.get(Calendar.DAY_OF_WEEK);
                        int iLastDayOfMonth = now.getActualMaximum(Calendar.DATE);
                        now.set(Calendar.DATE, iLastDayOfMonth);
                        int iLastDayOfWeekPosition = now.get(Calendar.DAY_OF_WEEK);
                        for (int i = 1; i < iFirstDayOfWeekPosition; i++) {
                            CalendarInfo info = new CalendarInfo();
                            info.setDate("");
                            result.add(info);
                        }
                        for (int i = iFirstDayOfMonth; i <= iLastDayOfMonth; i++) {
                            CalendarInfo info = new CalendarInfo();
                            info.setDate(String.valueOf(i));
                            // A day is marked when the accumulated list holds an element equal to
                            // the boxed day number.
                            if (signedDays != null && signedDays.contains(i)) {
                                info.setSigned(true);
                            }
                            result.add(info);
                        }
                        // Example: if the last day falls on a Thursday (5), two blanks follow for
                        // Friday and Saturday.
                        for (int i = iLastDayOfWeekPosition; i < 7; i++) {
                            CalendarInfo info = new CalendarInfo();
                            info.setDate("");
                            result.add(info);
                        }
                        days = result;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        // With no record for this month, or an empty record list, the same grid is built with no
        // day signed.
        if(result == null) {
            result = new ArrayList<>();
            int iFirstDayOfMonth = now.getActualMinimum(Calendar.DATE);
            now.set(Calendar.DATE, iFirstDayOfMonth);
            int iFirstDayOfWeekPosition = now.get(Calendar.DAY_OF_WEEK);
            int iLastDayOfMonth = now.getActualMaximum(Calendar.DATE);
            now.set(Calendar.DATE, iLastDayOfMonth);
            int iLastDayOfWeekPosition = now.get(Calendar.DAY_OF_WEEK);
            for (int i = 1; i < iFirstDayOfWeekPosition; i++) {
                CalendarInfo info = new CalendarInfo();
                info.setDate("");
                result.add(info);
            }
            for (int i = iFirstDayOfMonth; i <= iLastDayOfMonth; i++) {
                CalendarInfo info = new CalendarInfo();
                info.setDate(String.valueOf(i));
                info.setSigned(false);
                result.add(info);
            }
            for (int i = iLastDayOfWeekPosition; i < 7; i++) {
                CalendarInfo info = new CalendarInfo();
                info.setDate("");
                result.add(info);
            }
            days = result;
        }
    }

    @Override
    public int getCount() {
        return days == null ? 0 : days.size();
    }

    @Override
    public Object getItem(int position) {
        return (days == null || position >= days.size()) ? null : days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Returning false for every position makes all cells, blank or not, ignore taps.
        return false;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CalendarDayViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_calendar, null);
            holder = new CalendarDayViewHolder();
            holder.dayText = (TextView) convertView.findViewById(R.id.tv);
            holder.divider = (TextView) convertView.findViewById(R.id.tv_divider);
            convertView.setTag(holder);
        } else {
            holder = (CalendarDayViewHolder) convertView.getTag();
        }
        // The selected state and divider are reset first, because a recycled cell keeps the look
        // of the day it showed before.
        holder.dayText.setSelected(false);
        holder.divider.setVisibility(View.INVISIBLE);
        // Every cell except those in the final week gets a divider. Example: with 35 cells,
        // positions 0 to 27 show it.
        if(position <= getCount() - 1 - 7) {
            holder.divider.setVisibility(View.VISIBLE);
        }
        CalendarInfo info = (CalendarInfo) getItem(position);
        if(info != null) {
            holder.dayText.setText(info.getDate());
            if(info.isSigned()) {
                // A signed day is shown through the text view's selected state.
                holder.dayText.setSelected(true);
            }
        }
        return convertView;
    }

    /**
     * Caches a cell's two text views in the cell's tag.
     */
    private class CalendarDayViewHolder {
        private TextView dayText;
        private TextView divider;
    }
}
