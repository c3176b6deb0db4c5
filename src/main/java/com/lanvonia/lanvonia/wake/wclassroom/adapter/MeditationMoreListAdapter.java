/*
 * Renders the more-meditations list from LessonInfoBean: picture, title, lesson count, level
 * label, and badges for SVIP, collected and new state. Tapping a row opens
 * MeditationDetailActivity with that lesson's id from the current activity. The adapter is its own
 * item click listener, wired in the constructor.
 */
package com.lanvonia.lanvonia.wake.wclassroom.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.practice.history.HistoryTableBuilder;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.wclassroom.bean.LessonInfoBean;

/**
 * @类描述 正念冥想更多列表订阅
 */
public class MeditationMoreListAdapter extends BaseQuickAdapter implements BaseQuickAdapter.OnItemClickListener {

    public MeditationMoreListAdapter(int layoutResId) {
        super(layoutResId);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        LessonInfoBean bean = (LessonInfoBean) item;
        convertMeditationMore(helper, bean);
    }

    protected void convertMeditationMore(BaseViewHolder helper, LessonInfoBean bean) {

        // A null item leaves the holder unbound.
        if (bean == null) return;

        ImageLoader.getInstance().loadUrlOverrideTransform(mContext, bean.lessonListSquarePicUrl,
                (ImageView) helper.getView(R.id.lesson_pic), 4, R.drawable.ic_place_hold_practice_circle);
        helper.setText(R.id.lesson_title, bean.lessonName);
        helper.setText(R.id.lesson_lesson_size, "课程共" + bean.lessonClsAmount + "节");
        helper.setText(R.id.lesson_level, "难度" + HistoryTableBuilder.levelLabel(bean.lessonLevel));

        // The VIP badge shows only when isSvip is exactly 1.
        if (bean.isSvip == 1) {
            helper.setGone(R.id.img_vip, true);
        } else {
            helper.setGone(R.id.img_vip, false);
        }

        // A collected lesson shows the collection badge and always hides the new badge. Only
        // uncollected lessons can show the new badge, and then isBNew decides.
        if (bean.isCollection == 1) {
            helper.setGone(R.id.img_meditation_new, false);
            helper.setGone(R.id.img_meditation_shoucang, true);
        } else {
            helper.setGone(R.id.img_meditation_shoucang, false);
            if (bean.isBNew()) {
                helper.setGone(R.id.img_meditation_new, true);
            } else {
                helper.setGone(R.id.img_meditation_new, false);
            }
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is read from the adapter's data at the tapped position; a null entry is ignored.
        LessonInfoBean bean = (LessonInfoBean) adapter.getData().get(position);
        if (bean == null) return;
        MeditationDetailActivity.start(BaseActivity.getCurrentInstance(), bean.id);
    }

}
