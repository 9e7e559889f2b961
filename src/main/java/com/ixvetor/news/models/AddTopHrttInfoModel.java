package com.ixvetor.news.models;

import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.entities.ApplyTopTenInfo;
import com.ixvetor.news.net.actionapi.AddTopHrttInformationApi;
import com.ixvetor.news.net.actionapi.GetTopHrttApi;
import com.ixvetor.news.net.actionapi.UploadImgsApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads images, reads headline status and submits an application; each request reports to its
 * own listener.
 */
public class AddTopHrttInfoModel extends BaseModel {
    public AddTopHrttInfoModel(Object rxObject, HttpCallback mOnHttpListener, ResultCallback mOnResultListener) {
        super(rxObject, mOnHttpListener, mOnResultListener);
    }

    public void setUploadListener(UploadListener uploadListener) {
        mUploadListener = uploadListener;
    }

    private UploadListener mUploadListener;

    /****************** 上传图片*****************/
    public void uploadImages(List<String> list) {
        // Uploaded paths come back through mListener to UploadListener._success, not
        // uploadImageSuccess.
        UploadImgsApi uploadImgsApi = new UploadImgsApi(mListener, rxObject);
        uploadImgsApi.setPathList(list);
        HttpManager.getInstance().postAction(uploadImgsApi);
    }

    /**************获取头条状态******************/
    public void getTopHrtt() {
        // The status arrives via mHrttStatusListener; set IGetTopHrttStatusListner first or the
        // result is dropped.
        GetTopHrttApi getTopHrttApi = new GetTopHrttApi(mHrttStatusListener, rxObject);
        HttpManager.getInstance().postAction(getTopHrttApi);
    }

    public void setGetTopHrttListener(IGetTopHrttStatusListner iGetTopHrttStatusListner) {
        this.mIGetTopHrttStatusListner = iGetTopHrttStatusListner;
    }

    public interface IGetTopHrttStatusListner {
        /**
         * 获取头条发布状态
         *
         * @param applyTopTenInfo
         */
        void onGetTopHrttStatus(ApplyTopTenInfo applyTopTenInfo);
    }

    private IGetTopHrttStatusListner mIGetTopHrttStatusListner;

    /*******************新增资源**************/
    public void submitData(ApplyTopTenInfo applyTopTenInfo, String mMemberId) {
        // Submission results go to the constructor's HTTP callback; applyTopTenInfo must be
        // non-null.
        AddTopHrttInformationApi addTopHrttInformationApi = new AddTopHrttInformationApi(mOnHttpListener, rxObject);
        addTopHrttInformationApi.setAuditType(applyTopTenInfo.getAuditType());//申请方式
        addTopHrttInformationApi.setSubscribeName(applyTopTenInfo.getSubscribeName());//订阅号名称
        addTopHrttInformationApi.setSubscribeIntroduce(applyTopTenInfo.getSubscribeIntroduce());//订阅号简介
        addTopHrttInformationApi.setIdName(applyTopTenInfo.getIdName());//身份证姓名
        addTopHrttInformationApi.setIdNumber(applyTopTenInfo.getIdNumber());//身份证号码

        addTopHrttInformationApi.setEmail(applyTopTenInfo.getEmail());//邮箱
        addTopHrttInformationApi.setTelphoneNumber(applyTopTenInfo.getTelphoneNumber());//手机号码

        addTopHrttInformationApi.setLocation(applyTopTenInfo.getLocation());//地址
        addTopHrttInformationApi.setNote(applyTopTenInfo.getNote());//附注

        addTopHrttInformationApi.setInfoName(applyTopTenInfo.getInfoName());//企事业机构名称
        addTopHrttInformationApi.setInfoAddress(applyTopTenInfo.getInfoAddress());//企事业地址

        // The member id comes from the caller, not from the applyTopTenInfo object.
        addTopHrttInformationApi.setMemberId(mMemberId);
        addTopHrttInformationApi.setTopHrttId(applyTopTenInfo.getTopHrttId());//头条主键

        addTopHrttInformationApi.setHeadPortrait(applyTopTenInfo.getHeadPortrait());//用户头像
        addTopHrttInformationApi.setBusinessLicense(applyTopTenInfo.getBusinessLicense());//营业执照
        addTopHrttInformationApi.setIdPhoto(applyTopTenInfo.getIdPhoto());//身份证照
        addTopHrttInformationApi.setTopHrttAuidtImg(applyTopTenInfo.getTopHrttAuidtImg());//媒体审核上传图片
        HttpManager.getInstance().postAction(addTopHrttInformationApi);
    }

    /****************上传图片********************/
    HttpCallback<ArrayList<String>> mListener = new HttpCallback<ArrayList<String>>() {
        @Override
        public void onNext(ArrayList<String> data) {
            // The uploaded path list is dropped when no UploadListener is set.
            if (mUploadListener != null) {
                mUploadListener._success(data);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (mOnHttpListener != null) {
                mOnHttpListener.onError(e);
            }
        }
    };

    /*****************获取头条状态*****************/
    HttpCallback<ApplyTopTenInfo> mHrttStatusListener = new HttpCallback<ApplyTopTenInfo>() {
        @Override
        public void onNext(ApplyTopTenInfo data) {
            if (mIGetTopHrttStatusListner != null) {
                mIGetTopHrttStatusListner.onGetTopHrttStatus(data);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (mOnHttpListener != null) {
                mOnHttpListener.onError(e);
            }
        }
    };
}
