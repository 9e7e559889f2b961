/*
 * Lets the user type feedback and submit it through FeedBackPresenter. When the presenter reports
 * success through onTextReceived, a toast is shown, the keyboard is hidden and the host activity
 * is closed.
 */
package com.ixvetor.news.ui.mine;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvetor.libs.base.ui.ToolBarFragment;
import com.ixvetor.libs.utils.ToastUtils;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.TipCallback;
import com.ixvetor.news.presenter.FeedBackPresenter;

public class FeedBackFragment extends ToolBarFragment implements TipCallback{

    @BindView(R.id.et_feed_back_content)
    EditText etFeedBackContent;
    FeedBackPresenter presenter;

    public static ToolBarFragment newInstance() {
        return new FeedBackFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_feedback;
    }

    @Override
    public void onTextReceived(String feedback) {
        ToastUtils.show(context,context.getString(R.string.submit_ok));
        inputMethodManager.hideSoftInputFromWindow(etFeedBackContent.getWindowToken(), 0);
        hideKeyboard();
        getActivity().finish();
    }

    @Override
    protected void initData() {
        setTitleText(getString(R.string.member_feedback));
        // onViewClicked uses this presenter, so initData must run before the submit button can be
        // clicked.
        presenter = new FeedBackPresenter(this);
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        presenter.submitFeedBack(etFeedBackContent.getText().toString());
    }
}
