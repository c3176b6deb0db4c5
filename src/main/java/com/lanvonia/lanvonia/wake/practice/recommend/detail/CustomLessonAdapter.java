/*
 * Binds each RecommendLessonInfo to one row of the layout given to the constructor: the lesson
 * image, then title, child_cls, level and short intro texts. convert only forwards to the
 * protected bindItem.
 */
package com.lanvonia.lanvonia.wake.practice.recommend.detail;

import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.practice.recommend.bean.RecommendLessonInfo;

public class CustomLessonAdapter extends BaseQuickAdapter<RecommendLessonInfo, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, RecommendLessonInfo item) {
        bindItem(helper, item);
    }

    public CustomLessonAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    protected void bindItem(BaseViewHolder helper, RecommendLessonInfo item) {
        // The shared ImageLoader puts the image from lesson_medium_url into plan_pic, with
        // style1_default_pic passed in alongside.
        ImageLoader.getInstance().loadUrlOverrideTransform(mContext, item.lesson_medium_url, (ImageView) helper.getView(R.id.plan_pic), 7, R.drawable.style1_default_pic);
        helper.setText(R.id.plan_title, item.lesson_name);
        helper.setText(R.id.plan_amount, item.child_cls);
        // The level string is appended to a fixed label rather than shown on its own.
        helper.setText(R.id.plan_time, "难度：" + item.lesson_level);
        helper.setText(R.id.plan_person_count, item.lesson_short_intro);
    }
}
