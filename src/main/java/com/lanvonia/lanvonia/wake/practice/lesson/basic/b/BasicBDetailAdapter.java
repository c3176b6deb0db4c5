/*
 * Adapter for a single-layout list of AppLessonAction items whose rows show either a lesson
 * description or an action entry, chosen by one adapter-wide viewType rather than per item.
 * BaseQuickAdapter calls convert for each row, which routes through bindByType to bindDescription
 * or bindAction. setViewType does not notify the list, so a change applies only to rows bound
 * after it. Both branches share the item_lesson_basic_b layout and toggle the blesson_layout and
 * alesson_intro groups so that only one half is visible.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.basic.b;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.lanvonia.lanvonia.bean.lesson.AppLessonAcResource;
import com.lanvonia.lanvonia.bean.lesson.AppLessonAction;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

import java.io.File;
import java.util.List;

public class BasicBDetailAdapter extends BaseQuickAdapter<AppLessonAction, BaseViewHolder> {
    public static final int TYPE_DESCRIPTION = 0;
    public static final int TYPE_ACTION = 1;

    /**
     * Starts at 0, TYPE_DESCRIPTION; any value other than the two constants leaves rows unbound.
     */
    private int viewType;

    public BasicBDetailAdapter() {
        super(R.layout.item_lesson_basic_b);
    }

    protected void bindByType(BaseViewHolder helper, AppLessonAction item) {
        if (viewType == TYPE_DESCRIPTION) bindDescription(helper, item);
        else if (viewType == TYPE_ACTION) bindAction(helper, item);
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppLessonAction item) {
        bindByType(helper, item);
    }

    private void bindDescription(BaseViewHolder helper, AppLessonAction item) {
        helper.setGone(R.id.blesson_layout, false);
        helper.setGone(R.id.alesson_intro, true);
        // Type 0 shows the text fields and hides the picture and the cycle label and value;
        // lessonDescriptionType values other than 0 and 1 change only the two group views above.
        if (item.lessonDescriptionType == 0) {
            helper.setGone(R.id.lesson_detail_intro_pic, false);
            helper.setGone(R.id.lesson_detail_intro_tx_layout, true);
            helper.setGone(R.id.lesson_zhouqi_label, true);
            helper.setGone(R.id.tv_lesson_zhouqi, true);
            helper.setText(R.id.tv_lesson_abs, item.lesson_description);
            helper.setText(R.id.tv_lesson_watch, item.lesson_notice);
            helper.setText(R.id.tv_lesson_member, item.lesson_target_user);
            helper.setText(R.id.tv_lesson_zhouqi, item.lesson_practice_cycle);
        } else if (item.lessonDescriptionType == 1) {
            helper.setGone(R.id.lesson_detail_intro_pic, true);
            helper.setGone(R.id.lesson_detail_intro_tx_layout, false);
            // With no size string the method returns before sizing the view or requesting the
            // image.
            if (TextUtils.isEmpty(item.lessonDescriptionPicSize)) {
                return;
            }
            int screenWidth = DisplayUtil.getScreenWidth(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = screenWidth;
            // Height follows the picture's aspect ratio at full screen width: size "750*1500" on a
            // 1080-pixel-wide screen gives 1080 * 2.0 = 2160.
            layoutParams.height = (int) (screenWidth * parsePicRatio(item.lessonDescriptionPicSize));
            helper.getView(R.id.lesson_detail_intro_pic).setLayoutParams(layoutParams);
            final SubsamplingScaleImageView picView =
                    (SubsamplingScaleImageView) helper.getView(R.id.lesson_detail_intro_pic);
            picView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
            // Zoom is turned off, so the picture view ignores pinch gestures.
            picView.setZoomEnabled(false);
            // The URL is downloaded to a file and shown through a file Uri; the cast in
            // onResourceReady relies on downloadUrlToTarget delivering a File.
            ImageLoader.getInstance().downloadUrlToTarget(mContext, item.lessonDescriptionPic, new SimpleTarget() {
                @Override
                public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                    showImage((File) resource, transition);
                }

                public void showImage(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    Uri uri = Uri.fromFile(resource);
                    picView.setImage(ImageSource.uri(uri));
                }

            });
        }
    }

    // Size is given as "width*height"; returns height / width, or 0 if the format does not match.
    private double parsePicRatio(String lessonDescriptionPicSize) {
        // The asterisk is escaped because split takes a regex. Non-numeric parts throw
        // NumberFormatException; for example "100*250" gives 250.0 / 100 = 2.5.
        String[] splits = lessonDescriptionPicSize.split("\\*");
        if (splits.length == 2) {
            int width = Integer.parseInt(splits[0]);
            // Held as a double so the division keeps its fraction; a width of 0 then yields
            // Infinity or NaN instead of throwing.
            double height = Integer.parseInt(splits[1]);
            return height / width;
        }

        return 0;
    }

    private void bindAction(BaseViewHolder helper, AppLessonAction item) {
        helper.setGone(R.id.blesson_layout, true);
        helper.setGone(R.id.alesson_intro, false);
        helper.setText(R.id.action_name, item.lessonac_name);
        List<AppLessonAcResource> resources = item.resources;
        // Sums lessonac_resource_duration over the action's resources, giving 0 for a null or
        // empty list; the total is truncated to int before DateUtils.formatDuration formats it.
        double totalDuration = 0;
        if (resources != null && !resources.isEmpty()) {
            for (int i = 0; i < resources.size(); i++) {
                totalDuration += resources.get(i).lessonac_resource_duration;
            }
        }

        helper.setText(R.id.action_times, DateUtils.formatDuration((int) totalDuration));
        ImageLoader.getInstance().loadUrlCenterCropped(mContext, item.lessonac_icon_url,
                (ImageView) helper.getView(R.id.action_img));
    }
}
