/*
 * Screen with two tabs, the member's own comments and replies to the member, each hosted by a
 * fragment in the same fragment_layout container. initListeners wires the tab views, creates or
 * recovers both fragments, then selects the comment tab. A tab switch hides one fragment and shows
 * the other rather than replacing it, so both instances stay in the manager.
 */
package com.ixvetor.news.ui.mine;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.news.R;

public class MyCommentActivity extends ToolBarActivity implements View.OnClickListener {


    private Button commentTab;
    private TextView replyMeText;
    private LinearLayout replyMeLayout;
    private NewsCommentaryFragment commentFragment;
    private ReplyNewsFragment replyFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_comment;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The extra defaults to false, which leaves the reply badge as the layout defines it.
        if(getIntent().getBooleanExtra("isShowRedReplay",false)){
            findViewById(R.id.reply_number).setVisibility(View.VISIBLE);
        }
        commentTab = ((Button) findViewById(R.id.btn_my_comment));
        commentTab.setOnClickListener(this);
        replyMeText = ((TextView) findViewById(R.id.btn_reply_me));
        replyMeLayout = ((LinearLayout) findViewById(R.id.ll_reply_me));
        replyMeLayout.setOnClickListener(this);
        // initFragments must run before this onClick, because the tab methods hide and show the
        // two fragment fields, which are null until then.
        initFragments();
        onClick(commentTab);
    }

    @Override
    protected void initData() {

    }

    private void initFragments() {
        setTitleText(getString(R.string.member_comment));
        FragmentManager manager = getSupportFragmentManager();
        // Fragments are looked up by tag first. After the activity is recreated, the ones the
        // manager already holds are reused instead of being added a second time.
        commentFragment = (NewsCommentaryFragment) manager.findFragmentByTag("comment");
        replyFragment = (ReplyNewsFragment) manager.findFragmentByTag("reply");

        FragmentTransaction transaction = manager.beginTransaction();
        if (commentFragment == null) {
            commentFragment = new NewsCommentaryFragment();
            transaction.add(R.id.fragment_layout, commentFragment, "comment");
        }
        if (replyFragment == null) {
            replyFragment = new ReplyNewsFragment();
            transaction.add(R.id.fragment_layout, replyFragment, "reply");
        }
        // Commits are applied in the order they are made, so this add takes effect before the
        // hide/show from the first onClick(commentTab).
        transaction.commit();

    }

    @Override
    public void onClick(View v) {
        // Views other than the two tabs are ignored.
        switch (v.getId()) {
            case R.id.btn_my_comment:
                showCommentTab();
                break;
            case R.id.ll_reply_me:
                showReplyTab();
                break;
        }
    }

    private void showCommentTab() {

        // The selected tab is disabled and the other is enabled, so only the tab that is not on
        // screen responds to clicks.
        commentTab.setEnabled(false);
        replyMeText.setEnabled(true);
        replyMeLayout.setEnabled(true);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(replyFragment);
        transaction.show(commentFragment);
        transaction.commit();
    }

    private void showReplyTab() {
        // Opening the replies tab clears the badge. INVISIBLE keeps its space in the layout.
        findViewById(R.id.reply_number).setVisibility(View.INVISIBLE);
        commentTab.setEnabled(true);
        replyMeText.setEnabled(false);
        replyMeLayout.setEnabled(false);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(commentFragment);
        transaction.show(replyFragment);
        transaction.commit();
    }
}
