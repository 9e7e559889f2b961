package com.ixvetor.news.entities;

/**
 * A way to invite friends: its icon, its name and the platform type.
 */
public class AddfriendShareBean {
    private int icon;
    private String name;
    private String type;

    public AddfriendShareBean(int icon, String name, String type) {
        this.icon = icon;
        this.name = name;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
