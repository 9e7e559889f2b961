package com.lib.login.bean;

/**
 * The account a third-party platform signed in.
 */
public class ThirdLoginBean {
    private String platformNname;
    private String userId;
    private String userName;
    private String userIcon;
    private String userGender;

    public String getPlatformNname() {
        return platformNname;
    }

    public void setPlatformNname(String platformNname) {
        this.platformNname = platformNname;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserGender() {
        return userGender;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }
}
