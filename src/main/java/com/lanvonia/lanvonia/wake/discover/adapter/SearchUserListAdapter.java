/*
 * Binds user search results into rows showing avatar, nickname, coach badge, VIP status, signature
 * and one of two follow-state views, and opens the user's detail screen on tap. The adapter
 * registers itself as its own item-click listener, so a row tap needs no outside wiring.
 */
package com.lanvonia.lanvonia.wake.discover.adapter;

import android.support.annotation.LayoutRes;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.user.AppUserVOListBean;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.VipStatusView;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;

public class SearchUserListAdapter extends BaseQuickAdapter<AppUserVOListBean,BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public SearchUserListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AppUserVOListBean o) {

        convertUser(baseViewHolder,o);

    }
    protected void convertUser(BaseViewHolder helper, AppUserVOListBean user){

        // A null or empty URL skips loading and shows the default head.
        if(user.getU_icon_url()!=null&&!user.getU_icon_url().equals("")){
            ImageLoader.getInstance().loadHeadUrlContext(mContext, user.getU_icon_url(), (ImageView) helper.getView(R.id.cuser_head));
        }else{
            helper.setImageResource(R.id.cuser_head, R.mipmap.user_head);
        }

        // The nickname goes through Html.fromHtml, so any markup it carries renders as styling
        // rather than as literal text.
        helper.setText(R.id.cuser_name, Html.fromHtml(user.getNickname()));

        // setGone(id, true) makes the view visible here, so the coach badge shows only when
        // coach_v_status is 1.
        if(user.getCoach_v_status() == 1){
            helper.setGone(R.id.is_coache, true);
        }else{
            helper.setGone(R.id.is_coache, false);
        }

        VipStatusView vipStatusView = helper.getView(R.id.vip_status_view);
        vipStatusView.setStatus(user.getU_svip_expire_at());
        helper.setText(R.id.te_user_qianming,user.getU_signature());
        int fans_type = user.getFans_type();
        // A fans_type of 0 or 1 shows te_guanzhu_ed and hides te_see_all; any other value does the
        // reverse.
        if(fans_type == 1 || fans_type == 0){
            helper.setGone(R.id.te_see_all,false);
            helper.setGone(R.id.te_guanzhu_ed,true);

        }else {
            helper.setGone(R.id.te_see_all,true);
            helper.setGone(R.id.te_guanzhu_ed,false);

        }
        // The divider view_gray is hidden on the last row only; with 3 items, the row at position
        // 2 gets no divider.
        if(helper.getAdapterPosition()==(getData().size()-1)){
            helper.setGone(R.id.view_gray,false);
        }else{
            helper.setGone(R.id.view_gray,true);
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AppUserVOListBean data = getItem(position);
        UserDetailsActivity.start(mContext,data.getUser_id());
    }
}
