package com.ixvetor.news.events;

/**
 * Same shape as AppActionEvent but with its own type set; data is untyped.
 */
public class NewAppActionEvent {
    public EventType type;
    public Object data;
    public NewAppActionEvent(EventType type, Object data) {
        this.type = type;
        this.data = data;
    }

    public enum EventType {
        Action_CountryCode,RefreshCommentCount,RefreshCommentListView
    }
}
