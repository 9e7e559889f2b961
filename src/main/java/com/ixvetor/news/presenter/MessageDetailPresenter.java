/*
 * Loads one message's detail by id and passes the MineInfoMess result to the view's
 * onMineInfoReceived, then to the base class's onNext2.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.MineInfoCallback;
import com.ixvetor.news.entities.MineInfoMess;
import com.ixvetor.news.models.GetMessageDetailModel;

public class MessageDetailPresenter extends BasePresenter<MineInfoCallback, GetMessageDetailModel, MineInfoMess> {

    public MessageDetailPresenter(Object obj) {
        super(obj);
    }

    @Override
    public void onNext2(MineInfoMess mineInfoMess) {
        view.onMineInfoReceived(mineInfoMess);
        super.onNext2(mineInfoMess);
    }

    /**
     * The id goes to the model unchanged.
     */
    public void loadMessageDetail(String messageId) {
        model.getMessageDetail(messageId);
    }

}
