/*
 * One comment on a post as public fields: ids linking it to its post, its author and the comment
 * it answers, plus names and avatars for the author (suffix 1) and that parent (suffix 2).
 */
package com.ixvetor.plugin.sns.bean;

import java.io.Serializable;

public class BaseSnsComments implements Serializable {
    public String lifeshareBackground1;
    public String lifeshareBackground2;
    public String lscommentDate;
    public String lscommentDateFormat;
    public String lscommentFatherId;
    public String lscommentFatherMemberId;
    public String lscommentId;
    public String lscommentLifeshareId;
    public String lscommentMemberId;

    // 自己的信息
    public String memberBigImg1;
    public String memberName1;
    public String memberSmallImg1;

    // father的信息
    public String memberName2;
    public String memberSmallImg2;

    /**
     * Starts as an empty string, not null.
     */
    public String lscommentContent = "";

}
