/*
 * Pages a list of image URLs as banner views. Each page inflates a layout, loads its URL into an
 * image with a placeholder, and stores its position as the view's tag. Tapping a page reads that
 * tag back and opens a preview of every banner, starting at the tapped one, with deletion turned
 * off. setBanners changes the list given to the constructor in place.
 */
package com.lanvonia.lanvonia.wake.yogagym.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class YogaBannerAdapter extends PagerAdapter implements View.OnClickListener {
    private ArrayList<String> banners;
    private Context context;

    public YogaBannerAdapter(Context context, ArrayList<String> banners) {
        this.banners = banners;
        this.context = context;
    }

    /**
     * Clears and refills the same list object, so the caller's list passed to the constructor
     * changes as well. A null argument leaves it empty. The pager still needs notifyDataSetChanged
     * to redraw.
     */
    public void setBanners(List<String> list) {
        banners.clear();
        if (list != null) banners.addAll(list);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as gone on notifyDataSetChanged, so all
        // pages are rebuilt with the new URLs instead of keeping the old views.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_yogagym_banner_item, null);
        ImageView imageView = (ImageView) v.findViewById(R.id.pager_imageview);
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(context, banners.get(position), imageView, R.drawable.ic_place_hold_practice);
        v.setTag(position);
        v.setOnClickListener(this);
        container.addView(v);
        return v;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onClick(View v) {
        // The tag is the page position set in instantiateItem. The range check skips the preview
        // if the list shrank since the view was built, for example a tag of 3 with only 2 banners.
        int tag = Integer.parseInt(v.getTag().toString());
        if (banners == null || banners.isEmpty() || tag < 0 || tag > banners.size() - 1) return;
        me.iwf.photopicker.PhotoPreview.builder()
                .setPhotos(banners)
                .setCurrentItem(tag)
                .setShowDeleteButton(false)
                .start(BaseActivity.getCurrentInstance());
    }
}
