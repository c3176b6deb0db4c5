/*
 * Binds AppLive items into cards showing the title, cover image, price, tag names, two booking
 * icons and a status line. The status line's text, colour and extra fields depend on
 * live2_3rd_type. convert only forwards to bindItem, which subclasses can override. Taps on the
 * booking icons go to the adapter's item-child click listener and are not handled here.
 */
package com.lanvonia.lanvonia.wake.practice.live.footer;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;

public class PracticeLiveAdapter extends BaseQuickAdapter<AppLive, BaseViewHolder> {
    public PracticeLiveAdapter() {
        super(R.layout.item_practice_child_live);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppLive item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, AppLive item){
        final int appGreen = ContextCompat.getColor(mContext, R.color.appgreen);
        final int darkGrey = ContextCompat.getColor(mContext, R.color.app_text_5a7183);


        // setGone(id, true) shows the view and false hides it, so lesson_exp_image appears only
        // when isExp() is true.
        helper.setGone(R.id.lesson_exp_image,item.isExp())
                .setText(R.id.tv_title,item.live2_title);

        ImageLoader.getInstance().loadUrlCenterCropped(
                mContext,item.live2_detail_top_pic_url,(ImageView)helper.getView(R.id.lesson_img));
        // Free items show a fixed label, and others show the currency sign followed by
        // live2_sale_price as it stands.
        helper.setText(R.id.lesson_price_tv, item.isFree()?"免费":"¥"+ item.live2_sale_price);


        // live2_3rd_type: 1 live now, 2 announced, 3 ended, 4 replay
        switch (item.live2_3rd_type){
            // Each of the four cases sets both booking icons, because a recycled holder would
            // otherwise keep the icons of the item it showed before.
            case 1:
                helper.setText(R.id.live_status_tv,"直播中").setTextColor(R.id.live_status_tv,appGreen);
                helper.setGone(R.id.live_info_layout,false);
                helper.setGone(R.id.img_live_common_UNbook,false)
                        .setGone(R.id.img_live_common_booked,false);

                break;
            case 2:
                helper.setText(R.id.live_status_tv,"预告").setTextColor(R.id.live_status_tv,appGreen);
                helper.setGone(R.id.live_info_layout,true)
                        .setGone(R.id.live_info_1_tv,true);

                // live2_start_at is scaled by 1000L in long arithmetic. For example, 1 700 000 000
                // becomes 1 700 000 000 000, a value an int multiplication would overflow.
                helper.setText(R.id.live_info_1_tv, DateUtils.formatTime(item.live2_start_at*1000L,"MM月dd日"));
                helper.setText(R.id.live_info_2_tv,DateUtils.formatTime(item.live2_start_at*1000L,"HH:mm开始"));

                // Only the icon matching isBooked() is shown, and the footer's child-click handler
                // uses which icon was tapped to choose between booking and cancelling.
                if(item.isBooked()){
                    helper.setGone(R.id.img_live_common_UNbook,false)
                            .setGone(R.id.img_live_common_booked,true);

                }else{
                    helper.setGone(R.id.img_live_common_UNbook,true)
                            .setGone(R.id.img_live_common_booked,false);
                }
                break;
            case 3:
                helper.setText(R.id.live_status_tv,"直播已结束").setTextColor(R.id.live_status_tv,appGreen);
                helper.setGone(R.id.live_info_layout,false);
                helper.setGone(R.id.img_live_common_UNbook,false)
                        .setGone(R.id.img_live_common_booked,false);

                break;
            case 4:
                helper.setText(R.id.live_status_tv,"回放").setTextColor(R.id.live_status_tv,darkGrey);
                helper.setGone(R.id.live_info_layout,true);

                // Replays with isPLive() hide the first info line. Other replays show
                // live2_time_amount through formatMinutes with a minutes suffix.
                if(item.isPLive()){
                    helper.setGone(R.id.live_info_1_tv,false);

                }else{
                    helper.setGone(R.id.live_info_1_tv,true)
                            .setText(R.id.live_info_1_tv, DateUtils.formatMinutes((int) item.live2_time_amount)+"分钟");
                }
                helper.setText(R.id.live_info_2_tv,item.live2_watching_amount+"人参与");
                helper.setGone(R.id.img_live_common_UNbook,false)
                        .setGone(R.id.img_live_common_booked,false);

                break;
        }

        // Tags are set for every item. A type outside the four cases leaves the status views as
        // they were.
        helper.setText(R.id.live_tags_tv,item.live_tag_names);

        // Registering both icons sends their taps, with the item's position, to the
        // OnItemChildClickListener.
        helper.addOnClickListener(R.id.img_live_common_UNbook)
                .addOnClickListener(R.id.img_live_common_booked);
    }

}
