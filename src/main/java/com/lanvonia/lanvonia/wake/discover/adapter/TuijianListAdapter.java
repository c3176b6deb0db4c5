/*
 * Binds recommended users into rows with avatar, nickname, a fans-and-posts summary and a follow
 * button whose look reflects getIsFollow. Taps on the follow button and the avatar go to the
 * adapter's child-click listener, so following and profile navigation are handled by the owner.
 */
package com.lanvonia.lanvonia.wake.discover.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.find.RecommendFansVOListBean;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

public class TuijianListAdapter extends BaseQuickAdapter<RecommendFansVOListBean,BaseViewHolder> {
    public  TuijianListAdapter(int layoutResourceId){
        super(layoutResourceId);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, RecommendFansVOListBean recommendFansVOListBean) {

        convertRecommend(baseViewHolder,recommendFansVOListBean);

    }
    protected void convertRecommend(BaseViewHolder helper, RecommendFansVOListBean fansVOListBean){
        if(fansVOListBean==null)return;
        // Both colors are read from resources on every bind; white serves as the text color when
        // unfollowed and as the background when followed.
        int textColor =  mContext.getResources().getColor(R.color.app_text_99);
        int whiteColor =  mContext.getResources().getColor(R.color.white);
        ImageLoader.getInstance().loadHeadUrlContext(mContext,fansVOListBean.getUIconUrl(),(ImageView) helper.getView(R.id.img_head));
        helper.setText(R.id.te_nickname,fansVOListBean.getNickname());
        // Builds text such as "12粉丝, 3动态" from the fan and post counts.
        helper.setText(R.id.te_intro,fansVOListBean.getFansSize()+"粉丝, "+fansVOListBean.getDynamicSize()+"动态");
        helper.addOnClickListener(R.id.te_guanZhu);
        helper.addOnClickListener(R.id.img_head);
        // Only 0 counts as unfollowed and gets the green background, white text and add label; any
        // other value shows the followed style.
        if(fansVOListBean.getIsFollow()==0){
            helper.setBackgroundRes(R.id.te_guanZhu,R.drawable.bg_appgreen_11);
            helper.setTextColor(R.id.te_guanZhu,whiteColor);
            helper.setText(R.id.te_guanZhu,"+ 关注");
        }else{
            helper.setBackgroundColor(R.id.te_guanZhu,whiteColor);
            helper.setTextColor(R.id.te_guanZhu,textColor);
            helper.setText(R.id.te_guanZhu,"已关注");
        }
    }
}
