/*
 * Header of the practice screen. It shows punch-clock day counts and practice amounts with
 * animated ring bars, one banner entry taken from the first carousel item, and a VIP guide picture
 * that the user can close. setFragment must run before the banner and guide methods, because image
 * loading and the navigation clicks use the stored fragment and its activity. Closing the guide
 * writes a preference flag that setSvipGuide reads, so the guide stays hidden on later calls.
 * Clicks on the banner row are routed through the carousel field that setPracticeBanner sets.
 */
package com.lanvonia.lanvonia.wake.practice.views;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.banner.CarouselEntity;
import com.lanvonia.lanvonia.bean.banner.CarouselNewEntity;
import com.lanvonia.lanvonia.bean.user.UserAccountDetail;
import com.lanvonia.lanvonia.bean.vipDto.SvipGuide;
import com.lanvonia.lanvonia.storage.PrefsHelper;
import com.lanvonia.lanvonia.user.UrlRouter;
import com.lanvonia.lanvonia.utils.NumberFormatUtil;
import com.lanvonia.lanvonia.utils.StringUtils3;
import com.lanvonia.lanvonia.utils.WindowUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.CircleBarView;
import com.lanvonia.lanvonia.wake.h5.ActivitiesActivity;
import com.lanvonia.lanvonia.wake.h5.OutLinkActivity;
import com.lanvonia.lanvonia.wake.practice.PracticeFragment;

import java.util.List;

public class PracticeHeaderView extends RelativeLayout {

    /**
     * Passed to ImageLoader for the banner image; null until setFragment is called.
     */
    private PracticeFragment fragment;

    /**
     * Taken from the fragment at the moment setFragment runs, and used by every navigation click.
     */
    private Activity activity;
    @BindView(R.id.rl_practice_header)
    RelativeLayout rlPracticeHeader;
    @BindView(R.id.iv_practice_bg)
    ImageView ivPracticeBg;
    @BindView(R.id.ll_practice_ad)
    LinearLayout llPracticeAd;
    @BindView(R.id.tv_practice_ad)
    TextView tvPracticeAd;
    @BindView(R.id.iv_practice_ad)
    ImageView ivPracticeAd;
    @BindView(R.id.tvTotalCardingTime)
    TextView tvTotalCardingTime;
    @BindView(R.id.tvTodayCardingTime)
    TextView tvTodayCardingTime;
    @BindView(R.id.totalCardingTime)
    CircleBarView totalCardingTime;
    @BindView(R.id.todayCardingTime)
    CircleBarView todayCardingTime;
    @BindView(R.id.ud_punchclock_accumulated)
    TextView continuousDaysText;
    @BindView(R.id.ud_punchclock_continuous)
    TextView accumulatedDaysText;
    @BindView(R.id.buy_lesson_pic)
    ImageView buyLessonPic;
    @BindView(R.id.buy_lesson_layout)
    PercentRelativeLayout buyLessonLayout;

    public PracticeHeaderView(Context context) {
        this(context, null);
    }

    public PracticeHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PracticeHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.aaa_practice_header_view, this);
        // Sets a solid white background under the inflated layout.
        setBackgroundColor(getResources().getColor(R.color.white));
        // Binding must follow the inflate so that the ids exist among the children.
        ButterKnife.bind(this);
    }

    /**
     * Call this before setPracticeBanner or setSvipGuide, since both rely on the fields it sets.
     */
    public void setFragment(PracticeFragment fragment) {
        this.fragment = fragment;
        activity = fragment.getActivity();
    }

    @OnClick({R.id.close_buy_lesson_pic, R.id.ll_practice_ad})
    public void onClick(View v) {
        switch (v.getId()) {
            //关闭引导购买
            case R.id.close_buy_lesson_pic:
                buyLessonLayout.setVisibility(View.GONE);
                // Stores 0 under show_buy_lesson. setSvipGuide shows the guide only while this key
                // reads 1, its default, so the close lasts across later calls.
                PrefsHelper.getInstance().putValue("show_buy_lesson", 0);
                break;
            case R.id.ll_practice_ad:
                onCarouselClick();
                break;
        }
    }

    /**
     * If userAccountDetail is null, the views keep their previous values. Both amounts are divided
     * by 60 before they are formatted and animated.
     */
    public void setPracticeStats(UserAccountDetail userAccountDetail, double todayCardingTimeDate) {
        if (userAccountDetail == null) return;
        accumulatedDaysText.setText("" + userAccountDetail.ud_punchclock_accumulated); //累计天数
        continuousDaysText.setText("" + userAccountDetail.ud_punchclock_continuous); //连续天数

        // The cast applies before the division, so the result is a float and not a truncated
        // integer: 90 gives 1.5 rather than 1.
        float totalCardingTimeAmout = (float) userAccountDetail.ud_practiced_amount / 60;
        double todayCardingTimeAmout = todayCardingTimeDate / 60;

        tvTotalCardingTime.setText(NumberFormatUtil.formatInteger(totalCardingTimeAmout, true));
        tvTodayCardingTime.setText(NumberFormatUtil.formatInteger(todayCardingTimeAmout, true));

        // The today amount is narrowed to float for the bar.
        animateCarding(totalCardingTimeAmout, (float) todayCardingTimeAmout);
    }

    //动画
    private void animateCarding(final float totalCardingTimeAmout, final float todayCardingTimeAmout) {
        //今日
        todayCardingTime.post(new Runnable() {
            @Override
            public void run() {
                // Posting defers the animation to the view's message queue, so it starts after the
                // current call instead of inside setPracticeStats.
                todayCardingTime.animateProgress(todayCardingTimeAmout, 600);
            }
        });
        //总
        totalCardingTime.post(new Runnable() {
            @Override
            public void run() {
                totalCardingTime.animateProgress(totalCardingTimeAmout, 600);
            }
        });
    }

    /**
     * Only the first list entry is used. A null or empty list hides the ad row and leaves carousel
     * at its previous value.
     */
    public void setPracticeBanner(List<CarouselNewEntity> response) {
        if (response == null || response.isEmpty()) {//没有可显示内容
            llPracticeAd.setVisibility(GONE);
            return;
        }

        //使用carsouel
        carousel = response.get(0).getCarouselEntity();
        // The row is shown only when a redirect URL exists; the name and image are still set while
        // the row is hidden.
        if (StringUtils3.isEmpty(carousel.activity_carousel_redirect_url)) {
            llPracticeAd.setVisibility(GONE);
        } else {
            llPracticeAd.setVisibility(VISIBLE);
        }
        tvPracticeAd.setText(carousel.name);
        // Without a thumbnail URL the method returns early, so ivPracticeAd keeps whatever it
        // showed before.
        if (StringUtils3.isEmpty(carousel.activity_carousel_share_thumb_url))
            return;
        ImageLoader.getInstance().loadHeadUrlFragment(fragment, carousel.activity_carousel_share_thumb_url, ivPracticeAd);
    }

    /**
     * Set by setPracticeBanner and read by onCarouselClick; it stays null until the first
     * non-empty banner list arrives.
     */
    private CarouselEntity carousel;

    private void onCarouselClick() {
        if (carousel == null)
            return;
        // Redirect types are handled as follows: 1 opens the activity page by carousel id, 2
        // routes the URL inside the app, 3 opens it as an external link with share data, and 4
        // passes it to WindowUtils. Any other value does nothing.
        if (carousel.activity_carousel_redirect_type == 1) {
            ActivitiesActivity.start(activity, String.valueOf(carousel.id), carousel.getActivityShareBean());
        } else if (carousel.activity_carousel_redirect_type == 2) {
            UrlRouter.handleLink(activity, null, carousel.activity_carousel_redirect_url, null);
        } else if (carousel.activity_carousel_redirect_type == 3) {
            OutLinkActivity.openUrlWithShare(activity, carousel.activity_carousel_redirect_url
                    , carousel.getOutlinkShareBean());
        } else if (carousel.activity_carousel_redirect_type == 4) {
            WindowUtils.open(activity, carousel.activity_carousel_redirect_url);
        }
    }


    public void setSvipGuide(final SvipGuide svipGuide) {
        // A null guide hides the layout and attaches no click listener.
        if (svipGuide == null) {
            buyLessonLayout.setVisibility(View.GONE);
            return;
        }
        //判断是否关闭
        int showBuyLesson = PrefsHelper.getInstance().getInt("show_buy_lesson", 1);
        // The guide is shown only when it has a picture URL and the close flag is still at its
        // default of 1.
        if (!TextUtils.isEmpty(svipGuide.svipGuidePicUrlNew) && showBuyLesson == 1) {
            buyLessonLayout.setVisibility(View.VISIBLE);
            // Exceptions from the image load are caught and printed, and the layout stays visible.
            try {
                ImageLoader.getInstance().loadUrlOverrideTransform(activity, svipGuide.svipGuidePicUrlNew, buyLessonPic, 7, R.drawable.style1_default_pic);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            buyLessonLayout.setVisibility(View.GONE);
        }
        // The listener is attached even when the layout is hidden. It captures this svipGuide, and
        // each call replaces the previous listener.
        buyLessonPic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(svipGuide.svipGuidePicRedirectUrlNew))
                    return;
                //尝试系统内连接
                boolean openResult = UrlRouter.openLink(activity, svipGuide.svipGuidePicRedirectUrlNew);
                // false means the URL was not handled inside the app, so the code falls back to an
                // external page with the guide's share data.
                if (!openResult) {
                    //外链
                    OutLinkActivity.openUrlWithShare(activity, svipGuide.svipGuidePicRedirectUrlNew, svipGuide.getOutlinkNewShareBean());
                }
            }
        });
    }
}
