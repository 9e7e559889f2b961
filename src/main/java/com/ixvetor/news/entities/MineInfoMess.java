package com.ixvetor.news.entities;

/**
 * Public fields and no accessors, and not Serializable. It holds the MineInfo fields plus member,
 * code, content and supplement.
 */
public class MineInfoMess {
    //inputTime	string	入库时间
    public String inputTime;
    //isRead	string	是否已读
    public String isRead;
    //memberId	string	会员ID
    public String memberId;
    //mmCode	string	消息编码
    public String mmCode;
    //mmContent	string	消息内容
    public String mmContent;
    //mmCupplementContent	string	补充内容
    public String mmCupplementContent;
    //mmId	string	消息ID
    public String mmId;
    //mmTitle	string	消息标题内容
    public String mmTitle;
    //mmType	string	消息类型
    public String mmType;
    //mmTypeName	string	消息类型名称
    public String mmTypeName;
}
