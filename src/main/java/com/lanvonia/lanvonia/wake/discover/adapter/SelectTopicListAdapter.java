/*
 * Binds WTopicVOSBean items into a plain list where each row shows only the topic name from
 * getName. The adapter registers no click handling itself, so selecting a topic depends on
 * listeners set by its owner.
 */
package com.lanvonia.lanvonia.wake.discover.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.find.WTopicVOSBean;

public class SelectTopicListAdapter extends BaseQuickAdapter<WTopicVOSBean,BaseViewHolder> {
    public SelectTopicListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WTopicVOSBean o) {
        convertTopic(baseViewHolder,o);

    }
    protected void convertTopic(BaseViewHolder helper, WTopicVOSBean wTopicVOSBean){
        helper.setText(R.id.te_topic_name,wTopicVOSBean.getName());

    }

}
