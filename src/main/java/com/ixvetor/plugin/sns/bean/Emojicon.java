/*
 * Pairs a drawable resource id with the replacement text for that emoji. resourceId stays 0 until
 * setResourceId is called.
 */
package com.ixvetor.plugin.sns.bean;

import java.io.Serializable;

public class Emojicon implements Serializable {
    private int resourceId;
    private String replaceText;

    public String getReplaceText() {
        return replaceText;
    }

    public int getResourceId() {
        return resourceId;
    }


    public void setReplaceText(String replaceText) {
        this.replaceText = replaceText;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }
}
