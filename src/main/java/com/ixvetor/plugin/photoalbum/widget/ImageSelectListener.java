/*
 * Lets a host approve the selection of an image and be told when one is deselected.
 */
package com.ixvetor.plugin.photoalbum.widget;

import com.ixvetor.plugin.photoalbum.data.ImageItem;

public interface ImageSelectListener {
    boolean canSelect(ImageItem item);
    void onDeselect(ImageItem item);
}
