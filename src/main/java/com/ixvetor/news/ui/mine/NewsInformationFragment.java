/*
 * Member menu page with three rows: the apply-state check, saved items and own comments. Each
 * click first passes Navigator.checkLoggedIn. The top row asks GetApplyStatePresenter for the
 * state, whose JSON reply arrives in onTextReceived and decides which activity to open. That row
 * is hidden unless the stored language id is 1 or 7. A FragmentStartEvent delivered on the main
 * thread starts the fragment it carries.
 */
package com.ixvetor.news.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvetor.libs.base.ui.ToolBarFragment;
import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.UrlCallback;
import com.ixvetor.news.events.FragmentStartEvent;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.presenter.GetApplyStatePresenter;
import com.ixvetor.news.ui.mine.edit.PersonalNewsListActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsInformationFragment extends ToolBarFragment implements UrlCallback {
    @BindView(R.id.reply_number)
    TextView replyNumber;
    private GetApplyStatePresenter presenter;
    @BindView(R.id.rl_member_top)
    RelativeLayout mRelMemberTop;

    public static NewsInformationFragment newInstance() {
        return new NewsInformationFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_news_information;
    }

    @Override
    public void onTextReceived(String text) {
        // Expects a JSON object with a string field state. State "2" opens
        // PersonalNewsListActivity. Any other value opens ExamineActivity, passing the state and
        // isDown values along as string extras.
        JSONObject objectJson = JSON.parseObject(text);
        Intent intent = new Intent();
        if(objectJson.getString("state").equals("2")){
            intent.setClass(context, PersonalNewsListActivity.class);
            startActivity(intent);
        }else {
            intent.setClass(context, ExamineActivity.class);
            intent.putExtra("state",objectJson.getString("state"));
            intent.putExtra("isDown",objectJson.getString("isDown"));
            startActivity(intent);
        }
    }

    @Override
    protected void initData() {
        setTitleText(getString(R.string.focus_news));
        int langId = PublicPrefs.getLanguageId(context);
        // The empty branch leaves the top row visible; every other language id hides it.
        if (langId == 1 || langId == 7){
        } else{
            mRelMemberTop.setVisibility(View.GONE);
        }
        // The presenter is built with this fragment, the UrlCallback whose onTextReceived handles
        // the apply-state reply.
        presenter = new GetApplyStatePresenter(this);
    }

    @OnClick({R.id.rl_member_top,R.id.rl_member_collect, R.id.rl_member_comment})
    public void onViewClicked(View view) {
        if (!Navigator.checkLoggedIn(context)) {
            // checkLoggedIn has opened the login screen.
        } else {
            switch (view.getId()) {
                case R.id.rl_member_top:
                    // The reply is handled in onTextReceived.
                    presenter.getApplyState();

                    break;
                case R.id.rl_member_collect:
                    Navigator.postMyCollectionFragment();
                    break;
                case R.id.rl_member_comment:
                    Navigator.openMyComment(this.getActivity(),false);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startBrother(FragmentStartEvent event) {
        startFragment(event.fragment);
    }
}
