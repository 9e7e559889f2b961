/*
 * Loads the user's information menus and reloads them after a subscription change, tagging each
 * delivered list with the kind of update behind it. updateSubscription stores the update type, the
 * model's success callback calls loadInfoMenus, and onNext2 passes that type to the view and then
 * resets it to 0, so later plain loads report 0.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.InfoMenuCallback;
import com.ixvetor.news.entities.InfoMenu;
import com.ixvetor.news.models.HomeModel;

import java.util.List;

public class InfoMenuPresenter extends BasePresenter<InfoMenuCallback, HomeModel, List<InfoMenu>>
        implements HomeModel.OnUpdateResultListener {

    /**
     * Size of the last non-null menu list received; a null result leaves it unchanged.
     */
    private int menuCount;
    private int updateType;

    public InfoMenuPresenter(Object obj) {
        super(obj);
        model.setListener(this);
    }

    @Override
    public void onNext2(List<InfoMenu> infoMenus) {
        view.onInfoMenusReceived(infoMenus, updateType);
        updateType = 0;
        if (infoMenus != null) {
            menuCount = infoMenus.size();
        }
    }

    public void loadInfoMenus() {
        model.queryInfoList();
    }

    public void updateSubscription(List<InfoMenu> infoMenus, int update_subscription) {
        model.queryInfotypeSubscriptionUpdate(infoMenus, update_subscription);
        this.updateType = update_subscription;
    }

    @Override
    public void onUpdateSubscriptionSuccess(String object, int UPDATE_SUBSCRIPTION) {
        loadInfoMenus();
    }

    @Override
    public void onUpdateSubscriptionFailure(Throwable e) {
    }

    @Override
    public void queryMenuInfoError() {
        view.onFinished();
    }
}
