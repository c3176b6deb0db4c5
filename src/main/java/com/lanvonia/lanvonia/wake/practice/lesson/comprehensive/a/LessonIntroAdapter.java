/*
 * Renders lesson rows in one of two modes held in the mode field, which starts at MODE_INTRO and
 * is switched with setMode. convertLesson routes each row to bindIntro or bindBrief; any other
 * mode value leaves the row unbound. Both modes use the same layout and toggle two container views
 * so that only one half shows. bindIntro shows either text sections or a full-width picture whose
 * height comes from parseRatio, and forwards taps on the video icon to OnIntroClickListener.
 * bindBrief fills a compact entry and flips the item's isShow flag on tap, then redraws that row.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Description:课程A的介绍, 和课程B的介绍
 */

class LessonIntroAdapter extends BaseQuickAdapter<AppLesson, BaseViewHolder> {
    public static final int MODE_INTRO = 0;
    public static final int MODE_BRIEF = 1;
    /**
     * Read on every bind, so rows that are already visible change only after the list is refreshed
     * following setMode.
     */
    private int mode;
    /**
     * Receives taps on the video icon in intro mode.
     */
    private LessonIntroAdapter.OnIntroClickListener introClickListener;

    public LessonIntroAdapter() {
        super(R.layout.item_lesson_comprehensive_blesson);
    }

    /**
     * The flag is not stored; the call only triggers notifyDataSetChanged, so every row rebinds
     * with the current mode.
     */
    public LessonIntroAdapter setExpanded(boolean expanded) {
        notifyDataSetChanged();
        return this;
    }
    public void setIntroClickListener(OnIntroClickListener introClickListener) {
        this.introClickListener = introClickListener;
    }


    @Override
    protected void convert(BaseViewHolder helper, AppLesson item) {
        convertLesson(helper, item);
    }

    protected void convertLesson(BaseViewHolder helper, AppLesson item) {
        if (mode == MODE_INTRO) {
            bindIntro(helper, item);
        } else if (mode == MODE_BRIEF) {
            bindBrief(helper, item);
        }
    }

    public int getMode() {
        return mode;
    }

    private void bindIntro(BaseViewHolder helper, AppLesson item) {

        helper.setGone(R.id.blesson_layout,false);
        helper.setGone(R.id.alesson_intro,true);

        // Type 0 is text: the picture is hidden, the text sections are shown and the practice
        // cycle label and value stay hidden. Type 1 is the picture form.
        if(item.lesson_description_type ==0){
            helper.setGone(R.id.lesson_detail_intro_pic,false);
            helper.setGone(R.id.lesson_detail_intro_tx_layout,true);

            helper.setGone(R.id.lesson_zhouqi_label,false);
            helper.setGone(R.id.tv_lesson_zhouqi,false);

            helper.setText(R.id.tv_lesson_abs, item.lesson_description);
            helper.setText(R.id.tv_lesson_watch, item.lesson_notice);
            helper.setText(R.id.tv_lesson_member, item.lesson_target_user);
        }else if(item.lesson_description_type ==1){
            helper.setGone(R.id.lesson_detail_intro_pic,true);
            helper.setGone(R.id.lesson_detail_intro_tx_layout,false);

            // Without a size string the height cannot be derived. The method returns here,
            // skipping the image load and the video icon setup below.
            if(TextUtils.isEmpty(item.lesson_description_pic_size))
                return;

            int manWidth = DisplayUtil.getScreenWidth(mContext);//屏幕宽度
            //获取宽高比例
            double pic_ratio = parseRatio(item.lesson_description_pic_size);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.width = manWidth;
            // Height follows the parsed ratio: size 720*1440 on a 1080 px screen gives 1080*2.0 =
            // 2160 px.
            params.height = (int)(manWidth*pic_ratio);

            helper.getView(R.id.lesson_detail_intro_pic).setLayoutParams(params);
            final SubsamplingScaleImageView introImage = (SubsamplingScaleImageView) helper.getView(R.id.lesson_detail_intro_pic);
            introImage.setMinimumScaleType(3);
            introImage.setZoomEnabled(false);
            // The picture is fetched as a file and handed to the scale view as a file URI. The
            // callback casts the resource to File, so the download must deliver a File.
            ImageLoader.getInstance().downloadUrlToTarget(mContext,item.lesson_description_pic,new SimpleTarget() {

                @Override
                public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                    introImage.setImage(ImageSource.uri(Uri.fromFile((File) resource)));
                }
            });

        }

        // The video icon shows only for a non-null, non-empty share video URL.
        if(item.lesson_share_vedio_url!=null&&!item.lesson_share_vedio_url.equals("")){
            helper.setGone(R.id.img_jinajie,true);
        }else{
            helper.setGone(R.id.img_jinajie,false);
        }

        helper.setOnClickListener(R.id.img_jinajie, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                introClickListener.onIntroClick();
            }
        });
    }

    /**
     * 解析宽高比例
     * @param str  1  *  3
     */
    private double parseRatio(String str) {
        // Splits on a literal asterisk: "720*1440" gives width 720, height 1440 and a ratio of
        // 1440/720 = 2.0. A string without exactly two parts returns 0. Each part must be a plain
        // integer with no spaces, or Integer.parseInt throws NumberFormatException.
        String[] strings = str.split("\\*");
        if (strings.length == 2) {
            return 1.0 *Integer.parseInt(strings[1])/ Integer.parseInt(strings[0]);
        }
        return 0;
    }

    private void bindBrief(BaseViewHolder helper, AppLesson item) {
        helper.setGone(R.id.blesson_layout,true);
        helper.setGone(R.id.alesson_intro,false);
        // line_b_intro shows only while the item's isShow flag is true; the line_intro click flips
        // that flag.
        helper.setGone(R.id.line_b_intro, item.isShow);

        helper.setText(R.id.text_lesson_name, item.lesson_name);
        // lesson_time_amount is cast to int before formatting, which drops any fraction.
        helper.setText(R.id.compre_duration_text, DateUtils.formatDuration((int) item.lesson_time_amount));
        helper.setText(R.id.short_intro_tv, item.lesson_short_intro);
        // Only the values 1 and 2 change the flag icon. Any other isPractice value keeps whatever
        // visibility the recycled view already had.
        if (item.isPractice == 1){
            helper.setGone(R.id.iv_lesson_flag,true);
        } else if (item.isPractice == 2){
            helper.setGone(R.id.iv_lesson_flag,false);
        }
        ImageView smallImage = (ImageView) helper.getView(R.id.compre_small_image);
        ImageLoader.getInstance()
            .loadUrlOverrideTransform(mContext, item.lesson_big_url, smallImage, 7, R.drawable.ic_place_hold_comprehensive);
        helper.setText(R.id.tv_lesson_intro, item.lesson_description);
        // Adapter position minus the header count is the index into the data. The spacing view
        // shows on every row but the last: with 3 items, indexes 0 and 1 show it and index 2 does
        // not.
        helper.setGone(R.id.spacing,helper.getAdapterPosition()-getHeaderLayoutCount()<getData().size()-1);
        // rl_play taps go to the adapter's child click listener.
        helper.addOnClickListener(R.id.rl_play);
        //展开或闭合简介
        helper.setOnClickListener(R.id.line_intro, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows with no description never toggle.
                if(item.lesson_description!=null&&!item.lesson_description.equals("")){
                    item.isShow=!item.isShow;
                    // Rebinding just this row applies the flipped isShow to line_b_intro.
                    notifyItemChanged(helper.getAdapterPosition());
                }
            }
        });
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public interface OnIntroClickListener{
        void onIntroClick();
    }
}
