package com.ixvetor.news.events;

/**
 * Mutable holder; enabled starts false and message null until their setters run.
 */
public class StatusEvent {
    private boolean enabled;
    private String message;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
    public String getMessage() {
        return message;
    }
}
