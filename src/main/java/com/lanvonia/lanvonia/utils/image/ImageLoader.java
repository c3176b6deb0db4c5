/*
 * Wraps Glide so that each public method is one line: it gets a RequestManager from with(), builds
 * RequestOptions and hands both to into(). with() returns null for a null context, a finishing or
 * destroyed activity, or a fragment that is not attached. into() then drops the request, so loads
 * from a closing screen are skipped rather than failing. placeholder() and rounded() build the
 * shared option sets, and TopRoundedCorners is the one custom transformation. Many methods differ
 * only in name and give the same options.
 */
package com.lanvonia.lanvonia.utils.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.DisplayUtil;

import java.io.File;
import java.security.MessageDigest;


/**
 * The app's image loading, on Glide 4. Corner radii are in dp. "Head" loads use the default
 * avatar as placeholder, "Lesson" loads the default lesson picture.
 */
public class ImageLoader {
    /**
     * Shared instance; the protected constructor lets subclasses such as the glide package loader
     * make their own.
     */
    private static final ImageLoader INSTANCE = new ImageLoader();
    private static final int HEAD_PLACEHOLDER = R.mipmap.user_head;
    private static final int LESSON_PLACEHOLDER = R.drawable.style1_default_pic;

    protected ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /** Null when the context is an activity that is finishing or gone. */
    protected static RequestManager with(Context context) {
        if (context == null) return null;
        // Glide.with on a destroyed activity throws, so such activities are filtered out here and
        // the caller gets null instead.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) return null;
        }
        return Glide.with(context);
    }

    protected static RequestManager with(Fragment fragment) {
        // A detached fragment has no activity for Glide to bind the request's lifecycle to, so it
        // yields null as well.
        if (fragment == null || fragment.getActivity() == null || !fragment.isAdded()) return null;
        return Glide.with(fragment);
    }

    protected static void into(RequestManager manager, Object model, ImageView view, RequestOptions options) {
        // A null manager, meaning a dead screen, or a null view ends the call quietly: nothing is
        // loaded and no one is told.
        if (manager == null || view == null) return;
        manager.load(model).apply(options).into(view);
    }

    private static RequestOptions placeholder(int resId) {
        // The same resource is shown while loading and on failure; for example,
        // placeholder(HEAD_PLACEHOLDER) shows the default avatar in both cases.
        return new RequestOptions().placeholder(resId).error(resId);
    }

    protected static RequestOptions rounded(int radiusDp) {
        // CenterCrop runs first, so the corners are cut on the cropped bounds. RoundedCorners
        // needs a radius above zero, hence the 1 px floor: radiusDp 0, or any value dp2px turns
        // into 0 or less, still gives 1 px.
        return new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(Math.max(1, DisplayUtil.dp2px(radiusDp))));
    }

    public void displayImage(Context context, Object model, ImageView view, int placeholder) {
        into(with(context), model, view, placeholder(placeholder));
    }

    public void loadImage(Context context, Object model, ImageView view) {
        // The options are empty, so Glide applies no placeholder, error image or transformation
        // here.
        into(with(context), model, view, new RequestOptions());
    }

    public void loadImage(Context context, Object model, ImageView view, int placeholder) {
        into(with(context), model, view, placeholder(placeholder));
    }

    /**
     * Same options as loadImage without a placeholder; the model may be any type Glide accepts,
     * not only a URL string.
     */
    public void loadUrl(Context context, Object model, ImageView view) {
        into(with(context), model, view, new RequestOptions());
    }

    public void loadFileIntoView(Context context, File file, ImageView view) {
        into(with(context), file, view, new RequestOptions());
    }

    public void loadUriIntoView(Context context, Uri uri, ImageView view) {
        into(with(context), uri, view, new RequestOptions().centerCrop());
    }

    public void loadResourceIntoView(Context context, int resId, ImageView view) {
        // An int model is loaded as a resource id.
        into(with(context), resId, view, new RequestOptions());
    }

    /**
     * Gives the same result as loadResourceIntoView called with an activity, since with() applies
     * the finishing check either way.
     */
    public void loadResourceIntoActivity(Activity activity, int resId, ImageView view) {
        into(with(activity), resId, view, new RequestOptions());
    }

    public void loadResourceTransformContext(Context context, int resId, ImageView view, int radiusDp) {
        into(with(context), resId, view, rounded(radiusDp));
    }

    public void loadUrlCenterCropped(Context context, Object model, ImageView view) {
        into(with(context), model, view, new RequestOptions().centerCrop());
    }

    public void loadUrlFitCenter(Context context, Object model, ImageView view) {
        into(with(context), model, view, new RequestOptions().fitCenter());
    }

    public void loadUrlFitCenterWithPlaceholder(Context context, Object model, ImageView view, int placeholder) {
        into(with(context), model, view, placeholder(placeholder).fitCenter());
    }

    public void loadUrlFitLessonPlaceholder(Context context, Object model, ImageView view) {
        // Same as loadUrlFitCenterWithPlaceholder, with the default lesson picture fixed in.
        into(with(context), model, view, placeholder(LESSON_PLACEHOLDER).fitCenter());
    }

    public void loadUrlWithPlaceholder(Context context, Object model, ImageView view, int placeholder) {
        // Sets only a placeholder; unlike the method below, it sets no error image.
        into(with(context), model, view, new RequestOptions().placeholder(placeholder));
    }

    public void loadUrlWithPlaceholderAndError(Context context, Object model, ImageView view, int placeholder) {
        // Same options as displayImage, loadImage with a placeholder and
        // loadUrlPlaceholderAndError.
        into(with(context), model, view, placeholder(placeholder));
    }

    public void loadUrlPlaceholderAndError(Context context, Object model, ImageView view, int placeholder) {
        into(with(context), model, view, placeholder(placeholder));
    }

    /**
     * Bound to the fragment, so Glide ties the request to the fragment's lifecycle rather than the
     * activity's.
     */
    public void loadUrlPlaceholderFragment(Fragment fragment, Object model, ImageView view, int placeholder) {
        into(with(fragment), model, view, placeholder(placeholder));
    }

    public void loadUrlDataCacheWithPlaceholder(Context context, Object model, ImageView view, int placeholder) {
        // DATA keeps the downloaded source bytes in the disk cache, so a later load with other
        // options can decode them without fetching again.
        into(with(context), model, view, placeholder(placeholder).diskCacheStrategy(DiskCacheStrategy.DATA));
    }

    public void loadUrlResourceCache(Context context, Object model, ImageView view) {
        // RESOURCE keeps only the decoded, transformed result on disk, so the source is fetched
        // again when other options ask for it.
        into(with(context), model, view, new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE));
    }

    public void loadUrlWithLessonPlaceholder(Context context, Object model, ImageView view) {
        into(with(context), model, view, placeholder(LESSON_PLACEHOLDER));
    }

    public void loadUrlOverrideSize(Context context, Object model, ImageView view, int placeholder, int width, int height) {
        RequestOptions options = placeholder(placeholder);
        // The decode size is overridden only when both sides are positive; width 300 with height 0
        // keeps Glide's view-based sizing and applies just the placeholder.
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        into(with(context), model, view, options);
    }

    public void loadUrlOverrideTransform(Context context, Object model, ImageView view, int radiusDp, int placeholder) {
        // Same options as loadRoundImage and the glide package's five-argument load.
        into(with(context), model, view, rounded(radiusDp).placeholder(placeholder).error(placeholder));
    }

    public void loadRoundImage(Context context, Object model, ImageView view, int radiusDp, int placeholder) {
        into(with(context), model, view, rounded(radiusDp).placeholder(placeholder).error(placeholder));
    }

    public void loadRoundedUrlWithError(Context context, Object model, ImageView view, int radiusDp, int error) {
        // Sets only an error image; no placeholder is set while loading.
        into(with(context), model, view, rounded(radiusDp).error(error));
    }

    public void loadUrlLessonTransformContext(Context context, Object model, ImageView view, int radiusDp) {
        into(with(context), model, view, rounded(radiusDp).placeholder(LESSON_PLACEHOLDER).error(LESSON_PLACEHOLDER));
    }

    public void loadLessonTransformFragment(Fragment fragment, Object model, ImageView view, int radiusDp) {
        // Fragment variant of loadUrlLessonTransformContext; the request follows the fragment's
        // lifecycle.
        into(with(fragment), model, view, rounded(radiusDp).placeholder(LESSON_PLACEHOLDER).error(LESSON_PLACEHOLDER));
    }

    /** Rounds only the two top corners. */
    public void loadUrlTransformTop(Context context, Object model, ImageView view, int radiusDp, int placeholder) {
        // Unlike rounded(), this radius has no 1 px floor; TopRoundedCorners with radius 0 simply
        // draws the whole rectangle square.
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new TopRoundedCorners(DisplayUtil.dp2px(radiusDp)))
                .placeholder(placeholder).error(placeholder);
        into(with(context), model, view, options);
    }

    public void loadHeadUrlContext(Context context, Object model, ImageView view) {
        into(with(context), model, view, placeholder(HEAD_PLACEHOLDER));
    }

    public void loadHeadUrlActivity(Activity activity, Object model, ImageView view) {
        into(with(activity), model, view, placeholder(HEAD_PLACEHOLDER));
    }

    public void loadHeadUrlFragment(Fragment fragment, Object model, ImageView view) {
        into(with(fragment), model, view, placeholder(HEAD_PLACEHOLDER));
    }

    public void loadHeadTransformActivity(Activity activity, Object model, ImageView view, int radiusDp) {
        into(with(activity), model, view, rounded(radiusDp).placeholder(HEAD_PLACEHOLDER).error(HEAD_PLACEHOLDER));
    }

    public void loadAvatar(Context context, Object model, ImageView view) {
        // circleCrop is chained after placeholder(). Glide does not transform placeholders, so
        // only the loaded avatar is cropped to a circle.
        into(with(context), model, view, placeholder(HEAD_PLACEHOLDER).circleCrop());
    }

    public void loadUrlWithDrawableActivity(Activity activity, Object model, ImageView view, Drawable placeholder) {
        // Takes a Drawable rather than a resource id and sets no error image.
        into(with(activity), model, view, new RequestOptions().placeholder(placeholder));
    }

    public void loadUrlTransformedActivity(Activity activity, Object model, ImageView view, Transformation<Bitmap> transformation, Drawable placeholder) {
        // bitmapTransform makes the caller's transformation the only one, so the view's scale type
        // adds no crop or fit of its own.
        into(with(activity), model, view, RequestOptions.bitmapTransform(transformation).placeholder(placeholder));
    }

    public void loadUrlTransformedWithPlaceholder(Context context, Object model, ImageView view, Transformation<Bitmap> transformation, int placeholder) {
        into(with(context), model, view, RequestOptions.bitmapTransform(transformation).placeholder(placeholder));
    }

    /** Downloads the original file into the cache and hands it to the target. */
    public void downloadUrlToTarget(Context context, Object model, SimpleTarget<File> target) {
        RequestManager manager = with(context);
        // download() fetches the source into Glide's cache and delivers it as a File; nothing
        // starts when with() returned null.
        if (manager != null) manager.download(model).into(target);
    }

    public void downloadUrlToTargetForActivity(Activity activity, Object model, SimpleTarget<File> target) {
        // Passing the activity as a Context still gets the finishing check in with(Context).
        downloadUrlToTarget(activity, model, target);
    }

    public void loadBitmapTargetActivity(Activity activity, Object model, SimpleTarget<Bitmap> target) {
        RequestManager manager = with(activity);
        // asBitmap makes Glide decode to a Bitmap for the target, even when the source is an
        // animated image.
        if (manager != null) manager.asBitmap().load(model).into(target);
    }

    public void loadBitmapTargetWithHead(Activity activity, Object model, SimpleTarget<Bitmap> target) {
        RequestManager manager = with(activity);
        // Same bitmap load, with the default head applied as placeholder and error and delivered
        // through the target's callbacks.
        if (manager != null) manager.asBitmap().load(model).apply(placeholder(HEAD_PLACEHOLDER)).into(target);
    }

    /** Rounded top-left and top-right corners, square bottom. */
    static class TopRoundedCorners extends BitmapTransformation {
        /**
         * A fixed id mixed into hashCode and the disk cache key, so Glide can tell this
         * transformation apart from others.
         */
        private static final String ID = "com.lanvonia.lanvonia.utils.image.TopRoundedCorners";
        private final int radius;

        TopRoundedCorners(int radius) {
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Works at the source size: outWidth and outHeight are not used, so the incoming
            // bitmap's own dimensions set the output.
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            // The bitmap comes from Glide's pool to reuse memory, and pool.get hands it back
            // cleared. ARGB_8888 with hasAlpha set keeps the cut-away corners transparent.
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            result.setHasAlpha(true);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            Canvas canvas = new Canvas(result);
            // All four corners are rounded first. The next rectangle, from y = radius to the
            // bottom, repaints the lower part with the same shader and squares the two bottom
            // corners. For a 200×100 source with radius 16 it covers y 16 to 100; Math.min keeps
            // its top inside the bitmap when the radius exceeds the height.
            canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
            canvas.drawRect(new RectF(0, Math.min(radius, height), width, height), paint);
            return result;
        }

        @Override
        public boolean equals(Object o) {
            // Glide compares transformations to match memory cache keys, so two instances with the
            // same radius count as equal.
            return o instanceof TopRoundedCorners && ((TopRoundedCorners) o).radius == radius;
        }

        @Override
        public int hashCode() {
            // Consistent with equals: only the radius varies the hash.
            return ID.hashCode() * 31 + radius;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The radius is part of the disk cache key, so results cut with different radii are
            // stored apart; CHARSET comes from Glide's Key interface.
            messageDigest.update((ID + radius).getBytes(CHARSET));
        }
    }
}
