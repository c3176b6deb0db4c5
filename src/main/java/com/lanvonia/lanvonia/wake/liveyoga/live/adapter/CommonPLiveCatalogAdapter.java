/*
 * Binds AppLive items in one of two modes chosen by displayMode, which defaults to TYPE_INTRO.
 * Intro mode hides the schedule row and shows the class description, either as text or as a
 * downloaded picture sized to the screen width. Schedule mode shows date, time, title, a type
 * icon, and a selected or unselected background. setDisplayMode and setSelectedId only store
 * values, so rows change when they are next bound.
 */
package com.lanvonia.lanvonia.wake.liveyoga.live.adapter;

import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;

import java.io.File;
import java.util.List;

public class CommonPLiveCatalogAdapter extends BaseQuickAdapter<AppLive, BaseViewHolder> {

    private long selectedId;
    private int displayMode;
    public static final int TYPE_INTRO = 0;
    public static final int TYPE_SCHEDULE = 1;

    public CommonPLiveCatalogAdapter(@LayoutRes int layoutResId, @Nullable List<AppLive> data) {
        super(layoutResId, data);
    }

    protected void bindItem(BaseViewHolder holder, AppLive appLive) {
        // Any other displayMode binds nothing.
        if (displayMode == TYPE_INTRO) {
            bindIntro(holder, appLive);
        } else if (displayMode == TYPE_SCHEDULE) {
            bindSchedule(holder, appLive);
        }
    }

    private void bindIntro(BaseViewHolder holder, AppLive appLive) {
        holder.setGone(R.id.layout, false);
        holder.setGone(R.id.alesson_intro, true);

        //描述类型 0、文本  1、图片
        if (appLive.live2_description_type == 0) {
            holder.setGone(R.id.live_detail_intro_pic, false);
            holder.setGone(R.id.live_intro, true);
            holder.setText(R.id.live_intro, appLive.live2_summary_content);
        } else if (appLive.live2_description_type == 1) {
            holder.setGone(R.id.live_detail_intro_pic, true);
            holder.setGone(R.id.live_intro, false);

            // With no size string, the picture view stays visible but gets neither new layout
            // params nor an image.
            if (TextUtils.isEmpty(appLive.live2_description_pic_size)) return;

            final int screenWidth = DisplayUtil.getScreenWidth(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The height is the screen width times height/width from parseRatio. For example, a
            // "750*1334" size on a 1080 px screen gives 1080 × 1.7787 ≈ 1921 px.
            layoutParams.height = (int) (screenWidth * parseRatio(appLive.live2_description_pic_size));
            layoutParams.width = screenWidth;

            holder.getView(R.id.live_detail_intro_pic).setLayoutParams(layoutParams);
            SubsamplingScaleImageView imageView = holder.getView(R.id.live_detail_intro_pic);
            imageView.setMinimumScaleType(3);
            imageView.setZoomEnabled(false);
            // The picture is downloaded to a file and handed to the view as a file Uri rather than
            // loaded as a bitmap.
            ImageLoader.getInstance().downloadUrlToTarget(mContext, appLive.live2_description_pic, new SimpleTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    showImage(resource, transition);
                }

                public void showImage(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    imageView.setImage(ImageSource.uri(Uri.fromFile(resource)));
                }
            });
        }
    }

    // 尺寸格式 "宽*高"，返回高/宽
    private double parseRatio(String live2_description_pic_size) {
        // split takes a regex, so the asterisk is escaped. Anything other than exactly two parts
        // returns 0, which gives a zero height, and non-numeric parts throw NumberFormatException.
        final String[] split = live2_description_pic_size.split("\\*");
        if (split.length == 2) {
            return (double) Integer.parseInt(split[1]) / (double) Integer.parseInt(split[0]);
        } else {
            return 0;
        }
    }


    private void bindSchedule(BaseViewHolder holder, AppLive appLive) {
        // Schedule mode mirrors bindIntro: the row layout is shown and the intro block is gone.
        holder.setGone(R.id.layout, true);
        holder.setGone(R.id.alesson_intro, false);

        holder.setText(R.id.tv_plive_date, DateUtils.format(1000L * (long) appLive.live2_start_at, "MM月dd日"))
                .setText(R.id.tv_plive_time, DateUtils.format(1000L * (long) appLive.live2_start_at, "HH:mm"))
                .setText(R.id.tv_plive_title, appLive.live2_title);

        // Types 1 and 3 share the live icon, 2 shows preview and 4 shows playback. Any other type
        // leaves the icon from the recycled row.
        switch (appLive.live2_3rd_type) {
            case 1:
            case 3:
                holder.setImageResource(R.id.tv_plive_type, R.drawable.ic_liveyoga_plive_type_live);
                break;
            case 2:
                holder.setImageResource(R.id.tv_plive_type, R.drawable.ic_liveyoga_plive_type_preview);
                break;

            case 4:
                holder.setImageResource(R.id.tv_plive_type, R.drawable.ic_liveyoga_plive_type_playback);
                break;
        }

        // selectedId starts at 0, so until setSelectedId runs, only an item with id 0 is
        // highlighted.
        if (appLive.id == selectedId) {
            holder.setBackgroundRes(R.id.layout, R.drawable.edging_bg_common_parent_live_selected);
        } else {
            holder.setBackgroundRes(R.id.layout, R.drawable.edging_bg_common_parent_live_unselected);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, AppLive item) {
        bindItem(helper, item);
    }

    public void setSelectedId(long selectedId) {
        this.selectedId = selectedId;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }
}
