/*
 * Binds live list items of three view types, picking each item's layout by its type. Only type 3,
 * a single live course, gets data filled in, through convertLiveDetail. The course's live status
 * decides which time, badge and playback views are visible.
 */
package com.lanvonia.lanvonia.wake.alicloudlive;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.alilive.AliLiveAndTitleBean;
import com.lanvonia.lanvonia.bean.alilive.AliLiveDetailBean;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

/**
 * 直播列表节点的Adapter
 */

public class AliLiveListAdapter extends BaseMultiItemQuickAdapter<AliLiveAndTitleBean, BaseViewHolder> {

    public AliLiveListAdapter() {
        // The adapter starts with no data; items are supplied later.
        super(null);
        addItemType(1, R.layout.alilive_list_type_last);
        addItemType(2, R.layout.alilive_list_type_this);
        addItemType(3, R.layout.alilive_list_type_live);
    }

    @Override
    protected void convert(BaseViewHolder helper, AliLiveAndTitleBean item) {
        convertBean(helper, item);
    }

    protected void convertBean(BaseViewHolder helper, AliLiveAndTitleBean bean){
        // The view type comes from the item itself; types 1 and 2 inflate their layouts, but
        // nothing is bound to them here.
        switch (helper.getItemViewType()){
            case 3:
                convertLiveDetail(helper, bean.live);
                break;
        }
    }

    /**
     * 绑定直播课程条目的数据
     */
    public void convertLiveDetail(BaseViewHolder helper, AliLiveDetailBean liveDetail){
        ImageView ivImg = helper.getView(R.id.img_live_common_bg);
        ImageLoader.getInstance().loadUrlLessonTransformContext(mContext, liveDetail.liveImg,ivImg, 6);
        helper.setText(R.id.tv_live_common_title, liveDetail.liveName);
        helper.setText(R.id.tv_live_teacher_name, String.format("直播老师：%s", liveDetail.liveTeacherName));
        // setGone shows the view when its flag is true, so the start time appears only for status
        // 0 and 1.
        if(liveDetail.liveStatus==0||liveDetail.liveStatus==1){
            helper.setGone(R.id.live_time_tv,true);
            helper.setText(R.id.live_time_tv, DateUtils.formatLiveTime(liveDetail.liveStartTime));
        }else {
            helper.setGone(R.id.live_time_tv,false);
        }
        // The live badge is visible only for status 1.
        helper.setGone(R.id.ivLiveStatus,liveDetail.liveStatus==1);
        helper.setText(R.id.tvSubscribe,liveDetail.getLiveStatus());
        // The playback label is visible only for status 2.
        if(liveDetail.liveStatus==2){
            helper.setGone(R.id.tvPlayback,true);
        }else {
            helper.setGone(R.id.tvPlayback,false);
            helper.setGone(R.id.tv_live_viewers, false); //是隐藏播放的人数
        }
    }
}
