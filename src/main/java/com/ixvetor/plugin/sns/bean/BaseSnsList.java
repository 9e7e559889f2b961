/*
 * Wraps one page of posts parsed from a JSON array, with pageSize set to how many were parsed.
 */
package com.ixvetor.plugin.sns.bean;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaseSnsList implements Serializable {

    /**
     * Parses the whole text as an array of BaseSns with fastjson, replacing the initial empty
     * list. An array of 20 objects gives pageSize 20.
     */
    public static BaseSnsList parse(String json) {
        BaseSnsList result = new BaseSnsList();
        result.list = JSON.parseArray(json, BaseSns.class);
        result.pageSize = result.list.size();
        return result;
    }

    private int pageSize;

    public List<BaseSns> list = new ArrayList<>();

    public int getPageSize() {
        return pageSize;
    }
}
