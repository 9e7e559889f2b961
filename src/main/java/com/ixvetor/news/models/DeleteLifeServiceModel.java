/*
 * Sends a request to remove an entry identified by a module id and a service id, passing the type
 * through unchanged. The reply goes to the HTTP listener given at construction.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.net.actionapi.DeleteLifeServiceApi;

public class DeleteLifeServiceModel extends BaseModel {
    public DeleteLifeServiceModel(Object rxObject, HttpCallback mOnHttpListener, ResultCallback mOnResultListener) {
        super(rxObject, mOnHttpListener, mOnResultListener);
    }

    /**
     * 删除常用功能
     */
    public void deleteLifeService(String moduleId, String serviceId, String type) {
        // Each call builds its own request object, so parameters from an earlier call never carry
        // over into this one.
        DeleteLifeServiceApi deleteLifeServiceApi = new DeleteLifeServiceApi(mOnHttpListener, rxObject);
        deleteLifeServiceApi.setModuleId(moduleId);
        deleteLifeServiceApi.setServiceId(serviceId);
        deleteLifeServiceApi.setTypt(type);
        HttpManager.getInstance().postAction(deleteLifeServiceApi);
    }

}
