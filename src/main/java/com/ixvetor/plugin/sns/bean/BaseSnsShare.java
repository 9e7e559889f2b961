package com.ixvetor.plugin.sns.bean;

/**
 * The link fields of a shared post, with the same names as the link fields on BaseSns.
 */
public class BaseSnsShare {
    public String lifeshareIsUrl;
    public String lifeshareFromUrl;
    public String lifeshareUrlTitle;
    public String lifeshareUrlImg;

}
