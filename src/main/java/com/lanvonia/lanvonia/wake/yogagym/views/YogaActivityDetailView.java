/*
 * Renders the detail page of a yoga activity: a looping image banner, the name, price, time range,
 * address, phone and booked count, an optional coach section, and an image-only web view for the
 * description. The constructor inflates two layouts, binds their views, and wires the banner and
 * web view once. bindActivity then fills everything from an activity bean and can be called again.
 * Each private helper resets the one shared StringBuilder, reuses it, and returns a String, so its
 * result stays valid while the next helper reuses the builder.
 */
package com.lanvonia.lanvonia.wake.yogagym.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tmall.ultraviewpager.UltraViewPager;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.yogagym.YogaGymActivityBean;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.ListUtils;
import com.lanvonia.lanvonia.utils.StringUtils3;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.utils.web.WebViewCallback;
import com.lanvonia.lanvonia.utils.web.WebViewSettings;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.ExpandTextView;
import com.lanvonia.lanvonia.views.NoScrollWebView;
import com.lanvonia.lanvonia.wake.yogagym.adapter.YogaBannerAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class YogaActivityDetailView extends LinearLayout {


    @BindView(R.id.view_pager)
    UltraViewPager viewPager;
    @BindView(R.id.tv_yoga_activity_name)
    TextView tvYogaActivityName;
    @BindView(R.id.tv_price_unit)
    TextView tvPriceUnit;
    @BindView(R.id.tv_activity_price)
    TextView tvActivityPrice;
    @BindView(R.id.tv_activity_booked_info)
    TextView tvActivityBookedInfo;
    @BindView(R.id.tv_activity_book_time)
    TextView tvActivityBookTime;
    @BindView(R.id.tv_yogagym_address)
    public TextView tvYogagymAddress;
    @BindView(R.id.tv_booked_phone)
    TextView tvBookedPhone;
    @BindView(R.id.tv_call_phone)
    public TextView tvCallPhone;
    @BindView(R.id.iv_yoga_teacher_head)
    CircleImageView ivYogaTeacherHead;
    @BindView(R.id.tv_yoga_teacher_name)
    TextView tvYogaTeacherName;
    @BindView(R.id.tv_begoodat_content)
    TextView tvBegoodatContent;
    @BindView(R.id.tv_yoga_teacher_profile)
    ExpandTextView tvYogaTeacherProfile;
    @BindView(R.id.tv_yoga_activity_info)
    TextView tvYogaActivityInfo;
    @BindView(R.id.webView)
    NoScrollWebView webView;
    @BindView(R.id.teacher_line)
    View teacherLine;
    @BindView(R.id.rl_teacher_info)
    RelativeLayout rlTeacherInfo;

    /**
     * Shared scratch buffer for all text building in this class. Every user clears it first, so no
     * content carries over between calls.
     */
    private StringBuilder htmlBuilder = new StringBuilder();
    /**
     * Passed to the banner adapter at construction. bindActivity refills this list instead of
     * replacing it, then refreshes the pager.
     */
    private ArrayList<String> imageUrls = new ArrayList<String>();
    private YogaBannerAdapter bannerAdapter;


    public YogaActivityDetailView(Context context) {
        this(context,null);
    }

    public YogaActivityDetailView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public YogaActivityDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Both layouts must be added before ButterKnife.bind, because the bound views are looked
        // up among this view's children. A required id that is missing makes the bind fail.
        addView(layoutInflater.inflate(R.layout.view_yoga_activity_header,null));
        addView(layoutInflater.inflate(R.layout.view_yoga_activity_info,null));
        ButterKnife.bind(this);

        viewPager.setInfiniteLoop(true);
        bannerAdapter = new YogaBannerAdapter(getContext(), imageUrls);
        viewPager.setAdapter(bannerAdapter);
        WebViewSettings.setup(webView, new WebViewCallback(webView), false);
    }

    public void bindActivity(YogaGymActivityBean activityBean, ArrayList<String> banIcons) {
        imageUrls.clear();
        if (!ListUtils.isEmpty(banIcons)) {
            imageUrls.addAll(banIcons);
        }

        viewPager.refresh();
        // Auto-scrolls every 5000 ms only when there are two or more images; with one image or
        // none the pager stays still.
        if (banIcons != null && banIcons.size() > 1) {
            viewPager.setAutoScroll(5000);
        } else {
            viewPager.disableAutoScroll();
        }

        tvYogaActivityName.setText(activityBean.activityName);
        // Using compareTo instead of equals treats 0 and 0.00 alike as free. A paid price shows
        // only its integer part, so 99.90 displays as 99.
        if (activityBean.activityPrice != null && activityBean.activityPrice.compareTo(BigDecimal.ZERO) != 0) {
            tvPriceUnit.setVisibility(View.VISIBLE);
            tvActivityPrice.setText(activityBean.activityPrice.intValue() + "");
        } else {
            tvPriceUnit.setVisibility(View.GONE);
            tvActivityPrice.setText("免费");
        }
        tvActivityBookTime.setText(formatTimeRange(activityBean.startTime, activityBean.endTime));
        tvYogagymAddress.setText(activityBean.activityAddress);
        tvBookedPhone.setText(activityBean.activityMobile);

        // With no coach name, the visibility of the coach section is left untouched, so a previous
        // binding or the layout default decides it.
        if (!TextUtils.isEmpty(activityBean.coachName)) {
            rlTeacherInfo.setVisibility(View.VISIBLE);
            teacherLine.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadUrlWithPlaceholderAndError(getContext(), activityBean.coachIconUrl, ivYogaTeacherHead, R.mipmap.user_head);
            tvYogaTeacherName.setText(activityBean.coachName);
            tvBegoodatContent.setText(joinCoachSkills(activityBean.coachGoodAtsList));
            //设置老师简介
            //设置老师简介内容宽度
            int screenWidth = DisplayUtil.getScreenWidth(getContext());
            // The profile text width is the screen width minus 83 dp, converted to pixels by
            // DisplayUtil.
            int offSetWidth = screenWidth - DisplayUtil.dp2px(getContext(), 83);
            tvYogaTeacherProfile.setMaxLines(3);
            tvYogaTeacherProfile.initWidth(offSetWidth);
            tvYogaTeacherProfile.setCloseText(activityBean.coachRemark);
            if (TextUtils.isEmpty(activityBean.coachRemark)) {
                tvYogaTeacherProfile.setVisibility(View.GONE);
            }
        }

        // For 5 booked out of 20, the markup is a colored 5 followed by /20人已预约, and Html.fromHtml
        // applies the color.
        tvActivityBookedInfo.setText(Html.fromHtml(formatBookedInfo(activityBean.activityAboutNum,activityBean.activityLimitNum)));

        tvYogaActivityInfo.setText(StringUtils3.isEmpty(activityBean.activityShort)?"无":activityBean.activityShort);
        // Without description images the method returns here, and the web view keeps whatever it
        // last loaded.
        if (ListUtils.isEmpty(activityBean.shortImgUrls))return;
        htmlBuilder.setLength(0);

        // Each image URL becomes an img tag followed by a break inside a full-width div. The page
        // is loaded with no base URL.
        htmlBuilder.append("<div style=\"width:100%\">");
        for (String imageUrl : activityBean.shortImgUrls) {
            htmlBuilder.append("<img src=\"");
            htmlBuilder.append(imageUrl);
            htmlBuilder.append("\"/>");
            htmlBuilder.append("</br>");
        }
        htmlBuilder.append("</div>");
        webView.loadDataWithBaseURL(null, htmlBuilder.toString(), "text/html", "UTF-8", null);
    }


    /**
     * Joins the skills with 、: ["A","B"] builds A、B、, and dropping the last character gives A、B. A
     * null or empty list gives 无.
     */
    private String joinCoachSkills(List<String> goodAtStr) {
        htmlBuilder.setLength(0);
        if (goodAtStr == null || goodAtStr.size() == 0) return "无";
        for (String skill : goodAtStr) {
            htmlBuilder.append((skill + "、"));
        }
        htmlBuilder.setLength(htmlBuilder.length() - 1);
        return htmlBuilder.toString();
    }

    /**
     * Formats both ends with DateUtils.formatDateTime and joins them with 至.
     */
    private String formatTimeRange(long startTime, long endTime) {
        htmlBuilder.setLength(0);
        htmlBuilder.append(DateUtils.formatDateTime(startTime));
        htmlBuilder.append("至");
        htmlBuilder.append(DateUtils.formatDateTime(endTime));
        return htmlBuilder.toString();
    }

    private String formatBookedInfo(int activityAboutNum, int activityLimitNum) {
        htmlBuilder.setLength(0);
        htmlBuilder.append("<font color='#00D3CE'>");
        htmlBuilder.append("" + activityAboutNum);
        htmlBuilder.append("</font>");
        htmlBuilder.append("/");
        htmlBuilder.append("" + activityLimitNum);
        htmlBuilder.append("人已预约");
        return htmlBuilder.toString();
    }

}
