/*
 * Key names for error-stats fields. ERR_EC shares "ec" with IStatsContext.EC, so both constants
 * name one key.
 */
package com.lecloud.sdk.api.stats;

public interface IStatsErrors {
    public static final String ERR_SECTION_NAME = "errSectionName";
    public static final String ERR_SECTION_VERSION = "errSectionVersion";
    public static final String ERR_SUBCODE = "subcode";
    public static final String ERR_EC = "ec";
}
