/*
 * Binds each lesson row of the plan list: name, participation state, participant count, price,
 * difficulty, cover image and badges. The adapter is raw, so convert casts every item to AppLesson
 * and any other item type fails with a ClassCastException.
 */
package com.lanvonia.lanvonia.wake.practice.plan.category;

import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.practice.history.HistoryTableBuilder;

public class PlanCategoryAdapter extends BaseQuickAdapter {


    public PlanCategoryAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Object item) {
        bindLesson(helper,(AppLesson)item);

    }

    protected void bindLesson(BaseViewHolder helper, final AppLesson lesson) {

        helper.setText(R.id.text_plan_name, lesson.lesson_name);

        // u_lesson_training_plan_start_at 练习计划的开始时间
        if (lesson.u_lesson_training_plan_start_at > 0){
            // Any positive start time counts as joined; zero or a negative value shows the
            // not-joined label.
            helper.setText(R.id.plan_user_has_text, "已参与");
        } else {
            helper.setText(R.id.plan_user_has_text, "未参与");
        }

        // The count goes through %s, so it is printed in its string form, e.g. 120 gives
        // "120人已参加".
        helper.setText(R.id.user_has_number_text, String.format("%s人已参加", lesson.lesson_participate_amount));

        TextView planPriceTx =  helper.getView(R.id.plan_price_text);
        planPriceTx.setVisibility(View.GONE);
        if (lesson.isFree()) {
            planPriceTx.setText("免费");
            planPriceTx.setBackgroundColor(ContextCompat.getColor(mContext, R.color.app_text_c7cac9));
        } else {
            planPriceTx.setText(String.format("¥%s", lesson.lesson_sale_price.toString()));
            planPriceTx.setBackgroundColor(ContextCompat.getColor(mContext, R.color.appgreen));
        }
        // The difficulty text is the fixed prefix plus whatever label HistoryTableBuilder maps
        // lesson_level to.
        helper.setText(R.id.lesson_level, "难度：" + HistoryTableBuilder.levelLabel(lesson.lesson_level));

        // setGone shows the view when the flag is true and sets it GONE otherwise, so the new
        // badge appears only for isBNew() lessons and the other badge only for isExp() ones.
        helper.setGone(R.id.plan_has_new_image, lesson.isBNew());
        // The cover is loaded from lesson_medium_url and center-cropped into the row's background
        // image.
        ImageLoader.getInstance().loadUrlCenterCropped(mContext, lesson.lesson_medium_url, (ImageView) helper.getView(R.id.plan_lesson_bg));
        helper.setGone(R.id.lesson_exp_image, lesson.isExp());
    }
}
