package com.ixvetor.news.events;

/**
 * Pairs a type tag with an untyped payload; receivers cast data by type.
 */
public class AppActionEvent {
    public EventType type;
    public Object data;

    public AppActionEvent(EventType type, Object data) {
        this.type = type;
        this.data = data;
    }

    public enum EventType {
        LoginAction, Action_CityList
    }
}
