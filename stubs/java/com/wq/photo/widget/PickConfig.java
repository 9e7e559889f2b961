// Stands in for the com.wq.photo photo picker's configuration (the library is not served by any
// registry). Builder.build() opens PhotoPickActivity for a result from the activity or fragment
// given to the builder; the chosen paths come back in the result extra "data".
package com.wq.photo.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wq.photo.PhotoPickActivity;
import com.yalantis.ucrop.UCrop;

public class PickConfig {
    public static final int PICK_REQUEST_CODE = 10607;
    public static final int MODE_SINGLE_PICK = 1;
    public static final int MODE_MULTIP_PICK = 2;

    public static final String EXTRA_SPAN_COUNT = "com.wq.photo.SPAN_COUNT";
    public static final String EXTRA_PICK_MODE = "com.wq.photo.PICK_MODE";
    public static final String EXTRA_MAX_PICK_SIZE = "com.wq.photo.MAX_PICK_SIZE";
    public static final String EXTRA_NEED_CROP = "com.wq.photo.NEED_CROP";
    public static final String EXTRA_EDIT_PICTURE = "com.wq.photo.EDIT_PICTURE";
    public static final String EXTRA_TOOLBAR_COLOR = "com.wq.photo.TOOLBAR_COLOR";
    public static final String EXTRA_STATUS_BAR_COLOR = "com.wq.photo.STATUS_BAR_COLOR";
    public static final String EXTRA_CROP_OPTIONS = "com.wq.photo.CROP_OPTIONS";

    public static class Builder {
        private final Object caller;
        private int spanCount = 3;
        private int pickMode = MODE_SINGLE_PICK;
        private int maxPickSize = 1;
        private boolean needCrop;
        private boolean editPicture;
        private int toolbarColor = 0xFF000000;
        private int statusBarColor = 0xFF000000;
        private Bundle cropOptions = new Bundle();
        private int requestCode = PICK_REQUEST_CODE;

        /** @param caller the Activity or Fragment (support or framework) that receives the result */
        public Builder(Object caller) {
            this.caller = caller;
        }

        public Builder spanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }

        public Builder pickMode(int pickMode) {
            this.pickMode = pickMode;
            return this;
        }

        public Builder maxPickSize(int maxPickSize) {
            this.maxPickSize = maxPickSize;
            return this;
        }

        /** Single picks go through the crop screen. */
        public Builder isNeedCrop(boolean needCrop) {
            this.needCrop = needCrop;
            return this;
        }

        /** With isNeedCrop, multiple picks go through the crop screen one by one too. */
        public Builder isEditPicture(boolean editPicture) {
            this.editPicture = editPicture;
            return this;
        }

        /** The camera is a device: the stand-in picker offers the device's images only. */
        public Builder isNeedCamera(boolean needCamera) {
            return this;
        }

        public Builder toolbarColor(int toolbarColor) {
            this.toolbarColor = toolbarColor;
            return this;
        }

        public Builder statusBarColor(int statusBarColor) {
            this.statusBarColor = statusBarColor;
            return this;
        }

        public Builder cropOptions(UCrop.Options options) {
            this.cropOptions = options.getOptionBundle();
            return this;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        /** Opens the picker. */
        public PickConfig build() {
            Context context;
            if (caller instanceof Activity) {
                context = (Activity) caller;
            } else if (caller instanceof android.support.v4.app.Fragment) {
                context = ((android.support.v4.app.Fragment) caller).getActivity();
            } else if (caller instanceof android.app.Fragment) {
                context = ((android.app.Fragment) caller).getActivity();
            } else {
                throw new IllegalArgumentException("the picker needs an Activity or a Fragment, not " + caller);
            }
            Intent intent = new Intent(context, PhotoPickActivity.class)
                    .putExtra(EXTRA_SPAN_COUNT, spanCount)
                    .putExtra(EXTRA_PICK_MODE, pickMode)
                    .putExtra(EXTRA_MAX_PICK_SIZE, maxPickSize)
                    .putExtra(EXTRA_NEED_CROP, needCrop)
                    .putExtra(EXTRA_EDIT_PICTURE, editPicture)
                    .putExtra(EXTRA_TOOLBAR_COLOR, toolbarColor)
                    .putExtra(EXTRA_STATUS_BAR_COLOR, statusBarColor)
                    .putExtra(EXTRA_CROP_OPTIONS, cropOptions);
            if (caller instanceof Activity) {
                ((Activity) caller).startActivityForResult(intent, requestCode);
            } else if (caller instanceof android.support.v4.app.Fragment) {
                ((android.support.v4.app.Fragment) caller).startActivityForResult(intent, requestCode);
            } else {
                ((android.app.Fragment) caller).startActivityForResult(intent, requestCode);
            }
            return new PickConfig();
        }
    }
}
