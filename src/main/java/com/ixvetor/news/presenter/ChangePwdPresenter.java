/*
 * Sends the old, new and confirmation passwords to the model. On any result it tells the view it
 * is done, without reading the result or continuing BasePresenter's chain.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.FinishCallback;
import com.ixvetor.news.models.ChangePwdModel;

public class ChangePwdPresenter extends BasePresenter<FinishCallback, ChangePwdModel,Object> {

    public ChangePwdPresenter(Object context) {
        super(context);
    }

    @Override
    public void onResult(Object result) {
        view.onDone();
    }

    /**
     * 修改密码
     */
    public void changePwd(String oldPwd,String newPwd,String confirmPwd) {
     model.changePwd(oldPwd, newPwd,confirmPwd);
    }
}
