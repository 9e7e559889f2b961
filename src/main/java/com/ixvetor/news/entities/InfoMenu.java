/*
 * Holds one menu or category entry as a serializable bean of plain strings, plus a local subscribe
 * flag that starts false and changes only through setSubscribe.
 */
package com.ixvetor.news.entities;

import java.io.Serializable;

public class InfoMenu implements Serializable {
    private String infoTypeBigId;
    private String infoTypeId;
    private String infoTypeName;
    private String unEdit;
    private String url;


    /**
     * Exposed through isSubscribe/setSubscribe, so bean introspection names the property
     * subscribe, not isSubscribe.
     */
    private boolean isSubscribe = false;

    public String getInfoTypeBigId() {
        return infoTypeBigId;
    }

    public String getInfoTypeId() {
        return infoTypeId;
    }

    public String getInfoTypeName() {
        return infoTypeName;
    }

    public String getUnEdit() {
        return unEdit;
    }

    public boolean isSubscribe() {
        return isSubscribe;
    }

    public void setInfoTypeBigId(String infoTypeBigId) {
        this.infoTypeBigId = infoTypeBigId;
    }

    public void setInfoTypeId(String infoTypeId) {
        this.infoTypeId = infoTypeId;
    }

    public void setInfoTypeName(String infoTypeName) {
        this.infoTypeName = infoTypeName;
    }

    public void setUnEdit(String unEdit) {
        this.unEdit = unEdit;
    }

    public void setSubscribe(boolean subscribe) {
        isSubscribe = subscribe;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
