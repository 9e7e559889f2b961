/*
 * Form for applying to the travel item named by the travelId intent extra. initListeners fills the
 * phone from the last successful application and the name from the stored user's pet name. Save
 * checks the name, then the phone, and passes travelId, name, phone and remark to
 * AddTravelApplyPresenter. On success, onValueReceived stores the phone for next time, shows a
 * toast and closes the screen.
 */
package com.ixvetor.news.ui.Life;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.libs.bean.User;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.libs.utils.DateUtils;
import com.ixvetor.libs.utils.ToastUtils;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.SuccessCallback;
import com.ixvetor.news.prefs.SearchPrefs;
import com.ixvetor.news.presenter.AddTravelApplyPresenter;
import com.ixvetor.news.widgets.AllClearEditText;

public class TraveApplyActivity extends ToolBarActivity implements SuccessCallback {

    private String travelId;
    private AddTravelApplyPresenter presenter;

    @BindView(R.id.et_name)
    AllClearEditText etName;
    @BindView(R.id.et_phone)
    AllClearEditText etPhone;
    @BindView(R.id.et_remark)
    AllClearEditText etRemark;

    private void initArguments() {
        setTitleText(getString(R.string.travel_apply));
        travelId = getIntent().getStringExtra("travelId");
    }

    @Override
    protected void initData() {
        initArguments();
        presenter = new AddTravelApplyPresenter(this);
    }


    @Override
    public void onValueReceived(Object obj) {
        // The phone is read from the field when the success arrives, and is then saved for the
        // next form's prefill.
        SearchPrefs.setTravelMemberPhone(etPhone.getText().toString());
        ToastUtils.show(context, "预订成功");
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_trave_reserve;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        User user = UserPrefs.getUser(context);
        // Fills in the phone number from the last successful application.
        etPhone.setText(SearchPrefs.getTravelMemberPhone());
        etName.setText(user.getMemberPetName());
    }

    @OnClick(R.id.tv_save)
    public void onClick(View view) {
        String memberName = etName.getText().toString();
        String memberPhone = etPhone.getText().toString();
        String remark = etRemark.getText().toString();
        // Only the first empty field gets an error: with both empty, just the name is flagged. The
        // remark may be empty.
        if (DateUtils.isEmpty(memberName)) {
            etName.setError(getString(R.string.value_not_null));
        } else if (DateUtils.isEmpty(memberPhone)) {
            etPhone.setError(getString(R.string.value_not_null));
        } else {
            presenter.addTravelApply(travelId,memberName, memberPhone, remark);
        }
    }
}
