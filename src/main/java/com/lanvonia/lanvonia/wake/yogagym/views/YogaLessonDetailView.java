/*
 * Renders one lesson's detail screen as a LinearLayout built from two inflated layouts. The
 * constructor inflates them, binds the views through ButterKnife and wires a looping banner pager
 * and a horizontal label list. setYogaLessonDetail then fills every view from a YogaGymLessonBean,
 * and lessonType decides which parts show. The private format helpers all reuse the one shared
 * textBuilder, resetting it first. Callers must build the view before calling setYogaLessonDetail,
 * since the bound fields and adapters only exist after construction.
 */
package com.lanvonia.lanvonia.wake.yogagym.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tmall.ultraviewpager.UltraViewPager;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.yogagym.YogaGymLessonBean;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.ListUtils;
import com.lanvonia.lanvonia.utils.StringUtils3;
import com.lanvonia.lanvonia.utils.decoration.ListSpaceItemDecoration;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.ExpandTextView;
import com.lanvonia.lanvonia.wake.yogagym.adapter.YogaBannerAdapter;
import com.lanvonia.lanvonia.wake.yogagym.adapter.YogaLabelAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class YogaLessonDetailView extends LinearLayout {
    /**
     * Shared scratch buffer for the three format helpers; each clears it first, so their results
     * never mix.
     */
    private StringBuilder textBuilder = new StringBuilder();
    @BindView(R.id.view_pager) UltraViewPager viewPager;
    @BindView(R.id.tv_yoga_lesson_name) TextView tvYogaLessonName;
    @BindView(R.id.tv_lesss_unit) TextView tvLesssUnit;
    @BindView(R.id.tv_lesson_price) TextView tvLessonPrice;
    @BindView(R.id.ll_lesson_label) LinearLayout llLessonLabel;
    @BindView(R.id.labelRecycler) RecyclerView labelRecycler;
    @BindView(R.id.iv_yoga_teacher_head) CircleImageView ivYogaTeacherHead;
    @BindView(R.id.tv_yoga_teacher_name) TextView tvYogaTeacherName;
    @BindView(R.id.tv_begoodat_content) TextView tvBegoodatContent;
    @BindView(R.id.tv_yoga_teacher_profile) ExpandTextView tvYogaTeacherProfile;
    @BindView(R.id.tv_lesson_book_time) TextView tvLessonBookTime;
    /**
     * Public, unlike the other bound views, so code outside this class can reach the address and
     * call button; nothing here sets their listeners.
     */
    @BindView(R.id.tv_yogagym_address) public TextView tvYogagymAddress;
    @BindView(R.id.iv_call_phone) public ImageView ivCallPhone;
    @BindView(R.id.tv_lesson_booked_info) TextView tvLessonBookedInfo;
    @BindView(R.id.tv_lesson_profile) TextView tvLessonProfile;
    @BindView(R.id.tv_lesson_target) TextView tvLessonTarget;
    @BindView(R.id.tv_lesson_notice) TextView tvLessonNotice;
    @BindView(R.id.iv_lesson_flag) ImageView ivLessonFlag;

    /**
     * The same list instance is handed to the banner adapter and later cleared and refilled by
     * setYogaLessonDetail before the pager is refreshed.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    private YogaBannerAdapter pagerAdapter;
    private YogaLabelAdapter labelAdapter;

    public YogaLessonDetailView(Context context) {
        // The one- and two-argument constructors chain down to the three-argument one, so every
        // creation path inflates and binds the same way.
        this(context,null);
    }

    public YogaLessonDetailView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public YogaLessonDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        addView(inflater.inflate(R.layout.view_yogagym_lesson_header, null));
        addView(inflater.inflate(R.layout.view_yogagym_lesson_info, null));

        // Binding must follow both addView calls, because the bound ids are looked up among the
        // inflated children.
        ButterKnife.bind(this);

        viewPager.setInfiniteLoop(true);
        pagerAdapter = new YogaBannerAdapter(getContext(),imageUrls);
        viewPager.setAdapter(pagerAdapter);

        // Labels scroll horizontally with a spacing decoration configured with false and 10.
        labelRecycler.addItemDecoration(new ListSpaceItemDecoration(false, 10));
        labelRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        labelAdapter = new YogaLabelAdapter();
        labelRecycler.setAdapter(labelAdapter);
    }

    /**
     * The data argument must not be null; its fields are read without a check.
     */
    public void setYogaLessonDetail(YogaGymLessonBean data){
        imageUrls.clear();
        if (!ListUtils.isEmpty(data.lessonImgUrlList)) {
            imageUrls.addAll(data.lessonImgUrlList);
        }
        // The pager is refreshed after imageUrls is refilled so it picks up the new list;
        // auto-scroll runs with 5000 only when there are two or more images.
        viewPager.refresh();
        if (data.lessonImgUrlList !=null && data.lessonImgUrlList.size() > 1) {
            viewPager.setAutoScroll(5000);
        }else {
            viewPager.disableAutoScroll();
        }

        tvYogaLessonName.setText(data.lessonName);

        // A lessonType of 1 shows the flag image; any other value hides it.
        if (data.lessonType==1){
            ivLessonFlag.setVisibility(VISIBLE);
        }else {
            ivLessonFlag.setVisibility(GONE);
        }

        // The label row appears only for a non-2 lessonType with a non-empty target list; the
        // adapter still receives the list, even when it is null.
        if (data.lessonType != 2 && data.lessonTargetList !=null && data.lessonTargetList.size() !=0){
            llLessonLabel.setVisibility(VISIBLE);
        }else {
            llLessonLabel.setVisibility(GONE);
        }

        labelAdapter.setNewData(data.lessonTargetList);

        // compareTo ignores scale, so 0.00 also counts as zero and shows the fixed free text
        // without the unit. intValue drops any fraction, so 99.9 shows as 99.
        if (data.lessonSalePrice !=null && data.lessonSalePrice.compareTo(BigDecimal.ZERO) !=0) {
            tvLesssUnit.setVisibility(View.VISIBLE);
            tvLessonPrice.setText(""+data.lessonSalePrice.intValue());
        }else {
            tvLesssUnit.setVisibility(View.GONE);
            tvLessonPrice.setText("免费");
        }

        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(
                getContext(),data.coachIconUrl,ivYogaTeacherHead,R.mipmap.user_head);

        tvYogaTeacherName.setText(data.coachName);

        tvBegoodatContent.setText(joinLabels(data.coachGoodAtsList));


        // 计算老师简介 预留宽度
        int paddingWidth = DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dp2px(getContext(),113);
        tvYogaTeacherProfile.setMaxLines(3);
        tvYogaTeacherProfile.initWidth(paddingWidth);
        tvYogaTeacherProfile.setCloseText(data.coachRemark);
        // An empty remark hides the profile view; nothing in this method sets it back to visible.
        if (TextUtils.isEmpty(data.coachRemark)) {
            tvYogaTeacherProfile.setVisibility(GONE);
        }

        // For lessonType 2 a fixed sentence replaces the start-end time range.
        if (data.lessonType == 2) {
            // 与老师预约授课时间:
            tvLessonBookTime.setText("与老师预约授课时间");
        }else {
            tvLessonBookTime.setText(formatTimeRange(data.startTime, data.endTime));
        }

        tvYogagymAddress.setText(data.lessonAddress);

        // The booked-count line is only set for a non-2 lessonType; for type 2 its visibility and
        // text are left as they were.
        if (data.lessonType != 2) {
            tvLessonBookedInfo.setVisibility(VISIBLE);
            tvLessonBookedInfo.setText(Html.fromHtml(formatBookedCount(data.lessonBookedNum, data.lessonLimitNum)));
        }

        // Each of these three texts falls back to the placeholder 无 when empty.
        tvLessonProfile.setText(StringUtils3.isEmpty(data.lessonShort) ? "无" : data.lessonShort);

        tvLessonTarget.setText(StringUtils3.isEmpty(data.lessonTargetUser) ? "无" : data.lessonTargetUser);

        tvLessonNotice.setText(StringUtils3.isEmpty(data.lessonNotice) ? "无" : data.lessonNotice);

    }


    /**
     * Joins the coach's skills with 、. A null or empty list returns 无 instead.
     */
    private String joinLabels(List<String> stringList){
        textBuilder.setLength(0);
        if (stringList ==null || stringList.size() ==0) {
            return "无";
        }

        for (String text : stringList) {
            textBuilder.append(text+"、");
        }
        // Each item adds one separator character, so dropping the last character removes only the
        // trailing one: ["A","B"] gives "A、B".
        textBuilder.setLength(textBuilder.length()-1);
        return textBuilder.toString();
    }

    /**
     * Times are epoch milliseconds; the date, weekday and clock parts all take the raw values.
     * The result has the form "date (weekday) start-end".
     */
    private String formatTimeRange(long startTime,long endTime) {
        // DateUtils performs the date, weekday and clock formatting; this method only arranges the
        // pieces.
        textBuilder.setLength(0);
        textBuilder.append(DateUtils.formatDate(startTime));
        textBuilder.append(" (");
        textBuilder.append(DateUtils.getWeekday(startTime));
        textBuilder.append(") ");
        textBuilder.append(DateUtils.formatTime(startTime));
        textBuilder.append("-");
        textBuilder.append(DateUtils.formatTime(endTime));

        return textBuilder.toString();
    }

    /**
     * Builds HTML for Html.fromHtml so that only the booked count is colored. For 3 and 10 it
     * gives <font color='#00D3CE'>3</font>/10 followed by 人已预约.
     */
    private String formatBookedCount(int bookedCount,int limitCount){
        textBuilder.setLength(0);
        textBuilder.append("<font color='#00D3CE'>");
        textBuilder.append("" + bookedCount);
        textBuilder.append("</font>/");
        textBuilder.append(""+limitCount);
        textBuilder.append("人已预约");
        return textBuilder.toString();
    }
}
