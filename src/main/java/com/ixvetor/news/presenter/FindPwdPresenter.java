/*
 * Checks password-reset input before sending it to the model, and tells the view to reload once
 * the model reports a result.
 */
package com.ixvetor.news.presenter;

import android.text.TextUtils;

import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.utils.ToastUtils;
import com.ixvetor.libs.utils.ValidateUtils;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.ReloadCallback;
import com.ixvetor.news.models.OldFindPwdModel;

public class FindPwdPresenter extends BasePresenter<ReloadCallback, OldFindPwdModel, Object> {

    public FindPwdPresenter(Object obj) {
        super(obj);
    }

    /**
     * The result value is ignored; a result only triggers onReloadDone.
     */
    @Override
    public void onNext2(Object o) {
        view.onReloadDone();
    }


    public void findPwd(String accountStr, String pwdStr) {
        // An empty account stops here with a toast; a non-empty account reaches the model only if
        // ValidateUtils.isValidPassword returns true.
        if (TextUtils.isEmpty(accountStr)) {
            ToastUtils.showToast(NetConfig.application, NetConfig.application.getString(R.string.account_not_null));
        } else if (ValidateUtils.isValidPassword(NetConfig.application, pwdStr, false)) {
            model.findPwd(accountStr, pwdStr);
        }
    }

}
