/*
 * Shows newcomer lesson entries as list rows and opens the matching detail screen when a row is
 * tapped. The library calls convert for each row, which hands off to bindLesson; that method loads
 * the cover and title, then picks which texts to show by the lesson's category code, and only
 * category 3 shows the coach block. The constructor registers the adapter as its own item click
 * listener, so taps reach onItemClick, which switches on the same category codes to choose a
 * detail activity and passes the lesson id. For any other category code, neither method touches
 * the category-specific views or starts a screen.
 */
package com.lanvonia.lanvonia.wake.practice.newcomer.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.practice.history.HistoryTableBuilder;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailAct;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.newcomer.bean.WPurposeLessonVOSBean;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;

public class NewComerLessonAdapter extends BaseQuickAdapter<WPurposeLessonVOSBean,BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener{
    /**
     * The layout passed in must contain every view id that bindLesson writes to, or the holder
     * lookups fail.
     */
    public NewComerLessonAdapter( @LayoutRes int layoutResId) {
        super(layoutResId);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, WPurposeLessonVOSBean item) {
        // Kept as a thin hand-off so a subclass can override bindLesson without touching the
        // library callback.
        bindLesson(helper,item);
    }

    protected void bindLesson(BaseViewHolder helper, WPurposeLessonVOSBean item){
        // Loads picImg into the cover view with the transform argument 7 as given, and falls back
        // to the default drawable while loading or on failure.
        ImageLoader.getInstance().loadUrlOverrideTransform(mContext,item.getPicImg(),(ImageView) helper.getView(R.id.lesson_pic),7,R.drawable.style1_default_pic);
        helper.setText(R.id.lesson_title,item.getLessonVO().getLessonName());
        // Category codes 0, 2, 3 and 4 are the same ones onItemClick routes on, so a new category
        // needs a case in both switches.
        switch (item.getLessonVO().getLessonCategory()){
            case 0:
                // The time amount is divided by 60 and cast to int, so it truncates: 150.0 gives
                // 2.5 and shows as 2, alongside the action count.
                helper.setText(R.id.lesson_amount,String.format("%s分钟  %s个动作",(int)(item.getLessonVO().getLessonTimeAmount()/60),item.getLessonVO().getLessonAcNum()));
                helper.setText(R.id.lesson_time,"难度："+ HistoryTableBuilder.levelLabel(item.getLessonVO().getLessonLevel()));
                helper.setText(R.id.lesson_person_count,item.getLessonVO().getLessonParticipateAmount()+"人参加");
                // In this library's holder, setGone with false sets the view to GONE and true
                // makes it VISIBLE, so the coach block is hidden here.
                helper.setGone(R.id.user_head_layout,false);
                break;
            case 2:
                // Categories 2, 3 and 4 show the course count instead of a duration and action
                // count.
                helper.setText(R.id.lesson_amount,"共"+item.getLessonVO().getLessonClsAmount()+"个课程");
                helper.setText(R.id.lesson_time,"难度："+HistoryTableBuilder.levelLabel(item.getLessonVO().getLessonLevel()));
                helper.setText(R.id.lesson_person_count,item.getLessonVO().getLessonParticipateAmount()+"人参加");
                helper.setGone(R.id.user_head_layout,false);
                break;
            case 3:
                helper.setText(R.id.lesson_amount,"共"+item.getLessonVO().getLessonClsAmount() +"个课程");
                helper.setText(R.id.lesson_time,"难度："+HistoryTableBuilder.levelLabel(item.getLessonVO().getLessonLevel()));
                helper.setText(R.id.lesson_person_count,item.getLessonVO().getLessonParticipateAmount()+"人参加");
                // Category 3 is the only case that shows the coach block and fills its head image
                // and name.
                helper.setGone(R.id.user_head_layout,true);
                ImageLoader.getInstance().loadHeadUrlContext(mContext,item.getLessonVO().getCoachIconUrl(),(ImageView) helper.getView(R.id.user_head));
                helper.setText(R.id.user_name,item.getLessonVO().getCoachFullname());
                break;
            case 4:
                helper.setText(R.id.lesson_amount,"共"+item.getLessonVO().getLessonClsAmount()+"个课程");
                helper.setText(R.id.lesson_time,"难度："+HistoryTableBuilder.levelLabel(item.getLessonVO().getLessonLevel()));
                helper.setText(R.id.lesson_person_count,item.getLessonVO().getLessonParticipateAmount()+"人参加");
                helper.setGone(R.id.user_head_layout,false);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read back from the adapter's data at the tapped position; a null entry stops
        // here with no navigation.
        WPurposeLessonVOSBean wPurposeLessonVOSBean = (WPurposeLessonVOSBean) adapter.getData().get(position);
        if (wPurposeLessonVOSBean == null)
            return;
        // Each target screen is started from BaseActivity.getCurrentInstance() rather than from a
        // context held by the adapter.
        switch (wPurposeLessonVOSBean.getLessonVO().getLessonCategory()){
            //基础B
            case 0:
                // This screen takes the id as a String, while the meditation and comprehensive
                // screens take the int and the plan router takes a long.
                BasicBDetailActivity.start(BaseActivity.getCurrentInstance(), String.valueOf(wPurposeLessonVOSBean.getLessonVO().getId()));
                break;
            //冥想
            case 2:
                MeditationDetailActivity.start(BaseActivity.getCurrentInstance(),wPurposeLessonVOSBean.getLessonVO().getId());
                break;
            //综合A
            case 3:
                ComprehensiveALessonDetailAct.start(BaseActivity.getCurrentInstance(),wPurposeLessonVOSBean.getLessonVO().getId());
                break;
            //计划
            case 4:
                PlanDetailRouterActivity.launch(BaseActivity.getCurrentInstance(), (long) wPurposeLessonVOSBean.getLessonVO().getId());
                break;
        }
    }
}
