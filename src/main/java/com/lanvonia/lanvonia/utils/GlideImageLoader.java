/*
 * Routes the chat SDK's image loading through Glide by overriding the two abstract a methods of
 * MQImageLoader. The first loads into a given ImageView with the caller's placeholder, error icon
 * and size, and notifies the callback once the image is ready. The second loads with no view and
 * gives the callback either the converted result or just the path on failure. Both first pass the
 * incoming string through the inherited a(image), then use that same picturePath for loading and
 * for every callback.
 */
package com.lanvonia.lanvonia.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.meiqia.meiqiasdk.c.MQImageLoader;
import com.meiqia.meiqiasdk.util.r;

public class GlideImageLoader extends MQImageLoader {
    @Override
    public void a(final Activity activity, final ImageView imageView, final String image, @DrawableRes int loadingIcon, @DrawableRes int failIcon, int screenWidth, int screenHeight, final a_2 callback) {
        final String picturePath = a(image);
        // override(screenWidth, screenHeight) makes Glide size the decoded image to those pixels
        // instead of the ImageView's measured size.
        Glide.with(activity).load(picturePath).apply(new RequestOptions().placeholder(loadingIcon).error(failIcon).override(screenWidth, screenHeight)).listener(new RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                // Returning false leaves failure handling to Glide, which then shows failIcon. The
                // callback is not told about failures on this path.
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                if (callback != null) {
                    callback.a(imageView, picturePath);
                }
                // Returning false lets Glide still put the image into imageView, so the callback
                // runs just before the image appears.
                return false;
            }
        }).into(imageView);
    }

    @Override
    public void a(final Context context, final String image, final b_2 callback) {
        final String picturePath = a(image);
        // The application context ties the request to the application's lifecycle, so the request
        // is not cancelled when an activity or fragment stops.
        Glide.with(context.getApplicationContext()).load(picturePath)
                .into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        if (callback != null) {
                            // The cast holds because a Glide load with no as... call produces a
                            // Drawable.
                            callback.a(picturePath, r.a((Drawable) resource));
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (callback != null) {
                            callback.a(picturePath);
                        }
                    }
                });
    }
}
