/*
 * Fetches unread counts and passes each result to the view before BasePresenter's chain continues.
 * It uses the two-argument constructor, so the view can be a different object from the context.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.UnreadNumberCallback;
import com.ixvetor.news.entities.UnreadNumber;
import com.ixvetor.news.models.UnreadNumberModel;

public class UnreadNumberPresenter extends BasePresenter<UnreadNumberCallback, UnreadNumberModel, UnreadNumber> {
    public UnreadNumberPresenter(Object context, Object view) {
        super(context,view);
    }

    public void getUnreadNumber() {
        model.getUnreadNumber();
    }

    @Override
    public void onResult(UnreadNumber unreadNumber) {
    view.onUnreadNumberReceived(unreadNumber);
        super.onResult(unreadNumber);
}

}
