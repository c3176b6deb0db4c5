/*
 * Renders one AppLesson per grid cell for the meditation category list. The adapter is built with
 * a single item layout. For each cell, convert() passes the lesson to fillLesson, which sets the
 * name, the course count and the participant count. It also shows or hides the new badge and loads
 * the square cover image into the background view.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.meditation;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

public class MeditationCategoryAdapter extends BaseQuickAdapter<AppLesson, BaseViewHolder> {

    public static final String infoFormat = "%s个冥想/%s人参加";
    public MeditationCategoryAdapter(){
        super(R.layout.item_lesson_meditation_a_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppLesson item) {
        // All filling happens in the protected fillLesson, so a subclass can change what a cell
        // shows by overriding that one method.
        fillLesson(helper, item);
    }

    protected void fillLesson(BaseViewHolder helper, AppLesson appLesson) {
        helper.setText(R.id.text_lesson_name, appLesson.lesson_name);
        // Formatting with "%s" always produces a String, so the count is shown as text whatever
        // its declared type.
        helper.setText(R.id.text_lesson_info, String.format("%s个课程", appLesson.lesson_cls_amount));
        helper.setText(R.id.text_lesson_people_amount_tv, String.format("%s人参加", appLesson.lesson_participate_amount));
        // The badge is made visible only when isBNew() is true; otherwise it is set to GONE.
        helper.setGone(R.id.image_lesson_has_new, appLesson.isBNew());
        // mContext is the context that BaseQuickAdapter keeps, and it is used here for the image
        // load.
        ImageLoader.getInstance().loadUrlCenterCropped(mContext, appLesson.lesson_list_square_pic_url, (ImageView) helper.getView(R.id.image_lesson_bg));
    }

}
