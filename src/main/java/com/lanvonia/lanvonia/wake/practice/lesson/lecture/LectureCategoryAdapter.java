/*
 * Fills one list row per AppLesson. convert hands each item to bindLesson, which sets the name, a
 * joined or not-joined label, the level label from HistoryTableBuilder and the participant count.
 * It then sets the visibility of lesson_exp_image and loads the square list picture.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.lecture;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.practice.history.HistoryTableBuilder;

/**
 * 讲座课程列表适配器
 */

public class LectureCategoryAdapter extends BaseQuickAdapter<AppLesson, BaseViewHolder> {
  public LectureCategoryAdapter() {
    super(R.layout.item_lecture_category);
  }

  @Override
  protected void convert(BaseViewHolder helper, AppLesson appLesson) {
    AppLesson lesson = appLesson;
    bindLesson(helper, lesson);
  }

  protected void bindLesson(BaseViewHolder helper, AppLesson lesson) {
    helper.setText(R.id.text_lesson_name, lesson.lesson_name);
    if (lesson.isUserHas()) {
      helper.setText(R.id.plan_user_has_text, "已参与");
    } else {
      helper.setText(R.id.plan_user_has_text, "未参与");
    }
    helper.setText(R.id.lesson_level, "难度：" + HistoryTableBuilder.levelLabel(lesson.lesson_level));
    // The amount is formatted with %s, so 120 gives "120人已参加".
    helper.setText(R.id.user_has_number_text, String.format("%s人已参加", lesson.lesson_participate_amount));
    // setGone with true shows the view and with false removes it from layout, so the image appears
    // only when isExp is true.
    helper.setGone(R.id.lesson_exp_image, lesson.isExp());
    ImageLoader.getInstance().loadImage(mContext, lesson.lesson_list_square_pic_url, (ImageView) helper.getView(R.id.image_lesson_bg));
  }

}
