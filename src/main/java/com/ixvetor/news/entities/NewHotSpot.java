/*
 * Holds one entry of a service-type strip: a module id, a type id, an image and a name, all kept
 * as Strings with getters and setters that pass values through without parsing or checks.
 */
package com.ixvetor.news.entities;

import java.io.Serializable;

/**
 * 惊喜快讯上面
 */
public class NewHotSpot implements Serializable {
    /**
     * Kept as text even when it holds digits, so it is matched with string equality, not numeric
     * comparison.
     */
    private String moduleId;
    private String serviceTypeId;
    private String serviceTypeImg;
    private String serviceTypeName;

    public String getModuleId() {
        return moduleId;
    }

    public String getServiceTypeId() {
        return serviceTypeId;
    }

    public String getServiceTypeImg() {
        return serviceTypeImg;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setServiceTypeId(String serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public void setServiceTypeImg(String serviceTypeImg) {
        this.serviceTypeImg = serviceTypeImg;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }
}
