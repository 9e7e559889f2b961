package com.ixvetor.news.entities;

import java.util.List;

/**
 * The addresses of uploaded pictures.
 */
public class UploadResult {
    private List<String> bigAccnames;

    public List<String> getBigAccnames() {
        return bigAccnames;
    }

    public void setBigAccnames(List<String> bigAccnames) {
        this.bigAccnames = bigAccnames;
    }
}
