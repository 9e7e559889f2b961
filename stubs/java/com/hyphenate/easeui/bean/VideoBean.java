// Stands in for EaseUI's com.hyphenate.easeui.bean.VideoBean: who is calling (avatar URL and
// nickname), sent as JSON with a call.
package com.hyphenate.easeui.bean;

public class VideoBean {
    private String headImgUrl;
    private String nickName;

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
