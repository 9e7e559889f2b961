/*
 * Process-wide store of timed, labelled entries grouped by key, reached through a lazily created
 * singleton.
 */
package com.lecloud.sdk.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class StatsCollector {

    private static StatsCollector instance;
    /**
     * Keys keep the order of their first entry, and each list keeps the order in which entries
     * were added.
     */
    private LinkedHashMap<String, ArrayList<Entry>> entriesByKey = new LinkedHashMap<String, ArrayList<Entry>>();

    public synchronized static StatsCollector getInstance() {
        if (instance == null) {
            instance = new StatsCollector();
        }
        return instance;
    }

    /**
     * The first entry for a key creates its list; later ones append, so duplicate labels and times
     * are kept.
     */
    public final void addEntry(String key, String des, Long time) {
        if (entriesByKey.containsKey(key)) {
            entriesByKey.get(key).add(new Entry(des, time));
        } else {
            ArrayList<Entry> entries = new ArrayList<Entry>();
            entries.add(new Entry(des, time));
            entriesByKey.put(key, entries);
        }
    }

    /**
     * Label and time pair; as an inner class, each entry holds a reference to its collector.
     */
    public final class Entry {

        private String label;
        private long time;

        public Entry(String label, long time) {
            this.label = label;
            this.time = time;
        }
    }
}
