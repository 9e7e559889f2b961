/*
 * Shows the user's points and point tasks, and routes taps to sign-in, detail, draw, shake,
 * edit-info and web screens. initData wires the click listeners and creates a MyPointsPresenter
 * with this activity as its MinePointSignCallback. onResume reloads points on every resume, and
 * onMinePointReceived refreshes the totals and rebuilds the task list. Sign requests from the sign
 * tile or a task go through loadSignList, and onSignInfoReceived opens the sign screen with the
 * result. A ChatEvent delivered on the main thread closes the activity.
 */
package com.ixvetor.news.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.libs.bean.User;
import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.libs.utils.TimeZoneUtils;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.MinePointSignCallback;
import com.ixvetor.news.entities.MinePoint;
import com.ixvetor.news.entities.MinePointTast;
import com.ixvetor.news.entities.SignInfo;
import com.ixvetor.news.events.ChatEvent;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.presenter.MyPointsPresenter;
import com.ixvetor.news.utils.AppHelper;
import com.ixvetor.news.widgets.BaseListAdapter;
import com.ixvetor.news.widgets.MtGridLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MinePointActivity extends ToolBarActivity implements View.OnClickListener, MinePointSignCallback {

    /**
     * onResume calls this presenter, so initData must have created it before the first resume.
     */
    private MyPointsPresenter presenter;
    private LinearLayout footList;

    @Override
    protected void initData() {
        // The right toolbar text uses this activity as its listener, and onClick recognises it by
        // the id tv_right.
        setRightText(getString(R.string.point_protocol), this);
        presenter = new MyPointsPresenter(this);
        findViewById(R.id.fr_point_sign).setOnClickListener(this);
        findViewById(R.id.fr_point_detail).setOnClickListener(this);
        findViewById(R.id.fr_point_prize).setOnClickListener(this);
        findViewById(R.id.fr_point_shake).setOnClickListener(this);
        footList = (LinearLayout)findViewById(R.id.foot_list);
    }

    @Override
    public void onMinePointReceived(MinePoint point) {
        ((TextView)findViewById(R.id.tv_mine_point)).setText(point.getRestIntegration() + "");
        ((TextView)findViewById(R.id.mine_accumulate)).setText(getString(R.string.has_accumulate) + point.getTotalIntegration() + getString(R.string.point));
        // An empty task list leaves any grid already shown in place. A non-empty one clears the
        // container first, so repeated resumes replace the grid instead of stacking copies.
        if (point.getIntegrationTastList().size() > 0) {
            footList.removeAllViews();
            footList.addView(buildTaskGrid(point.getIntegrationTastList()));
        }
    }

    @Override
    public void onSignInfoReceived(final SignInfo info) {
        Navigator.openSign(context, info);
    }

    /**
     * Builds a one-column grid with no row or column spacing, whose rows come from
     * MinePointTaskAdapter over the given tasks.
     */
    private MtGridLayout buildTaskGrid(final List<MinePointTast> tasks) {
        MtGridLayout grid = new MtGridLayout(this);
        grid.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        grid.setOrientation(LinearLayout.VERTICAL);
        grid.setColumnCount(1);
        grid.setColumnSpace(0);
        grid.setRowSpace(0);
        grid.setOnItemClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Only views tagged with an Integer are handled. The tag is used as the index into
                // tasks, so it must stay within the list's bounds.
                if (view.getTag() instanceof Integer) {
                    int i = (Integer) view.getTag();
                    Intent intent = new Intent();
                    // Dispatch is by the task's type id string. Ids 1 to 5 and 10 do nothing, 15
                    // requests the sign list and 16 opens shake. Id 11 opens edit info when a user
                    // is stored and login otherwise, 1008 opens the draw page, and any other id is
                    // ignored.
                    if (tasks.get(i).getIntegrationTypeId().equals("1")
                    || tasks.get(i).getIntegrationTypeId().equals("2")
                    || tasks.get(i).getIntegrationTypeId().equals("3")
                    || tasks.get(i).getIntegrationTypeId().equals("4")
                    || tasks.get(i).getIntegrationTypeId().equals("5")) {
                        //这些任务不做处理
                    } else if(tasks.get(i).getIntegrationTypeId().equals("15")) {//签到
                        presenter.loadSignList();
                    } else if(tasks.get(i).getIntegrationTypeId().equals("16")) {//摇一摇
                        Navigator.openShake(context);
                    } else if(tasks.get(i).getIntegrationTypeId().equals("11")) {
                        if (UserPrefs.hasUser(context)) {
                            Navigator.openPersonalCenterIfAllowed(context, "EditInfoFragment");
                        } else {
                            Navigator.openLogin(context);
                        }

                    } else if(tasks.get(i).getIntegrationTypeId().equals("10")) {
                        //不做处理
                    } else if(tasks.get(i).getIntegrationTypeId().equals("1008")) { //大转盘
                        Bundle bundle = new Bundle();
                        bundle.putString("title", getString(R.string.point_draw));
                        // The query starts with "?&" and then carries the area id and time zone;
                        // for example, area id 3 gives ?&areaId=3&timezone= followed by the zone
                        // string.
                        bundle.putString("url", AppHelper.toAbsoluteUrl("/turntableService/indexModel.do")
                        + "?&areaId=" + PublicPrefs.getAreaId(context)
                        + "&timezone=" + TimeZoneUtils.getTimeZone());
                        bundle.putString("state", "1");
                        Navigator.openWeb(context, bundle);
                    }
                }
            }
        });
        grid.setAdapter(new MinePointTaskAdapter(tasks));
        grid.setClickable(true);
        return grid;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_mine_point;
    }
    @Override
    public void onClick(View view) {
        // The protocol page is opened with state "3", while both draw pages use state "1".
        if (view.getId() == R.id.tv_right) {
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.point_protocol));
            bundle.putString("state", "3");
            bundle.putString("url", AppHelper.toAbsoluteUrl("/webservicepage_getIntegrationExplainPage.do"));
            Navigator.openWeb(context, bundle);
        } else if (view.getId() == R.id.fr_point_sign) {
            presenter.loadSignList();
        } else if (view.getId() == R.id.fr_point_detail) {
            Navigator.openPointDetail(context);
        } else if (view.getId() == R.id.fr_point_prize) {
            User user = UserPrefs.getUser(context);
            // The draw needs a logged-in user with a mobile phone. If checkLoggedIn fails nothing
            // more happens here, and a user with an empty phone is sent to bind one instead.
            if (!Navigator.checkLoggedIn(context)) {
                // checkLoggedIn has opened the login screen.
            }  else if (TextUtils.isEmpty(user.getMobilePhone())) {
                Navigator.openBindPhone(context);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.point_draw));
                bundle.putString("url", AppHelper.toAbsoluteUrl("/turntableService/indexModel.do")
                + "?&areaId=" + PublicPrefs.getAreaId(context)
                + "&timezone=" + TimeZoneUtils.getTimeZone());
                bundle.putString("state", "1");
                // Unlike the draw entry in the task grid, this path also passes
                // isShowSettingInShare as false.
                bundle.putBoolean("isShowSettingInShare", false);
                Navigator.openWeb(context, bundle);
            }
        } else if (view.getId() == R.id.fr_point_shake) {
            Navigator.openShake(context);
        }
    }

    /**
     * Builds each task row from the same list that the grid's click handler indexes, reading items
     * by position.
     */
    class MinePointTaskAdapter extends BaseListAdapter<MinePointTast> {
        private LayoutInflater inflater2;
        public MinePointTaskAdapter(List<MinePointTast> items) {
            super(MinePointActivity.this);
            this.items = items;
            inflater2 = LayoutInflater.from(context);
        }

        @Override
        public final View createView(int i) {
            View v = inflater2.inflate(R.layout.item_mine_point_task, null);
            TextView tast_name = (TextView) v.findViewById(R.id.integrationTypeName);
            TextView finish_info = (TextView) v.findViewById(R.id.finish_info);
            MinePointTast t = items.get(i);
            // A positive grade appends the offer text, the grade and the point text; for example,
            // grade 5 shows the name, offer, 5, point. A grade of zero or less shows the name
            // alone.
            if (t.getGrade() > 0) {
                tast_name.setText(t.getIntegrationTypeName() + getString(R.string.offer) + t.getGrade() + getString(R.string.point));
            } else {
                tast_name.setText(t.getIntegrationTypeName());
            }
            // An empty count is written back as "0" on the task item itself, so later reads of
            // that task also see "0".
            if (TextUtils.isEmpty(t.getCompleteCount())) {
                t.setCompleteCount("0");
            }
            // Each row starts from a fresh inflate with the limit line hidden, and the line is
            // shown only when the task has a daily count. For example, 2 done of 5 shows the
            // one_day_limit text then 2/5.
            finish_info.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(t.getIntegrationTypeCount())) {
                finish_info.setVisibility(View.VISIBLE);
                finish_info.setText(getString(R.string.one_day_limit) + t.getCompleteCount() + "/" + t.getIntegrationTypeCount());
            }
            return v;
        }
    }

    /**
     * Any ChatEvent delivered on the main thread finishes this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ChatEvent ev) {
        finish();
    }

    /**
     * Points reload on every resume, so totals reflect changes made in screens opened from here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadMyPoints();
    }
}
