/*
 * Supplies banner pages for article screens, loading each thumbnail with the activity-based image
 * loader. Like AllianceBannerAdapter it tags each page view with its position, routes touches to
 * this adapter and adds the view to the pager container, but it uses its own item layout and has
 * no fragment path.
 */
package com.lanvonia.lanvonia.wake.alliancecenter.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.banner.CarouselEntity;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.practice.adapters.BannerPagerAdapter;

import java.util.List;

public class ArticleBannerAdapter extends BannerPagerAdapter {
    private LayoutInflater inflater;

    public ArticleBannerAdapter( Activity activity, List<CarouselEntity> carouselEntities, int action) {
        super(activity, carouselEntities, action);
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent because the view is added to container below.
        View view = inflater.inflate(R.layout.view_article_banner_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.pager_imageview);
        /*----处理数据显示-----*/
        String p = carouselEntities.get(position).getActivity_carousel_thumb_url();

        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(activity, p, imageView, 5);
        view.setTag(position);
        view.setOnTouchListener(this);

        // Adding the view here and returning it follows the PagerAdapter contract; the returned
        // object identifies this page later.
        container.addView(view);
        return view;
    }

}
