/*
 * Binds the practice page's lesson list, where every item is an AppLesson and its item type picks
 * the layout: five lesson types share one row layout, -1 is an empty placeholder and -2 a footer
 * that expands or collapses the list. convert routes each row through convertLesson by view type.
 * Lesson rows get a title, a last-practice label, a minutes or tips line, a colored type badge and
 * HTML progress text built in a shared StringBuilder. The public collapsed flag is flipped by
 * toggleExpanded and read at bind time, so rows and footer show a change only once rebound.
 */
package com.lanvonia.lanvonia.wake.practice.main.adapter;

import android.graphics.Color;
import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.utils.NumberFormatUtil;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.ViewUtils;

import java.util.List;

public class PracticeMineLessonAdapter extends BaseMultiItemQuickAdapter {
    public boolean collapsed = true;

    /**
     * Reused for every lesson row to build the progress HTML; each bind clears it first, which
     * holds while rows are bound one at a time on the UI thread.
     */
    private StringBuilder typeBuilder = new StringBuilder();

    /**
     * convert casts every item to AppLesson, so the list must hold only AppLesson objects,
     * including placeholder and footer rows.
     */
    public PracticeMineLessonAdapter(List data) {
        super(data);
        addItemType(0, R.layout.item_mine_lesson);
        addItemType(4, R.layout.item_mine_lesson);
        addItemType(2, R.layout.item_mine_lesson);
        addItemType(5, R.layout.item_mine_lesson);
        addItemType(3, R.layout.item_mine_lesson);

        // -1: empty placeholder, -2: expand/collapse footer
        addItemType(-1, R.layout.item_nodata_mainpage);
        addItemType(-2, R.layout.item_mine_lesson_bottom);

    }

    public void toggleExpanded() {
        collapsed = !collapsed;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        AppLesson appLesson = (AppLesson) item;
        convertLesson(baseViewHolder, appLesson);
    }

    protected void convertLesson(BaseViewHolder helper, AppLesson item) {
        // Dispatches on the holder's view type; the placeholder row only wires its start button,
        // and the footer only its click targets and expand state.
        int viewType = helper.getItemViewType();
        switch (viewType) {
            case 0:
            case 4:
            case 2:
            case 5:
            case 3:
                bindLessonItem(helper, item);
                break;
            case -1:
                addStartYogaListener(helper);
                break;
            case -2:
                bindBottomView(helper);
        }
    }

    private void bindLessonItem(BaseViewHolder helper, AppLesson item) {
        // when expanded, items after the first three slide in
        if (!collapsed && helper.getAdapterPosition() >= 3) {
            ViewUtils.toggleSlideAnimation(mContext, helper.getView(R.id.rl_all), true);
        }
        helper.setText(R.id.mine_lesson_title, item.lesson_name);
        helper.setText(R.id.tv_practice_status, formatLastPractice(item.u_lesson_lastcompleted_at));

        // setGone shows a view when its flag is true and hides it (GONE) when false, so a
        // non-positive time hides the value and unit and shows the tips text.
        if (item.practiceTime <= 0) {
            helper.setGone(R.id.tv_practice_time, false);
            helper.setGone(R.id.tv_time_unit, false);
            helper.setGone(R.id.tv_practice_tips, true);
        } else {

            helper.setGone(R.id.tv_practice_time, true);
            helper.setGone(R.id.tv_time_unit, true);
            helper.setGone(R.id.tv_practice_tips, false);
            // practiceTime is divided by 60 as a double before formatting, so 150 becomes 2.5.
            helper.setText(R.id.tv_practice_time, NumberFormatUtil.formatInteger((double) (item.practiceTime) / 60, true));
        }

        TextView typeTextView = helper.getView(R.id.tv_practice_type);
        typeBuilder.setLength(0);

        // A type 2 lesson with 3 of 8 done ends up as 3/8个课程 followed by two non-breaking spaces,
        // with the 3 in the styled font tag.
        typeBuilder.append("<font color='#262E2E' style='font-weight:500'>").append(getCompletedCount(item)).append("</font>/");


        if (item.getItemType() == 0) {
            // Type 0 drops the count prefix again, so its progress shows only the action count, or
            // nothing when lesson_cls_amount is 0.
            typeBuilder.setLength(0);
            typeTextView.setText("基础");
            typeTextView.setBackgroundResource(R.drawable.aaa_basics_bg);
            typeTextView.setTextColor(Color.parseColor("#4B4B4B"));

            if (item.lesson_cls_amount > 0) {
                typeBuilder.append(item.lesson_cls_amount + "个动作").append("&nbsp;&nbsp;");
            }
        } else if (item.getItemType() == 1 || item.getItemType() == 3) {
            typeTextView.setText("名师");
            typeTextView.setBackgroundResource(R.drawable.aaa_comprehensive_bg);
            typeTextView.setTextColor(Color.parseColor("#FF693A"));
            typeBuilder.append(item.lesson_cls_amount + "期").append("&nbsp;&nbsp;");

        } else if (item.getItemType() == 2) {
            typeTextView.setText("冥想");
            typeTextView.setBackgroundResource(R.drawable.aaa_meditation_bg);
            typeTextView.setTextColor(Color.parseColor("#00B386"));
            typeBuilder.append(item.lesson_cls_amount + "个课程").append("&nbsp;&nbsp;");
        } else if (item.getItemType() == 4) {
            typeTextView.setText("计划");
            typeTextView.setBackgroundResource(R.drawable.aaa_difficult_bg);
            typeTextView.setTextColor(Color.parseColor("#FF7917"));
            typeBuilder.append(item.lesson_cls_amount + "个计划").append("&nbsp;&nbsp;");
        }

        // Html.fromHtml applies the font tag to the completed count and turns &nbsp; into spaces.
        helper.setText(R.id.tv_practice_progress, Html.fromHtml(typeBuilder.toString()));
    }

    private long getCompletedCount(AppLesson item){
        // Caps the completed count at the lesson total: 12 of 10 shows 10, 4 of 10 shows 4.
        return item.u_lesson_completed_amount >= item.lesson_cls_amount ? item.lesson_cls_amount : item.u_lesson_completed_amount;
    }

    private void bindCustomizedLesson(BaseViewHolder baseViewHolder, AppLesson appLesson) {
        baseViewHolder.setText(R.id.customized_lesson_title, appLesson.getTargetVodInfoVO.targetVodName);
        // Duration is divided by 60.0 and truncated to an int, so 150 gives 2 minutes.
        baseViewHolder.setText(R.id.customized_lesson_intro, (int) (appLesson.getTargetVodInfoVO.duration / 60.0) + "分钟" + "   难度L" + appLesson.getTargetVodInfoVO.difficulty);
        baseViewHolder.setText(R.id.practice_day_num_tv, "第" + appLesson.dayNum + "天");
    }

    private void addStartYogaListener(BaseViewHolder helper) {
        helper.addOnClickListener(R.id.start_yoga_tx);
    }

    private void addStartCustomListener(BaseViewHolder helper) {
        helper.addOnClickListener(R.id.start_custom_tx);
    }
    private void bindBottomView(BaseViewHolder holder) {
        // Both the footer area and the custom-start button are registered as child click targets,
        // so taps reach the adapter's child-click listener.
        holder.addOnClickListener(R.id.ll_bottom_view);
        addStartCustomListener(holder);
        // The label and the 180-degree icon rotation both follow collapsed, so the footer must be
        // rebound after toggling.
        holder.setText(R.id.tv_open_close, collapsed ? "展开" : "收起");
        holder.getView(R.id.iv_open_close).setRotation(collapsed ? 0 : 180);
    }
    /**
     * 上次训练
     */
    private String formatLastPractice(long lastPracticeTime) {
        //如果最后一次练习在这之前，则没有练过
        if (lastPracticeTime <= 0) {
            return "还未进行习练";
        }

        // The stored time is in seconds and is scaled to milliseconds; a result of 5 gives 5天前习练,
        // and 150 falls into the 99+ branch.
        long day = DateUtils.getDaysBetween(System.currentTimeMillis(), lastPracticeTime * 1000);
        if (day <= 0) {
            return "今日已习练";
        } else if (day <= 99) {
            return day + "天前习练";
        } else {
            return "99+天前习练";
        }
    }




}
