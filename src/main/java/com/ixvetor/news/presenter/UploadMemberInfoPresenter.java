/*
 * Loads and edits a member profile. It fetches the profile and the occupation list, validates and
 * saves changes, and uploads images instead when any are given. Profile results arrive in
 * onResult. Occupations, uploaded image text and the updated User arrive through the GetListener
 * callbacks registered in the constructor.
 */
package com.ixvetor.news.presenter;

import android.text.TextUtils;

import com.ixvetor.libs.bean.User;
import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.utils.ToastUtils;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.PersonalProfileCallback;
import com.ixvetor.news.entities.Occupation;
import com.ixvetor.news.entities.PersonalInfo;
import com.ixvetor.news.models.UploadMemberInfoModel;
import com.ixvetor.plugin.photoalbum.data.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class UploadMemberInfoPresenter extends BasePresenter<PersonalProfileCallback, UploadMemberInfoModel, Object> implements UploadMemberInfoModel.GetListener{

    public UploadMemberInfoPresenter(PersonalProfileCallback view) {
        super(view);
        model.setGetLifeListener(this);
    }

    /**
     * 获取职业数据
     */
    public void getOccupation2(){
        model.getOccupation();
    }
    /**
     * The nickname is checked before the sex, and only the first missing field is shown as a
     * toast. For example, an empty nickname together with an empty sex shows only the nickname
     * message.
     */
    private boolean validateInfo(PersonalInfo info) {
        boolean result = false;
        if (TextUtils.isEmpty(info.getMemberPetName())) {
            ToastUtils.showToast(NetConfig.application, NetConfig.application.getString(R.string.edit_user_name_null));
        } else if (TextUtils.isEmpty(info.getMemberSex())) {
            ToastUtils.showToast(NetConfig.application, NetConfig.application.getString(R.string.edit_sex_null));
        } else {
            result = true;
        }
        return result;
    }
    /**
     * 更新信息
     * @param info
     */
    public void updateInfo(PersonalInfo info) {
        if (validateInfo(info)) {
            // Invalid input stops here, and no request is sent.
            model.updataInfo(info);
        }
    }
    /**
     * 获取会员信息
     * @param isEditBoolean
     */
    public void getMemberInfo2(boolean isEditBoolean,String memberId){
        model.getMemberInfo(isEditBoolean,memberId);
    }

    @Override
    public void onResult(Object o) {
        // Every result must be a PersonalInfo; any other type makes this cast throw.
        showInfo((PersonalInfo)o);
    }

    /**
     * 保存信息
     * @param enImgUrl
     * @param imageItemList
     * @param user
     */
    public void saveInfo(String enImgUrl, ArrayList<ImageItem> imageItemList,PersonalInfo user) {
        // imageItemList must not be null. With no image URL and an empty list, only the profile is
        // sent; otherwise only the image update is requested here.
        if (TextUtils.isEmpty(enImgUrl) && imageItemList.size() == 0) {
            model.updataInfo(user);
        } else { model.updataImageUrl(enImgUrl, imageItemList); }
    }
    /**
     * 显示信息
     * @param info
     */
    public void showInfo(PersonalInfo info){
        view.onPersonalInfoLoaded(info);
        // Continues BasePresenter's result chain after the view has been updated.
        super.onResult(info);
    }

    @Override
    public void getOccupationSuccess(List<Occupation> result) {
        view.onOccupationsReceived(result);
    }

    @Override
    public void uploadImageSuccess(String images) {
        view.onTextLoaded(images);
    }

    @Override
    public void uploadInfoSuccess(User user) {
        view.onUserLoaded(user);
    }
}
