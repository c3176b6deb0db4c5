/*
 * Binds meditation lesson cards with a picture, title, course count, level text and a new badge,
 * and gives alternating positions mirrored horizontal padding.
 */
package com.lanvonia.lanvonia.wake.wclassroom.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.wake.wclassroom.bean.LessonInfoBean;

public class MeditationAdapter extends BaseQuickAdapter {

    /**
     * Paddings are converted from dp once per adapter instance: the outer one is 15dp and the
     * inner one 8dp.
     */
    private int outerPadding = DisplayUtil.dp2px2(15);
    private int innerPadding = DisplayUtil.dp2px2(8);

    public MeditationAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        LessonInfoBean bean = (LessonInfoBean) item;
        convertMeditation(helper, bean);
    }

    protected void convertMeditation(BaseViewHolder helper, LessonInfoBean bean) {
        ImageLoader.getInstance().loadUrlPlaceholderAndError(mContext, bean.lessonListSquarePicUrl, (CircleImageView) helper.getView(R.id.meditation_pic),
                R.drawable.ic_place_hold_practice);
        helper.setText(R.id.meditation_title, bean.lessonName);
        helper.setText(R.id.lesson_amount, bean.lessonClsAmount + "个课程");
        helper.setText(R.id.lesson_lev, "难度：" + levelName(bean.lessonLevel));

        // isBNew drives the new badge, which is set on every bind so a recycled holder drops a
        // previous row's badge.
        if (bean.isBNew()) {
            helper.setGone(R.id.img_has_new, true);
        } else {
            helper.setGone(R.id.img_has_new, false);
        }

        // Odd positions take the wide padding on the left and even ones on the right, e.g.
        // position 1 gets 15dp left and 8dp right, and position 2 the reverse.
        if (helper.getAdapterPosition() % 2 == 1) {
            helper.itemView.setPadding(outerPadding, 0, innerPadding, 0);
        } else {
            helper.itemView.setPadding(innerPadding, 0, outerPadding, 0);
        }
    }

    /**
     * Maps lessonLevel 0 to 4 onto L1 to L5. Any other value yields an empty string, so the label
     * shows only its "难度：" prefix.
     */
    private String levelName(int lessonLevel) {
        String lessonLevelStr = "";
        switch (lessonLevel) {
            case 0:
                lessonLevelStr = "L1";
                break;
            case 1:
                lessonLevelStr = "L2";
                break;
            case 2:
                lessonLevelStr = "L3";
                break;
            case 3:
                lessonLevelStr = "L4";
                break;
            case 4:
                lessonLevelStr = "L5";
                break;
        }
        return lessonLevelStr;
    }

}
