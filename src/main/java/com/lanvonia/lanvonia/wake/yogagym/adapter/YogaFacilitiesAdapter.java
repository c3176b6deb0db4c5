/*
 * Binds venue-facility rows from YogaGymFacilities into view_yogagym_facilities_item, each with an
 * image and a name. Every item is forced to one fixed width computed when the adapter is built.
 */
package com.lanvonia.lanvonia.wake.yogagym.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.bean.yogagym.YogaGymFacilities;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

public class YogaFacilitiesAdapter extends BaseQuickAdapter<YogaGymFacilities, BaseViewHolder> {

    /**
     * Computed once at construction, so a later screen-width change is not picked up. With a 1080
     * px screen and dp2px2(30) returning 90, each item is (1080 - 90) / 5 = 198 px, with integer
     * division dropping any remainder.
     */
    private int itemWidth = 0;

    public YogaFacilitiesAdapter() {
        super(R.layout.view_yogagym_facilities_item);
        // five items across the screen width, minus the horizontal spacing
        itemWidth = (DisplayUtil.getScreenWidth(BaseApplication.instance) - DisplayUtil.dp2px2(30)) / 5;
    }

    @Override
    protected void convert(BaseViewHolder helper, YogaGymFacilities item) {
        bindFacility(helper, item);
    }

    protected void bindFacility(BaseViewHolder holder, YogaGymFacilities facility) {
        if (facility == null) {
            return;
        }
        LinearLayout llFacilityItem = holder.getView(R.id.ll_facilities_item);
        ViewGroup.LayoutParams layoutParams = llFacilityItem.getLayoutParams();
        // The width is set on every bind, so a recycled holder always takes the fixed width.
        layoutParams.width = itemWidth;
        llFacilityItem.setLayoutParams(layoutParams);
        ImageView ivFacility = holder.getView(R.id.iv_yogagym_facilities);
        ImageLoader.getInstance().loadUrlCenterCropped(mContext, facility.img, ivFacility);
        holder.setText(R.id.tv_yogagym_facilities, facility.name);
    }
}
