/*
 * Renders recommended lessons in a list. Each row casts its item to SubjectItemBean, loads the
 * lesson picture, then fills the title and a line combining the difficulty label from
 * HistoryTableBuilder with the participant count.
 */
package com.lanvonia.lanvonia.wake.user.guidance;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.practice.history.HistoryTableBuilder;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectItemBean;

/*
 * 方案推荐列表
 * */
public class RecommendListAdapter extends BaseQuickAdapter {


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a SubjectItemBean, because any other type throws ClassCastException
        // at this cast.
        convertLesson(helper, (SubjectItemBean) item);
    }

    public RecommendListAdapter(int layoutResId) {
        super(layoutResId);
    }


    protected void convertLesson(BaseViewHolder helper, SubjectItemBean data) {
        // A null item leaves the whole row as it was, with no picture load.
        if (data == null) return;
        ImageView imageView = (ImageView) helper.getView(R.id.lesson_pic);
        ImageLoader.getInstance().loadUrlOverrideTransform(mContext, data.picImg, imageView, 4, R.drawable.ic_place_hold_practice_circle);
        // Without lessonVO only the picture is set, and the title and the difficulty line are left
        // untouched.
        if (data.lessonVO == null) return;
        helper.setText(R.id.lesson_title, data.lessonVO.lessonName);
        String difficultyLabel = HistoryTableBuilder.levelLabel(data.lessonVO.lessonLevel);
        // For example, a label L and 120 participants give "难度" + L + two spaces + "120人已参加".
        helper.setText(R.id.lesson_person_amount_tx, "难度" + difficultyLabel + "  " + data.lessonVO.lessonParticipateAmount + "人已参加");
    }
}
