/*
 * Loads version info through the model, and checkUpdate decides from an Update whether the view
 * should be told about it.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.libs.utils.PermissionUtils;
import com.ixvetor.news.callback.UpdateCallback;
import com.ixvetor.news.entities.Update;
import com.ixvetor.news.events.FeedEvent;
import com.ixvetor.news.models.GetVersionModel;

import org.greenrobot.eventbus.EventBus;

public class VersionPresenter extends BasePresenter<UpdateCallback, GetVersionModel, Update> {
    public VersionPresenter(Object obj) {
        super(obj);
    }

    @Override
    public void onNext2(Update update) {
        view.onUpdateReceived(update);
    }

    public void loadVersion() {
        model.getVersion();
    }

    public void checkUpdate(Update update) {
        //已经显示了的更新版本
        long alreadyShowUpdate = PublicPrefs.getAlreadyShow(NetConfig.application);
        // Only a server version code above the installed one posts a FeedEvent; the view is then
        // told if the update is compulsory ("1") or its code differs from the one stored as
        // already shown.
        if (update != null && PermissionUtils.getVersionCode(NetConfig.application) < update.getVerCode()) {
            EventBus.getDefault().post(new FeedEvent());
            //是否强制更新
            if (update.getIsCompel().equals("1") || alreadyShowUpdate != update.getVerCode()) {
                view.onUpdateChecked(update);
            }
        }
    }
}
