/*
 * One post image: an id, three size variants as strings, and an isLocal flag that defaults to
 * false.
 */
package com.ixvetor.plugin.sns.bean;

import java.io.Serializable;

public class BaseSnsImages implements Serializable {
    public String lifeshareimgSquareImg;
    public String lifeshareimgId;
    public String lifeshareimgBigImg;
    public String lifeshareimgSmallImg;
    public boolean isLocal = false;
}
