/*
 * Holds an application form and sends it in one call to NewsApi.addTopTenInfo. Callers fill the
 * fields through the setters, then getFlowable passes object2Map(this). The setters only assign,
 * so nothing is read or checked before that point, and any field left unset is still null when the
 * map is built. Every field is a String except the audit image list. The constructor changes no
 * flags.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.Retrofit;

public class AddTopHrttInformationApi extends IxvetorApi {
//    topHrttId	十大自媒体信息表ID
//    auditType	申请类型
//
//    memberId	会员编号
//    infoName	账号名称
//    subscribeName	订阅号名称
//    infoAddress	所在地区
//    subscribeIntroduce	订阅号简介
//
//    idName	身份证姓名
//    idNumber	身份证号码
//    idPhoto	身份证照片
//
//    businessLicense	营业执照
//
//    topHrttAuidtImg	审批图片
//    location	地图位置
//    telphoneNumber	电话
//    headPortrait	头像
//    email	电子邮箱
//    note	备注

    private String topHrttId;
    private String auditType;
    private String memberId;
    private String infoName;
    private String subscribeName;
    private String infoAddress;
    private String subscribeIntroduce;
    private String idName;
    private String idNumber;
    private String idPhoto;
    private String businessLicense;
    /**
     * This is the one List field. AddLifeshareApi gives its image list to the service as a
     * separate argument, but this list reaches addTopTenInfo only through object2Map(this).
     */
    private List<String> topHrttAuidtImg;
    private String location;
    private String telphoneNumber;
    private String headPortrait;
    private String email;
    private String note;


    /**
     * No progress flag is set, unlike submit calls such as ApplyWriterCustomInfoApi, so this form
     * posts with the IxvetorApi default.
     */
    public AddTopHrttInformationApi(HttpCallback httpCallback, Object tag) {
        super(httpCallback, tag);
    }


    /**
     * Accessors store and return values exactly as given, with no trimming, format check or copy
     * of the list. Any check of ID number, email or phone format is therefore not done in this
     * class.
     */
    public String getAuditType() {
        return auditType;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public String getEmail() {
        return email;
    }

    /**
     * object2Map(this) is evaluated when getFlowable runs, so the fields must be filled before
     * this call, not after it.
     */
    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).addTopTenInfo(object2Map(this));
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getIdName() {
        return idName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIdPhoto() {
        return idPhoto;
    }

    public String getInfoAddress() {
        return infoAddress;
    }

    public String getInfoName() {
        return infoName;
    }

    public String getLocation() {
        return location;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getNote() {
        return note;
    }

    public String getSubscribeIntroduce() {
        return subscribeIntroduce;
    }

    public String getSubscribeName() {
        return subscribeName;
    }

    public String getTelphoneNumber() {
        return telphoneNumber;
    }

    public List<String> getTopHrttAuidtImg() {
        return topHrttAuidtImg;
    }

    public String getTopHrttId() {
        return topHrttId;
    }

    public void setAuditType(String auditType) {
        this.auditType = auditType;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setIdPhoto(String idPhoto) {
        this.idPhoto = idPhoto;
    }

    public void setInfoAddress(String infoAddress) {
        this.infoAddress = infoAddress;
    }

    public void setInfoName(String infoName) {
        this.infoName = infoName;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setSubscribeIntroduce(String subscribeIntroduce) {
        this.subscribeIntroduce = subscribeIntroduce;
    }

    public void setSubscribeName(String subscribeName) {
        this.subscribeName = subscribeName;
    }

    public void setTelphoneNumber(String telphoneNumber) {
        this.telphoneNumber = telphoneNumber;
    }

    /**
     * Keeps the caller's list reference, so changes made to that list before getFlowable runs show
     * up in what is passed on.
     */
    public void setTopHrttAuidtImg(List<String> topHrttAuidtImg) {
        this.topHrttAuidtImg = topHrttAuidtImg;
    }

    public void setTopHrttId(String topHrttId) {
        this.topHrttId = topHrttId;
    }
}
