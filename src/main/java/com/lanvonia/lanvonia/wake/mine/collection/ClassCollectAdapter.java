/*
 * Fills a row for each collected lesson and opens the matching detail screen on tap. Both
 * bindLesson and onItemClick switch on getLessonCategory. Categories 0, 2, 3 and 4 each have their
 * own summary text and destination, and any other value sets no text and opens nothing.
 */
package com.lanvonia.lanvonia.wake.mine.collection;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.mine.collection.bean.GetUserCollectionLessonVOSBean;
import com.lanvonia.lanvonia.wake.practice.history.HistoryTableBuilder;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailAct;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;

public class ClassCollectAdapter extends BaseQuickAdapter<GetUserCollectionLessonVOSBean, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener {
    public ClassCollectAdapter(int layoutResId) {
        super(layoutResId);
        // The adapter registers itself as its own click listener, so creating it is enough to make
        // rows clickable.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetUserCollectionLessonVOSBean item) {
        bindLesson(helper, item);
    }

    protected void bindLesson(BaseViewHolder helper, GetUserCollectionLessonVOSBean item) {
        // Loads the lesson cover, with style1_default_pic as the placeholder resource.
        ImageLoader.getInstance().loadUrlOverrideTransform(mContext, item.getLessonVO().getLessonMediumUrl(), (ImageView) helper.getView(R.id.lesson_pic), 7, R.drawable.style1_default_pic);
        helper.setText(R.id.lesson_title, item.getLessonVO().getLessonName());
        // Every handled category sets lesson_amount, lesson_time and lesson_person_count and
        // chooses whether the coach header is visible. A recycled row with an unhandled category
        // keeps the values from its previous binding.
        switch (item.getLessonVO().getLessonCategory()) {
            case 0:
                // The time amount is divided by 60 and cast to int, which truncates. For example
                // 150 gives 2.5 and shows as 2分钟, and 59 shows as 0分钟.
                helper.setText(R.id.lesson_amount, String.format("%s分钟  %s个动作", (int) (item.getLessonVO().getLessonTimeAmount() / 60D), item.getLessonVO().getLessonAcNum()));
                helper.setText(R.id.lesson_time, "难度：" + HistoryTableBuilder.levelLabel(item.getLessonVO().getLessonLevel()));
                helper.setText(R.id.lesson_person_count, item.getLessonVO().getLessonParticipateAmount() + "人参加");
                // In BaseViewHolder, setGone(id, false) sets the view to GONE, so the coach header
                // takes no space.
                helper.setGone(R.id.user_head_layout, false);
                break;
            case 2:
                //冥想类
                helper.setText(R.id.lesson_amount, "共" + item.getLessonVO().getLessonClsAmount() + "个课程");
                helper.setText(R.id.lesson_time, "难度：" + HistoryTableBuilder.levelLabel(item.getLessonVO().getLessonLevel()));
                helper.setText(R.id.lesson_person_count, item.getLessonVO().getLessonParticipateAmount() + "人参加");
                helper.setGone(R.id.user_head_layout, false);
                break;
            case 3:
                helper.setText(R.id.lesson_amount, "共" + item.getLessonVO().getLessonClsAmount() + "个课程");
                helper.setText(R.id.lesson_time, "难度：" + HistoryTableBuilder.levelLabel(item.getLessonVO().getLessonLevel()));
                helper.setText(R.id.lesson_person_count, item.getLessonVO().getLessonParticipateAmount() + "人参加");
                // Only category 3 shows the coach header and fills its icon and name below.
                helper.setGone(R.id.user_head_layout, true);
                //教练信息
                ImageLoader.getInstance().loadHeadUrlContext(mContext, item.getLessonVO().getCoachIconUrl(), (ImageView) helper.getView(R.id.user_head));
                helper.setText(R.id.user_name, item.getLessonVO().getCoachFullname());
                break;
            case 4:
                //瑜伽计划
                helper.setText(R.id.lesson_amount, "共" + item.getLessonVO().getLessonClsAmount() + "个课程");
                helper.setText(R.id.lesson_time, "难度：" + HistoryTableBuilder.levelLabel(item.getLessonVO().getLessonLevel()));
                helper.setText(R.id.lesson_person_count, item.getLessonVO().getLessonParticipateAmount() + "人参加");
                helper.setGone(R.id.user_head_layout, false);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data list, so it must match that list at
        // click time.
        GetUserCollectionLessonVOSBean item = (GetUserCollectionLessonVOSBean) adapter.getData().get(position);
        // A null entry in the list is ignored, so tapping it opens nothing.
        if (item == null) {
            return;
        }
        int category = item.getLessonVO().getLessonCategory();
        switch (category) {
            case 0:
                // The basic lesson screen takes the id as a String, while the other screens take
                // it as a number.
                BasicBDetailActivity.start(BaseActivity.getCurrentInstance(), String.valueOf(item.getLessonVO().getId()));
                break;
            case 2:
                //冥想类
                MeditationDetailActivity.start(BaseActivity.getCurrentInstance(), item.getLessonVO().getId());
                break;
            case 3:
                ComprehensiveALessonDetailAct.start(BaseActivity.getCurrentInstance(), item.getLessonVO().getId());
                break;
            case 4:
                // The plan screen takes a long, so the id is widened explicitly.
                PlanDetailRouterActivity.launch(BaseActivity.getCurrentInstance(), (long) item.getLessonVO().getId());
                break;

        }
    }
}
