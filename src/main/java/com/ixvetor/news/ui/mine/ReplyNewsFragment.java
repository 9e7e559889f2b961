/*
 * Shows the replies for the member stored in UserPrefs in a pull-to-refresh list with paging. On
 * each refresh or load-more the base fragment asks getApi for a request. The result reaches
 * onDataLoaded, which hands the page to showComments. showComments fills the adapter and records
 * the last reply's id, which the next load-more request sends as its cursor. A null or empty page
 * shows the no_message view instead of the list.
 */
package com.ixvetor.news.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ixvetor.libs.bean.User;
import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.InfoComment;
import com.ixvetor.news.net.actionapi.QueryReplyListApi;
import com.ixvetor.news.ui.adapters.CommentAdapter;
import com.ixvetor.news.ui.base.BasePullWithRecyclerFragment;

import java.util.List;

public class ReplyNewsFragment extends BasePullWithRecyclerFragment {

    private CommentAdapter adapter;
    /** Id of the last reply shown: the cursor of the next page. */
    private String lastCommentId = "";
    @BindView(R.id.no_message)
    LinearLayout noMessage;

    @Override
    protected int getLayoutId() {
        return R.layout.frg_comment;
    }


    protected void showComments(List<InfoComment> comments) {
        if (comments != null && comments.size() > 0) {
            // The whole page goes to the adapter, and the cursor takes the id of the page's final
            // item. For example, a page ending with the reply whose id is "c9" makes the next
            // load-more ask for replies after "c9".
            adapter.replaceComments(comments);
            lastCommentId = comments.get(comments.size() - 1).getCommentId();
            noMessage.setVisibility(View.GONE);
        } else {
            // An empty page leaves both the adapter and the cursor untouched, so a later load-more
            // reuses the previous cursor.
            noMessage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDataLoaded(Object result) {
        // Unchecked cast: the request's result must be a list of InfoComment, or iterating it in
        // showComments or the adapter fails.
        showComments((List<InfoComment>) result);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected RecyclerView.Adapter<ViewCacheHolder> getAdapter() {
        // The adapter wraps the base class's data list. It is kept in a field because showComments
        // feeds pages to it later.
        adapter = new CommentAdapter(context, (List<InfoComment>) data);
        return adapter;
    }

    @Override
    protected IxvetorApi getApi() {
        // getUser's result is dereferenced below, so a stored user must exist whenever the list
        // loads.
        User user = UserPrefs.getUser(context);
        QueryReplyListApi api = new QueryReplyListApi(dataCallback, this);
        // A refresh sends an empty cursor to fetch from the start. A load-more sends the id of the
        // last reply shown.
        if (isLoadingMoreState()) {
            api.setCommentId(lastCommentId);
        } else {
            api.setCommentId("");
        }
        api.setMemberId(user.getMemberId());
        return api;
    }

}
