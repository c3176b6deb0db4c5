/*
 * Binds each LessonAndActInfoDetail in a lesson list to a row, and opens the matching detail
 * screen when a row is tapped. The lesson category read from getLessonVO() drives both paths.
 * convert hands every row to bindItem, whose switch decides which counts, difficulty and coach
 * views to fill. onItemClick, which the constructor registers on the adapter itself, uses the same
 * category values to pick the activity to open.
 */
package com.lanvonia.lanvonia.wake.selectedevents;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.practice.history.HistoryTableBuilder;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailAct;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;
import com.lanvonia.lanvonia.wake.selectedevents.bean.LessonAndActInfoDetail;

/**
 * Serves as its own item-click listener, so a caller only passes the row layout id; that layout is
 * where bindItem looks up lesson_pic, lesson_title, lesson_amount, lesson_time and the coach
 * views.
 */
public class SelectedEventLessonAdapter extends BaseQuickAdapter<LessonAndActInfoDetail, BaseViewHolder> implements
        BaseQuickAdapter.OnItemClickListener {
    @Override
    protected void convert(BaseViewHolder helper, LessonAndActInfoDetail item) {
        bindItem(helper, item);
    }

    public SelectedEventLessonAdapter(int layoutResId) {
        super(layoutResId);
        setOnItemClickListener(this);
    }

    protected void bindItem(BaseViewHolder helper, final LessonAndActInfoDetail data) {
        // The cover loads into lesson_pic through the app's ImageLoader, with
        // R.drawable.style1_default_pic passed as the default picture.
        ImageLoader.getInstance().loadUrlOverrideTransform(mContext, data.getImgUrl(),
                helper.<ImageView>getView(R.id.lesson_pic), 7, R.drawable.style1_default_pic);

        helper.setText(R.id.lesson_title, data.getName());
        // Shows the participant count followed by a label meaning "people joined".
        helper.setText(R.id.lesson_person_count, data.getLessonParticipateAmount() + "人参加");
        int category = data.getLessonVO().getLessonCategory();
        switch (category) {
            case 0:
                // Category 0 shows minutes and number of moves. Minutes are lessonTimeAmount
                // divided by 60 as a double and then truncated, so 150 gives 2 and 59 gives 0.
                helper.setText(R.id.lesson_amount, String.format("%s分钟  %s个动作", (int) (data.getLessonVO().getLessonTimeAmount() / 60.), data.getLessonVO().getLessonAcNum()));
                helper.setText(R.id.lesson_time, "难度：" + HistoryTableBuilder.levelLabel(data.getLessonVO().getLessonLevel()));
                helper.setGone(R.id.user_head_layout, false);

                break;
            case 2:
                helper.setText(R.id.lesson_amount, "共" + data.getLessonVO().getLessonClsAmount() + "个课程");
                helper.setText(R.id.lesson_time, "难度：" + HistoryTableBuilder.levelLabel(data.getLessonVO().getLessonLevel()));
                helper.setGone(R.id.user_head_layout, false);
                break;
            // Only category 3 shows user_head_layout and fills it with the coach's avatar and full
            // name. Categories 0, 2 and 4 hide it, and any other category sets none of the amount,
            // difficulty or coach views.
            case 3:
                helper.setText(R.id.lesson_amount, "共" + data.getLessonVO().getLessonClsAmount() + "个课程");
                helper.setText(R.id.lesson_time, "难度：" + HistoryTableBuilder.levelLabel(data.getLessonVO().getLessonLevel()));
                helper.setGone(R.id.user_head_layout, true);
                ImageLoader.getInstance().loadHeadUrlContext(mContext, data.getLessonVO().getCoachIconUrl(), helper.<ImageView>getView(R.id.user_head));
                helper.setText(R.id.user_name, data.getLessonVO().getCoachFullname());
                break;
            case 4:
                helper.setText(R.id.lesson_amount, "共" + data.getLessonVO().getLessonClsAmount() + "个课程");
                helper.setText(R.id.lesson_time, "难度：" + HistoryTableBuilder.levelLabel(data.getLessonVO().getLessonLevel()));
                helper.setGone(R.id.user_head_layout, false);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the item from the adapter passed in; a null entry ends the click with no
        // navigation.
        LessonAndActInfoDetail data = (LessonAndActInfoDetail) (adapter.getData().get(position));
        if (data == null) {
            return;
        }
        //0基础 2 冥想 3 4 课程
        int category = data.getLessonVO().getLessonCategory();
        // Each screen is started from BaseActivity.getCurrentInstance() rather than mContext. The
        // id goes as a String for category 0, unchanged for 2 and 3, and cast to long for the plan
        // router in 4. A tap on any other category does nothing.
        switch (category) {
            case 0:
                BasicBDetailActivity.start(BaseActivity.getCurrentInstance(), String.valueOf(data.getLessonVO().getId()));

                break;
            case 2:
                MeditationDetailActivity.start(BaseActivity.getCurrentInstance(), data.getLessonVO().getId());
                break;
            case 3:
                ComprehensiveALessonDetailAct.start(BaseActivity.getCurrentInstance(), data.getLessonVO().getId());
                break;
            case 4:
                PlanDetailRouterActivity.launch(BaseActivity.getCurrentInstance(), (long) data.getLessonVO().getId());
                break;

        }
    }
}
