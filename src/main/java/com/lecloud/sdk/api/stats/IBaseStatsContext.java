package com.lecloud.sdk.api.stats;

/**
 * Key names for the shared stats parameter map. LeStatsUtils.init fills ver, auid, nt, mac, wmac,
 * im and imsi.
 */
public class IBaseStatsContext {
    public static final String P1 = "p1";
    public static final String P2 = "p2";
    public static final String P3 = "p3";

    //应用程序名称
    public static final String APP_NAME = "app_name";
    // 平台名称
    public static final String PLAT="plat";
    //设备唯一id
    public static final String AUID = "auid";
    // imsi
    public static final String IMSI = "imsi";
    //操作系统cdev
    public static final String CDEV = "cdev";
    //终端提供商 bd
    public static final String BD = "bd";
    //终端型号XH
    public static final String XH = "xh";
    //应用客户端版本号
    public static final String VER = "ver";
    //操作系统 OS
    public static final String OS = "os";
    //操作系统版本 OSV
    public static final String OSV = "osv";
    //分辨率 RO
    public static final String RO = "ro";
    //Mac地址 mac
    public static final String MAC = "mac";
    //wifi mac地址 wmac
    public static final String WMAC = "wmac";
    //IMEI im
    public static final String IM = "im";
    public static final String R = "r";
    //网络类型 nt
    public static final String NT = "nt";
    //运营商编号 caid
    public static final String CAID = "caid";

}
