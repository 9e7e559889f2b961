package com.ixvetor.news.models;

import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.entities.CustomInfoItemList;
import com.ixvetor.news.net.actionapi.AddCustominfoApi;
import com.ixvetor.news.net.actionapi.UpdateCustominfoApi;

import java.util.List;

/**
 * Create and update requests report to different callbacks, so each needs its own listener.
 */
public class AddCustominfoModel extends BaseModel {
    public interface IUpdateInfo {
        void onUpdateInfo(String status);
    }
    private IUpdateInfo mIUpdateInfo;
    public AddCustominfoModel(Object rxObject, HttpCallback mOnHttpListener, ResultCallback mOnResultListener) {
        super(rxObject, mOnHttpListener, mOnResultListener);
    }

    /**********保存用户自定信息栏目************/
    public void addCustomInfo(String infoTitle, String customInfoState, String infoImage, List<CustomInfoItemList> customInfoItemLists) {
        // Create results go to the constructor's HTTP callback, not to IUpdateInfo.
        AddCustominfoApi addCustominfoApi = new AddCustominfoApi(mOnHttpListener, rxObject);
        addCustominfoApi.setInfoTitle(infoTitle);
        addCustominfoApi.setCustomInfoState(customInfoState);
        addCustominfoApi.setInfoImage(infoImage);
        addCustominfoApi.setCustomInfoItemList(customInfoItemLists);
        HttpManager.getInstance().postAction(addCustominfoApi);
    }

    public void setIUpdateInfo(IUpdateInfo IUpdateInfo) {
        this.mIUpdateInfo = IUpdateInfo;
    }

    /**
     * Forwards the update status string; it is dropped if no IUpdateInfo was set when the response
     * arrives.
     */
    HttpCallback<String> onUpdateInfoLis = new HttpCallback<String>() {
        @Override
        public void onNext(String data) {
            if (mIUpdateInfo != null) {
                mIUpdateInfo.onUpdateInfo(data);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (mOnHttpListener != null) {
                mOnHttpListener.onError(e);
            }
        }
    };

    /*************修改自定义信息*************/
    public void updateCustomInfo(String customInfoId, String infoTitle, String customInfoState, String infoImage, List<CustomInfoItemList> customInfoItemLists) {
        // Update responses go through onUpdateInfoLis, so call setIUpdateInfo before this method.
        UpdateCustominfoApi updateCustominfoApi = new UpdateCustominfoApi(onUpdateInfoLis, rxObject);
        updateCustominfoApi.setInfoTitle(infoTitle);
        updateCustominfoApi.setCustomInfoState(customInfoState);
        updateCustominfoApi.setInfoImage(infoImage);
        updateCustominfoApi.setCustomInfoItemList(customInfoItemLists);
        updateCustominfoApi.setCustomInfoId(customInfoId);
        HttpManager.getInstance().postAction(updateCustominfoApi);
    }
}
