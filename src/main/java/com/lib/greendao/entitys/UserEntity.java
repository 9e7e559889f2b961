/*
 * Serializable friend contact record plus a nested tag type. compareTo orders contacts by their
 * pinyin string, so sorting a list groups names by spelling. MemberTagsBean assigns one of nine
 * tag color resources at random the first time its color is read while unset, then keeps that
 * color for later reads.
 */
package com.lib.greendao.entitys;

import com.lib.greendao.R;

import java.io.Serializable;
import java.util.List;
import java.util.Random;

/**
 * 环信通讯录数据保存
 */
public class UserEntity implements Serializable, Comparable<UserEntity> {
    /**
     * The column UserFriendDbManager.isFriend matches on.
     */
    private String easemobAccount;
    private String memberBigImg;//大图
    private String memberId;//人的ID
    private String memberName;//昵称
    private String memberSmallImg;//头像
    private String signature;//个性签名
    private String location;//地址
    private String pinyin;//拼音
    private List<MemberTagsBean> memberTags;
    private static final long serialVersionUID = -1060280441028097361L;


    /**
     * Leaves location, pinyin and memberTags null; pinyin must be set before these entities are
     * compared.
     */
    public UserEntity(String easemobAccount, String memberBigImg, String memberId, String memberName,
                      String memberSmallImg, String signature) {
        this.easemobAccount = easemobAccount;
        this.memberBigImg = memberBigImg;
        this.memberId = memberId;
        this.memberName = memberName;
        this.memberSmallImg = memberSmallImg;
        this.signature = signature;
    }

    public UserEntity() {
    }

    @Override
    public int compareTo(UserEntity another) {
        // A null argument is compared as if its pinyin were empty, so a non-empty pinyin sorts
        // after it. this.pinyin must be non-null, and so must the other entity's when one is
        // given, or String.compareTo throws NullPointerException.
        if (another == null) {
            return this.pinyin.compareTo("");
        }
        // Lexicographic and case-sensitive by UTF-16 code unit; for example, "li" against "wang"
        // gives a negative result.
        return this.pinyin.compareTo(another.pinyin);
    }

    public String getEasemobAccount() {
        return easemobAccount;
    }

    public String getLocation() {
        return location;
    }

    public String getMemberBigImg() {
        return memberBigImg;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberSmallImg() {
        return memberSmallImg;
    }

    public List<MemberTagsBean> getMemberTags() {
        return memberTags;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getSignature() {
        return signature;
    }

    public void setEasemobAccount(String easemobAccount) {
        this.easemobAccount = easemobAccount;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMemberBigImg(String memberBigImg) {
        this.memberBigImg = memberBigImg;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberSmallImg(String memberSmallImg) {
        this.memberSmallImg = memberSmallImg;
    }

    public void setMemberTags(List<MemberTagsBean> memberTags) {
        this.memberTags = memberTags;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public static class MemberTagsBean {
        private String memberTag;//标签
        private int color;
        /**
         * Nine color resource ids; getColor indexes them with nextInt(9), giving 0 to 8, so the
         * array must keep at least nine entries.
         */
        private int []arrColor = {
                R.color.Tag_one_color,R.color.Tag_two_color,R.color.Tag_three_color,
                R.color.Tag_four_color,R.color.Tag_five_color,R.color.Tag_six_color,
                R.color.Tag_seven_color,R.color.Tag_eight_color,R.color.Tag_nine_color};

        public int getColor() {
            // 0 counts as unset. For example, if nextInt returns 3, color becomes Tag_four_color
            // and is returned on every later call. Calling setColor(0) brings back the random
            // pick.
            if(color==0){//未设置颜色时随机取一个标签色
                Random random = new Random();
                int i = random.nextInt(9);
                color = arrColor[i];
            }
            return color;
        }

        public String getMemberTag() {
            return memberTag;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void setMemberTag(String memberTag) {
            this.memberTag = memberTag;
        }
    }

}
