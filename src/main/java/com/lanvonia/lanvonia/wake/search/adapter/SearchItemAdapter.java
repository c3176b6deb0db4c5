/*
 * Binds one search-hit card inside a result group's horizontal list. The card's fields, image
 * source and tap target depend on category, which the outer adapter sets through setCategory
 * before each setNewData, so every card in one list binds by the same type. bindItem first
 * restores default visibility. One switch case then fills the title, subtitle and image and
 * installs a click listener that opens the matching detail screen for item.id from the current
 * activity.
 */
package com.lanvonia.lanvonia.wake.search.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.chair.LifeModel;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.chair.article.ArticleDetailActivity;
import com.lanvonia.lanvonia.wake.chair.video.VideoDetailActivity;
import com.lanvonia.lanvonia.wake.practice.asanas.detail.AsanasDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailAct;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.live.LiveRouterActivity;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;
import com.lanvonia.lanvonia.wake.search.bean.SearchBean;

import java.util.ArrayList;

public class SearchItemAdapter extends BaseQuickAdapter<SearchBean, BaseViewHolder> {
    /**
     * Result type shared by every item in this list. The default 0 matches no case, so cards would
     * then get only the visibility reset.
     */
    private int category;

    private ArrayList<LifeModel> lifeModels = new ArrayList<>();

    public SearchItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean item) {
        bindItem(helper, item);
    }

    /**
     * Called for each card the list shows. The views may come from a card that showed a different
     * hit, so each step overwrites what the last binding set.
     */
    protected void bindItem(BaseViewHolder helper, final SearchBean item) {
        // Reset for reused cards: the coach name starts hidden and the bottom layout shown. Only
        // cases 3 and 4 may show the name, and only case 8 hides the bottom layout.
        helper.setGone(R.id.coach_name_tx, false);
        helper.setGone(R.id.bottom_layout, true);
        switch (category) {
            case 1:
                helper.setText(R.id.lesson_title, Html.fromHtml(item.lesson_name));
                // Divides the seconds-style amount by 60 and truncates to int: 150 gives 2.5,
                // shown as "2分钟", and 59 gives "0分钟".
                helper.setText(R.id.lesson_nums, (int) (item.lesson_time_amount / 60.0) + "分钟");
                ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext, item.lesson_big_url, (ImageView) helper.getView(R.id.lesson_img), R.drawable.ic_place_hold_practice);
                helper.setGone(R.id.coach_name_tx, false);

                // Each case sets a new listener, replacing the one from the card's previous
                // binding, so a tap always opens the hit now shown.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BasicBDetailActivity.start(BaseActivity.getCurrentInstance(), item.id + "");
                    }
                });
                break;
            case 2:
                helper.setText(R.id.lesson_title, Html.fromHtml(item.lesson_name));
                helper.setText(R.id.lesson_nums, "共" + item.lesson_cls_amount + "个冥想");
                helper.setGone(R.id.coach_name_tx, false);
                ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext, item.lesson_big_url, (ImageView) helper.getView(R.id.lesson_img), R.drawable.ic_place_hold_practice);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MeditationDetailActivity.start(BaseActivity.getCurrentInstance(), item.id);
                    }
                });
                break;
            case 3:
                helper.setText(R.id.lesson_title, Html.fromHtml(item.lesson_name));

                // The coach line appears only when the name is non-empty, so hits without a coach
                // do not leave a blank line.
                if (!TextUtils.isEmpty(item.coach_fullname)) {
                    helper.setText(R.id.coach_name_tx, Html.fromHtml(item.coach_fullname));
                    helper.setGone(R.id.coach_name_tx, true);
                } else {
                    helper.setGone(R.id.coach_name_tx, false);
                }

                // This type counts from lesson_cls_amount_planon, while cases 2 and 4 use
                // lesson_cls_amount.
                helper.setText(R.id.lesson_nums, "共" + item.lesson_cls_amount_planon + "集");
                ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext, item.lesson_big_url, (ImageView) helper.getView(R.id.lesson_img), R.drawable.ic_place_hold_practice);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ComprehensiveALessonDetailAct.start(BaseActivity.getCurrentInstance(), item.id);
                    }
                });
                break;
            case 4:
                helper.setText(R.id.lesson_title, Html.fromHtml(item.lesson_name));

                if (!TextUtils.isEmpty(item.coach_fullname)) {
                    helper.setText(R.id.coach_name_tx, Html.fromHtml(item.coach_fullname));
                    helper.setGone(R.id.coach_name_tx, true);
                } else {
                    helper.setGone(R.id.coach_name_tx, false);
                }

                // Example: lesson_cls_amount 21 shows "21天计划".
                helper.setText(R.id.lesson_nums, item.lesson_cls_amount + "天计划");
                ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext, item.lesson_big_url, (ImageView) helper.getView(R.id.lesson_img), R.drawable.ic_place_hold_practice);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PlanDetailRouterActivity.launch(BaseActivity.getCurrentInstance(), item.id);
                    }
                });
                break;
            case 5:
                // Article and video hits (5 and 6) take title, subtitle and image from the life_
                // fields instead of the lesson_ fields.
                helper.setText(R.id.lesson_title, Html.fromHtml(item.life_title));
                helper.setText(R.id.lesson_nums, item.life_topic_title);
                ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext, item.life_image_url, (ImageView) helper.getView(R.id.lesson_img), R.drawable.ic_place_hold_practice);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The article URL is readDetailUrl filled with the article id and then the
                        // signed-in user's id. The id is also passed on its own.
                        String url = String.format(UrlConstants.readDetailUrl, item.id, UserSession.getInstance().getUserId());
                        ArticleDetailActivity.start(BaseActivity.getCurrentInstance(), url, item.id);
                    }
                });
                break;
            case 6:
                helper.setText(R.id.lesson_title, Html.fromHtml(item.life_title));
                helper.setText(R.id.lesson_nums, item.life_topic_title);
                ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext, item.life_image_url, (ImageView) helper.getView(R.id.lesson_img), R.drawable.ic_place_hold_practice);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the video with this adapter's lifeModels list and a starting index
                        // of 0.
                        VideoDetailActivity.start(BaseActivity.getCurrentInstance(), item.id, lifeModels,0);
                    }
                });
                break;
            case 8:
                helper.setText(R.id.lesson_title, Html.fromHtml(item.live2_title));
                // Live cards hide the bottom layout, so no subtitle text is set for them.
                helper.setGone(R.id.bottom_layout, false);
                ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext, item.live2_detail_top_pic_url, (ImageView) helper.getView(R.id.lesson_img), R.drawable.ic_place_hold_practice);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When checkLogin returns false, the tap stops here and the live screen is
                        // not started.
                        if (!BaseActivity.getCurrentInstance().checkLogin()) {
                            return;
                        }
                        // The router receives both the isPLive() result and the id.
                        LiveRouterActivity.start(BaseActivity.getCurrentInstance(), item.isPLive(), item.id);
                    }
                });
                break;
            case 9:
                // Pose hits use the asanas_ fields, with the level-2 category names as the
                // subtitle.
                helper.setText(R.id.lesson_title, Html.fromHtml(item.asanas_name));
                helper.setText(R.id.lesson_nums, item.asanas_level2_category_names);
                ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext, item.asanas_detail_pic_url, (ImageView) helper.getView(R.id.lesson_img), R.drawable.ic_place_hold_practice);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AsanasDetailActivity.start(BaseActivity.getCurrentInstance(),item.id, null);
                    }
                });
                break;
        }
    }

    /**
     * Call this before setNewData. bindItem reads the field at bind time, so a later change
     * reaches only cards bound after it.
     */
    public void setCategory(int category) {
        this.category = category;
    }
}
