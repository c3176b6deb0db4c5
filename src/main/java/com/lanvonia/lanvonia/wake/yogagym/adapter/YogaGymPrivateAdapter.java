/*
 * Binds private-lesson beans to rows with the coach avatar, lesson name, coach name, a price and a
 * reservation button. The price text is either the sale price's integer part or a free label, and
 * the unit and class-hour views are toggled to match. The button's text comes from getStatusText
 * and its background from showStatus. Taps on the button are reported as child clicks.
 */
package com.lanvonia.lanvonia.wake.yogagym.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.yogagym.YogaGymLessonBean;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

import java.math.BigDecimal;

public class YogaGymPrivateAdapter extends BaseQuickAdapter<YogaGymLessonBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, YogaGymLessonBean item) {
        convertItem(helper, item);
    }

    public YogaGymPrivateAdapter() {
        super(R.layout.view_yogagym_private_item);

    }

    /**
     * 更新每一项
     */
    protected void convertItem(BaseViewHolder helper, YogaGymLessonBean item) {
        if (item == null) {
            return;
        }

        ImageView head = helper.getView(R.id.iv_yoga_teacher_head);
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext, item.coachIconUrl,
                head, R.mipmap.user_head);
        helper.setText(R.id.tv_lesson_name, item.lessonName);
        // The prefix is concatenated directly, so a null coachName renders as the text "null".
        helper.setText(R.id.tv_yoga_teacher_name, "授课老师：" + item.coachName);

        // compareTo is used instead of equals, so a zero at any scale, such as 0.00, counts as
        // free. intValue drops the fraction, so 99.50 shows as 99.
        if (item.lessonSalePrice != null && item.lessonSalePrice.compareTo(BigDecimal.ZERO) != 0) {
            helper.setGone(R.id.tv_price_unit1, true);
            helper.setGone(R.id.tv_class_hour_tips, true);
            helper.setText(R.id.tv_lesson_price, item.lessonSalePrice.intValue() + "");
        } else {
            helper.setGone(R.id.tv_price_unit1, false);
            helper.setGone(R.id.tv_class_hour_tips, false);
            helper.setText(R.id.tv_lesson_price, "免费");
        }

        TextView status = helper.getView(R.id.tv_lesson_reservation);
        helper.addOnClickListener(R.id.tv_lesson_reservation);
        status.setText(getStatusText(item.showStatus));
        // Only status 1 gets the bookable background. Status 2 and every other value share the
        // second background, while their text differs.
        if (item.showStatus == 1) {
            status.setBackgroundResource(R.drawable.shape_mark_lesson);
        } else {
            status.setBackgroundResource(R.drawable.shape_marked_lesson);
        }


    }

    /**
     * 上课状态：1-立即预约 2-已预约 其他-已结束
     */
    private String getStatusText(int showStatus) {
        String status;
        if (showStatus == 1) {
            status = "立即预约";
        } else if (showStatus == 2) {
            status = "已预约";
        } else {
            status = "已结束";
        }
        return status;
    }
}
