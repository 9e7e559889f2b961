package com.lecloud.sdk.api.stats.utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class SystemUtils {

    /**
     * The CPU's highest clock in kHz as the kernel reports it, e.g. "2265600".
     */
    public static String getCPUClock() throws IOException {
        BufferedReader reader = new BufferedReader(
                new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
        try {
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } finally {
            reader.close();
        }
    }
}
