/*
 * Binds topic entries to rows of a single-layout list, showing each topic's large image, name,
 * participant count and content, with the row layout supplied by the caller.
 */
package com.lanvonia.lanvonia.wake.discover.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.find.WTopicVOSBean;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

public class AllTopicListAdapter extends BaseQuickAdapter<WTopicVOSBean,BaseViewHolder> {

    public AllTopicListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WTopicVOSBean item) {
        bindTopicItem(helper,item);
    }

    protected void bindTopicItem(BaseViewHolder helper,WTopicVOSBean topic){
        // events_default is passed as both the placeholder and the error image, so it shows while
        // loading and when the load fails.
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext,topic.getLargeImgUrl(),helper.getView(R.id.topic_bg),R.drawable.events_default);
        helper.setText(R.id.te_topic_name,topic.getName());
        // The count sits inside fixed Chinese text; an add number of 12 gives a label saying 12
        // people have joined.
        helper.setText(R.id.te_people_size,"已有"+topic.getAddNumber()+"人参加");
        helper.setText(R.id.te_topic_intro_detail,topic.getContent());
    }
}
