/*
 * Fills one row per live session from a single layout whose id the caller supplies. convertLive
 * sets the title, the teacher line, the cover image, the experience badge, the price, and a start
 * time whose form depends on the session type.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.mine;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;

public class AllLiveAdapter extends BaseQuickAdapter<AppLive, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AppLive item) {
        // Every row goes through convertLive.
        convertLive(baseViewHolder, item);
    }

    /**
     * Every item inflates this one layout id.
     */
    public AllLiveAdapter(int layoutResId) {
        super(layoutResId);
    }

    protected void convertLive(BaseViewHolder helper, AppLive item) {
        // The top section is hidden and the bottom view shown for every row.
        helper.setGone(R.id.top_layout, false).setGone(R.id.bottom_view, true);
        helper.setText(R.id.lesson_title, item.live2_title)
                .setText(R.id.text_lesson_coach_fullname, "授课老师：" + item.live2_anchor_name);
        ImageView iv = helper.getView(R.id.show_lission_img);
        ImageLoader.getInstance().loadUrlCenterCropped(mContext, item.live2_home_list_pic_url, iv);

        if (item.isExp()) {
            // Experience badge shown only when isExp() is true; setGone treats true as visible.
            helper.setGone(R.id.lesson_exp_image, true);
        } else {
            helper.setGone(R.id.lesson_exp_image, false);
        }

        //免费 收费
        if (item.isFree()) {
            // The price view is shown in both branches and only its text changes: "免费" when free,
            // otherwise the sale price after "¥", e.g. 29 becomes "¥29".
            helper.setGone(R.id.tv_price, true);
            helper.setText(R.id.tv_price, "免费");
        } else {
            helper.setText(R.id.tv_price, "¥" + item.live2_sale_price);
            helper.setGone(R.id.tv_price, true);
        }

        //开播时间
        switch (item.live2_3rd_type) {
            // Type 2 shows the preview time as a formatted date plus "开始" and hides the live time.
            // Types 1, 3 and 4 show the live time from formatStartTime and hide the preview. Any
            // other type leaves both views as the recycled holder had them.
            case 2:
                helper.setGone(R.id.preview_time, true);
                helper.setGone(R.id.live_time, false);
                helper.setText(R.id.preview_time, DateUtils.formatDate(item.live2_start_at) + "开始");
                break;
            case 1:
            case 3:
            case 4:
                helper.setText(R.id.live_time, DateUtils.formatStartTime(item.live2_start_at));
                helper.setGone(R.id.preview_time, false);
                helper.setGone(R.id.live_time, true);
                break;
        }
    }
}
