/*
 * Groups one LifeServiceType with the LifeServiceItem entries listed under it, both reached by
 * direct getters and setters.
 */
package com.ixvetor.news.entities;

import java.util.List;

public class LifeServiceGroup {

    /**
     * Nothing here checks that the items in infoList actually belong to this type; callers fill
     * both fields.
     */
    private LifeServiceType infoType;
    private List<LifeServiceItem> infoList;

    public List<LifeServiceItem> getInfoList() {
        return infoList;
    }

    public LifeServiceType getInfoType() {
        return infoType;
    }

    public void setInfoList(List<LifeServiceItem> infoList) {
        this.infoList = infoList;
    }

    public void setInfoType(LifeServiceType infoType) {
        this.infoType = infoType;
    }


}
