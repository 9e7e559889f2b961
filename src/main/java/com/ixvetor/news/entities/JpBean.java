package com.ixvetor.news.entities;

/**
 * A push message: its type and its data as JSON text.
 */
public class JpBean {
    private int type;
    private String data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
