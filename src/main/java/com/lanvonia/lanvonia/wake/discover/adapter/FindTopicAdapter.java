/*
 * Binds a short topic preview list and handles its clicks. Tapping a topic opens its detail screen
 * by id, and a footer view on the last row opens the full topic list. Both screens are started
 * from BaseActivity.getCurrentInstance(), not from the adapter's context.
 */
package com.lanvonia.lanvonia.wake.discover.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.find.WTopicVOSBean;
import com.lanvonia.lanvonia.wake.discover.activity.TopicDetailActivity;
import com.lanvonia.lanvonia.wake.discover.activity.TopicListActivity;

public class FindTopicAdapter extends BaseQuickAdapter<WTopicVOSBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener{

    public FindTopicAdapter(int layoutResId) {
        super(layoutResId);
        // The adapter registers itself as the item click listener, so onItemClick runs for every
        // row tap.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, WTopicVOSBean item) {
       bindTopicItem(helper,item);
    }
    protected void bindTopicItem(BaseViewHolder helper,WTopicVOSBean topic){
        if(topic==null){
            return;
        }
        helper.setText(R.id.te_topic_name,topic.getName());
        helper.setText(R.id.te_topic_intro,topic.getContent());

        // The footer shows only on the last row and only when there are at least 5 topics: with 5
        // topics it shows on position 4, and with 4 topics it never shows.
        if(getData().size()>=5&&helper.getAdapterPosition()==getData().size()-1){
            helper.setGone(R.id.footer_view,true);
        }else {
            helper.setGone(R.id.footer_view,false);
        }
        // The listener is set on every bind, including rows whose footer is gone.
        helper.setOnClickListener(R.id.footer_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicListActivity.start(BaseActivity.getCurrentInstance());
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes straight into the adapter's data list, and a null entry is ignored.
        WTopicVOSBean wTopicVOSBean=(WTopicVOSBean)adapter.getData().get(position);
        if(wTopicVOSBean==null){
            return;
        }
        TopicDetailActivity.start(BaseActivity.getCurrentInstance(),wTopicVOSBean.getId());
    }
}
