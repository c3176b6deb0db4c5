/*
 * Binds FansVOSBean rows in a BaseQuickAdapter, showing the avatar, nickname, coach badge, VIP
 * status and signature, and hides the divider on the last row. The adapter registers itself as its
 * own item click listener in the constructor, so tapping a row opens that user's profile.
 */
package com.lanvonia.lanvonia.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.find.FansVOSBean;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.VipStatusView;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;

public class FlollowFansListAdapter extends BaseQuickAdapter implements BaseQuickAdapter.OnItemClickListener {

    public FlollowFansListAdapter(int layoutResId) {
        super(layoutResId);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items arrive as raw Objects; an item that is not a FansVOSBean throws ClassCastException
        // here.
        bindFansItem(helper, (FansVOSBean) item);
    }

    protected void bindFansItem(BaseViewHolder holder, FansVOSBean item) {
        // A null or empty icon URL skips loading and clears the image.
        if (item.getUIconUrl() != null && !item.getUIconUrl().equals("")) {
            ImageLoader.getInstance().loadHeadUrlContext(mContext, item.getUIconUrl(), (ImageView) holder.getView(R.id.cuser_head));
        } else {
            holder.setImageDrawable(R.id.cuser_head, null);
        }

        holder.setText(R.id.cuser_name, item.getNickname());

        // The badge shows only when isCoachV is 1.
        if (item.getIsCoachV() == 1) {
            holder.setGone(R.id.is_coache, true);
        } else {
            holder.setGone(R.id.is_coache, false);
        }
        //VIP状态
        ((VipStatusView) holder.getView(R.id.vip_status_view)).setStatus(item.getSVipStatus());
        holder.setText(R.id.te_user_qianming, item.getUSignature());

        // Compares the holder's adapter position with the last data index. For example, with 5
        // items only position 4 hides view_gray.
        if (holder.getAdapterPosition() == getData().size() - 1) {
            holder.setGone(R.id.view_gray, false);
        } else {
            holder.setGone(R.id.view_gray, true);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FansVOSBean fansVOSBean = (FansVOSBean) getItem(position);
        // A null item is ignored, so the tap does nothing.
        if (fansVOSBean == null) return;
        UserDetailsActivity.start(BaseActivity.getCurrentInstance(), fansVOSBean.getUserId());
    }
}
