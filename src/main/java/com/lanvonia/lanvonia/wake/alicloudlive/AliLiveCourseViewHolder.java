/*
 * Fills the course detail view from one AliLiveDetailBean: cover and teacher images, start time,
 * names, booking count and four text sections. It also adds an optional description image sized to
 * the screen width. The activity builds the holder once around the inflated detail view. It calls
 * bindData first with the Intent's course and again with each loaded result.
 */
package com.lanvonia.lanvonia.wake.alicloudlive;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.alilive.AliLiveDetailBean;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.h5.OutLinkActivity;

import java.io.File;

/**
 * 直播课详情界面的viewHolder
 */

public class AliLiveCourseViewHolder implements View.OnClickListener {
    private Activity activity;
    /**
     * The course last passed to bindData.
     */
    private AliLiveDetailBean detail;

    @BindView(R.id.ivCourseBg)
    ImageView ivCourseBg;
    @BindView(R.id.tvLiveCoursetime)
    TextView tvLiveCoursetime;
    @BindView(R.id.tvLiveCourseName)
    TextView tvLiveCourseName;
    @BindView(R.id.tvTeacherName)
    TextView tvTeacherName;
    @BindView(R.id.ivTeacherHead)
    ImageView ivTeacherHead;
    @BindView(R.id.tvLiveCourseBookedNum)
    TextView tvLiveCourseBookedNum;
    @BindView(R.id.tvSupervip)
    TextView tvSupervip;
    @BindView(R.id.tvLiveCourseDesc)
    TextView tvLiveCourseDesc;
    @BindView(R.id.tvForPeople)
    TextView tvForPeople;
    @BindView(R.id.tvInstrument)
    TextView tvInstrument;
    @BindView(R.id.tvPrecautions)
    TextView tvPrecautions;
    @BindView(R.id.tvCommentNum)
    TextView tvCommentNum;
    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.lesson_detail_intro_pic)
    SubsamplingScaleImageView lessonDetailIntroPic;

    AliLiveCourseViewHolder(Activity activity, View header) {
        this.activity = activity;
        // Binds the annotated fields to views under header, which must contain every bound id.
        ButterKnife.bind(this, header);
        tvSupervip.setOnClickListener(this);
        tvComment.setOnClickListener(this);
    }

    public void bindData(AliLiveDetailBean detail){
        this.detail = detail;
        ImageLoader.getInstance().loadUrlWithLessonPlaceholder(activity, detail.liveImg, ivCourseBg);
        // The start time is divided by 1000 before formatting, e.g. 1500000000000 becomes
        // 1500000000.
        tvLiveCoursetime.setText(DateUtils.formatTimestamp(detail.liveStartTime / 1000));
        tvLiveCourseName.setText(detail.liveName);
        ImageLoader.getInstance().loadUrlDataCacheWithPlaceholder(activity,
                detail.liveTeacherImg, ivTeacherHead, R.mipmap.user_head);
        tvTeacherName.setText(detail.liveTeacherName);
        // The count goes through %s, so it prints in its string form whatever its type.
        tvLiveCourseBookedNum.setText(String.format("%s人预约完成课程", detail.liveAppointmentsNumber));
        // Empty or null text shows "无" instead of a blank; the next three fields follow the same
        // rule.
        tvLiveCourseDesc.setText(TextUtils.isEmpty(detail.liveIntro) ? "无" : detail.liveIntro);
        tvForPeople.setText(TextUtils.isEmpty(detail.suitableCrowd) ? "无" : detail.suitableCrowd);
        tvInstrument.setText(TextUtils.isEmpty(detail.equipment) ? "无" : detail.equipment);
        tvPrecautions.setText(TextUtils.isEmpty(detail.warn) ? "无" : detail.warn);
        // Without a description image URL, the sizing and loading below are skipped.
        if (TextUtils.isEmpty(detail.imageDesc))
            return;
        lessonDetailIntroPic.setVisibility(View.VISIBLE);
        lessonDetailIntroPic.setMinimumScaleType(3);
        lessonDetailIntroPic.setZoomEnabled(false);
        // The image is fetched as a file, and ImageSource.uri later hands its path to the scale
        // view.
        ImageLoader.getInstance().downloadUrlToTargetForActivity(activity,
                detail.imageDesc,
                new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable
                            Transition<? super File> transition) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight in
                        // options, without allocating a bitmap.
                        options.inJustDecodeBounds = true;
                        options.inSampleSize = 1;
                        BitmapFactory.decodeFile(resource.getAbsolutePath(), options);
                        int screenWidth = DisplayUtil.getScreenWidth(activity);
                        // The view is 30dp narrower than the screen.
                        int realWidth = screenWidth - DisplayUtil.dp2px(30);
                        RelativeLayout.LayoutParams layoutParams =
                                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.width = realWidth;
                        // Height keeps the image's aspect ratio at that width. For example, a
                        // 990px-wide view and a 750x1500 image give 990*1500/750 = 1980px.
                        // Multiplying before dividing avoids losing precision to early integer
                        // truncation.
                        layoutParams.height = realWidth * options.outHeight / options.outWidth;
                        lessonDetailIntroPic.setLayoutParams(layoutParams);
                        lessonDetailIntroPic.setImage(ImageSource.uri(resource.getAbsolutePath()));
                    }
                });

    }

    @Override
    public void onClick(View view) {
        // tvSupervip opens a fixed web page with sharing turned off.
        if(view == tvSupervip){
            OutLinkActivity.openUrlWithoutShare(activity, "http://h5.app.example/h5/svipDistributionShare.do?ischain=1");
        } else if(view== tvComment){
        }
    }


}
