/*
 * Holds one message list entry as six strings with direct getters and setters and no checks.
 */
package com.ixvetor.news.entities;

public class MineInfo {
    /*
    inputTime 入库时间
    isRead 是否已读
    mmId 消息ID
    mmTitle 消息标题内容
    mmType 消息类型
    mmTypeName  消息类型名称
     */
    private String inputTime;
    /**
     * A string here, unlike the boolean read flags in InfoListBean and LifeServiceItem, so callers
     * must compare its text instead of testing it as true or false.
     */
    private String isRead;
    private String mmId;
    private String mmTitle;
    private String mmType;
    /**
     * The type name is stored separately from mmType; the two are not kept in step by this class.
     */
    private String  mmTypeName;

    public String getInputTime() {
        return inputTime;
    }

    public String getIsRead() {
        return isRead;
    }

    public String getMmId() {
        return mmId;
    }

    public String getMmTitle() {
        return mmTitle;
    }

    public String getMmType() {
        return mmType;
    }

    public String getMmTypeName() {
        return mmTypeName;
    }

    public void setInputTime(String inputTime) {
        this.inputTime = inputTime;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public void setMmId(String mmId) {
        this.mmId = mmId;
    }

    public void setMmTitle(String mmTitle) {
        this.mmTitle = mmTitle;
    }

    public void setMmType(String mmType) {
        this.mmType = mmType;
    }

    public void setMmTypeName(String mmTypeName) {
        this.mmTypeName = mmTypeName;
    }
}
