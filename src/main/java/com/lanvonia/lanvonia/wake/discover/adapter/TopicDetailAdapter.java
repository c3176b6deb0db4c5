/*
 * Binds lesson summaries into topic-detail rows and routes a tapped row to the detail screen for
 * its lesson category. Binding and click handling both branch on getLessonCategory with the same
 * four values, 0, 2, 3 and 4, so a new category needs a case in each switch. The adapter is its
 * own item-click listener, and screens are launched from BaseActivity.getCurrentInstance() rather
 * than the adapter's context.
 */
package com.lanvonia.lanvonia.wake.discover.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.find.LessonSimpleVOSBean;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailAct;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;

import java.util.List;

public class TopicDetailAdapter extends BaseQuickAdapter<LessonSimpleVOSBean,BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    public TopicDetailAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LessonSimpleVOSBean o) {
        convertLesson(baseViewHolder,o);


    }
    protected void convertLesson(BaseViewHolder helper,LessonSimpleVOSBean VOSBean){

        // A null item returns at once and leaves the recycled row's views as they were.
        if(VOSBean==null)return;
        // The lesson placeholder drawable shows while the image loads and stays if the load fails.
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(
                mContext, VOSBean.getLessonSmallUrl(), (ImageView) helper.getView(R.id.img_bg_topic), R.drawable.ic_place_hold_lesson
        );
        helper.setText(R.id.lesson_group_name, VOSBean.getLessonName());
        // The participant count is put before a fixed suffix; 120 gives "120人参加".
        helper.setText(R.id.lesson_person_amount_tv, VOSBean.getLessonParticipateAmount() + "人参加");
        // Categories other than 0, 2, 3 and 4 set no label text.
        switch (VOSBean.getLessonCategory()) {
            case 2:
                helper.setText(R.id.lesson_category_tv, "去冥想");
                break;
            case 3:
                helper.setText(R.id.lesson_category_tv, "跟名师");
                break;
            case 4:
                helper.setText(R.id.lesson_category_tv, "定计划");
                break;
            case 0:
                helper.setText(R.id.lesson_category_tv, "练基础");
                break;
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the item from the passed adapter's data, which is this adapter's own list because
        // it registers itself as the listener.
        List<LessonSimpleVOSBean> dataList =adapter.getData();
        LessonSimpleVOSBean lessonVO =dataList.get(position);

        switch (lessonVO.getLessonCategory()) {
            case 0:
                // The basic-lesson screen takes the id as a string, the meditation and
                // comprehensive screens take it as is, and the plan screen takes a long.
                BasicBDetailActivity.start(BaseActivity.getCurrentInstance(), String.valueOf(lessonVO.getLessonId()));
                break;
            case 2:
                MeditationDetailActivity.start(BaseActivity.getCurrentInstance(), lessonVO.getLessonId());
                break;
            case 3:
                ComprehensiveALessonDetailAct.start(BaseActivity.getCurrentInstance(), lessonVO.getLessonId());
                break;
            case 4://定计划
                PlanDetailRouterActivity.launch(BaseActivity.getCurrentInstance(), (long) lessonVO.getLessonId());
                break;
        }
    }
}
