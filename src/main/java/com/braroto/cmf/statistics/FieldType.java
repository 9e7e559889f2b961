package com.braroto.cmf.statistics;

/**
 * Each constant maps to the key written into a report. getName(), not name(), returns that key.
 * The two differ in case and sometimes in punctuation: DSIZE_RTC is sent as "dsize-rtc".
 */
public enum FieldType {
    //通用字段
    ACT("act"),//log type different number
    P1("p1"),//platid
    P2("p2"),//splatid
    PLATID("platid"),
    SPLATID("splatid"),
    CH("ch"),
    APP_CHANNEL("app_channel"),//app channel id
    CUSTID("custid"),//custom id
    PKG("pkg"),//app package id
    TASKID("taskid"),//task id
    UID("uid"),//uid
    ILU("ilu"),//login
    TOKEN("token"),//login
    TIME("time"),//time
    DID("did"),//device id
    DEVICE_ID("device_id"),//device id
    MAC("mac"),

    APPID("appid"),//client id
    /**
     * APPID and APP_ID carry separate keys, as do DID/DEVICE_ID, LID/LIVEID, SID/STREAM_ID and
     * TERMID/TERM_ID. Renaming either key of a pair changes what the receiving side sees.
     */
    APP_ID("app_id"),//client id
    NT("nt"),//network type
    GEO("geo"),//geo of UA
    IIPL("iipl"),//initial play
    PREL("prel"),//play release

    DSO("dso"),//device screen orientation
    DAM("dam"),//device audio manager(volume)
    DCO("dco"),//device config orientation
    ACO("aco"),//action config orientation
    DMO("dmo"),//display movement
    AMO("amo"),//action movement
    DAP("dap"),//device available physical memory
    DSB("dsb"),//device storage block memory stats(SD card free space)

    DV("dv"),//device name
    DT("dt"),//device type
    HWTYPE("hwtype"),//hardwaretype
    DMS("dms"),
    DIS("dis"),
    DES("des"),
    DOSV("dosv"),
    OSTYPE("ostype"),
    DSR("dsr"),//device screen resolution
    DDPI("ddpi"),//device DPI
    DCT("dct"),
    DCR("dcr"),//chip id
    DCCN("dccn"),//chip id number

    GID("gid"),//grpid
    CID("cid"),//channel Id
    PID("pid"),
    VID("vid"),//video id
    LID("lid"),//live id
    LIVEID("liveid"),//live id
    SID("sid"),//stream id
    STREAM_ID("stream_id"),//stream id
    ST("st"),
    STATION("station"),
    ZID("zid"),
    TYPE("type"),//type
    VT("vt"),//video type
    VTYPE("vtype"),
    PAY("pay"),//pay type
    DUR("dur"),//duration
    VF("vf"),

    CMFV("cmfv"),//cmf version
    CMF_VERSION("cmf_version"),
    PLV("plv"),//platform version
    LEC_PLAYER_VERSION("lec_player_version"),
    CDEV("cdev"),//cde version
    CDEID("cdeid"),
    LSBV("lsbv"),
    CMFID("cmfid"),
    UUID("uuid"),
    PLID("plid"),//play live id
    CCID("ccid"),//cc id

    ERR("err"),//error code or exception
    UTIME("utime"),//keep update time

    //播放相关
    POS("pos"),//current position(s)
    VDL("vdl"),//video buffer length(ms)
    VDS("vds"),//video download speed(kbps)
    R("r"),
    ADUR("adur"),//cache duration
    SN("sn"),//segment serial number
    PT("pt"),//play time
    VPT("vpt"),//video play time(s)
    VCT("vct"),//video converter time(s)
    BCNT("bcnt"),//卡顿次数
    BLEN("blen"),//卡顿时间(s)
    BPOS("bpos"),//卡顿位置(s)
    PCNT("pcnt"),//暂停次数counts of paused
    PLEN("plen"),//暂停时长
    PPOS("ppos"),//暂停位置
    VACNT("vacnt"),
    FSCNT("fscnt"),
    SIZE1("size1"),//size1(p2p total download volume(bytes))
    SIZE2("size2"),//size2(cdn total download volume(bytes))


    //播放相关实时计算
    DET("det"),//detail
    FPS("fps"),
    VFN("vfn"),//video file name
    VR("vr"),//video resolution
    VC("vc"),//0:local cache(saved)，1:network cache
    AC("ac"),//appcache

    TERMID("termid"),//client id
    TERM_ID("term_id"),//client id

    P2P("p2p"),//peer to peer switch
    /**
     * Keys from here on may contain hyphens, so the key cannot be rebuilt from the constant name
     * by lowercasing alone.
     */
    PCDE("p-cde"),
    PRTC("p-rtc"),
    PRTMFP("p-rtmfp"),
    QOS("qos"),//qos value
    bul("bul"),//问题区域

    /**
     * CDMS Report.
     */
    CABL("cabl"),//config lib version
    IP("ip"),//cdms ip or cdn ip
    PORT("port"),//cdms port
    HTTP_PORT("http_port"),//cdemgr html http port
    DATA_DIR("data_dir"),//cde storage data directory



    /**
     * CDE thread.
     */
    //基础监控
    WSIP("wsip"),//from cfg left interface ip
    WSPORT("wsport"),//from cfg left interface port
    WRIP("wrip"),//from cfg right interface ip
    WRPORT("wrport"),//from cfg right interface port
    RIP("rip"),//cache interface ip
    RPORT("rport"),//cache interface port

    CISZE("cisze"),//cache interface thread size
    DSIZE("dsize"),//http downstream thread size
    TSIZE("tsize"),//http upstream thread size
    MSIZE("msize"),//management thread size
    BSIZE("bsize"),//rtc bridge thread size

    //flows
    UP_RTMFP("up-rtmfp"),//rtmfp up stream
    UP_RTC("up-rtc"),//rtc(bridge) up stream
    UP_CDE("up-cde"),//cde up stream

    DSIZE_RTC("dsize-rtc"),//downstream services(rtc) thread size
    TSIZE_RTC("tsize-rtc"),//upstream services(rtc) thread size
    MSIZE_RTC("msize-rtc"),//mgr services(rtc) thread size
    BSIZE_RTC("bsize-rtc"),//bridge services(rtc) thread size
    DSIZE_CDE("dsize-cde"),//downstream services(cde) thread size
    TSIZE_CDE("tsize-cde"),//upstream services(cde) thread size
    MSIZE_CDE("msize-cde"),//mgr services(cde) thread size
    BSIZE_CDE("bsize-cde"),//bridge services(cde) thread size
    LSIZE_CDE("lsize-cde"),//dump services(cde) thread size

    DNODE("dnode"),
    LNODE("lnode"),
    DNODE_RTC("dnode-rtc"),
    LNODE_RTC("lnode-rtc"),
    DNODE_CDE("dnode-cde"),
    LNODE_CDE("lnode-cde"),

    CHK0("chk0"),
    CHK1("chk1"),
    CHK2("chk2"),
    CHK3("chk3"),
    CHK4("chk4"),
    CHK5("chk5"),

    UM("um"),//扩展字段，第一位为 0 或 1, 0代表 p2p 关闭, 1代表 p2p 开启

    SCMFV("scmfv"),//Server CMF Version 服务器cmf版本
    SPV("spv"),//Server Platform Version 服务器版本
    SCV("scv"),//Server CDE Version 服务器CDE版本
    ROMV("romv"),//ROM 版本号

    /**
     * The semicolon ends the constant list, so it must stay after whichever constant comes last.
     */
    RESULT("result");//0 成功, 1 失败
    private String mName;

    /**
     * Nothing checks that keys are distinct. A new constant that reuses an existing key is
     * indistinguishable from it in a report.
     */
    FieldType(String name){
        mName = name;
    }

    /**
     * Returns the key fixed when the constant was created.
     */
    public String getName(){
        return mName;
    }
}
