package com.ixvetor.news.entities;

import java.io.Serializable;

/**
 * A reason the user can pick when reporting (name shown, value sent).
 */
public class Report implements Serializable {
    private String dataName;
    private String dataValue;

    public String getDataName() {
        return dataName;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public String getDataValue() {
        return dataValue;
    }

    public void setDataValue(String dataValue) {
        this.dataValue = dataValue;
    }
}
