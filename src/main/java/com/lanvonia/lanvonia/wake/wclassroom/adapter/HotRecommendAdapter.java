/*
 * Shows hot-recommendation cards built from SubjectItemBean: a cover image plus the nested
 * lesson's name, participant count and level label. Tapping a card opens the item's jumpUrl
 * through UrlRouter. The adapter registers itself as its own item click listener in the
 * constructor.
 */
package com.lanvonia.lanvonia.wake.wclassroom.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.user.UrlRouter;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.practice.history.HistoryTableBuilder;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectItemBean;

/**
 * @类描述 热门推荐订阅
 */
public class HotRecommendAdapter extends BaseQuickAdapter implements BaseQuickAdapter.OnItemClickListener {

    public HotRecommendAdapter(int layoutResId) {
        super(layoutResId);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        SubjectItemBean bean = (SubjectItemBean) item;
        convertSubject(helper, bean);
    }

    protected void convertSubject(BaseViewHolder helper, SubjectItemBean bean) {
        // The cover loads before the lesson check, so a card without lesson data still shows its
        // picture.
        ImageLoader.getInstance().loadUrlOverrideTransform(mContext, bean.picImg, (ImageView) helper.getView(R.id.ivHotRecommend), 4, R.drawable.recommend_default_pic);
        // With no lesson, the three texts are blanked so a recycled holder does not keep another
        // card's text.
        if (bean.lesson == null) {
            helper.setText(R.id.lesson_title, "");
            helper.setText(R.id.lesson_join_person, "");
            helper.setText(R.id.lesson_time_and_level, "");
            return;
        }

        helper.setText(R.id.lesson_title, bean.lesson.lessonName);
        helper.setText(R.id.lesson_join_person, bean.lesson.lessonParticipateAmount + "人已参加");
        helper.setText(R.id.lesson_time_and_level, "难度" + HistoryTableBuilder.levelLabel(bean.lesson.lessonLevel));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps are ignored while no BaseActivity instance is available to route from, and null
        // items are skipped.
        if (BaseActivity.getInstance() == null)
            return;

        SubjectItemBean bean = (SubjectItemBean) adapter.getData().get(position);
        if (bean == null) return;

        UrlRouter.handleLink(BaseActivity.getInstance(), null, bean.jumpUrl, null);
    }

}
