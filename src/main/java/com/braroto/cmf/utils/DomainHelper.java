/*
 * Builds the host names and service URLs for plugin pulls, upgrades, policy, log and statistics
 * endpoints from a header map that is supplied once. init builds the single instance, and its
 * constructor picks one family of hosts from the DNS and root_domain headers. It then applies
 * per-service test overrides and builds a rotation list of pull hosts. The getters then format
 * fixed HTTP paths onto the chosen hosts. getInstance throws until init has run, so init must come
 * first.
 */
package com.braroto.cmf.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DomainHelper {

    /**
     * Header keys read by the constructor; each flag-type key is enabled only when its value
     * equals VALUE_1, compared case-insensitively.
     */
    private static final String KEY_ROOT_DOMAIN = "root_domain";
    private static final String KEY_USE_CIBN_DNS = "use_cibn_dns";
    private static final String KEY_USE_GUOGUANG_DNS = "use_guoguang_dns";
    public static final String KEY_USE_STRENGTHEN_VERSION = "use_strengthen_version";
    public static final String KEY_TEST_UPGRADE = "test_upgrade";
    public static final String KEY_TEST_UPGRADE_ADDRESS = "test_upgrade_address";
    public static final String KEY_TEST_CMF_POLICY = "test_cmf_policy";
    public static final String KEY_TEST_CMF_POLICY_ADDRESS = "test_cmf_policy_address";
    private static final String KEY_TEST_LOG_REPORT = "test_log_report";
    private static final String KEY_TEST_LOG_REPORT_ADDRESS = "test_log_report_address";
    private static final String KEY_TEST_STATISTICS_REPORT = "test_statistics_report";
    private static final String KEY_TEST_STATISTICS_REPORT_ADDRESS = "test_statistics_report_address";
    private static final String VALUE_1 = "1";
    /**
     * Accepted values of the root_domain header, matched case-insensitively; any other value
     * leaves the default LETV hosts in place.
     */
    private static final String VALUE_CIBN = "cibn";
    private static final String VALUE_CIBN2 = "cibn2";
    private static final String VALUE_WASU = "wasu";
    private static final String VALUE_VMOTERS = "vmoters";
    private static final String VALUE_USA = "usa";

    /**
     * Each service has one host per root-domain family, and the LETV constants are the defaults.
     */
    private static final String PULL_DOMAIN_LETV = "pull.alpha.example";
    private static final String PULL_DOMAIN_CIBNTV = "pull.beta.example";
    private static final String PULL_DOMAIN_CIBNTV2 = "pull.gamma.example";
    private static final String PULL_DOMAIN_WASU = "pull.delta.example";
    private static final String PULL_DOMAIN_VMOTERS = "pull.epsilon.example";

    private static final String UPGRADE_DOMAIN_LETV = "upgrade.alpha.example";
    private static final String UPGRADE_DOMAIN_CIBNTV = "upgrade.beta.example";
    private static final String UPGRADE_DOMAIN_CIBNTV2 = "upgrade.gamma.example";
    private static final String UPGRADE_DOMAIN_WASU = "upgrade.delta.example";
    private static final String UPGRADE_DOMAIN_VMOTERS = "upgrade.epsilon.example";

    /**
     * Fallback hosts used when a test flag is "1" but its matching address header is empty.
     */
    private static final String UPGRADE_DOMAIN_TEST = "upgrade-test.alpha.example";

    private static final String G3_CN_DOMAIN_LETV = "g3cn.alpha.example";
    private static final String G3_CN_DOMAIN_CIBNTV = "g3cn.beta.example";
    /**
     * For the CIBN2 family the CN and COM hosts are identical, so replaceG3Domain maps both
     * default hosts onto the same host.
     */
    private static final String G3_CN_DOMAIN_CIBNTV2 = "g3.gamma.example";
    private static final String G3_CN_DOMAIN_WASU = "g3cn.delta.example";
    private static final String G3_CN_DOMAIN_VMOTERS = "g3cn.epsilon.example";

    private static final String G3_COM_DOMAIN_LETV = "g3com.alpha.example";
    private static final String G3_COM_DOMAIN_CIBNTV = "g3com.beta.example";
    private static final String G3_COM_DOMAIN_CIBNTV2 = "g3.gamma.example";
    private static final String G3_COM_DOMAIN_WASU = "g3com.delta.example";
    private static final String G3_COM_DOMAIN_VMOTERS = "g3com.epsilon.example";

    private static final String CMF_POLICY_DOMAIN_LETV = "policy.alpha.example";
    private static final String CMF_POLICY_DOMAIN_CIBNTV = "policy.beta.example";
    private static final String CMF_POLICY_DOMAIN_CIBNTV2 = "policy.gamma.example";
    private static final String CMF_POLICY_DOMAIN_WASU = "policy.delta.example";
    private static final String CMF_POLICY_DOMAIN_VMOTERS = "policy.epsilon.example";

    private static final String CMF_POLICY_DOMAIN_TEST = "10.75.135.247:8090";

    private static final String LOG_REPORT_DOMAIN_LETV = "log.alpha.example";
    private static final String LOG_REPORT_DOMAIN_CIBNTV = "log.beta.example";
    private static final String LOG_REPORT_DOMAIN_CIBNTV2 = "log.gamma.example";
    private static final String LOG_REPORT_DOMAIN_WASU = "log.delta.example";
    private static final String LOG_REPORT_DOMAIN_VMOTERS = "log.epsilon.example";

    private static final String LOG_REPORT_DOMAIN_TEST = "10.176.30.20:8100";

    private static final String STATISTICS_REPORT_DOMAIN_LETV = "stats.alpha.example";
    private static final String STATISTICS_REPORT_DOMAIN_CIBNTV = "stats.beta.example";
    private static final String STATISTICS_REPORT_DOMAIN_CIBNTV2 = "stats.gamma.example";
    private static final String STATISTICS_REPORT_DOMAIN_WASU = "stats.delta.example";
    private static final String STATISTICS_REPORT_DOMAIN_VMOTERS = "stats.epsilon.example";

    private static final String STATISTICS_REPORT_DOMAIN_TEST = "10.181.155.153:9999";

    /**
     * Set once by init and never reset, so the headers from the first init call fix all hosts for
     * the life of the process.
     */
    private static DomainHelper sSingleton;

    /**
     * Stays "" when headers are null or root_domain matches none of the accepted values.
     */
    private String mRootDomain = "";
    private String mPullDomain = PULL_DOMAIN_LETV;
    private String mUpgradeDomain = UPGRADE_DOMAIN_LETV;

    private String mG3CnDomain = G3_CN_DOMAIN_LETV;
    private String mG3ComDomain = G3_COM_DOMAIN_LETV;
    private String mCmfPolicyDomain = CMF_POLICY_DOMAIN_LETV;
    private String mLogReportDomain = LOG_REPORT_DOMAIN_LETV;
    private String mStatisticsReportDomain = STATISTICS_REPORT_DOMAIN_LETV;

    /**
     * All three flags stay false unless a header enables them; mIsUseCibnDomain is also set when
     * the DNS header forces the CIBN hosts.
     */
    private boolean mIsUseSv;
    private boolean mIsUseCibnDomain;
    private boolean mIsTestUpgrade;
    /**
     * Fixed at four entries after construction: index 0 is the chosen primary pull host, followed
     * by the three standby constants in declaration order.
     */
    private final List<String> mPullDomainList;
    private static final String PULL_DOMAIN_STANDBY_BGP = "203.0.113.10";
    private static final String PULL_DOMAIN_STANDBY_CUCC = "203.0.113.11";
    private static final String PULL_DOMAIN_STANDBY_CTCC = "203.0.113.12";

    /**
     * A null map skips all header handling, so every host keeps its LETV default and only the pull
     * list is built.
     */
    private DomainHelper(HashMap<String, String> headers) {
        if (headers != null) {
            // KEY_USE_GUOGUANG_DNS takes precedence, and KEY_USE_CIBN_DNS is consulted only when
            // the first is empty.
            String useCibnDns = headers.get(KEY_USE_GUOGUANG_DNS);

            if(TextUtils.isEmpty(useCibnDns)) {
                 useCibnDns = headers.get(KEY_USE_CIBN_DNS);
            }
            // If neither DNS header is "1", the root_domain header selects the host family
            // instead.
            if (!VALUE_1.equalsIgnoreCase(useCibnDns)) {
                String rootDomain = headers.get(KEY_ROOT_DOMAIN);

                // Among the root_domain values, only "cibn" sets mIsUseCibnDomain; "cibn2"
                // switches hosts but leaves the flag false.
                if (VALUE_CIBN.equalsIgnoreCase(rootDomain)) {
                    mIsUseCibnDomain = true;
                    mRootDomain = VALUE_CIBN;
                    mPullDomain = PULL_DOMAIN_CIBNTV;
                    mUpgradeDomain = UPGRADE_DOMAIN_CIBNTV;
                    mG3CnDomain = G3_CN_DOMAIN_CIBNTV;
                    mG3ComDomain = G3_COM_DOMAIN_CIBNTV;
                    mCmfPolicyDomain = CMF_POLICY_DOMAIN_CIBNTV;
                    mLogReportDomain = LOG_REPORT_DOMAIN_CIBNTV;
                    mStatisticsReportDomain = STATISTICS_REPORT_DOMAIN_CIBNTV;
                }else if (VALUE_CIBN2.equalsIgnoreCase(rootDomain)) {
                    mRootDomain = VALUE_CIBN2;
                    mPullDomain = PULL_DOMAIN_CIBNTV2;
                    mUpgradeDomain = UPGRADE_DOMAIN_CIBNTV2;
                    mG3CnDomain = G3_CN_DOMAIN_CIBNTV2;
                    mG3ComDomain = G3_COM_DOMAIN_CIBNTV2;
                    mCmfPolicyDomain = CMF_POLICY_DOMAIN_CIBNTV2;
                    mLogReportDomain = LOG_REPORT_DOMAIN_CIBNTV2;
                    mStatisticsReportDomain = STATISTICS_REPORT_DOMAIN_CIBNTV2;
                } else if (VALUE_WASU.equalsIgnoreCase(rootDomain)) {
                    mRootDomain = VALUE_WASU;
                    mPullDomain = PULL_DOMAIN_WASU;
                    mUpgradeDomain = UPGRADE_DOMAIN_WASU;
                    mG3CnDomain = G3_CN_DOMAIN_WASU;
                    mG3ComDomain = G3_COM_DOMAIN_WASU;
                    mCmfPolicyDomain = CMF_POLICY_DOMAIN_WASU;
                    mLogReportDomain = LOG_REPORT_DOMAIN_WASU;
                    mStatisticsReportDomain = STATISTICS_REPORT_DOMAIN_WASU;
                } else  if (VALUE_VMOTERS.equalsIgnoreCase(rootDomain)) {
                    mRootDomain = VALUE_VMOTERS;
                    mPullDomain = PULL_DOMAIN_VMOTERS;
                    mUpgradeDomain = UPGRADE_DOMAIN_VMOTERS;
                    mG3CnDomain = G3_CN_DOMAIN_VMOTERS;
                    mG3ComDomain = G3_COM_DOMAIN_VMOTERS;
                    mCmfPolicyDomain = CMF_POLICY_DOMAIN_VMOTERS;
                    mLogReportDomain = LOG_REPORT_DOMAIN_VMOTERS;
                    mStatisticsReportDomain = STATISTICS_REPORT_DOMAIN_VMOTERS;
                } else  if (VALUE_USA.equalsIgnoreCase(rootDomain)) {
                    // "usa" changes only the reported root domain, and all service hosts remain
                    // the LETV defaults.
                    mRootDomain = VALUE_USA;
                }
            } else {
                //强制使用CIBN DNS时，所有域名都切换为CIBN
                mIsUseCibnDomain = true;
                mRootDomain = VALUE_CIBN;
                mPullDomain = PULL_DOMAIN_CIBNTV;
                mUpgradeDomain = UPGRADE_DOMAIN_CIBNTV;
                mG3CnDomain = G3_CN_DOMAIN_CIBNTV;
                mG3ComDomain = G3_COM_DOMAIN_CIBNTV;
                mCmfPolicyDomain = CMF_POLICY_DOMAIN_CIBNTV;
                mLogReportDomain = LOG_REPORT_DOMAIN_CIBNTV;
                mStatisticsReportDomain = STATISTICS_REPORT_DOMAIN_CIBNTV;
            }

            // Selects the ".plugin.sv" file variant in getPluginPullUrl.
            if (VALUE_1.equalsIgnoreCase(headers.get(KEY_USE_STRENGTHEN_VERSION))) {
                mIsUseSv = true;
            }

            //测试
            if (VALUE_1.equalsIgnoreCase(headers.get(KEY_TEST_UPGRADE))) {
                // The test overrides run after the family selection, so they replace whichever
                // host the root or DNS headers chose.
                mIsTestUpgrade = true;
                String testUpgradeDomain = headers.get(KEY_TEST_UPGRADE_ADDRESS);
                // Example: test_upgrade="1" with no address gives UPGRADE_DOMAIN_TEST, and with
                // address "h:1" it gives "h:1".
                mUpgradeDomain = StringUtils.isEmpty(testUpgradeDomain) ? UPGRADE_DOMAIN_TEST : testUpgradeDomain;
            }
            if (VALUE_1.equalsIgnoreCase(headers.get(KEY_TEST_CMF_POLICY))) {
                String testCmfPolicyDomain = headers.get(KEY_TEST_CMF_POLICY_ADDRESS);
                mCmfPolicyDomain = StringUtils.isEmpty(testCmfPolicyDomain) ? CMF_POLICY_DOMAIN_TEST : testCmfPolicyDomain;
            }
            if (VALUE_1.equalsIgnoreCase(headers.get(KEY_TEST_LOG_REPORT))) {
                String testLogReportDomain = headers.get(KEY_TEST_LOG_REPORT_ADDRESS);
                mLogReportDomain = StringUtils.isEmpty(testLogReportDomain) ? LOG_REPORT_DOMAIN_TEST : testLogReportDomain;
            }
            if (VALUE_1.equalsIgnoreCase(headers.get(KEY_TEST_STATISTICS_REPORT))) {
                String testStatisticsReportDomain = headers.get(KEY_TEST_STATISTICS_REPORT_ADDRESS);
                mStatisticsReportDomain = StringUtils.isEmpty(testStatisticsReportDomain) ? STATISTICS_REPORT_DOMAIN_TEST : testStatisticsReportDomain;
            }
        }
        // Built after all header handling, so entry 0 is the family's pull host; there is no test
        // override for pull.
        mPullDomainList = new ArrayList<>();
        mPullDomainList.add(mPullDomain);
        mPullDomainList.add(PULL_DOMAIN_STANDBY_BGP);
        mPullDomainList.add(PULL_DOMAIN_STANDBY_CUCC);
        mPullDomainList.add(PULL_DOMAIN_STANDBY_CTCC);
    }

    /**
     * Throws IllegalStateException when called before init.
     */
    public static DomainHelper getInstance() {
        if (sSingleton == null) {
            throw new IllegalStateException("Not initialized");
        }
        return sSingleton;
    }

    /**
     * Double-checked so concurrent first calls construct at most one instance; headers passed to
     * any later call are ignored.
     */
    public static void init(HashMap<String, String> headers) {
        if (sSingleton == null) {
            synchronized (DomainHelper.class) {
                if (sSingleton == null) {
                    sSingleton = new DomainHelper(headers);
                }
            }
        }
    }

    /**
     * All statistics URLs share mStatisticsReportDomain, so one test_statistics_report override
     * redirects every one of them. Most URLs end in "?", so a query string can be appended
     * directly.
     */
    public String getCmfActionReportUrl() {
        return String.format("http://%s/act/pf?", mStatisticsReportDomain);
    }

    public String getCmfCrashUrl() {
        return String.format("http://%s/act/cr?", mStatisticsReportDomain);
    }

    public String getCmfErrorReportUrl() {
        return String.format("http://%s/err/c?", mStatisticsReportDomain);
    }

    public String getCmfHeartbeatReportUrl() {
        return String.format("http://%s/hb?", mStatisticsReportDomain);
    }

    /**
     * Ends with "?", so parameters can follow directly.
     */
    public String getCmfPolicyUrl() {
        return String.format("http://%s/getCmfPolicy?", mCmfPolicyDomain);
    }

    /**
     * Unlike the other getters, this URL already carries its fixed query parameters.
     */
    public String getG3CnRUrl() {
        return String.format("http://%s/r?format=1&from=cmf", mG3CnDomain);
    }

    /**
     * The three log URLs share mLogReportDomain and follow its test override.
     */
    public String getLogConnectionUrl() {
        return String.format("http://%s/cde-console-connection", mLogReportDomain);
    }

    public String getLogTaskUrl() {
        return String.format("http://%s/getTaskInfo?", mLogReportDomain);
    }

    public String getLogUploadUrl() {
        return String.format("http://%s/cde-console-upload", mLogReportDomain);
    }

    public String getPlayerActionReportUrl() {
        return String.format("http://%s/act/pl?", mStatisticsReportDomain);
    }

    /**
     * Always returns the primary host, not the host reached by replacePullDomain rotation.
     */
    public String getPluginPullDomain() {
        return mPullDomain;
    }

    public String getPluginPullUrl(String pluginName, String versionName) {
        if (mIsUseSv) {
            return String.format("http://%s/cmf/%s/cmf-%s-%s-%s.plugin.sv", mPullDomain, pluginName, pluginName, CpuUtils.getCpuAbi(), versionName);
        }
        return String.format("http://%s/cmf/%s/cmf-%s-%s-%s.plugin", mPullDomain, pluginName, pluginName, CpuUtils.getCpuAbi(), versionName);
    }

    /**
     * Uses the test upgrade host when test_upgrade was "1".
     */
    public String getPluginUpgradeUrl() {
        return String.format("http://%s/upgrade?", mUpgradeDomain);
    }

    public String getRootDomain() {
        return mRootDomain;
    }

    public boolean isTestUpgrade() {
        return mIsTestUpgrade;
    }

    /**
     * True only for root_domain "cibn" or when a DNS header forced the CIBN hosts.
     */
    public boolean isUseCibnDomain() {
        return mIsUseCibnDomain;
    }

    public boolean isUseSv() {
        return mIsUseSv;
    }

    public String replaceG3Domain(String url) {
        if (!StringUtils.isEmpty(url) && !G3_CN_DOMAIN_LETV.equals(mG3CnDomain) && !G3_COM_DOMAIN_LETV.equals(mG3CnDomain)) {
            return url.replace(G3_CN_DOMAIN_LETV, mG3CnDomain).replace(G3_COM_DOMAIN_LETV, mG3ComDomain);
        }
        return url;
    }

    /**
     * The caller supplies a growing position, and each call swaps the host for position-1 with the
     * host for position. Position zero or below, or an empty URL, returns the input unchanged.
     */
    public String replacePullDomain(String originalUrl, int nextDomainPosition) {
        //按位置轮换：将上一个拉取域名替换为列表中的下一个
        if (!StringUtils.isEmpty(originalUrl) && nextDomainPosition > 0) {
            // Positions wrap modulo the list size of 4. Position 1 replaces entry 0 with entry 1,
            // position 3 replaces entry 2 with entry 3, and position 4 replaces entry 3 with entry
            // 0, returning to the primary host. If the URL does not contain the expected previous
            // host, String.replace leaves it unchanged.
            return originalUrl.replace(mPullDomainList.get((nextDomainPosition - 1) % mPullDomainList.size()), mPullDomainList.get(nextDomainPosition % mPullDomainList.size()));
        }
        return originalUrl;
    }
}
