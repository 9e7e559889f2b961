/*
 * Maps an app id to an ABI-specific key string. getAppKey picks a table entry, splits it on '|',
 * and returns the half that matches the CPU ABI reported by CpuUtils, or null when the entry
 * cannot be used.
 */
package com.braroto.cmf.utils;

import java.util.HashMap;

public class AppIdKeyUtils {
    public static final String APP_ID_DEFAULT = "0";
    private static final String APP_ID_TEST = "-1";
    private static final String APP_ID_TEST_SV = "-2";
    /**
     * Filled once by the static initializer and only read afterwards; the keys are app-id strings,
     * including the negative test ids.
     */
    private static HashMap<String, String> sAppIdKeyMap;

    // Each value holds the ARM key and the key for other ABIs, separated by '|'
    static {
        sAppIdKeyMap = new HashMap();
        sAppIdKeyMap.put("-1", "APP_KEY_ARM_PLACEHOLDER_TEST|APP_KEY_OTHER_PLACEHOLDER_TEST");
        sAppIdKeyMap.put(APP_ID_TEST_SV, "APP_KEY_ARM_PLACEHOLDER_TEST_SV|APP_KEY_OTHER_PLACEHOLDER_TEST_SV");
        sAppIdKeyMap.put(APP_ID_DEFAULT, "APP_KEY_ARM_PLACEHOLDER_0|APP_KEY_OTHER_PLACEHOLDER_0");
        sAppIdKeyMap.put("600", "APP_KEY_ARM_PLACEHOLDER_600|APP_KEY_OTHER_PLACEHOLDER_600");
        sAppIdKeyMap.put("751", "APP_KEY_ARM_PLACEHOLDER_751|APP_KEY_OTHER_PLACEHOLDER_751");
        sAppIdKeyMap.put("861", "APP_KEY_ARM_PLACEHOLDER_861|APP_KEY_OTHER_PLACEHOLDER_861");
        sAppIdKeyMap.put("863", "APP_KEY_ARM_PLACEHOLDER_863|APP_KEY_OTHER_PLACEHOLDER_863");
        sAppIdKeyMap.put("891", "APP_KEY_ARM_PLACEHOLDER_891|APP_KEY_OTHER_PLACEHOLDER_891");
        sAppIdKeyMap.put("781", "APP_KEY_ARM_PLACEHOLDER_781|APP_KEY_OTHER_PLACEHOLDER_781");
        sAppIdKeyMap.put("2020", "APP_KEY_ARM_PLACEHOLDER_2020|APP_KEY_OTHER_PLACEHOLDER_2020");
        sAppIdKeyMap.put("2022", "APP_KEY_ARM_PLACEHOLDER_2022|APP_KEY_OTHER_PLACEHOLDER_2022");
        sAppIdKeyMap.put("2021", "APP_KEY_ARM_PLACEHOLDER_2021|APP_KEY_OTHER_PLACEHOLDER_2021");
        sAppIdKeyMap.put("2040", "APP_KEY_ARM_PLACEHOLDER_2040|APP_KEY_OTHER_PLACEHOLDER_2040");
        sAppIdKeyMap.put("2041", "APP_KEY_ARM_PLACEHOLDER_2041|APP_KEY_OTHER_PLACEHOLDER_2041");
        sAppIdKeyMap.put("991", "APP_KEY_ARM_PLACEHOLDER_991|APP_KEY_OTHER_PLACEHOLDER_991");
        sAppIdKeyMap.put("1021", "APP_KEY_ARM_PLACEHOLDER_1021|APP_KEY_OTHER_PLACEHOLDER_1021");
    }

    public static String getAppKey(String appId) {
        DomainHelper instance = DomainHelper.getInstance();
        // While isTestUpgrade() is true the caller's appId is ignored and "-2" or "-1" is used,
        // depending on isUseSv(); otherwise an unknown id falls back to "0". For example, "600"
        // stays "600", but "123" becomes "0".
        String realAppId = instance.isTestUpgrade() ? instance.isUseSv() ? APP_ID_TEST_SV : "-1" : sAppIdKeyMap.containsKey(appId) ? appId : APP_ID_DEFAULT;
        String appKeyConfig = sAppIdKeyMap.get(realAppId);
        if (StringUtils.isEmpty(appKeyConfig)) {
            return null;
        }
        // The pipe is escaped because split takes a regular expression; an entry without exactly
        // one '|' makes the method return null instead of a key.
        String[] keys = appKeyConfig.split("\\|");
        if (keys == null || keys.length != 2) {
            return null;
        }
        // Only the exact value "arm" picks the first half, so "arm64", x86 and mips devices all
        // get the second key.
        if ("arm".equals(CpuUtils.getCpuAbi())) {
            return keys[0];
        }
        return keys[1];
    }
}
