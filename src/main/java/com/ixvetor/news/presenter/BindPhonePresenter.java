/*
 * Sends a phone-binding request for a member through the model and passes the updated User to the
 * view's onUserUpdated.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.libs.bean.User;
import com.ixvetor.news.callback.UserUpdateCallback;
import com.ixvetor.news.models.MemberBindPhoneModel;

/**
 * 绑定手机号
 */
public class BindPhonePresenter extends BasePresenter<UserUpdateCallback, MemberBindPhoneModel, User> {
    public BindPhonePresenter(UserUpdateCallback callback) {
        super(callback);
    }

    @Override
    public void onNext2(User user) {
        view.onUserUpdated(user);
        // The view is notified before the base class's own onNext2 handling runs.
        super.onNext2(user);
    }

    public void bindPhone(String fuserId, String memberbangdinIntro, String memberPhone, String memberEirst) {
        model.memberBindPhone(fuserId, memberbangdinIntro, memberPhone, memberEirst);
    }
}
