// Stand-in for ImageLoaderImpl (Aliyun short-video recorder demo; not served by any registry): loads an image URL into an ImageView with Glide, following the given options.
package com.aliyun.video.common.utils.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoaderImpl {
    private Context context;
    private String url;
    private ImageLoaderOptions options;

    public ImageLoaderImpl loadImage(Context context, String url) {
        return loadImage(context, url, null);
    }

    public ImageLoaderImpl loadImage(Context context, String url, ImageLoaderOptions options) {
        this.context = context;
        this.url = url;
        this.options = options;
        return this;
    }

    public void into(ImageView view) {
        RequestOptions requestOptions = new RequestOptions();
        if (options != null) {
            if (options.placeholder != 0) {
                requestOptions = requestOptions.placeholder(options.placeholder);
            }
            if (options.error != 0) {
                requestOptions = requestOptions.error(options.error);
            }
            if (options.circle) {
                requestOptions = requestOptions.circleCrop();
            } else if (options.centerCrop) {
                requestOptions = requestOptions.centerCrop();
            }
        }
        RequestBuilder<?> request = options != null && options.asBitmap
                ? Glide.with(context).asBitmap().load(url)
                : Glide.with(context).load(url);
        request.apply(requestOptions).into(view);
    }
}
