/*
 * Binds TestAbilityBean records into video rows with a thumbnail, a title and a duration.
 */
package com.lanvonia.lanvonia.wake.mine.test.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.mine.test.bean.TestAbilityBean;

public class TestVideoListAdapter extends BaseQuickAdapter<TestAbilityBean, BaseViewHolder> {
    public TestVideoListAdapter(int layoutResId){
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TestAbilityBean item) {
        bindVideo(helper,item);
    }

    protected void bindVideo(BaseViewHolder helper, TestAbilityBean bean) {

        // The thumbnail loads ability_test_small_pic_url, with the default subject drawable as
        // placeholder and error image.
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext,bean.ability_test_small_pic_url, (ImageView) helper.getView(R.id.test_video_pic),R.drawable.ic_default_subject_bottom);

        helper.setText(R.id.test_video_title,bean.ability_test_title);
        // The amount is shown as a bare number with a 秒 suffix, so 30 gives "30秒".
        helper.setText(R.id.test_video_time,String.valueOf(bean.ability_test_vedio_amount)+"秒");
    }
}
