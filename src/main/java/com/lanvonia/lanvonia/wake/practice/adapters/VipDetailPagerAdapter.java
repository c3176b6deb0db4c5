/*
 * Pages member-detail images with titles, showing each image in a subsampling image view with zoom
 * turned off. Each page downloads its image to a file through ImageLoader and hands the file URI
 * to the view once it is ready. Page count and titles come from titles, so imageUrls must have at
 * least as many entries.
 */
package com.lanvonia.lanvonia.wake.practice.adapters;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

import java.io.File;
import java.util.List;

/**
 * 会员详情轮播图
 *
 */
public class VipDetailPagerAdapter extends PagerAdapter {

    private List<String> titles;
    private List<String> imageUrls;
    private Activity activity;

    public VipDetailPagerAdapter(Activity activity, List<String> titleList, List<String> imageUrls) {
        this.titles = titleList;
        this.imageUrls = imageUrls;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Count comes from titles, so imageUrls.get(position) needs a matching index.
        return titles.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        // Inflated with a null parent, so the root's layout params are not applied.
        view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_vip_detail_lunbo, null);
        final SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) view.findViewById(R.id.pager_vip_imageview);
        imageView.setMinimumScaleType(2);
        // Zoom is off, so the page only displays the image.
        imageView.setZoomEnabled(false);

        String url = imageUrls.get(position);

        // The image is fetched as a file rather than a bitmap, and the view then decodes it from
        // its file URI. Until the callback runs, the page stays blank.
        ImageLoader.getInstance().downloadUrlToTargetForActivity(activity, url, new SimpleTarget() {
            @Override
            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                displayImage((File) resource, transition);
            }

            private void displayImage(@NonNull File resource, @Nullable Transition<? super File> transition) {
                imageView.setImage(ImageSource.uri(Uri.fromFile(resource)));
            }
        });

        container.addView(view);
        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only removes the view. A download still in flight can later set an image on the detached
        // view.
        container.removeView((View) object);
    }

}
