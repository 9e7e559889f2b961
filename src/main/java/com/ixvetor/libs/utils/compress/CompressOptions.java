/*
 * Carries a maximum size and a target width and height, set either through the setters or through
 * the fluent Builder.
 */
package com.ixvetor.libs.utils.compress;

public class CompressOptions {

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    private int maxSize;
    private int width;
    private int height;

    /**
     * Every builder call writes straight into one CompressOptions instance, and build returns that
     * same instance each time, so later builder calls still change an object already handed out.
     */
    public static class Builder {
        private CompressOptions options = new CompressOptions();

        public Builder maxSize(int maxSize) {
            this.options.setMaxSize(maxSize);
            return this;
        }

        public CompressOptions build() {
            return options;
        }

        public Builder height(int height) {
            this.options.setHeight(height);
            return this;
        }

        public Builder width(int width) {
            this.options.setWidth(width);
            return this;
        }
    }
}
