/*
 * A horizontal row inflated from view_vip_status that shows an SVIP level image and hides itself
 * entirely when the level is 0. setStatus applies a non-zero value as the level of the image's
 * drawable, so what is shown for each number depends on that drawable's level ranges.
 */
package com.lanvonia.lanvonia.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvonia.lanvonia.R;

public class VipStatusView extends LinearLayout {

    ImageView levelImage;

    public VipStatusView(Context context) {
        this(context, null);
    }

    public VipStatusView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        // Attaching to this places the layout's views inside this view, so findViewById on the
        // result searches them.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_vip_status, this, true);
        levelImage = (ImageView) view.findViewById(R.id.vip_status_svip_level_iv);
        // The layout editor preview uses level 2 so the image is visible; at runtime the view
        // starts hidden at 0.
        if (isInEditMode()) {
            setStatus(2);
        } else {
            setStatus(0);
        }

    }

    /**
     * 设置当前SVIP状态
     *
     * @param svipState SVIP 等级，0 时隐藏
     */
    public void setStatus(int svipState) {
        // Any exception while applying the status, such as the image having no drawable, is
        // printed instead of being thrown to the caller.
        try {
            setSVipStatus(svipState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setSVipStatus(int svipStatus) {
        if (svipStatus == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // Any non-zero value, negative included, makes the view visible and is passed through
            // as the drawable level.
            levelImage.getDrawable().setLevel(svipStatus);
        }
    }

}
