/*
 * A selectable location: a display alias (site), its address, an optional siteId and a selection
 * flag. The constructors set only the strings. The flag starts false and changes only through
 * setSelect.
 */
package com.ixvetor.plugin.sns.bean;

import java.io.Serializable;

public class LocationBean implements Serializable {
    private String site;//别名
    private String address;//地址
    private String siteId;

    public LocationBean() {

    }

    /**
     * siteId stays null with this constructor.
     */
    public LocationBean(String site, String address) {
        this.site = site;
        this.address = address;
    }

    public LocationBean(String site, String address, String siteId) {
        this.site = site;
        this.address = address;
        this.siteId = siteId;
    }

    public String getAddress() {
        return address;
    }

    public String getSite() {
        return site;
    }

    public String getSiteId() {
        return siteId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    /**
     * Declared after the methods but initialised with the other fields, so every constructor
     * leaves it false.
     */
    private boolean isSelect = false;
}
