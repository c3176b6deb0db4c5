/*
 * Pages through a list of image locations, loading each into its page with a progress bar shown
 * until Glide reports success or failure. Strings starting with "http" are loaded as network URIs
 * and anything else as a local file path. destroyItem clears the Glide request for the removed
 * page, and getItemPosition forces every page to be rebuilt on a data change.
 */
package com.lanvonia.lanvonia.wake.practice.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.DisplayUtil;

import java.io.File;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import me.iwf.photopicker.utils.AndroidLifecycleUtils;

public class ImagePagerAdapter extends PagerAdapter {

    /**
     * A radius of 0, so the rounded-corner transformation leaves the corners square.
     */
    private int radius = DisplayUtil.dp2px(0);
    private RequestManager glide;

    private List<String> imageUrls;
    private LayoutInflater inflater;

    public ImagePagerAdapter(Context context, List<String> imageUrls) {
        // The request manager is bound to the constructor's context, and all pages load through
        // it.
        this.glide = Glide.with(context);
        this.imageUrls = imageUrls;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.view_carding_share_pic, view, false);

        ImageView imageView = imageLayout.findViewById(R.id.iv_carding_pic);
        ProgressBar progressBar = imageLayout.findViewById(R.id.pb_loading_bar);

        String url = this.imageUrls.get(position);

        Uri uri;
        if(url.startsWith("http")){
            uri = Uri.parse(url);
        }else{
            uri = Uri.fromFile(new File(url));
        }

        // When this check fails, the page is still added but no load is started, so the progress
        // bar keeps its layout default.
        if(AndroidLifecycleUtils.canLoadImage(view.getContext())){
            progressBar.setVisibility(View.VISIBLE);
            // Caches the transformed result on disk. thumbnail(0.1f) shows a 10%-size version
            // first.
            RequestOptions requestOptions = new RequestOptions().dontAnimate().dontTransform().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            RequestOptions options = requestOptions.transform(new MultiTransformation<>(new CenterCrop() ,new RoundedCornersTransformation(radius, 0)));
            glide.load(uri).thumbnail(0.1f).apply(options)
                    .listener(new ImageLoadListener(progressBar))
                    .into(imageView);
        }

        view.addView(imageLayout);

        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        View layout = (View) object;
        view.removeView(layout);
        ImageView imageView = layout.findViewById(R.id.iv_carding_pic);
        // Cancels any pending load for the removed page and releases its bitmap.
        glide.clear(imageView);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
    @Override
    public int getItemPosition(Object object) {
        // Forces ViewPager to drop and re-create every page after notifyDataSetChanged, so a
        // changed URL list is redrawn.
        return POSITION_NONE;
    }

    /**
     * Hides the progress bar on both outcomes. Returning false lets Glide go on to set the image
     * or error on the target.
     */
    class ImageLoadListener implements RequestListener {

        ProgressBar progressBar;

        public ImageLoadListener(ProgressBar progressBar) {
            this.progressBar = progressBar;
        }

        public boolean hideProgressOnReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource){
            progressBar.setVisibility(View.GONE);
            return false;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
            progressBar.setVisibility(View.GONE);
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            return this.hideProgressOnReady((Drawable) resource, model, target, dataSource, isFirstResource);
        }
    }

}
