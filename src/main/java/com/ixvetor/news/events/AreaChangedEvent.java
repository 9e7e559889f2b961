package com.ixvetor.news.events;

/**
 * The area's configuration arrived: its name and the title the home screen shows.
 */
public class AreaChangedEvent {
    private final String areaName;
    private final String title;

    public AreaChangedEvent(String areaName, String title) {
        this.areaName = areaName;
        this.title = title;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getTitle() {
        return title;
    }
}
