/*
 * Each constant carries the lowercase string used as the "act" value in report data; DataReporter
 * matches incoming "act" values against these strings through getName().
 */
package com.braroto.cmf.statistics;

public enum ActionType {

    INIT("init"),

    UPGRADE("upgrade"),

    RESULT("result"),

    LOAD("load"),

    HEARTBEAT("heartbeat"),

    ERROR("error"),

    PLAY("play"),

    BLOCK("block"),

    SEEK("seek"),

    TG("tg"),

    END("end");

    private String mName;

    private ActionType(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

}
