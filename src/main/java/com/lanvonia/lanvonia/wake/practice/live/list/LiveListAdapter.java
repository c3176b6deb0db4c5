/*
 * Binds a sectioned live list to RecyclerView rows. Types 1, 2 and 3 are header rows with static
 * layouts, and type 4 is a live row that gets data. A live row fills its text, cover image and
 * booking icons, and registers those icons for child clicks handled by the adapter's listener.
 */
package com.lanvonia.lanvonia.wake.practice.live.list;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;
import com.lanvonia.lanvonia.wake.practice.live.list.entity.LiveAndTitleEntity;

public class LiveListAdapter extends BaseMultiItemQuickAdapter<LiveAndTitleEntity, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, LiveAndTitleEntity item) {
        convertItem(helper, item);
    }

    public LiveListAdapter() {
        // Starts with no data; rows arrive later through setNewData or addData.
        super(null);
        addItemType(1, R.layout.live_list_type_title_living);
        addItemType(3, R.layout.live_list_type_title_playback);
        addItemType(2, R.layout.live_list_type_title_preview);
        addItemType(4, R.layout.live_list_type_live);
    }

    /**
     * 处理Item
     */
    protected void convertItem(BaseViewHolder helper, LiveAndTitleEntity item) {
        // Header types 1 to 3 bind nothing and show their layouts as inflated.
        int type = helper.getItemViewType();

        if (type == 4) {
            bindLive(helper, item.live);
        }
    }

    public void bindLive(BaseViewHolder helper, AppLive appLive) {
        helper.setText(R.id.tv_live_common_title, appLive.live2_title);
        helper.setText(R.id.tv_live_teacher_name, String.format("授课老师：%s", appLive.live2_anchor_name));
        helper.setText(R.id.live_price_tv, appLive.isFree() ? "免费" : "¥" + appLive.live2_sale_price);
        helper.setText(R.id.live_time_tv, DateUtils.formatTime(appLive.live2_start_at));
        // live2_start_at is taken as seconds. The 1000L literal forces long arithmetic, so
        // 1,700,000,000 becomes 1,700,000,000,000 ms with no int overflow.
        helper.setText(R.id.live_preview_time_tv, DateUtils.format(appLive.live2_start_at * 1000L, "MM月dd日 HH:mm开始"));
        // In this adapter library, setGone(id, true) shows the view and false hides it, here and
        // below.
        helper.setGone(R.id.lesson_exp_image, appLive.isExp());

        ImageView backgroundView = helper.getView(R.id.img_live_common_bg);
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext, appLive.live2_home_list_pic_url, backgroundView, R.drawable.ic_place_hold_lesson);

        // Types 1, 3 and 4 hide both booking icons. Type 2 shows one of them: the booked icon when
        // isBooked() holds, otherwise the unbooked icon.
        switch (appLive.live2_3rd_type) {
            case 1:
            case 3:
            case 4:  //无预约
                helper.setGone(R.id.img_live_common_UNbook, false);
                helper.setGone(R.id.img_live_common_booked, false);
                break;
            case 2:  //可预约
                if (appLive.isBooked()) {
                    helper.setGone(R.id.img_live_common_UNbook, false);
                    helper.setGone(R.id.img_live_common_booked, true);
                } else {
                    helper.setGone(R.id.img_live_common_UNbook, true);
                    helper.setGone(R.id.img_live_common_booked, false);
                }
                break;
        }

        // Both icons are registered even when hidden, so whichever one is visible reports taps to
        // the item-child click listener.
        helper.addOnClickListener(R.id.img_live_common_UNbook);
        helper.addOnClickListener(R.id.img_live_common_booked);

        // The spacer shows when the next row has the same type or this is the last row. It hides
        // before a change of type, for example a live row followed by a header.
        if (helper.getAdapterPosition() + 1 < getData().size() && getItem(helper.getAdapterPosition() + 1) != null) {
            if (getItem(helper.getAdapterPosition()).getItemType() != getItem(helper.getAdapterPosition() + 1).getItemType()) {
                helper.setGone(R.id.space11, false);
            } else {
                helper.setGone(R.id.space11, true);
            }
        } else {
            helper.setGone(R.id.space11, true);
        }
    }
}
