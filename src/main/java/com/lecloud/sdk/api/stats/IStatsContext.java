/*
 * Parameter names used as keys in stats request maps. LeStatsUtils puts AC into playing requests,
 * holding an action string from IPlayAction, and puts AP into error requests with the value "1".
 */
package com.lecloud.sdk.api.stats;

public interface IStatsContext {
    public static final String VU = "vu";// 视频唯一标识
    public static final String UU = "uu";// 用户标识
    public static final String UUID = "uuid";
    public static final String VID = "vid";
    public static final String CH = "ch";
    /**
     * CAID and CDEV use the same spellings as IBaseStatsContext.CAID and CDEV, so both sets of
     * constants produce the same keys.
     */
    public static final String CAID = "caid";
    public static final String CDEV = "cdev";
    public static final String EP = "ep";

    public static final String CVID = "cvid"; //播控返回该字段
    /**
     * AC is the key LeStatsUtils.playerPlayingRequest fills with the action. ACT is a separate key
     * with a different spelling.
     */
    public static final String AC = "ac";//行为
    public static final String ACT = "act";//行为
    public static final String VT = "vt";//视频格式
    public static final String PR = "pr";
    public static final String VTYPE = "vtype";//视频码率
    public static final String PV = "pv";
    public static final String PT = "pt";
    public static final String TY = "ty";
    public static final String IPT = "ipt";
    public static final String UT = "ut";//播放时长
    public static final String VLEN = "vlen";//视频播放总长
    public static final String ET = "et";//错误类型
    /**
     * EC shares the value "ec" with IStatsErrors.ERR_EC.
     */
    public static final String EC = "ec";//错误类型
    public static final String ZID = "zid";//zid 值 gslb返回的zid字段值
    public static final String LID = "lid";//lid 值 gslb返回的lid字段值
    public static final String URL = "url";//请求得到的流媒体地址
    public static final String CID = "cid";

    public static final String MR = "mr";
    public static final String STC = "stc";
    public static final String REF = "ref";// 视频播放的页面来源
    public static final String ADDR = "addr";//IP地址

    /**
     * LeStatsUtils.playerErrorRequest sets this key to "1" in each error request.
     */
    public static final String AP = "ap";
    public static final String PRG = "prg";
    public static final String JOINT = "joint";
    public static final String PID = "pid";
    public static final String RY = "ry";
    public static final String PY = "py";
    public static final String DOMAIN = "domain";
    public static final String APPRUNID = "apprunid";//唯一标示app启动
    public static final String APP = "app";
    public static final String CUSTID = "custid";
    public static final String CU = "cu";
    public static final String SID = "sid";
    public static final String PAY = "pay";
    public static final String CURL = "curl";
    /**
     * playerErrorRequest writes the same "err" key as a literal, holding the Bundle's status_code.
     */
    public static final String ERR = "err";
    public static final String CUID = "cuid";
    public static final String UTYPE = "utype";
    /**
     * This is the only value here that uses an underscore.
     */
    public static final String CDNIP = "cdn_ip";
    public static final String LOGCONTENT = "logcontent";
    public static final String GSLBR = "gslbr";
    public static final String STREAMNAME = "streamname";
    public static final String LEPORT = "leport";

    public static final String LEID = "leid";

    public static final String P = "p";
}
