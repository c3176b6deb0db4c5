/*
 * Binds subject cards with a cover, the nested lesson's title, level and participant count, and a
 * new badge driven by positionIsNew. On tap, it opens a detail screen chosen by the lesson's
 * lessonCategory instead of following a link.
 */
package com.lanvonia.lanvonia.wake.wclassroom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.utils.ClickUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.practice.history.HistoryTableBuilder;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailAct;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectItemBean;

public class Subject3ItemAdapter extends BaseQuickAdapter implements BaseQuickAdapter.OnItemClickListener {

    public Subject3ItemAdapter(int layoutResId) {
        super(layoutResId);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        SubjectItemBean bean = (SubjectItemBean) item;
        convertSubject3(helper, bean);
    }

    protected void convertSubject3(BaseViewHolder helper, SubjectItemBean bean) {

        // A null item leaves the holder unbound. The cover loads before the lesson check, so it
        // shows even without lesson data.
        if (bean == null) return;
        ImageLoader.getInstance().loadUrlOverrideTransform(mContext, bean.picImg, (ImageView) helper.getView(R.id.lesson_pic), 7, R.drawable.ic_place_hold_practice_circle);

        //lesson可能为空，所以必须先判断
        if (bean.lesson == null)
            return;

        helper.setText(R.id.lesson_title, bean.lesson.lessonName);
        helper.setText(R.id.lesson_time_and_level, "难度" + HistoryTableBuilder.levelLabel(bean.lesson.lessonLevel));
        helper.setText(R.id.lesson_person_amount_tx, bean.lesson.lessonParticipateAmount + "人已参加");

        // The badge follows positionIsNew on the subject item, not the lesson's own new flag.
        if (bean.positionIsNew == 1) {
            helper.setGone(R.id.img_new, true);
        } else {
            helper.setGone(R.id.img_new, false);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        SubjectItemBean bean = (SubjectItemBean) adapter.getData().get(position);

        // Both the subject and its lesson are needed, since routing reads lessonCategory and id
        // from the lesson.
        if (bean == null || bean.lesson == null) return;

        // Categories 0, 2, 3 and 4 each open their own detail screen; category 1 and any other
        // value do nothing. Only the plan branch drops fast repeated taps.
        switch (bean.lesson.lessonCategory) {
            // This screen takes the lesson id as a String, while the other branches pass it
            // unconverted.
            case 0:
                //types 0  -进阶模式
                BasicBDetailActivity.start(BaseActivity.getCurrentInstance(), String.valueOf(bean.lesson.id));
                break;
            case 2:
                //正念冥想
                MeditationDetailActivity.start(BaseActivity.getCurrentInstance(), bean.lesson.id);
                break;
            case 3: //综合A
                ComprehensiveALessonDetailAct.start(BaseActivity.getCurrentInstance(), bean.lesson.id);
                break;
            case 4: //types 4-计划
                // Returns before launching when ClickUtils.isFastClick reports a rapid repeat.
                if (ClickUtils.isFastClick()) return;
                PlanDetailRouterActivity.launch(BaseActivity.getCurrentInstance(), bean.lesson.id);
                break;
        }
    }

}
