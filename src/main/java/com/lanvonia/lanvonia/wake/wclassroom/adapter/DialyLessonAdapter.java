/*
 * Lists daily lessons with a picture, title and description. A tapped item starts
 * DailyLessonPlayerActivity, but only after the login check passes. The constructor makes the
 * adapter its own item click listener.
 */
package com.lanvonia.lanvonia.wake.wclassroom.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.everydayidea.bean.DailySimpleVO;
import com.lanvonia.lanvonia.wake.wclassroom.activity.DailyLessonPlayerActivity;

/**
 * 当日一课适配器
 */

public class DialyLessonAdapter extends BaseQuickAdapter<DailySimpleVO, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener{

    public DialyLessonAdapter() {
        super(R.layout.aaa_daily_lesson_item);
        this.setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, DailySimpleVO item) {
        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder helper, DailySimpleVO item) {
        // A null entry returns early, leaving the row's views as last bound.
        if (item == null) return;
        ImageLoader.getInstance().loadUrlOverrideTransform(mContext, item.getDirImg(), (ImageView) helper.getView(R.id.lessonImg), 8, R.drawable.ic_plan_placeholder_small);
        helper.setText(R.id.tvLessonTitle, item.getVedioName());
        helper.setText(R.id.tvLessonDesc, item.getVedioIntroduction());
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BaseActivity baseActivity = BaseActivity.getCurrentInstance();
        // When checkLogin returns false, the tap goes no further.
        if (!baseActivity.checkLogin())return;
        DailySimpleVO item= getItem(position);
        // The video name, the daily item id and the item's videoVO are handed to the player.
        DailyLessonPlayerActivity.start(mContext,item.getVedioName(),item.getDailyItemId(),item.videoVO);
    }
}
