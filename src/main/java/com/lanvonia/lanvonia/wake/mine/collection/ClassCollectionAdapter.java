/*
 * Lists a user's collected lessons and opens a detail screen when a row is tapped. Both binding
 * and click handling switch on the lesson category (0, 2, 3 or 4), so the row layout and the
 * destination screen stay paired per category. The adapter registers itself as its own item click
 * listener, so no outside wiring is needed.
 */
package com.lanvonia.lanvonia.wake.mine.collection;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.glide.ImageLoader;
import com.lanvonia.lanvonia.wake.mine.collection.bean.GetUserCollectionLessonVOSBean;
import com.lanvonia.lanvonia.wake.practice.history.HistoryTableBuilder;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailAct;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;

public class ClassCollectionAdapter extends BaseQuickAdapter<GetUserCollectionLessonVOSBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public ClassCollectionAdapter(int layoutResId) {
        super(layoutResId);
        // Registering itself here means onItemClick below handles every tap on this adapter's
        // rows.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetUserCollectionLessonVOSBean getUserCollectionLessonVOSBean) {
        convertLesson(helper,getUserCollectionLessonVOSBean);
    }

    protected void convertLesson(BaseViewHolder helper, GetUserCollectionLessonVOSBean item) {
        ImageLoader.getInstance().load(helper.itemView.getContext(), item.getLessonVO().getLessonMediumUrl(), (ImageView) helper.getView(R.id.lesson_pic), 7, R.drawable.style1_default_pic);
        helper.setText(R.id.lesson_title, item.getLessonVO().getLessonName());

        // A category value with no case leaves the amount, difficulty, participant and coach views
        // as they were.
        switch (item.getLessonVO().getLessonCategory()) {
            case 0:
                // The duration is divided by 60.0 and truncated, so a value of 150 shows as 2
                // minutes, not 2.5.
                helper.setText(R.id.lesson_amount, String.format("%s分钟  %s个动作", (int) (item.getLessonVO().getLessonTimeAmount() / 60.0), item.getLessonVO().getLessonAcNum()));
                helper.setText(R.id.lesson_time, "难度：" + HistoryTableBuilder.levelLabel(item.getLessonVO().getLessonLevel()));
                helper.setText(R.id.lesson_person_count, item.getLessonVO().getLessonParticipateAmount() + "人参加");
                helper.setVisible(R.id.user_head_layout, false);
                break;
            // Categories 2, 3 and 4 show a course count instead of duration and move count.
            case 2:
                helper.setText(R.id.lesson_amount, "共" + item.getLessonVO().getLessonClsAmount() + "个课程");
                helper.setText(R.id.lesson_time, "难度：" + HistoryTableBuilder.levelLabel(item.getLessonVO().getLessonLevel()));
                helper.setText(R.id.lesson_person_count, item.getLessonVO().getLessonParticipateAmount() + "人参加");
                helper.setVisible(R.id.user_head_layout, false);
                break;
            case 3:
                helper.setText(R.id.lesson_amount, "共" + item.getLessonVO().getLessonClsAmount() + "个课程");
                helper.setText(R.id.lesson_time, "难度：" + HistoryTableBuilder.levelLabel(item.getLessonVO().getLessonLevel()));
                helper.setText(R.id.lesson_person_count, item.getLessonVO().getLessonParticipateAmount() + "人参加");
                // Only category 3 shows the coach head layout, with a circular avatar and the
                // coach name.
                helper.setVisible(R.id.user_head_layout, true);
                ImageLoader.getInstance().loadCircle(helper.itemView.getContext(), item.getLessonVO().getCoachIconUrl(), (ImageView) helper.getView(R.id.user_head));
                helper.setText(R.id.user_name, item.getLessonVO().getCoachFullname());
                break;
            case 4:
                helper.setText(R.id.lesson_amount, "共" + item.getLessonVO().getLessonClsAmount() + "个课程");
                helper.setText(R.id.lesson_time, "难度：" + HistoryTableBuilder.levelLabel(item.getLessonVO().getLessonLevel()));
                helper.setText(R.id.lesson_person_count, item.getLessonVO().getLessonParticipateAmount() + "人参加");
                helper.setVisible(R.id.user_head_layout, false);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is read from the adapter passed in, not from this instance's list, and cast to
        // the collected-lesson type.
        GetUserCollectionLessonVOSBean lessonEntity = (GetUserCollectionLessonVOSBean) adapter.getData().get(position);
        if (lessonEntity == null)
            return;

        // Each category maps to its own detail screen; unmatched categories do nothing on tap.
        switch (lessonEntity.getLessonVO().getLessonCategory()) {
            case 0:
                // Category 0 passes the id as a String, while the other screens take the id value
                // directly.
                BasicBDetailActivity.start(view.getContext(), String.valueOf(lessonEntity.getLessonVO().getId()));
                break;
            case 2:
                MeditationDetailActivity.start(view.getContext(), lessonEntity.getLessonVO().getId());
                break;
            case 3:
                ComprehensiveALessonDetailAct.start(view.getContext(), lessonEntity.getLessonVO().getId());
                break;
            case 4:
                PlanDetailRouterActivity.launch(view.getContext(), lessonEntity.getLessonVO().getId());
                break;
        }

    }
}
