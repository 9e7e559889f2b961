/*
 * Holds a country name and code, optionally with a catalog group number and a signature string.
 * None of these can change after construction, because the fields are private and no method writes
 * them.
 */
package com.ixvetor.news.entities;

import java.io.Serializable;

/**
 * 国家地区实体类
 */
public class CountryCode implements Serializable {

    /**
     * Declared explicitly, so Java does not derive a new id when the class body changes, and
     * earlier serialized copies stay readable while field types remain compatible.
     */
    private static final long serialVersionUID = 1L;
    private String countryName;// 国家名称
    private String countryCode; // 国家代码
    private int catalog;    // 当前国家拼音首字母作为分组的分组号
    private String signature; // 用于排序的分组标记

    /**
     * Leaves catalog at 0 and signature null, so getCatalog returns 0 and getSignature returns
     * null for entries built this way.
     */
    public CountryCode(String countryName, String countryCode) {
        super();
        this.countryName = countryName;
        this.countryCode = countryCode;
    }

    public CountryCode(String countryName, String countryCode, int catalog, String signature) {
        super();
        this.countryName = countryName;
        this.countryCode = countryCode;
        this.catalog = catalog;
        this.signature = signature;
    }

    public final int getCatalog() {
        return this.catalog;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getCountryName() {
        return this.countryName;
    }

    public final String getSignature() {
        return this.signature;
    }
}
