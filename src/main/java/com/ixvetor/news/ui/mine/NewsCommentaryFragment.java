/*
 * Shows the member's comments in a paged pull-to-refresh list, backed by CommentAdapter over the
 * base class's data list. getApi sends the member id and, when loading more, the id of the last
 * comment received. showComments keeps that id in the inherited emptyText field.
 */
package com.ixvetor.news.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.libs.bean.User;
import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.InfoComment;
import com.ixvetor.news.net.actionapi.QueryCommentListApi;
import com.ixvetor.news.ui.adapters.CommentAdapter;
import com.ixvetor.news.ui.base.BasePullWithRecyclerFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsCommentaryFragment extends BasePullWithRecyclerFragment {
    @BindView(R.id.no_message)
    LinearLayout noMessage;

    private CommentAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.frg_comment;
    }

    protected void showComments(List<InfoComment> infoComments) {
        if (infoComments != null && infoComments.size() > 0) {
            adapter.replaceComments(infoComments);
            // Keeps the last comment's id for the next load-more request in getApi.
            emptyText = infoComments.get(infoComments.size() -1).getCommentId();
            noMessage.setVisibility(View.GONE);
        } else if (!isLoadingMoreState() || adapter.getItemCount() == 0) {
            adapter.replaceComments(new ArrayList<InfoComment>());
            noMessage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDataLoaded(Object object) {
        showComments((List<InfoComment>) object);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected RecyclerView.Adapter<ViewCacheHolder> getAdapter() {
        adapter = new CommentAdapter(context, (List<InfoComment>) data);
        return adapter;
    }

    @Override
    protected IxvetorApi getApi() {
        // getMemberId is called on the stored user directly, so this request expects a user to be
        // saved in UserPrefs.
        User user = UserPrefs.getUser(context);
        QueryCommentListApi api = new QueryCommentListApi(dataCallback, this);
        if(isLoadingMoreState())api.setCommentId(emptyText);
        else api.setCommentId("");
        api.setMemberId(user.getMemberId());
        return api;
    }
}
