package com.lecloud.sdk.api.scheme;

/**
 * Where one SDK service is reached: scheme and authority for its URLs, the mark the ad service
 * is told, and the scheme type ("0" http, "1" https).
 */
public class SchemeInfo {

    private final String scheme;
    private final String authority;
    private final String mark;
    private final String schemeType;

    public SchemeInfo(String scheme, String authority, String mark, String schemeType) {
        this.scheme = scheme;
        this.authority = authority;
        this.mark = mark;
        this.schemeType = schemeType;
    }

    public String getScheme() {
        return scheme;
    }

    public String getAuthority() {
        return authority;
    }

    public String getMark() {
        return mark;
    }

    public String getSchemeType() {
        return schemeType;
    }
}
