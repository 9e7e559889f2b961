/*
 * Shows the daily sign-in screen: a one-month calendar grid in a ViewFlipper, a title for today or
 * for the month shown, and a sign button. Today's date and past sign-ins come from a SignInfo
 * passed in the intent. calendar holds today, while monthCalendar moves one month per horizontal
 * fling on the grid. Each fling builds a new grid, animates to it and removes the old one.
 * Pressing sign posts a SignApi request, and on success the grid is rebuilt only when it shows
 * today's month.
 */
package com.ixvetor.news.ui.mine;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSON;
import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.SignInfo;
import com.ixvetor.news.entities.SignRecord;
import com.ixvetor.news.net.actionapi.SignApi;
import com.ixvetor.news.ui.adapters.CalendarAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 每日签到页面
 */
public class SignActivity extends ToolBarActivity implements View.OnClickListener {
    private GestureDetector gestureDetector;
    private ViewFlipper calendarFlipper;
    private TextView calendarTitle;
    /**
     * Today as read from SignInfo, set once in initViews3 and afterwards only read for comparisons
     * and the title.
     */
    private Calendar calendar;
    /**
     * The month on screen, moved by the paging methods and handed to each new grid's adapter.
     */
    private Calendar monthCalendar;
    private Button signButton;
    /**
     * Starts empty and is replaced by the intent's list; onSignSuccess then refills it in place
     * rather than reassigning it.
     */
    private List<SignRecord> signRecords = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    protected void initData() {
        initViews3();
    }

    private void initViews3() {
        setTitleText("每日签到");
        calendarTitle = (TextView) findViewById(R.id.tv_calendar);
        calendarFlipper = (ViewFlipper) findViewById(R.id.vf);

        gestureDetector = new GestureDetector(this,
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2,
                                           float velocityX, float velocityY) {
                        // A fling that ends left of its start pages forward, and one that ends to
                        // the right pages back. Equal x does nothing, vertical movement is
                        // ignored, and the fling is consumed in every case.
                        if (e1.getX() > e2.getX())
                            showNextMonth(0);
                        else if (e1.getX() < e2.getX())
                            showPreviousMonth(0);
                        return true;
                    }
                });

        signButton = (Button) findViewById(R.id.btn_sign);
        signButton.setOnClickListener(this);
        calendar = Calendar.getInstance();
        monthCalendar = Calendar.getInstance();
        // Without the sign_info extra no grid is added, the title keeps its layout text and the
        // button stays enabled.
        SignInfo signInfo = (SignInfo) getIntent().getSerializableExtra("sign_info");
        if (signInfo != null) {
            signRecords = signInfo.getSignInList();
            try {
                // A today string that does not match yyyy-MM-dd HH:mm:ss throws into the catch.
                // That leaves calendar at device time and adds no grid, though the signed-in state
                // below is still applied.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                Date date = dateFormat.parse(signInfo.getToday());
                calendar.setTime(date);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, which the switch maps to
                // string resources.
                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                String forWeek = "";
                switch (dayOfWeek) {
                    case 1:
                        forWeek = getString(R.string.sunday);
                        break;
                    case 2:
                        forWeek = getString(R.string.monday);
                        break;
                    case 3:
                        forWeek = getString(R.string.Tuesday);
                        break;
                    case 4:
                        forWeek = getString(R.string.Wednesday);
                        break;
                    case 5:
                        forWeek = getString(R.string.Thursday);
                        break;
                    case 6:
                        forWeek = getString(R.string.Friday);
                        break;
                    case 7:
                        forWeek = getString(R.string.Saturday);
                        break;
                }
                calendarTitle.setText(getString(R.string.today) + year + getString(R.string.year) + month + getString(R.string.month)
                        + day + getString(R.string.day) + " " + forWeek);
                // monthCalendar receives a copy of today's time, so paging moves only
                // monthCalendar and never calendar.
                monthCalendar.setTime(calendar.getTime());
                calendarFlipper.addView(createMonthGrid(monthCalendar));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            boolean isSign = signInfo.getSignInToday();
            if (isSign) {
                signButton.setText(getString(R.string.has_signed));
                signButton.setSelected(true);
                signButton.setClickable(false);
            }
        }
    }

    private GridView createMonthGrid(Calendar month) {
        // Seven columns give one row per week; the adapter receives the displayed month and the
        // signRecords list.
        GridView grid = (GridView) View.inflate(this, R.layout.calendar_gridview, null);
        grid.setNumColumns(7);
        grid.setAdapter(new CalendarAdapter(month, signRecords,this));
        // Each grid passes its touches to the shared gestureDetector, which is how flings on the
        // calendar reach the paging methods.
        grid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
        return grid;
    }

    /**
     * Both callers pass 0, so the new grid is inserted at index 1 next to the current one at 0.
     * showNext moves to it, and removeViewAt(0) then drops the old grid. Calendar.add rolls the
     * year over, so paging forward from December shows January of the next year.
     */
    private void showNextMonth(int dayIndex) {
        monthCalendar.add(Calendar.MONTH, 1);
        calendarFlipper.addView(createMonthGrid(monthCalendar), dayIndex + 1);
        calendarFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
        calendarFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
        calendarFlipper.showNext();
        int yearCurrent = calendar.get(Calendar.YEAR);
        int monthCurrent = calendar.get(Calendar.MONTH) + 1;
        int yearNow = monthCalendar.get(Calendar.YEAR);
        int monthNow = monthCalendar.get(Calendar.MONTH) + 1;
        // Returning to today's month brings back the full today title with weekday; any other
        // month shows only its year and month.
        if (yearNow == yearCurrent && monthNow == monthCurrent) {
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            String forWeek = "";
            switch (dayOfWeek) {
                case 1:
                    forWeek = getString(R.string.sunday);
                    break;
                case 2:
                    forWeek = getString(R.string.monday);
                    break;
                case 3:
                    forWeek = getString(R.string.Tuesday);
                    break;
                case 4:
                    forWeek = getString(R.string.Wednesday);
                    break;
                case 5:
                    forWeek = getString(R.string.Thursday);
                    break;
                case 6:
                    forWeek = getString(R.string.Friday);
                    break;
                case 7:
                    forWeek = getString(R.string.Saturday);
                    break;
            }
            calendarTitle.setText(getString(R.string.today) + yearCurrent + getString(R.string.year) + monthCurrent + getString(R.string.month)
                    + day + getString(R.string.day) + " " + forWeek);
        } else {
            calendarTitle.setText(yearNow + getString(R.string.year) + monthNow + getString(R.string.month));
        }
        // Removing the outgoing grid keeps the flipper at one child, so repeated flings do not
        // pile up grids.
        calendarFlipper.removeViewAt(0);
    }

    private void showPreviousMonth(int dayIndex) {
        monthCalendar.add(Calendar.MONTH, -1);
        calendarFlipper.addView(createMonthGrid(monthCalendar), dayIndex + 1);
        calendarFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
        calendarFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
        // With two children, showPrevious from index 0 wraps around to the last child at index 1,
        // so paging back also lands on the newly added grid before the old one is removed.
        calendarFlipper.showPrevious();
        int yearCurrent = calendar.get(Calendar.YEAR);
        int monthCurrent = calendar.get(Calendar.MONTH) + 1;
        int yearNow = monthCalendar.get(Calendar.YEAR);
        int monthNow = monthCalendar.get(Calendar.MONTH) + 1;
        if (yearNow == yearCurrent && monthNow == monthCurrent) {
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            String forWeek = "";
            switch (dayOfWeek) {
                case 1:
                    forWeek = getString(R.string.sunday);
                    break;
                case 2:
                    forWeek = getString(R.string.monday);
                    break;
                case 3:
                    forWeek = getString(R.string.Tuesday);
                    break;
                case 4:
                    forWeek = getString(R.string.Wednesday);
                    break;
                case 5:
                    forWeek = getString(R.string.Thursday);
                    break;
                case 6:
                    forWeek = getString(R.string.Friday);
                    break;
                case 7:
                    forWeek = getString(R.string.Saturday);
                    break;
            }
            calendarTitle.setText(getString(R.string.today) + yearCurrent + getString(R.string.year) + monthCurrent + getString(R.string.month)
                    + day + getString(R.string.day) + " " + forWeek);
        } else {
            calendarTitle.setText(yearNow + getString(R.string.year) + monthNow + getString(R.string.month));
        }
        calendarFlipper.removeViewAt(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sign:
                submitSign();
                break;
        }
    }

    /**
     * The error callback is empty, so a failed request leaves the button enabled and shows
     * nothing.
     */
    private void submitSign() {
        SignApi api = new SignApi(new HttpCallback() {

            @Override
            public void onNext(Object t) {
                // The response is cast to String here and parsed as a SignInfo in onSignSuccess.
                onSignSuccess((String) t);
            }

            @Override
            public void onError(Throwable e) {
            }
        }, this);
        HttpManager.getInstance().postAction(api);
    }

    /**
     * Any parse or cast error is swallowed by the empty catch, which leaves the screen unchanged.
     * On success the button is locked against a second submit and a toast shows the earned grade.
     */
    public void onSignSuccess(String result) {
        try {
            SignInfo signInfo = JSON.parseObject(result, SignInfo.class);
            // Clearing and refilling keeps the same list object that the grids' adapters were
            // given.
            signRecords.clear();
            signRecords.addAll(signInfo.getSignInList());
            signButton.setText(getString(R.string.has_signed));
            signButton.setClickable(false);
            signButton.setSelected(true);
            Toast.makeText(this, getString(R.string.has_signed) + "," + getString(R.string.today) +
                    getString(R.string.earn) + signInfo.getSignInGrade() + getString(R.string.point), Toast.LENGTH_LONG).show();
            int month = calendar.get(Calendar.MONTH) + 1;
            int monthNow = monthCalendar.get(Calendar.MONTH) + 1;
            // The visible grid is rebuilt only when monthCalendar's year and month equal today's;
            // grids for other months use the refilled list when they are next created.
            if (monthCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && monthNow == month) {
                CalendarAdapter ca = (CalendarAdapter) ((GridView) calendarFlipper.getCurrentView()).getAdapter();
                ca.buildDays(monthCalendar, signRecords);
                ca.notifyDataSetChanged();
            }
        } catch (Exception ex) {
        }
    }
}
