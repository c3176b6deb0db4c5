// Stand-in for ImageLoaderOptions (Aliyun short-video recorder demo; not served by any registry): how an image is loaded (as a bitmap, cropped to the centre or a circle, placeholder
// and error pictures), made with its builder.
package com.aliyun.video.common.utils.image;

public class ImageLoaderOptions {
    final boolean asBitmap;
    final boolean centerCrop;
    final boolean circle;
    final int placeholder;
    final int error;

    private ImageLoaderOptions(Builder builder) {
        asBitmap = builder.asBitmap;
        centerCrop = builder.centerCrop;
        circle = builder.circle;
        placeholder = builder.placeholder;
        error = builder.error;
    }

    public static class Builder {
        private boolean asBitmap;
        private boolean centerCrop;
        private boolean circle;
        private int placeholder;
        private int error;

        public Builder asBitmap() {
            asBitmap = true;
            return this;
        }

        public Builder centerCrop() {
            centerCrop = true;
            return this;
        }

        public Builder circle() {
            circle = true;
            return this;
        }

        public Builder placeholder(int resId) {
            placeholder = resId;
            return this;
        }

        public Builder error(int resId) {
            error = resId;
            return this;
        }

        public ImageLoaderOptions build() {
            return new ImageLoaderOptions(this);
        }
    }
}
