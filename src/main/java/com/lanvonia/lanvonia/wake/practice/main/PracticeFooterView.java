/*
 * Builds and drives a practice-page footer view. The constructor inflates a layout and binds its
 * child views, and callers then push data in through setNewComerPicUrl, setRecommendations,
 * setTrainningClubVisibility and setPracticeMode. setRecommendations stores the list and fills up
 * to three picture slots through bindRecommendItem, which maps each entry's type to an icon and a
 * title. onViewClick later reads the same stored list by position to route taps to each entry's
 * redirect url. The other tap targets open fixed screens, and the check-all entry picks its screen
 * from the practice type stored by setPracticeMode.
 */
package com.lanvonia.lanvonia.wake.practice.main;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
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
import com.lanvonia.lanvonia.storage.PrefsHelper;
import com.lanvonia.lanvonia.user.UrlRouter;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.practice.customized.CustomizedPlanDetailAct;
import com.lanvonia.lanvonia.wake.practice.lesson.mine.MinePracticeActivity;
import com.lanvonia.lanvonia.wake.practice.newcomer.NewComerPracticeDetailActivity;
import com.lanvonia.lanvonia.wake.practice.trainningclub.TrainningClubListActivity;

import java.util.List;

public class PracticeFooterView implements View.OnClickListener {
    /**
     * Chooses the check-all destination in onClick: 0 opens the mine-lesson list and any other
     * value opens the customized plan screen. It stays 0 until setPracticeMode changes it.
     */
    private int practiceType = 0;
    /**
     * Public root of the inflated footer layout; nothing in this class attaches it to a parent.
     */
    public View rootView;
    @BindView(R.id.check_all_mine_lesson_layout)
    RelativeLayout checkAllMineLessonLayout;
    @BindView(R.id.today_recommend_layout)
    LinearLayout todayRecommendLayout;
    @BindView(R.id.today_recommend_line)
    View recommendLine;
    @BindView(R.id.trainning_club_layout)
    RelativeLayout trainningClubLayout;
    @BindView(R.id.trainning_club_img_layout)
    RelativeLayout trainningClubImgLayout;
    @BindView(R.id.trainning_club_img)
    ImageView trainningClubImg;
    @BindView(R.id.top_pic)
    ImageView topPic;
    @BindView(R.id.top_detail_pic)
    ImageView smallTopPic;
    @BindView(R.id.top_detail_tx)
    TextView topDetailTx;
    @BindView(R.id.bottom_left_pic)
    ImageView bottomLeftPic;
    @BindView(R.id.bottom_left_detail_pic)
    ImageView smallBottomLeftPic;
    @BindView(R.id.bottom_left_detail_tx)
    TextView bottomLeftDetailTx;
    @BindView(R.id.bottom_right_pic)
    ImageView bottomRightPic;
    @BindView(R.id.bottom_right_detail_pic)
    ImageView smallBottomRightPic;
    @BindView(R.id.bottom_right_detail_tx)
    TextView bottomRightDetailTx;
    @BindView(R.id.small_bottom_left_layout)
    RelativeLayout smallBottomLeftLayout;
    @BindView(R.id.small_bottom_right_layout)
    RelativeLayout smallBottomRightLayout;
    @BindView(R.id.new_comer_enter_pic)
    ImageView newComerEnterPic;

    /**
     * Holds the last list given to setRecommendations, so onViewClick can map a tapped slot back
     * to the entry at the same index. It may be null or shorter than three.
     */
    private List<RecommendTodayBean> recommendedBeans;
    private Context context;
    public PrefsHelper manager;
    private Activity activity;

    public PracticeFooterView(Activity activity, Context context) {
        this.context = context;
        manager = PrefsHelper.getInstance();
        this.activity = activity;
        rootView = LayoutInflater.from(context).inflate(R.layout.item_practice_footer_view, null);
        // Binding must come before the listener below, because the annotated fields stay null
        // until bind fills them; bind also wires the @OnClick handler.
        ButterKnife.bind(this, rootView);
        checkAllMineLessonLayout.setOnClickListener(this);
    }

    /**
     * Registered only on the check-all layout, so every call here comes from that view.
     */
    @Override
    public void onClick(View v) {
        //点击查看全部课程
        if (practiceType == 0) {
            MinePracticeActivity.start(context);
        } else {
            //定制课程
            CustomizedPlanDetailAct.start(context, 0);
        }
    }

    /**
     * 获取到新人入口图片的Url
     *
     * @param imgUrl
     */
    public void setNewComerPicUrl(String imgUrl) {
        // TextUtils.isEmpty treats null and "" alike, so either one hides the entry picture
        // instead of loading it.
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoader.getInstance().loadUrlOverrideTransform(context, imgUrl, newComerEnterPic, 7, R.drawable.ic_default_subject_top);
            newComerEnterPic.setVisibility(View.VISIBLE);
        } else {
            newComerEnterPic.setVisibility(View.GONE);
        }
    }


    /**
     * 设置今日推荐内容
     *
     * @param recommendTodayBeans
     */
    public void setRecommendations(List<RecommendTodayBean> recommendTodayBeans) {
        // Stored before the empty check, so a null or empty list also replaces the old list and
        // later slot taps do nothing.
        this.recommendedBeans = recommendTodayBeans;
        if (recommendTodayBeans == null || recommendTodayBeans.size() == 0) {
            todayRecommendLayout.setVisibility(View.GONE);
            recommendLine.setVisibility(View.GONE);
            return;
        }
        todayRecommendLayout.setVisibility(View.VISIBLE);
        recommendLine.setVisibility(View.VISIBLE);

        // Slots without an entry are still bound with null, so they reset to defaults instead of
        // keeping pictures from an earlier call. Two entries fill slots 0 and 1, and slot 2 gets
        // its default picture with its label hidden; five entries bind only the first three.
        if (recommendTodayBeans.size() == 1) {
            bindRecommendItem(recommendTodayBeans.get(0), 0);
            bindRecommendItem(null, 1);
            bindRecommendItem(null, 2);
        } else if (recommendTodayBeans.size() == 2) {
            bindRecommendItem(recommendTodayBeans.get(0), 0);
            bindRecommendItem(recommendTodayBeans.get(1), 1);
            bindRecommendItem(null, 2);
        } else {
            bindRecommendItem(recommendTodayBeans.get(0), 0);
            bindRecommendItem(recommendTodayBeans.get(1), 1);
            bindRecommendItem(recommendTodayBeans.get(2), 2);
        }
    }

    /**
     * 绑定推荐内容
     *
     * @param recommendTodayBean
     * @param index
     */
    private void bindRecommendItem(final RecommendTodayBean recommendTodayBean, int index) {
        // Each index maps to one fixed slot: 0 is the top, 1 the bottom-left and 2 the
        // bottom-right; any other index does nothing.
        switch (index) {
            case 0:
                // A missing entry or an empty picture url counts as no entry: the slot shows its
                // default drawable and returns before the icon and title are touched.
                if (recommendTodayBean == null || TextUtils.isEmpty(recommendTodayBean.fistpage_recommended_byday_pic_url)) {
                    topPic.setImageResource(R.drawable.top_default_pic);
                    return;
                }
                ImageLoader.getInstance().loadUrlOverrideTransform(context, recommendTodayBean.fistpage_recommended_byday_pic_url, topPic, 7, R.drawable.style1_default_pic);
                smallTopPic.setImageResource(getTypeIcon(recommendTodayBean.fistpage_recommended_byday_type));
                topDetailTx.setText(getTypeTitle(recommendTodayBean.fistpage_recommended_byday_type));
                break;
            case 1:
                // Unlike the top slot, the bottom slots also hide their icon-and-title overlay
                // when empty, and show it again once an entry fills them.
                if (recommendTodayBean == null || TextUtils.isEmpty(recommendTodayBean.fistpage_recommended_byday_pic_url)) {
                    bottomLeftPic.setImageResource(R.drawable.bottom_default_pic);
                    smallBottomLeftLayout.setVisibility(View.GONE);
                    return;
                }
                ImageLoader.getInstance().loadUrlOverrideTransform(context, recommendTodayBean.fistpage_recommended_byday_pic_url, bottomLeftPic, 7, R.drawable.style1_default_pic);
                smallBottomLeftPic.setImageResource(getTypeIcon(recommendTodayBean.fistpage_recommended_byday_type));
                bottomLeftDetailTx.setText(getTypeTitle(recommendTodayBean.fistpage_recommended_byday_type));
                smallBottomLeftLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (recommendTodayBean == null || TextUtils.isEmpty(recommendTodayBean.fistpage_recommended_byday_pic_url)) {
                    bottomRightPic.setImageResource(R.drawable.bottom_default_pic);
                    smallBottomRightLayout.setVisibility(View.GONE);
                    return;
                }
                ImageLoader.getInstance().loadUrlOverrideTransform(context, recommendTodayBean.fistpage_recommended_byday_pic_url, bottomRightPic, 7, R.drawable.style1_default_pic);
                smallBottomRightPic.setImageResource(getTypeIcon(recommendTodayBean.fistpage_recommended_byday_type));
                bottomRightDetailTx.setText(getTypeTitle(recommendTodayBean.fistpage_recommended_byday_type));
                smallBottomRightLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 设定训练营的显示与隐藏
     *
     * @param resultCode
     */
    public void setTrainningClubVisibility(int resultCode) {
        // Only a code of exactly 1 shows the training-club block; every other value, including 0
        // and negatives, hides it.
        if (resultCode == 1) {
            trainningClubLayout.setVisibility(View.VISIBLE);
        } else {
            trainningClubLayout.setVisibility(View.GONE);
        }
    }

    // Stores the practice type; the "check all" entry is always hidden.
    public void setPracticeMode(boolean hasMineLessonList, int practiceType) {
        this.practiceType = practiceType;
        checkAllMineLessonLayout.setVisibility(View.GONE);
    }

    /**
     * Handles the five tap targets. Each recommendation slot checks the stored list length, so a
     * tap on a slot that has no list entry does nothing.
     */
    @OnClick({R.id.trainning_club_img_layout, R.id.top_pic, R.id.bottom_left_pic, R.id.bottom_right_pic, R.id.new_comer_enter_pic})
    public void onViewClick(View view) {
        // The fixed screens start from the tapped view's context, while link routing below uses
        // the activity passed to the constructor.
        Context context = view.getContext();
        switch (view.getId()) {
            case R.id.new_comer_enter_pic:
                //跳转到新人练习专区
                NewComerPracticeDetailActivity.start(context);
                break;
            case R.id.trainning_club_img_layout:
                //跳转到训练营列表
                TrainningClubListActivity.start(context);
                break;
            case R.id.top_pic:
                // The size guards follow the slot index: slot n needs more than n entries. With a
                // two-entry list, the top and bottom-left slots route, and the bottom-right slot
                // returns.
                if (recommendedBeans == null || recommendedBeans.size() == 0) {
                    return;
                }
                UrlRouter.handleLink(activity, null, recommendedBeans.get(0).fistpage_recommended_byday_redirect_url, null);
                break;
            case R.id.bottom_left_pic:
                if (recommendedBeans == null || recommendedBeans.size() <= 1) {
                    return;
                }
                UrlRouter.handleLink(activity, null, recommendedBeans.get(1).fistpage_recommended_byday_redirect_url, null);
                break;
            case R.id.bottom_right_pic:
                if (recommendedBeans == null || recommendedBeans.size() <= 2) {
                    return;
                }
                UrlRouter.handleLink(activity, null, recommendedBeans.get(2).fistpage_recommended_byday_redirect_url, null);
                break;
        }
    }

    /**
     * Maps a recommendation type to its title text. Types 1, 2 and 3 each have a fixed string, and
     * any other type yields an empty string, so the label shows blank.
     */
    private String getTypeTitle(int type) {
        String detailTx = "";
        switch (type) {
            case 1:
                detailTx = "热门课程";
                break;
            case 2:
                detailTx = "低卡轻脂";
                break;
            case 3:
                detailTx = "瑜伽生活";
                break;
        }
        return detailTx;
    }

    /**
     * Uses the same type mapping as getTypeTitle but returns a drawable id; any other type returns
     * 0, which is passed straight to setImageResource.
     */
    private int getTypeIcon(int type) {
        int iconRes = 0;
        switch (type) {
            case 1:
                iconRes = R.drawable.hot_lesson;
                break;
            case 2:
                iconRes = R.drawable.low_calorie;
                break;
            case 3:
                iconRes = R.drawable.yoga_life;
                break;
        }
        return iconRes;
    }
}
