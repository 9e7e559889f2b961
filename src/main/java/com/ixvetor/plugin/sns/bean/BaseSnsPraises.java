/*
 * One praise on a post: its id, the praising member's id, and that member's name and both avatar
 * sizes, all as public strings.
 */
package com.ixvetor.plugin.sns.bean;

import java.io.Serializable;

public class BaseSnsPraises implements Serializable {
    public String praiseId; // 点赞Id
    public String praiseMemberId; // 点赞者memberId

    // 点赞者用户信息
    public String memberSmallImg; // ------小头像-----
    public String memberName;  // ------昵称-----
    public String memberBigImg; // ----- 大头像---
}
