/*
 * Binds one daily lesson row inside a group: a picture, a title and a formatted duration. A tap
 * opens the lesson player once the user passes the login check. The adapter listens to its own
 * item clicks, and DialyLessonListAdapter creates one for each group row.
 */
package com.lanvonia.lanvonia.wake.wclassroom.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.everydayidea.bean.DailySimpleVO;
import com.lanvonia.lanvonia.wake.wclassroom.activity.DailyLessonPlayerActivity;

/**
 * 当日一课item适配器
 */

public class DialyLessonItemAdapter extends BaseQuickAdapter<DailySimpleVO, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public DialyLessonItemAdapter() {
        super(R.layout.aaa_daily_lesson_list_item);
        this.setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, DailySimpleVO item) {
        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder helper, DailySimpleVO item) {
        if (item == null) return;
        ImageLoader.getInstance().loadUrlOverrideTransform(mContext, item.getDirImg(), (ImageView) helper.getView(R.id.lessonImg), 8, R.drawable.ic_plan_placeholder_small);
        helper.setText(R.id.tvLessonTitle, item.getVedioName());
        // Reads the duration through videoVO.videoBase, so both must be non-null for every item
        // bound here.
        String duration = item.videoVO.videoBase.duration;
        // Null or empty duration text shows 00:00.
        if (TextUtils.isEmpty(duration)) {
            helper.setText(R.id.tvLessonDuration, "00:00");
        } else{
            try {
                // The text is read as seconds and may carry a fraction: "90.7" gives 90, then
                // 90000 ms for formatDuration.
                long time = Double.valueOf(duration).longValue()*1000L;
                helper.setText(R.id.tvLessonDuration, DateUtils.formatDuration(time));
            }catch (NumberFormatException e){
                helper.setText(R.id.tvLessonDuration, "00:00");
            }
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BaseActivity baseActivity = BaseActivity.getCurrentInstance();
        // No player is started unless checkLogin returns true.
        if (!baseActivity.checkLogin()) return;
        DailySimpleVO item = getItem(position);
        DailyLessonPlayerActivity.start(mContext, item.getVedioName(), item.getDailyItemId(), item.videoVO);
    }
}
