package com.ixvetor.news.ui.socialcontact;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.news.R;
import com.ixvetor.news.events.TextEvent;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.net.actionapi.NewMessageApi;
import com.ixvetor.news.ui.base.BasePullWithRecyclerActivity;
import com.ixvetor.plugin.sns.adapter.CommentAdapter;
import com.ixvetor.plugin.sns.bean.BaseSnsComments;
import com.ixvetor.plugin.sns.helper.UnreadCountStore;
import com.hyphenate.easeui.events.UnreadCommentCountEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Shows comments for the current member. Opening the screen resets the stored unread-comment count
 * to zero and announces this with UnreadCommentCountEvent.
 */
public class SnsNewMessageActivity extends BasePullWithRecyclerActivity<List<BaseSnsComments>> implements View.OnClickListener {

    private CommentAdapter commentAdapter;

    @Override
    protected void initData() {
        // The count is zeroed before the event is posted, so subscribers that read it see 0.
        UserPrefs.saveUnreadCommentCount(context,0L);
        EventBus.getDefault().post(new UnreadCommentCountEvent());
        setTitleText(getString(R.string.sns_new_title));
    }

    @Override
    protected void onData(List<BaseSnsComments> bodyData) {
        commentAdapter.setList(bodyData);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_sns_new_message;
    }

    @Override
    protected IxvetorApi createApi() {
        NewMessageApi api = new NewMessageApi(callback, this);
        // unid and memberId are both set to the same member id.
        api.setUnid(UserPrefs.getMemberId(context));
        api.setMemberId(UserPrefs.getMemberId(context));
        return api;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // After destroy, no further TextEvent deliveries reach onEventMainThread and the adapter
        // it uses.
        EventBus.getDefault().unregister(this);
    }

    /**
     * message.text is taken as the comment id whose entries are removed from the list.
     */
    public void onEventMainThread(TextEvent message) {
        commentAdapter.removeCommentsById(message.text);
    }

    @Override
    protected RecyclerView.Adapter<ViewCacheHolder> getAdapter() {
        // A second counter, kept in UnreadCountStore, is zeroed when the adapter is built.
        UnreadCountStore.saveUnreadCount(0,this);
        commentAdapter = new CommentAdapter(context, data);
        commentAdapter.setListener(new CommentAdapter.OnCommentClickListener() {
            @Override
            public void onCommentClick(BaseSnsComments comments) {
                // Opens the dynamic the tapped comment belongs to, using its lscommentLifeshareId.
                Navigator.openDynamicDetail(context,comments.lscommentLifeshareId,0);
            }
        });
        return commentAdapter;
    }
}
