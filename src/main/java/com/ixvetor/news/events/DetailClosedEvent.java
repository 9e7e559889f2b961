package com.ixvetor.news.events;

/**
 * A detail or posting screen closed: whether it changed something, and a code saying what.
 */
public class DetailClosedEvent {
    private final boolean success;
    private final int code;

    public DetailClosedEvent(boolean success, int code) {
        this.success = success;
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }
}
