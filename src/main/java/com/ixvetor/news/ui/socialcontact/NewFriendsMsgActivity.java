/*
 * Shows friend invitation messages in a ListView. initData asks NewFriendPresenter to load them,
 * and the presenter calls back into onInviteMessagesReceived, which builds the adapter. On each
 * resume the EaseUI notifier is reset.
 */
package com.ixvetor.news.ui.socialcontact;

import android.content.Intent;
import android.widget.ListView;

import butterknife.BindView;

import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.InviteMessageCallback;
import com.ixvetor.news.presenter.NewFriendPresenter;
import com.ixvetor.news.ui.adapters.InviteMessageAdapter;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.InviteMessage;

import java.util.List;

/**
 * 类描述：好友邀请消息
 */

public class NewFriendsMsgActivity extends ToolBarActivity implements InviteMessageCallback {
    private InviteMessageAdapter adapter;
    private NewFriendPresenter presenter;
    @BindView(R.id.list)
    ListView mList;

    @Override
    protected int getLayoutId() {
        return R.layout.frg_new_friends_msg;
    }

    @Override
    protected void preInit() {
        //不是任务栈根且从桌面启动时，结束此Activity
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            // Both conditions have to hold: a launcher category together with the MAIN action,
            // meaning a launch from the home screen into a task that is already running.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
            }
        }
    }

    @Override
    protected void initData() {
        presenter = new NewFriendPresenter(this);
        setTitleText("申请与通知");
        presenter.loadInviteMessages(context);
    }

    @Override
    public void onInviteMessagesReceived(List<InviteMessage> inviteMessageList) {
        // A new adapter replaces any previous one on every delivery.
        adapter = new InviteMessageAdapter(this, 1, inviteMessageList);
        mList.setAdapter(adapter);
    }


    /**
     *
     * 状态栏被清除
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen resets the notifier each time.
        EaseUI.getInstance().getNotifier().reset();
    }
}
