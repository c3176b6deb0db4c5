/*
 * Renders each AppLesson group as one item_basic_a_list row. The row shows the group's name,
 * description and the value of getBLessonSize, plus a "new" badge that is visible only when hasNew
 * returns true. The cover image is loaded center-cropped from lesson_medium_url through the shared
 * ImageLoader instance.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.basic.a;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

public class BasicAListAdapter extends BaseQuickAdapter<AppLesson, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, AppLesson item) {
        bindLesson(helper, item);
    }

    public BasicAListAdapter() {
        super(R.layout.item_basic_a_list);
    }

    protected void bindLesson(BaseViewHolder helper, AppLesson baseLesson) {
        helper.setText(R.id.lesson_group_name, baseLesson.lesson_name)
                .setText(R.id.lesson_group_des, baseLesson.lesson_description)
                .setText(R.id.lesson_group_number, baseLesson.getBLessonSize())
                .setVisible(R.id.is_new_lesson, baseLesson.hasNew());
        ImageLoader.getInstance().loadUrlCenterCropped(mContext,
                baseLesson.lesson_medium_url, (ImageView) helper.getView(R.id.lesson_item_img));
    }
}
