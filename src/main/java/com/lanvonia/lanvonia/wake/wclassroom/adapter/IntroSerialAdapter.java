/*
 * Lists growth-series subscriptions. Each row shows the lesson title, a summary whose wording
 * depends on lessonCategory, and an add-practice button whose state follows isAdd. Taps on the row
 * open the item's jumpUrl, while taps on the add button go to the adapter's child click listener.
 */
package com.lanvonia.lanvonia.wake.wclassroom.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.user.UrlRouter;
import com.lanvonia.lanvonia.utils.ClickUtils;
import com.lanvonia.lanvonia.wake.wclassroom.bean.LessonInfoBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectItemBean;

/**
 * @类描述 成长系列课程订阅
 */
public class IntroSerialAdapter extends BaseQuickAdapter implements BaseQuickAdapter.OnItemClickListener {

    /**
     * One builder is shared across binds and cleared at the start of each, so its contents are
     * valid only until the next row binds.
     */
    StringBuilder summaryBuilder = new StringBuilder();

    public IntroSerialAdapter(int layoutResId) {
        super(layoutResId);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        SubjectItemBean bean = (SubjectItemBean) item;
        convertSerial(helper, bean);
    }

    protected void convertSerial(BaseViewHolder helper, SubjectItemBean bean) {

        // A missing lesson blanks every text and drops the button's listener, so a recycled row
        // cannot trigger an add.
        if (bean.lesson == null) {
            helper.setText(R.id.tvLessonTitle, "");
            helper.setText(R.id.tvLessonNum, "");
            helper.setText(R.id.tvAddPractice, "");
            helper.getView(R.id.tvAddPractice).setOnClickListener(null);
            return;
        }

        helper.setText(R.id.tvLessonTitle, bean.lesson.lessonName);

        summaryBuilder.setLength(0);
        LessonInfoBean lesson = bean.lesson;
        // Category 0 shows minutes, plus the action count only when that count is positive. The
        // cast happens before the division, so 750 gives 750 / 60 = 12 minutes, truncated.
        // Categories 1 and 3 count issues, 2 counts courses and 4 counts plan days; any other
        // category leaves the summary empty.
        if (lesson.lessonCategory == 0) {
            if (lesson.lessonClsAmount > 0) {
                summaryBuilder.append("共" + (int) (lesson.lessonTimeAmount) / 60 + "分钟");
                summaryBuilder.append("   " + lesson.lessonClsAmount + "个动作");
            } else {
                summaryBuilder.append("共" + (int) (lesson.lessonTimeAmount) / 60 + "分钟");
            }
        } else if (lesson.lessonCategory == 1 || lesson.lessonCategory == 3) {
            summaryBuilder.append("共" + lesson.lessonClsAmount + "期");
        } else if (lesson.lessonCategory == 2) {
            summaryBuilder.append("共" + lesson.lessonClsAmount + "个课程");
        } else if (lesson.lessonCategory == 4) {
            summaryBuilder.append("共" + lesson.lessonClsAmount + "天计划");
        }

        helper.setText(R.id.tvLessonNum, summaryBuilder.toString());

        // An added lesson shows the added label with no click listener. Otherwise the button is
        // registered for the child click callback and gets the add background.
        if (bean.lesson.isAdd == 1) {
            helper.setText(R.id.tvAddPractice, "已添加");
            helper.getView(R.id.tvAddPractice).setOnClickListener(null);
            helper.setBackgroundRes(R.id.tvAddPractice, R.drawable.bg_added_practice);
        } else {
            helper.setText(R.id.tvAddPractice, "添加练习");
            helper.addOnClickListener(R.id.tvAddPractice);
            helper.setBackgroundRes(R.id.tvAddPractice, R.drawable.bg_add_practice);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (BaseActivity.getInstance() == null)
            return;

        // Rapid repeated taps, as judged by ClickUtils.isFastClick, are dropped before routing.
        if (ClickUtils.isFastClick()) return;

        SubjectItemBean bean = (SubjectItemBean) adapter.getData().get(position);
        if (bean == null) return;

        UrlRouter.handleLink(BaseActivity.getInstance(), null, bean.jumpUrl, null);
    }
}
