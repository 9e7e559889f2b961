/*
 * Turns statistics maps into "name=value&..." strings using a fixed field list per report type and
 * passes each one to a ReportEngine with a task id and target URL. init must run once before
 * getInstance, which throws IllegalStateException until then. Each report method writes the
 * package name into the caller's map under "pkg". It then picks a field list, chosen for CMF and
 * player actions by matching the map's "act" value against ActionType names, and submits the
 * result to that report kind's URL. The report methods are synchronized on the single instance.
 */
package com.braroto.cmf.statistics;

import com.braroto.cmf.utils.DomainHelper;
import com.braroto.cmf.utils.StringUtils;

import java.util.HashMap;

public class DataReporter {

    /**
     * Each array lists, in output order, the keys one report type sends; keys in the data map that
     * are not listed are left out.
     */
    private static final String[] sCmfLoadReportFields = {"act", "time", "appid", "pkg", "cmfid", "did",
            "mac", "nt", "dt", "cmfv", "plv", "cdev", "lsbv", "um", "romv", "result"};

    private static final String[] sCmfInitReportFields = {"act", "time", "appid", "pkg", "cmfid", "did",
            "mac", "nt", "dt", "des", "dis", "dms", "dosv", "dsr", "ddpi", "dct", "dcr", "dccn", "cmfv",
            "plv", "cdev", "lsbv"};

    private static final String[] sCmfUpgradeDetectReportFields = {"act", "time", "appid", "pkg", "cmfid",
            "did", "mac", "nt", "dt", "cmfv", "plv", "cdev", "lsbv", "scmfv", "scv", "romv", "result"};

    private static final String[] sCmfUpgradeResultReportFields = {"act", "time", "appid", "pkg", "cmfid",
            "did", "mac", "nt", "dt", "cmfv", "plv", "cdev", "lsbv", "um", "scmfv", "scv", "romv", "result"};

    /**
     * The error and heartbeat lists have no "act" key, because their report methods choose the
     * list without looking at the action.
     */
    private static final String[] sCmfErrorReportFields = {"time", "appid", "pkg", "p1", "p2", "platid",
            "splatid", "ch", "custid", "token", "nt", "geo", "gid", "cid", "pid", "vid", "lid", "sid", "st",
            "type", "vt", "dur", "cmfv", "plv", "cdev", "lsbv", "cdeid", "uuid", "err", "pos", "r", "sn",
            "det", "termid", "p2p", "qos"};

    private static final String[] sCmfHeartbeatReportFields = {"time", "appid", "pkg", "p1", "p2", "platid",
            "splatid", "ch", "custid", "token", "nt", "geo", "iipl", "dso", "dam", "dco", "aco", "dmo", "amo",
            "dap", "dsb", "dv", "gid", "cid", "pid", "vid", "lid", "sid", "st", "zid", "type", "vt", "pay",
            "dur", "vf", "cmfv", "plv", "cdev", "lsbv", "cdeid", "uuid", "pos", "vdl", "vds", "r", "sn", "pt",
            "bcnt", "blen", "bpos", "pcnt", "plen", "ppos", "vacnt", "fscnt", "fps", "vfn", "termid", "p2p",
            "qos", "p-cde", "p-rtc", "p-rtmfp", "bul", "cabl", "errcnt", "httpinfo", "csize", "dsize",
            "tsize", "msize", "bsize", "dnode", "lnode", "up-rtmfp", "up-rtc", "up-cde", "dsize-rtc",
            "tsize-rtc", "msize-rtc", "bsize-rtc", "dsize-cde", "tsize-cde", "msize-cde", "bsize-cde",
            "lsize-cde", "lcsize", "lpsize", "dnode-rtc", "lnode-rtc", "dnode-cde", "lnode-cde", "chk0",
            "chk1", "chk2", "chk3", "chk4", "chk5"};

    private static final String[] sPlayerInitReportFields = {"act", "time", "appid", "pkg", "p1", "p2",
            "platid", "splatid", "ch", "custid", "token", "nt", "geo", "prel", "gid", "lid", "sid", "st",
            "type", "vt", "cmfv", "plv", "cdev", "lsbv", "cdeid", "uuid", "plid", "err", "vdl", "vds", "r",
            "sn", "termid", "qos"};

    private static final String[] sPlayerPlayReportFields = {"act", "time", "appid", "pkg", "p1", "p2",
            "platid", "splatid", "ch", "custid", "token", "nt", "geo", "gid", "lid", "sid", "st", "type",
            "vt", "dur", "cmfv", "plv", "cdev", "lsbv", "cdeid", "uuid", "err", "utime", "pos", "vdl",
            "vds", "r", "adur", "sn", "vpt", "vct", "det", "vr", "vc", "ac", "termid", "qos"};

    private static final String[] sPlayerBlockReportFields = {"act", "time", "appid", "pkg", "p1", "p2",
            "platid", "splatid", "ch", "custid", "token", "nt", "geo", "gid", "lid", "sid", "st", "type",
            "vt", "dur", "cmfv", "plv", "cdev", "lsbv", "cdeid", "uuid", "err", "utime", "pos", "vdl",
            "vds", "r", "sn", "termid", "qos"};

    private static final String[] sPlayerSeekReportFields = {"act", "time", "appid", "pkg", "p1", "p2",
            "platid", "splatid", "ch", "custid", "token", "nt", "geo", "gid", "lid", "sid", "st", "type",
            "vt", "dur", "cmfv", "plv", "cdev", "lsbv", "cdeid", "uuid", "err", "utime", "pos", "vdl",
            "vds", "r", "sn", "termid", "qos"};

    private static final String[] sPlayerSwitchSourceReportFields = {"act", "time", "appid", "pkg", "p1",
            "p2", "platid", "splatid", "ch", "custid", "token", "nt", "geo", "gid", "lid", "sid", "st",
            "type", "vt", "dur", "cmfv", "plv", "cdev", "lsbv", "cdeid", "uuid", "err", "pos", "vdl",
            "vds", "r", "sn", "termid", "qos"};

    private static final String[] sPlayerEndReportFields = {"act", "time", "appid", "pkg", "p1", "p2",
            "platid", "splatid", "ch", "custid", "token", "nt", "geo", "gid", "lid", "sid", "st", "type",
            "vt", "dur", "cmfv", "plv", "cdev", "lsbv", "cdeid", "uuid", "err", "pos", "vdl", "vds", "r",
            "sn", "termid", "qos"};

    private static final String NAME_VALUE_SEPARATOR = "=";

    private static final String PARAMETER_SEPARATOR = "&";

    private static DataReporter sSingleton;

    /**
     * All four URLs are read once in the constructor and do not follow later changes in
     * DomainHelper.
     */
    private final String mCmfErrorReportUrl;

    private final String mCmfActionReportUrl;

    private final String mCmfHeartbeatReportUrl;

    private final String mPlayerActionReportUrl;

    private final String mPackageName;

    /**
     * Receives every formatted report; close() quits it.
     */
    private final ReportEngine mReportEngine;

    private DataReporter(String packageName) {

        mPackageName = packageName;

        DomainHelper domainHelper = DomainHelper.getInstance();
        mCmfErrorReportUrl = domainHelper.getCmfErrorReportUrl();
        mCmfActionReportUrl = domainHelper.getCmfActionReportUrl();
        mCmfHeartbeatReportUrl = domainHelper.getCmfHeartbeatReportUrl();
        mPlayerActionReportUrl = domainHelper.getPlayerActionReportUrl();

        mReportEngine = new ReportEngine();
    }

    /**
     * Walks the fields in order, skips null or empty values and puts "&" only between pairs;
     * values are not encoded here. Example: fields act, time, appid with data act=load, appid=7
     * gives "act=load&appid=7". If no field has a value, the result is an empty string.
     */
    private String format(String[] fields, HashMap<String, String> data) {

        StringBuilder sb = new StringBuilder();
        for (String field : fields) {
            String value = data.get(field);
            if (!StringUtils.isEmpty(value)) {
                if (sb.length() > 0) {
                    sb.append(PARAMETER_SEPARATOR);
                }
                sb.append(field).append(NAME_VALUE_SEPARATOR).append(value);
            }
        }

        return sb.toString();
    }

    public static DataReporter getInstance() {
        if (null == sSingleton) {
            throw new IllegalStateException("Not initialized");
        }
        return sSingleton;
    }

    /**
     * Only the first call's package name is used; later calls return without effect.
     */
    public static void init(String packageName) {
        if (null == sSingleton) {
            synchronized (DataReporter.class) {
                if (null == sSingleton) {
                    sSingleton = new DataReporter(packageName);
                }
            }
        }
    }

    /**
     * The singleton stays set, so getInstance after close returns this instance with its engine
     * already quit.
     */
    public void close() {
        mReportEngine.quit();
    }

    /**
     * Null or empty input sends nothing; otherwise the caller's map is changed by the added "pkg"
     * entry.
     */
    public synchronized void reportCmfAction(HashMap<String, String> data) {
        if (null == data || data.isEmpty()) {
            return;
        }

        String dataToReport = null;
        String action = data.get(FieldType.ACT.getName());
        // "pkg" is written before formatting, and every CMF action list includes it, so the
        // package name always appears.
        data.put(FieldType.PKG.getName(), mPackageName);

        if (ActionType.LOAD.getName().equals(action)) {
            dataToReport = format(sCmfLoadReportFields, data);
        } else if (ActionType.INIT.getName().equals(action)) {
            dataToReport = format(sCmfInitReportFields, data);
        } else if (ActionType.UPGRADE.getName().equals(action)) {
            dataToReport = format(sCmfUpgradeDetectReportFields, data);
        } else if (ActionType.RESULT.getName().equals(action)) {
            dataToReport = format(sCmfUpgradeResultReportFields, data);
        }

        // When "act" matches none of load, init, upgrade or result, dataToReport is still null and
        // is passed as is; the task id is null if the map has no TASKID entry.
        mReportEngine.submitData(data.get(FieldType.TASKID.getName()), mCmfActionReportUrl, dataToReport);
    }

    public synchronized void reportCmfError(HashMap<String, String> data) {
        if (null == data || data.isEmpty()) {
            return;
        }

        // Error reports skip action matching and always use the error field list and URL.
        data.put(FieldType.PKG.getName(), mPackageName);
        mReportEngine.submitData(data.get(FieldType.TASKID.getName()), mCmfErrorReportUrl,
                format(sCmfErrorReportFields, data));
    }

    public synchronized void reportCmfHeartbeat(HashMap<String, String> data) {
        if (null == data || data.isEmpty()) {
            return;
        }

        // Heartbeats likewise use one fixed field list and the heartbeat URL.
        data.put(FieldType.PKG.getName(), mPackageName);
        mReportEngine.submitData(data.get(FieldType.TASKID.getName()), mCmfHeartbeatReportUrl,
                format(sCmfHeartbeatReportFields, data));
    }

    public synchronized void reportPlayerAction(HashMap<String, String> data) {
        if (null == data || data.isEmpty()) {
            return;
        }

        String dataToReport = null;
        String action = data.get(FieldType.ACT.getName());
        data.put(FieldType.PKG.getName(), mPackageName);

        // "init" also names a CMF action; here it maps to the player init list because the method,
        // not the action, decides the URL.
        if (ActionType.INIT.getName().equals(action)) {
            dataToReport = format(sPlayerInitReportFields, data);
        } else if (ActionType.PLAY.getName().equals(action)) {
            dataToReport = format(sPlayerPlayReportFields, data);
        } else if (ActionType.BLOCK.getName().equals(action)) {
            dataToReport = format(sPlayerBlockReportFields, data);
        } else if (ActionType.SEEK.getName().equals(action)) {
            dataToReport = format(sPlayerSeekReportFields, data);
        } else if (ActionType.TG.getName().equals(action)) {
            // The "tg" action uses the switch-source field list.
            dataToReport = format(sPlayerSwitchSourceReportFields, data);
        } else if (ActionType.END.getName().equals(action)) {
            dataToReport = format(sPlayerEndReportFields, data);
        }

        // An unmatched "act" leaves dataToReport null, and it is still submitted to the player
        // action URL.
        mReportEngine.submitData(data.get(FieldType.TASKID.getName()), mPlayerActionReportUrl, dataToReport);
    }

}
