/*
 * Shows the avatars of a group's members in a row sized to the screen. bindItem works out one
 * square head size per bind, applies it to the avatar and the row height, and sets the owner
 * badge. It then loads the avatar, or shows a default picture for an empty seat (user_id 0).
 * Tapping a real member's avatar opens their user details from the current activity.
 */
package com.lanvonia.lanvonia.wake.practice.groupbooking.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;
import com.lanvonia.lanvonia.wake.practice.groupbooking.bean.SubGroupBookingBean;

/**
 * 拼团参与用户的头像列表
 */

public class GroupBookingUserAdapter extends BaseQuickAdapter<SubGroupBookingBean, BaseViewHolder> {

    public GroupBookingUserAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubGroupBookingBean item) {
        bindItem(helper, item);
    }

    /**
     * index 0  owner
     */
    protected void bindItem(BaseViewHolder holder, final SubGroupBookingBean item) {
        // Six heads share the width left after 135 dp of other space: on a 1080 px screen at 3x
        // density, 135 dp is 405 px, so (1080 - 405) / 6 = 112 px per head.
        final int headWidth = (DisplayUtil.getScreenWidth(mContext) - (int) DisplayUtil.dp2pxFloat(mContext, 90 + 45)) / 6;

        // The last avatar drops the 20 dp right gap so the row ends flush.
        if (holder.getAdapterPosition() == getData().size() - 1) {
            setLastHeadSize(holder, headWidth);
        } else {
            setHeadSize(holder, headWidth);
        }
        setItemLayoutHeight(holder, headWidth);

        setOwnerLabel(holder, headWidth, holder.getAdapterPosition());

        // user_id 0 marks an unfilled seat. The image is cleared so a recycled view shows only the
        // default background, not the previous member's face.
        if (item.user_id == 0) {
            holder.getView(R.id.user_head).setBackgroundResource(R.drawable.group_book_default_pic);
            ((ImageView) holder.getView(R.id.user_head)).setImageDrawable(null);
        } else {
            ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext, item.u_icon_url, (ImageView) holder.getView(R.id.user_head), R.mipmap.user_head);
        }
        // The click is guarded by user_id. An empty seat opens nothing.
        holder.getView(R.id.user_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null == item || item.user_id == 0) {
                    return;
                }
                UserDetailsActivity.start(BaseActivity.getCurrentInstance(), item.user_id);
            }
        });
    }

    /**
     * Square head of the given width followed by a 20 dp right margin as the gap to the next
     * avatar.
     */
    private void setHeadSize(BaseViewHolder holder, int width) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                             ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = width;
        params.height = width;
        params.rightMargin = (int) DisplayUtil.dp2pxFloat(mContext, 20);
        holder.getView(R.id.user_head).setLayoutParams(params);
    }

    /**
     * Same square size without a right margin.
     */
    private void setLastHeadSize(BaseViewHolder holder, int width) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                             ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = width;
        params.height = width;
        holder.getView(R.id.user_head).setLayoutParams(params);
    }

    private void setItemLayoutHeight(BaseViewHolder holder, int width) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                         ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = width;
        holder.getView(R.id.item_layout).setLayoutParams(params);
    }

    /**
     * 设置团长标识
     */
    private void setOwnerLabel(BaseViewHolder holder, int imageWidth, int position) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                             ViewGroup.LayoutParams.WRAP_CONTENT);
        // Starts the badge half a head in from the left and pins it to the bottom edge, so it sits
        // under the avatar's lower middle.
        params.leftMargin = imageWidth / 2;
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        holder.getView(R.id.group_booking_owner).setLayoutParams(params);

        // Only the first item, the group owner, shows the badge; every other position hides it
        // with GONE so it takes no space.
        if (position == 0) {
            holder.getView(R.id.group_booking_owner).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.group_booking_owner).setVisibility(View.GONE);
        }
    }

}
