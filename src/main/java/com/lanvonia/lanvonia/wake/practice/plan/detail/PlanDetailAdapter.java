/*
 * Binds lesson rows for the plan detail list. One shared mode picks the look for every row: an
 * intro card with text or a full-width description image, or a plan row with name, day, duration
 * and thumbnail. The caller sets the mode with setViewType before the rows are bound. It is not a
 * per-row view type, so changing it only affects rows bound afterwards. Taps on the intro card's
 * advance button go to a listener the caller must set first.
 */
package com.lanvonia.lanvonia.wake.practice.plan.detail;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

import java.io.File;

public class PlanDetailAdapter extends BaseQuickAdapter<AppLesson, BaseViewHolder> {

    /**
     * Values for the shared mode. The field starts at 0, so intro is the default.
     */
    public static final int TYPE_INTRO = 0;
    public static final int TYPE_PLAN = 1;

    private OnAdvanceClickListener advanceClickListener;

    public interface OnAdvanceClickListener {
        void onAdvanceClick();
    }

    /**
     * The context argument is not stored. The bind methods use the base class's mContext instead.
     */
    public PlanDetailAdapter(Context context) {
        super(R.layout.item_plan_detail);
    }

    public void setAdvanceClickListener(OnAdvanceClickListener advanceClickListener) {
        this.advanceClickListener = advanceClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppLesson item) {
        bindLesson(helper, item);
    }

    /**
     * One value for all rows. A value other than the two constants binds nothing, so recycled rows
     * keep whatever they last showed.
     */
    private int viewType;

    protected void bindLesson(final BaseViewHolder helper, AppLesson lesson) {
        if (viewType == TYPE_INTRO) {//介绍
            bindIntroLesson(helper, lesson);
        } else if (viewType == TYPE_PLAN) {//计划
            bindPlanLesson(helper, lesson);
        }


    }

    public int getViewType() {
        return viewType;
    }


    private void bindIntroLesson(final BaseViewHolder helper, final AppLesson lesson) {
        // setGone with true shows the view and with false hides it. So this hides the plan layout
        // and shows the intro block.
        helper.setGone(R.id.blesson_layout, false);
        helper.setGone(R.id.alesson_intro, true);

        // Description type 0 shows the text layout and hides the picture, and type 1 does the
        // reverse. Any other type leaves both as the recycled holder last had them.
        if (lesson.lesson_description_type == 0) {
            helper.setGone(R.id.lesson_detail_intro_pic, false);
            helper.setGone(R.id.lesson_detail_intro_tx_layout, true);
            helper.setGone(R.id.lesson_zhouqi_label, false);
            helper.setGone(R.id.tv_lesson_zhouqi, false);

            helper.setText(R.id.tv_lesson_abs, lesson.lesson_description);
            helper.setText(R.id.tv_lesson_watch, lesson.lesson_notice);
            helper.setText(R.id.tv_lesson_member, lesson.lesson_target_user);

        } else if (lesson.lesson_description_type == 1) {

            helper.setGone(R.id.lesson_detail_intro_pic, true);
            helper.setGone(R.id.lesson_detail_intro_tx_layout, false);

            // With no size string, no layout params, image or download are set up, so the picture
            // keeps its previous size and content.
            if (!TextUtils.isEmpty(lesson.lesson_description_pic_size)) {

            int screenWidth = DisplayUtil.getScreenWidth(mContext);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.width = screenWidth;
            // The height follows the picture's aspect ratio. For example, a size of 750*1000 on a
            // screen 1080 pixels wide gives 1080 × 1000 / 750 = 1440.
            params.height = (int) (screenWidth * parsePicRatio(lesson.lesson_description_pic_size));
            helper.getView(R.id.lesson_detail_intro_pic).setLayoutParams(params);

            final SubsamplingScaleImageView picView = helper.getView(R.id.lesson_detail_intro_pic);
            picView.setMinimumScaleType(3);
            picView.setZoomEnabled(false);

            // The image is downloaded to a file first, because the scale view is fed a file URI.
            // The view gets the image only when the file is ready.
            ImageLoader.getInstance().downloadUrlToTarget(mContext, lesson.lesson_description_pic, new SimpleTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    setImageFile(resource, transition);
                }

                public void setImageFile(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    picView.setImage(ImageSource.uri(Uri.fromFile(resource)));
                }
            });
            }
        }


        // The button is shown for a row with a video URL and hidden for a row without one.
        if (lesson.lesson_share_vedio_url!=null&&!lesson.lesson_share_vedio_url.equals("")){
            helper.setGone(R.id.img_jinajie, true);
        } else {
            helper.setGone(R.id.img_jinajie, false);
        }

        // The listener is attached again on every bind and calls the advance listener without
        // passing the lesson.
        helper.setOnClickListener(R.id.img_jinajie, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                advanceClickListener.onAdvanceClick();
            }
        });
    }

    /**
     * Expects the form width*height with a literal star and returns height divided by width. Any
     * other number of parts returns 0, which makes the picture zero pixels tall. A non-numeric
     * part throws NumberFormatException.
     */
    private double parsePicRatio(String size) {
        double ratio = 0;
        String[] sizes = size.split("\\*");
        if (sizes.length == 2) {
            int r1 = Integer.parseInt(sizes[0]);
            int r2 = Integer.parseInt(sizes[1]);
            ratio = (double) r2 / (double) r1;
        }
        return ratio;
    }


    private void bindPlanLesson(BaseViewHolder helper, AppLesson lesson) {
        helper.setGone(R.id.blesson_layout, true);
        helper.setGone(R.id.alesson_intro, false);

        helper.setText(R.id.plan_title_text, lesson.lesson_name);
        helper.setText(R.id.plan_desc_text, lesson.lesson_description);
        // The day label is the holder's adapter position, so it counts any rows that come before
        // this one in the adapter.
        helper.setText(R.id.plan_day_text, String.valueOf(helper.getAdapterPosition()));
        // The amount is truncated to int before it is formatted.
        helper.setText(R.id.plan_duration_text, DateUtils.formatDuration((int) lesson.lesson_time_amount));

        // 1 shows the flag and 2 hides it. Any other value leaves the visibility from the holder's
        // previous use.
        if (lesson.isPractice == 1) {
            helper.setGone(R.id.iv_lesson_flag,true);
        } else if (lesson.isPractice == 2) {
            helper.setGone(R.id.iv_lesson_flag,false);
        }

        ImageView smallImage = helper.getView(R.id.plan_small_image);
        ImageLoader.getInstance().loadUrlOverrideTransform(mContext, lesson.lesson_medium_url,smallImage,7,R.drawable.ic_plan_placeholder_small);
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
