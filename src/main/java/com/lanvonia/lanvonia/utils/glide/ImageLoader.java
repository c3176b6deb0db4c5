/*
 * Three load shapes, each routed through the base class's with, into and rounded helpers, so a
 * finishing activity or a null view turns the call into a no-op.
 */
package com.lanvonia.lanvonia.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

/**
 * The image loader as the collection lists call it: plain, rounded and circular loads on top of
 * utils.image.ImageLoader.
 */
public class ImageLoader extends com.lanvonia.lanvonia.utils.image.ImageLoader {
    /**
     * This class keeps its own singleton; getInstance below hides the base class's static one, so
     * callers get this subclass and its extra methods.
     */
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void load(Context context, Object model, ImageView view) {
        into(with(context), model, view, new RequestOptions().centerCrop());
    }

    public void load(Context context, Object model, ImageView view, int radiusDp, int placeholder) {
        into(with(context), model, view, rounded(radiusDp).placeholder(placeholder).error(placeholder));
    }

    public void loadCircle(Context context, Object model, ImageView view) {
        into(with(context), model, view, new RequestOptions().circleCrop());
    }
}
