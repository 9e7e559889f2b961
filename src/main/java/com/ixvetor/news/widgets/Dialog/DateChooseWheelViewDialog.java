/*
 * Shows a year/month/day wheel picker and, on confirm, reports the date string together with a
 * sign looked up in mStarArrayString and one looked up in mZodiacArrayString. The constructor
 * fills the year and month arrays in intData, then initView builds the wheels inside an inner
 * styled Dialog and setOriTime preselects today. Changing the year or month wheel rebuilds the day
 * array for that month and clamps the day selection. As in the single-wheel picker, showing and
 * dismissing act only on the main thread and need an Activity context that is not finishing.
 */
package com.ixvetor.news.widgets.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.ixvetor.libs.utils.ToastUtils;
import com.ixvetor.news.R;
import com.ixvetor.news.widgets.ChooseWheelView.ArrayWheelAdapter;
import com.ixvetor.news.widgets.ChooseWheelView.OnWheelChangedListener;
import com.ixvetor.news.widgets.ChooseWheelView.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateChooseWheelViewDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private WheelView mYearWheelView;

    private WheelView mMonthWheelView;

    private WheelView mDayWheelView;

    private Calendar calendar = null;

    private String[] yearArrayString = null;

    /**
     * Rebuilt whenever the year or month changes, so its length always matches the month shown on
     * the day wheel.
     */
    private String[] dayArrayString = null;

    private String[] monthArrayString = null;

    /**
     * Per-month threshold days used by getConstellation, indexed by month minus one.
     */
    private static final int[] dayArr = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24,
            23, 22};

    private String[] mStarArrayString;

    private String[] mZodiacArrayString;

    private Dialog mDialog;

    private DateChooseInterface dateChooseInterface;

    public DateChooseWheelViewDialog(Context context, String[] starArrayString, String[] zodiacArrayString,
                                     DateChooseInterface chooseInterface) {
        super(context);
        mContext = context;
        dateChooseInterface = chooseInterface;
        mStarArrayString = starArrayString;
        mZodiacArrayString = zodiacArrayString;
        mDialog = new Dialog(mContext, R.style.dialog);
        calendar = Calendar.getInstance();

        intData();
        initView();
    }

    /**
     * Parses with the pattern "yyyy-MM-dd". The default lenient parsing also accepts the unpadded
     * strings that createDate builds, such as "1990-3-5". On a parse failure the exception is
     * printed and null is returned.
     */
    private Date creatDate(String dateString) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {

            e.printStackTrace();
        }
        return date;

    }

    private void dismissDialog() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (mDialog != null && mDialog.isShowing()) {
                if (mContext != null && !((Activity) mContext).isFinishing()) {
                    mDialog.dismiss();
                    dismiss();
                }
            }
        }
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_date_choose, null);
        mDialog.setContentView(view);
        mYearWheelView = (WheelView) view.findViewById(R.id.year_wv);
        mMonthWheelView = (WheelView) view.findViewById(R.id.month_wv);
        mDayWheelView = (WheelView) view.findViewById(R.id.day_wv);
        view.findViewById(R.id.tv_cancle).setOnClickListener(this);
        view.findViewById(R.id.tv_sure).setOnClickListener(this);
        mYearWheelView.setVisibleItems(5);
        mMonthWheelView.setVisibleItems(5);
        mDayWheelView.setVisibleItems(5);
        mYearWheelView.setLabel("年");
        mMonthWheelView.setLabel("月");
        mDayWheelView.setLabel("日");
        mYearWheelView.setCyclic(true);
        mMonthWheelView.setCyclic(true);
        mDayWheelView.setCyclic(true);

        // The day wheel gets its adapter later, in setOriTime, once the current month is known.
        mYearWheelView.setAdapter(new ArrayWheelAdapter<>(yearArrayString));
        mMonthWheelView.setAdapter(new ArrayWheelAdapter<>(monthArrayString));
        mYearWheelView.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Both listeners read the current wheel positions rather than newValue, so the day
                // array comes out the same whichever wheel moved.
                int curYear = Integer.parseInt(yearArrayString[mYearWheelView.getCurrentItem()]);
                int curMonth = Integer.parseInt(monthArrayString[mMonthWheelView.getCurrentItem()]);
                dayArrayString = getDayArray(getDay(curYear, curMonth));
                mDayWheelView.setAdapter(new ArrayWheelAdapter<>(dayArrayString));

                int curday = mDayWheelView.getCurrentItem();

                // Keeps the selection inside the new range. With day 31 selected (index 30) and
                // February 2001 chosen, the array has 28 entries, so the wheel moves to index 27,
                // which is day 28.
                if (curday >= dayArrayString.length) {
                    mDayWheelView.setCurrentItem(dayArrayString.length - 1);
                }
            }
        });
        mMonthWheelView.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int curYear = Integer.parseInt(yearArrayString[mYearWheelView.getCurrentItem()]);
                int curMonth = Integer.parseInt(monthArrayString[mMonthWheelView.getCurrentItem()]);
                dayArrayString = getDayArray(getDay(curYear, curMonth));
                mDayWheelView.setAdapter(new ArrayWheelAdapter<>(dayArrayString));

                int curDay = mDayWheelView.getCurrentItem();

                if (curDay >= dayArrayString.length) {
                    mDayWheelView.setCurrentItem(dayArrayString.length - 1);
                }
            }
        });
        setOriTime();
    }

    private void intData() {
        // Builds 100 consecutive years starting at 1940, that is "1940" to "2039".
        yearArrayString = getYEARArray(1940, 100);

        // getDayArray is reused to build the month labels "1" to "12".
        monthArrayString = getDayArray(12);
    }

    public boolean compareDate(Date date1, Date date2) {
        return date1.getTime() > date2.getTime() ? true : false;
    }

    /**
     * 形成时间
     */
    public String createDate(String y, String m, String d) {
        StringBuilder sb = new StringBuilder();
        // The parts are joined without zero padding, so year 1990, month 3 and day 5 give
        // "1990-3-5".
        return sb.append(y).append("-").append(m).append("-").append(d).toString();
    }

    /**
     * 获取月日获取星座
     */
    public String getConstellation(String m, String d) {
        int month = Integer.valueOf(m).intValue();
        int day = Integer.valueOf(d).intValue();
        String starSign;

        // A day before the month's threshold picks the previous entry, and the modulo wraps month
        // 1 back to the last element. For month 1 and day 10, 10 < 20 selects index (1 + 10) % 12
        // = 11. From day 20 on, index 0 is used.
        if (day < dayArr[month - 1]) {
            starSign = mStarArrayString[(month + 10) % 12];
        } else {
            starSign = mStarArrayString[month - 1];
        }
        return starSign;
    }

    public int getDay(int year, int month) {
        int maxdays = 0;

        // Applies the Gregorian leap rule: 2000 is leap because it divides by 400, while 1900 is
        // not because it divides by 100 but not by 400. Only February differs between the two
        // branches, and a month outside 1–12 falls into the 30-day case.
        if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
            if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8
                    || month == 10 || month == 12) {
                maxdays = 31;
            } else if (month == 2) {
                maxdays = 29;
            } else {
                maxdays = 30;
            }

        } else {

            if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8
                    || month == 10 || month == 12) {
                maxdays = 31;
            } else if (month == 2) {
                maxdays = 28;
            } else {
                maxdays = 30;
            }

        }
        return maxdays;
    }

    public String[] getDayArray(int month) {
        String[] dayArray = new String[month];
        for (int i = 0; i < month; ++i) {
            // Labels are 1-based, so getDayArray(3) yields "1", "2" and "3".
            dayArray[i] = "" + (i + 1);
        }
        return dayArray;
    }

    int getNumData(String data, String[] strData) {
        int num = 0;
        for (int i = 0; i < strData.length; i++) {
            // Returns the first matching index, or 0 when nothing matches. A current year outside
            // 1940–2039 therefore preselects 1940.
            if (data.equals(strData[i])) {
                num = i;
                break;
            }
        }
        return num;
    }

    public String[] getYEARArray(int year, int year_span) {
        String[] yearArray = new String[year_span];

        for (int i = 0; i < year_span; ++i) {
            yearArray[i] = "" + (year + i);
        }
        return yearArray;
    }

    /**
     * 获取属相
     */
    public String getZodica(String y) {
        int year = Integer.valueOf(y).intValue();
        // Years before 1900 get a fixed text. Otherwise the index cycles every 12 years from 1900,
        // so 1940 gives (1940 − 1900) % 12 = 4.
        if (year < 1900) {
            return "未知";
        }
        return mZodiacArrayString[(year - 1900) % 12];
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                dismissDialog();
                break;
            case R.id.tv_sure:
                // All three values are read from the wheels at click time. When showDate rejects a
                // future date, the callback receives an empty date string alongside the other two
                // values, and the dialog still closes.
                dateChooseInterface.getDateTime(showDate(), getConstellation(monthArrayString[mMonthWheelView.getCurrentItem()], dayArrayString[mDayWheelView.getCurrentItem()]), getZodica(yearArrayString[mYearWheelView.getCurrentItem()]));
                dismissDialog();
                break;

            default:
                break;
        }
    }

    void setOriTime() {

        // Today's date is kept in mYear, mMonth and mDay, which showDate later uses as the upper
        // limit. Calendar months are 0-based, hence the +1.
        mYear = calendar.get(Calendar.YEAR);

        mMonth = calendar.get(Calendar.MONTH) + 1;

        mYearWheelView.setCurrentItem(getNumData(mYear + "", yearArrayString));
        mMonthWheelView.setCurrentItem(getNumData(mMonth + "", monthArrayString) + 0);
        dayArrayString = getDayArray(getDay(mYear, mMonth));
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        mDayWheelView.setAdapter(new ArrayWheelAdapter<>(dayArrayString));
        mDayWheelView.setCurrentItem(getNumData(mDay + "", dayArrayString));
    }

    private int mYear;

    private int mMonth;

    private int mDay;

    /**
     * Compares the selected date with today's. A later date shows a toast and yields an empty
     * string, while an equal or earlier one is returned in createDate's unpadded format.
     */
    public String showDate() {
        String curYear = yearArrayString[mYearWheelView.getCurrentItem()];
        String curMonth = monthArrayString[mMonthWheelView.getCurrentItem()];
        String curDay = dayArrayString[mDayWheelView.getCurrentItem()];

        String curDate = createDate(curYear, curMonth, curDay);
        String nowDate = mYear + "-" + mMonth + "-" + mDay;
        if (compareDate(creatDate(curDate), creatDate(nowDate))) {
            ToastUtils.showToast(mContext, mContext.getString(R.string.edit_born_than_current));
            return "";
        }
        return createDate(curYear, curMonth, curDay);
    }

    public void showDateChooseDialog() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (mContext != null && !((Activity) mContext).isFinishing()) {
                if (mDialog != null) {
                    mDialog.show();
                } else {
                    if (mDialog != null) {
                        mDialog.setCanceledOnTouchOutside(true);
                        mDialog.show();
                    }
                }
            }
        }
    }

    public interface DateChooseInterface {

        void getDateTime(String time, String xingzuo, String shengxiao);

    }

}
