package com.ixvetor.news.events;

import com.ixvetor.news.entities.InfoMenu;

import java.util.List;

/**
 * Fields are final, but the list is kept by reference, so callers can still change it.
 */
public class InfoMenuListEvent {
    private final List<InfoMenu> infoMenus;
    private final int id;

    public InfoMenuListEvent(int id, List<InfoMenu> infoMenus) {
        this.id = id;
        this.infoMenus = infoMenus;
    }

    public List<InfoMenu> getInfoMenus() {
        return infoMenus;
    }

    public int getId() {
        return id;
    }
}
