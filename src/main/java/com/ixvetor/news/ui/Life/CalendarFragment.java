/*
 * Builds a scrollable almanac in which each page shows one day's lunar date, holiday, weekday,
 * things to do and avoid, two sayings and a day-of-month icon, and lets a page be shared as an
 * image to QQ, WeChat or WeChat Moments. initData asks GetCalendarPresenter for days using
 * tomorrow's date. The presenter answers through onCalendarReceived, which appends the items to
 * calendarInfos and inflates one page for each item from pageIndex on. When the scroll view
 * reports that its last page is selected, the fragment asks for more days from that page's date,
 * so pages grow as the user scrolls. A share tap saves a screenshot to imagePath and hands it to
 * ShareSDK, whose result comes back through messageHandler as a toast.
 */
package com.ixvetor.news.ui.Life;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ixvetor.libs.base.ui.ToolBarFragment;
import com.ixvetor.libs.utils.ToastUtils;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.CalendarCallback;
import com.ixvetor.news.entities.CalendarInfos;
import com.ixvetor.news.presenter.GetCalendarPresenter;
import com.ixvetor.news.utils.ScreenshotUtils;
import com.ixvetor.news.widgets.DefinedScrollView;
import com.ixvetor.news.widgets.LoadingDialog2;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CalendarFragment extends ToolBarFragment implements View.OnClickListener, CalendarCallback {
    @BindView(R.id.definedview)
    DefinedScrollView definedview;
    private GetCalendarPresenter presenter;
    /**
     * Every day received so far, in arrival order; the page listener treats a page's position in
     * the scroll view as its index here.
     */
    private ArrayList<CalendarInfos> calendarInfos = new ArrayList<>();
    /**
     * Index of the first item in calendarInfos that has no page yet; onCalendarReceived builds
     * pages from here to the end. It stays 0 for the first reply and is moved past the last page
     * just before more days are requested.
     */
    private int pageIndex = 0;
    /**
     * Reused by onCalendarReceived to split each parsed date into day, month and year.
     */
    private Calendar calendar;
    /**
     * Layout of the page inflated most recently, since every pass of the page-building loop
     * overwrites it; onClick captures this view for sharing.
     */
    private LinearLayout calendarLayout;
    /**
     * Fixed file path on external storage; each share deletes and rewrites the same file.
     */
    private String imagePath = Environment.getExternalStorageDirectory() + "/DCIM/Camera/calender.jpg";
    private LinearLayout pageLayout;

    public static CalendarFragment newInstance() {
        return new CalendarFragment();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.frg_calendar;
    }
    @Override
    protected void initViews2(View view) {
        calendar = Calendar.getInstance();
       //初始化loadingDialog
        loadingDialog = new LoadingDialog2(context);
        //给scrollview设置监听事件，来监听滑动事件
        definedview.setPageListener(new DefinedScrollView.PageListener() {
            @Override
            public void onPageSelected(int position) {
                // Loading starts only when the last page built so far is selected. Example: with 7
                // days loaded, selecting position 6 sets pageIndex to 7 and requests days from
                // item 6's date, so the reply's pages are built from index 7 on.
                if (position == calendarInfos.size() - 1) {
                    pageIndex = position + 1;
                    presenter.getCalendar(calendarInfos.get(position).getD());
                }
            }
        });
    }

    /**
     * Shown while a share to QQ or WeChat Moments is in progress and dismissed by messageHandler
     * when ShareSDK reports any result.
     */
    private LoadingDialog2 loadingDialog;

    @Override
    public void onCalendarReceived(List<CalendarInfos> list) {
        // The new days are appended first so the loop below can index them together with those
        // already shown.
        calendarInfos.addAll(list);
        for (int j = pageIndex; j < calendarInfos.size(); j++) {
            CalendarInfos info = calendarInfos.get(j);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_calendar_first, null);
            calendarLayout = (LinearLayout) view.findViewById(R.id.ll_calender);
            TextView tvLunarYear = (TextView) view.findViewById(R.id.tv_lunarYear);//农历年
            TextView tvLunar = (TextView) view.findViewById(R.id.tv_lunar);//农历
            TextView tvHoliday = (TextView) view.findViewById(R.id.tv_holiday);//节日
            TextView tvDate = (TextView) view.findViewById(R.id.tv_date);//日期
            TextView tvWeekday = (TextView) view.findViewById(R.id.tv_weekday);//星期
            TextView tvAvoid = (TextView) view.findViewById(R.id.tv_avoid);//忌什么
            TextView tvSuit = (TextView) view.findViewById(R.id.tv_suit);//宜什么
            TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);//格言
            TextView tvMessage2 = (TextView) view.findViewById(R.id.tv_message2);//格言
            ImageView ivDay = (ImageView) view.findViewById(R.id.iv_day);//日期图标
            // All three share icons on every page use this fragment's onClick, which picks the
            // platform from the view id.
            view.findViewById(R.id.iv_qq).setOnClickListener(this);//qq分享
            view.findViewById(R.id.iv_wechat).setOnClickListener(this);//微信分享
            view.findViewById(R.id.iv_wechatfavorite).setOnClickListener(this);//微信朋友圈分享
            //设置农历年
            tvLunarYear.setText(info.getLunarYear());
            //设置农历
            tvLunar.setText(info.getLunar());
            //设置节日
            tvHoliday.setText(info.getHoliday());

            //设置星期

            tvWeekday.setText(info.getWeekday());

            //设置忌做
            tvAvoid.setText(info.getAvoid());
            //设置宜做
            tvSuit.setText(info.getSuit());
            //设置格言
            tvMessage.setText(TextUtils.isEmpty(info.getOneWord1()) ? "" : info.getOneWord1());
            tvMessage2.setText(TextUtils.isEmpty(info.getOneWord2()) ? "" : info.getOneWord2());
            Date date = null;
            try {
                // Dates are expected as yyyy-MM-dd; if parsing fails the stack trace is printed
                // and date stays null.
                date = new SimpleDateFormat("yyyy-MM-dd").parse(info.getD());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            calendar.setTime(date);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int month = calendar.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR);
            // Day of month 1 to 31 maps to dayIcons index 0 to 30; for example, the 5th uses index
            // 4, ic_calendar_day_5.
            ivDay.setImageResource(dayIcons[day - 1]);

            // Calendar.MONTH is zero-based, so 1 is added; month index 2 is shown as year followed
            // by "/3".
            tvDate.setText(year + "/" + (month + 1) + "");
            // Each page gets its own wrapper holding the inflated view with MATCH_PARENT params
            // before it is added to the scroll view.
            pageLayout = new LinearLayout(context);
            pageLayout.addView(view, params);
            definedview.addView(pageLayout);
        }
    }

    @Override
    protected void lazyLoad() {
    }

    /**
     * Icon for each day of the month, indexed by day minus one; the 31 entries cover every
     * possible day.
     */
    public int[] dayIcons = new int[]{
            R.drawable.ic_calendar_day_1, R.drawable.ic_calendar_day_2, R.drawable.ic_calendar_day_3, R.drawable.ic_calendar_day_4, R.drawable.ic_calendar_day_5, R.drawable.ic_calendar_day_6,
            R.drawable.ic_calendar_day_7, R.drawable.ic_calendar_day_8, R.drawable.ic_calendar_day_9, R.drawable.ic_calendar_day_10, R.drawable.ic_calendar_day_11, R.drawable.ic_calendar_day_12,
            R.drawable.ic_calendar_day_13, R.drawable.ic_calendar_day_14, R.drawable.ic_calendar_day_15, R.drawable.ic_calendar_day_16, R.drawable.ic_calendar_day_17, R.drawable.ic_calendar_day_18,
            R.drawable.ic_calendar_day_19, R.drawable.ic_calendar_day_20, R.drawable.ic_calendar_day_21, R.drawable.ic_calendar_day_22, R.drawable.ic_calendar_day_23, R.drawable.ic_calendar_day_24,
            R.drawable.ic_calendar_day_25, R.drawable.ic_calendar_day_26, R.drawable.ic_calendar_day_27, R.drawable.ic_calendar_day_28, R.drawable.ic_calendar_day_29, R.drawable.ic_calendar_day_30,
            R.drawable.ic_calendar_day_31
    };

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText(context.getString(R.string.calendar));
        // The page listener set in initViews2 calls this presenter, which is created only here.
        presenter = new GetCalendarPresenter(this);
        Calendar calend = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        calend.add(Calendar.DAY_OF_YEAR, 1);//得到后一天
        Date date = calend.getTime();
        // The first request uses tomorrow's date in the same yyyy-MM-dd form that
        // onCalendarReceived parses.
        presenter.getCalendar(sdf.format(date));
    }
    /**
     * ShareSDK callbacks post here. The Handler is bound to the Looper of the thread that created
     * the fragment, and there it shows msg.obj as a toast and dismisses the loading dialog for
     * every outcome.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ToastUtils.show(context, msg.obj.toString());
            loadingDialog.dismiss();
        }
    };

    @Override
    public void onClick(View v) {
        // Sharing needs at least one page; until the first reply has been shown, calendarLayout is
        // null and taps do nothing.
        if (calendarLayout != null) {
            Bitmap shotImage = ScreenshotUtils.captureScreen(getActivity(), calendarLayout, getToolbar().getHeight());
            File file = new File(imagePath);
            // Any previous screenshot is removed and the parent folder created before the new
            // bitmap is written to the same path.
            if (file.exists())
                file.delete();
            file.getParentFile().mkdirs();
            ScreenshotUtils.saveBitmap(shotImage, file);
            String shareto = "";
            // A view id other than the three share icons leaves shareto as an empty string.
            switch (v.getId()) {
                case R.id.iv_qq:
                    shareto = QQ.NAME;
                    break;
                case R.id.iv_wechatfavorite:
                    shareto = WechatMoments.NAME;
                    break;
                case R.id.iv_wechat:
                    shareto = Wechat.NAME;
                    break;
            }
            shareToPlatform(imagePath, shareto);
        }
    }

    PlatformActionListener shareListener = new PlatformActionListener() {

        @Override
        public void onCancel(Platform arg0, int arg1) {
            // Cancel posts an empty text so the handler still dismisses the loading dialog.
            Message msg = new Message();
            msg.obj = "";
            messageHandler.sendMessage(msg);
        }

        @Override
        public void onComplete(Platform plat, int action, HashMap<String, Object> arg2) {
            Message msg = new Message();
            msg.obj = context.getString(R.string.share_success);
            messageHandler.sendMessage(msg);
        }

        @Override
        public void onError(Platform arg0, int arg1, Throwable t) {
            Message msg = new Message();
            // On error the toast shows the throwable's text.
            msg.obj = t.toString();
            messageHandler.sendMessage(msg);
        }

    };

    /**
     * 分享
     */
    private void shareToPlatform(String imagePath, String platformName) {
        // Compared by reference, which matches because onClick passes the same Wechat.NAME
        // constant; the loading dialog is shown for every platform except plain WeChat.
        if (platformName != Wechat.NAME) {
            loadingDialog.setMessage("");
            loadingDialog.show();
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setImagePath(imagePath);
        // The file at imagePath is shared as an image only, with no text or link.
        sp.setShareType(Platform.SHARE_IMAGE);
        Platform plat = ShareSDK.getPlatform(platformName);
        plat.setPlatformActionListener(shareListener);
        plat.share(sp);
    }
}
