/*
 * Holds two kinds of result: noReg, a list of plain strings, and notFriend, a list of
 * NotFriendBean entries, each carrying a member id, a name, a phone and image strings. Getters
 * return the stored list objects themselves, and setters keep the reference they are given. A
 * caller that edits a returned list therefore edits this bean's state.
 */
package com.ixvetor.news.entities;

import java.util.List;

public class AddressFriendsBean {
    /**
     * Null until setNoReg runs, because no empty list is created here, so callers check for null
     * before iterating.
     */
    private List<String> noReg;
    private List<NotFriendBean> notFriend;

    public List<String> getNoReg() {
        return noReg;
    }

    public List<NotFriendBean> getNotFriend() {
        return notFriend;
    }

    public void setNoReg(List<String> noReg) {
        this.noReg = noReg;
    }

    public void setNotFriend(List<NotFriendBean> notFriend) {
        this.notFriend = notFriend;
    }

    /**
     * Static nested, so an entry holds no reference to an enclosing AddressFriendsBean. All six
     * fields are strings and are stored without checks.
     */
    public static class NotFriendBean {
        private String easemobAccount;
        private String memberBigImg;
        private String memberId;
        private String memberName;
        private String memberSmallImg;
        private String mobilePhone;

        public String getEasemobAccount() {
            return easemobAccount;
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

        public String getMobilePhone() {
            return mobilePhone;
        }

        public void setEasemobAccount(String easemobAccount) {
            this.easemobAccount = easemobAccount;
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

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }
    }
}
