/*
 * Binds recommended users to rows of a friend list. Each bind sets the avatar, nickname, coach
 * badge, VIP status and follow state, hides the bottom divider on the last row, and fills up to
 * three cover thumbnails from the user's publishes. The follow button is registered as a child
 * click, so taps on it reach the item-child click listener the owning screen sets on this adapter.
 */
package com.lanvonia.lanvonia.wake.discover.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.find.FindFriendListVOSBean;
import com.lanvonia.lanvonia.bean.find.UserPublishVOSBean;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.VipStatusView;

import java.util.List;

public class FindFriendListAdapter extends BaseQuickAdapter<FindFriendListVOSBean, BaseViewHolder> {

    public FindFriendListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindFriendListVOSBean item) {
        bindFriendItem(helper,item);
    }

    protected void bindFriendItem(BaseViewHolder helper, FindFriendListVOSBean item){
        List<UserPublishVOSBean> userPublishVOS=item.getUserPublishVOS();
        // The avatar is loaded only when a URL is present; a null or empty URL leaves the image
        // view as it is.
        if(item.getUIconUrl()!=null&&!item.getUIconUrl().equals("")){
            ImageLoader.getInstance().loadHeadUrlContext(mContext,item.getUIconUrl(),(ImageView) helper.getView(R.id.cuser_head));
        }

        helper.setText(R.id.cuser_name,item.getNickname());

        // setGone(id, true) makes the view visible and false makes it gone, so the badge shows
        // only when the coach flag is exactly 1.
        if(item.getIsCoachV()==1){
            helper.setGone(R.id.is_coache,true);
        }else {
            helper.setGone(R.id.is_coache,false);
        }
        VipStatusView vipStatusView=helper.getView(R.id.vip_status_view);
        vipStatusView.setStatus(item.getSVipStatus());
        // Exactly one of the two follow labels is shown: fansType 1 shows te_guanzhu_ed, and any
        // other value shows te_guanzhu.
        if(item.getFansType()==1){
            helper.setGone(R.id.te_guanzhu,false);
            helper.setGone(R.id.te_guanzhu_ed,true);
        }else {
            helper.setGone(R.id.te_guanzhu,true);
            helper.setGone(R.id.te_guanzhu_ed,false);
        }
        // Compares the holder's adapter position with the last data index; with 10 users, only
        // position 9 hides view_gray.
        if(helper.getAdapterPosition()==getData().size()-1){
            helper.setGone(R.id.view_gray,false);
        }else {
            helper.setGone(R.id.view_gray,true);
        }

        // An empty publish list hides the whole thumbnail area line_all instead of hiding each
        // slot.
        if(!userPublishVOS.isEmpty()){
            helper.setGone(R.id.line_all,true);
            UserPublishVOSBean userPublishVOSBean1=null;
            UserPublishVOSBean userPublishVOSBean2=null;
            UserPublishVOSBean userPublishVOSBean3=null;
            // Sizes 1 and 2 fill that many slots; any size of 3 or more fills all three slots
            // with the first three items.
            if(userPublishVOS.size()==1){
                userPublishVOSBean1=userPublishVOS.get(0);
            }
            if(userPublishVOS.size()==2){
                userPublishVOSBean1=userPublishVOS.get(0);
                userPublishVOSBean2=userPublishVOS.get(1);
            }
            if(userPublishVOS.size()>=3){
                userPublishVOSBean1=userPublishVOS.get(0);
                userPublishVOSBean2=userPublishVOS.get(1);
                userPublishVOSBean3=userPublishVOS.get(2);
            }
            // Each slot is shown and loaded only when its bean was set above, so with two
            // publishes cl_third is hidden.
            if(userPublishVOSBean1!=null){
                helper.setGone(R.id.cl_first,true);
                ImageLoader.getInstance().loadUrlCenterCropped(mContext,userPublishVOSBean1.getCoverImgUrl(),(ImageView) helper.getView(R.id.img_first));
            }else {
                helper.setGone(R.id.cl_first,false);
            }
            if(userPublishVOSBean2!=null){
                helper.setGone(R.id.cl_second,true);
                ImageLoader.getInstance().loadUrlCenterCropped(mContext,userPublishVOSBean2.getCoverImgUrl(),(ImageView) helper.getView(R.id.img_second));
            }else {
                helper.setGone(R.id.cl_second,false);
            }
            if(userPublishVOSBean3!=null){
                helper.setGone(R.id.cl_third,true);
                ImageLoader.getInstance().loadUrlCenterCropped(mContext,userPublishVOSBean3.getCoverImgUrl(),(ImageView) helper.getView(R.id.img_third));
            }else {
                helper.setGone(R.id.cl_third,false);
            }

        }else {
            helper.setGone(R.id.line_all,false);
        }
        // Only the unfollowed label is a child click; te_guanzhu_ed gets no listener here.
        helper.addOnClickListener(R.id.te_guanzhu);
    }

}
