/*
 * Shows meditation lessons as rows. Each row has a picture and, when the item holds a nested
 * lesson, its title, a lesson-count label, a difficulty label from HistoryTableBuilder.levelLabel,
 * and "new" and VIP badges driven by two flag fields. The adapter is its own item-click listener,
 * and a tap opens the meditation detail screen for the nested lesson's id. Binding and clicking
 * both stop early on a null item or null nested lesson.
 */
package com.lanvonia.lanvonia.wake.wclassroom.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.practice.history.HistoryTableBuilder;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectItemBean;

public class Subject5ItemAdapter extends BaseQuickAdapter<SubjectItemBean,BaseViewHolder>  implements BaseQuickAdapter.OnItemClickListener {

    @Override
    protected void convert(BaseViewHolder helper, SubjectItemBean item) {
        bindMeditationItem(helper,item);
    }

    public Subject5ItemAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
        super.setOnItemClickListener(this);
    }

    protected void bindMeditationItem(BaseViewHolder view, SubjectItemBean item){
        if (item == null){
            return;
        }
        // The picture loads before the nested-lesson check, so an item without a lesson still gets
        // its image while its text and badges keep what the recycled row held.
        ImageLoader.getInstance().loadUrlOverrideTransform(mContext,item.picImg,view.<ImageView>getView(R.id.lesson_pic),4,R.drawable.ic_place_hold_practice_circle);

        if (item.lesson == null ){
            return;
        }
        view.setText(R.id.lesson_title,item.lesson.lessonName);

        // The lesson count is wrapped in a fixed Chinese phrase, so a lessonClsAmount of 12 gives
        // "课程共12节".
        view.setText(R.id.lesson_lesson_size,"课程共"+item.lesson.lessonClsAmount+"节");
        view.setText(R.id.lesson_level,"难度"+HistoryTableBuilder.levelLabel(item.lesson.lessonLevel));
        // Only a flag of exactly 1 shows the badge; 0 or any other value makes it GONE. Both
        // branches are needed because rows are recycled and a badge hidden for one item must show
        // again for the next.
        if (item.positionIsNew == 1){
            view.setGone(R.id.img_meditation_new,true);
        }else {
            view.setGone(R.id.img_meditation_new,false);
        }

        if (item.positionIsVip == 1){
            view.setGone(R.id.img_vip,true);
        }else {
            view.setGone(R.id.img_vip,false);
        }


    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The current activity is checked before the bean is read, so a tap while no activity is
        // current does nothing.
        if (BaseActivity.getCurrentInstance() == null){return;}
        SubjectItemBean item = (SubjectItemBean) adapter.getData().get(position);
        if (item == null || item.lesson ==null) {return;}

        MeditationDetailActivity.start(BaseActivity.getCurrentInstance(),item.lesson.id);
    }
}
