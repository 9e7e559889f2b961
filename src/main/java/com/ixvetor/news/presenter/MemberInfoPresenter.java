/*
 * Requests a member's personal information by id through the model, passing the isOtherStyle flag
 * along, and delivers the PersonalInfo to the view's onPersonalInfoReceived.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.PersonalInfoCallback;
import com.ixvetor.news.entities.PersonalInfo;
import com.ixvetor.news.models.GetMemberInfoModel;

public class MemberInfoPresenter extends BasePresenter<PersonalInfoCallback, GetMemberInfoModel, PersonalInfo> {

    public MemberInfoPresenter(PersonalInfoCallback callback) {
        super(callback);
    }

    @Override
    public void onNext2(PersonalInfo personalInfo) {
        view.onPersonalInfoReceived(personalInfo);
        // Base handling runs after the view has been given the result.
        super.onNext2(personalInfo);
    }

    public void loadMemberInfo(boolean isOtherStyle,String memberId) {
        model.getMemberInfo(isOtherStyle, memberId);
    }

}
