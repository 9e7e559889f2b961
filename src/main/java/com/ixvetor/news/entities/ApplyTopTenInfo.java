/*
 * Serializable record of an application's text fields: identity and contact data, image strings,
 * audit status, type and refusal text, plus a list of image strings in topHrttAuidtImg. Every
 * value is a String and setters store input without validation, so values such as idNumber or
 * telphoneNumber keep their exact characters, including leading zeros or spaces. No
 * serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field then makes earlier serialized copies unreadable.
 */
package com.ixvetor.news.entities;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable covers the fields, but writing an instance also needs the list in
 * topHrttAuidtImg to be a serializable implementation, since List itself does not extend
 * Serializable.
 */
public class ApplyTopTenInfo implements Serializable {
    /**
     * auditStatus and auditType are free text, and this class does not enforce whatever values
     * callers compare them against.
     */
    private String auditStatus;
    private String auditType;
    private String businessLicense;
    private String email;
    private String headPortrait;
    private String idName;
    private String idNumber;
    private String idPhoto;
    private String infoAddress;
    private String infoName;
    private String location;
    private String mobilePhone;
    private String note;
    /**
     * Stored as given, and nothing here ties it to auditStatus, so a value can remain after the
     * status changes.
     */
    private String refuseExplain;
    private String subscribeIntroduce;
    private String subscribeName;
    private String telphoneNumber;
    /**
     * The getter and setter share this one list object with callers, so adding to the list
     * returned by getTopHrttAuidtImg changes this record. It stays null until set.
     */
    private List<String> topHrttAuidtImg;
    private String topHrttId;

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getAuditType() {
        return auditType;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public String getEmail() {
        return email;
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

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getNote() {
        return note;
    }

    public String getRefuseExplain() {
        return refuseExplain;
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

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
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

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setRefuseExplain(String refuseExplain) {
        this.refuseExplain = refuseExplain;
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

    public void setTopHrttAuidtImg(List<String> topHrttAuidtImg) {
        this.topHrttAuidtImg = topHrttAuidtImg;
    }

    public void setTopHrttId(String topHrttId) {
        this.topHrttId = topHrttId;
    }
}
