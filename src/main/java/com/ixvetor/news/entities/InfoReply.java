package com.ixvetor.news.entities;

import java.io.Serializable;

/**
 * 评论回复实体
 */

public class InfoReply implements Serializable{
    /**
     * The fields are public with no accessors, so callers read and write them directly. Each one
     * is null until assigned.
     */
    public String replyId;//	回复id
    public String infoCentreId;//	评论资讯id
    public String replyCommentId;//	回复主体评论id
    public String memberId;//	回复者id
    public String memberName;//	回复者昵称
    public String commentImage;//	会员头像
    public String commentSmallImage;//	小会员头像
    public String commentContent;//回复内容
    public String commentId;//	当前评论id
    public String inputTime;//	回复时间
}
