/*
 * Link-share details of a post as four public strings, named like the matching fields in BaseSns.
 */
package com.ixvetor.plugin.sns.bean;

import java.io.Serializable;

public class BaseSnsShare implements Serializable {
    public String lifeshareIsUrl;
    public String lifeshareFromUrl;
    public String lifeshareUrlTitle;
    public String lifeshareUrlImg;

}
