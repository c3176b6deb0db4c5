/*
 * Supplies banner pages whose images can load through either a Fragment or an Activity. The
 * fragment constructor passes the fragment's activity to the base class and keeps the fragment;
 * instantiateItem then picks the loader call by whether a fragment is set. Each page view is
 * tagged with its position and uses this adapter as its touch listener.
 */
package com.lanvonia.lanvonia.wake.alliancecenter.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.banner.CarouselEntity;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.practice.adapters.BannerPagerAdapter;

import java.util.List;

public class AllianceBannerAdapter extends BannerPagerAdapter {
    private LayoutInflater inflater;
    /**
     * Null when built with the Activity constructor, which sends instantiateItem to the
     * activity-based loader.
     */
    private Fragment fragment;

    public AllianceBannerAdapter(Fragment  fragment, List<CarouselEntity> carouselEntities, int action) {
        // The fragment must be attached here so getActivity returns its host.
        super(fragment.getActivity(), carouselEntities, action);
        this.fragment = fragment;
        inflater = LayoutInflater.from(activity);
    }

    public AllianceBannerAdapter( Activity activity, List<CarouselEntity> carouselEntities, int action) {
        super(activity, carouselEntities, action);
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent because the view is added to container explicitly below.
        View view = inflater.inflate(R.layout.view_alliance_banner_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.pager_imageview);
        /*----处理数据显示-----*/
        String p = carouselEntities.get(position).getActivity_carousel_thumb_url();

        if(fragment!=null)
            ImageLoader.getInstance().loadLessonTransformFragment(fragment, p, imageView, 5);
        else
            ImageLoader.getInstance().loadUrlWithPlaceholderAndError(activity, p, imageView, 5);

        view.setTag(position);
        view.setOnTouchListener(this);

        // PagerAdapter expects the page to be added to the container here; the returned view is
        // the object the pager later hands back for this page.
        container.addView(view);
        return view;
    }

}
