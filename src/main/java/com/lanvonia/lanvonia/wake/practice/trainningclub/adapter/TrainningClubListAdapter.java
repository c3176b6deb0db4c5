/*
 * Binds a flat list of training camps and draws section titles from each row's neighbours instead
 * of from separate header rows. The first row is titled by its own type, a type-1 row that follows
 * a different type gets the "最新" title, and the row just before that boundary shows a grey spacer.
 * Each row also loads its publicity image.
 */
package com.lanvonia.lanvonia.wake.practice.trainningclub.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.practice.trainningclub.bean.TrainningClubListItem;

public class TrainningClubListAdapter extends BaseQuickAdapter<TrainningClubListItem, BaseViewHolder> {

    public TrainningClubListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainningClubListItem item) {
        convertListItem(helper, item);
    }

    protected void convertListItem(BaseViewHolder holder, TrainningClubListItem item) {
        // Subtracting header views makes the index match positions in the data list used by
        // getItem.
        int linearPosition = holder.getAdapterPosition() - getHeaderLayoutCount();
        int itemCount = getItemCount();
        TrainningClubListItem prev;
        TrainningClubListItem next;
        if (linearPosition == 0) {
            prev = null;
        } else {
            prev = getItem(linearPosition - 1);
        }

        if (linearPosition == itemCount - 1) {
            next = null;
        } else {
            next = getItem(linearPosition + 1);
        }
        // In a list with no header or footer views and types 0,0,1,1: row 0 gets "我的训练营", row 1
        // shows the spacer because its next row is type 1, row 2 gets "最新", and row 3 shows
        // neither.
        if (prev == null) {
            if (item.type == 0) {
                holder.setText(R.id.trainningclub_title_tv, "我的训练营");
            } else {
                holder.setText(R.id.trainningclub_title_tv, "最新");
            }
            holder.setGone(R.id.trainningclub_title_tv, true);
        } else {
            if (item.type == 1 && (prev == null || item.type != prev.type)) {
                holder.setText(R.id.trainningclub_title_tv, "最新");
                holder.setGone(R.id.trainningclub_title_tv, true);
            } else {
                holder.setGone(R.id.trainningclub_title_tv, false);
            }
        }

        if (next == null) {
            holder.setGone(R.id.space_grey10, false);
        } else {
            if (next.type == 1 && item.type != next.type) {
                holder.setGone(R.id.space_grey10, true);
            } else {
                holder.setGone(R.id.space_grey10, false);
            }
        }

        // 设置相应的信息
        ImageLoader.getInstance().loadUrlOverrideTransform(
                mContext,
                item.publicityImg,
                (ImageView) holder.getView(R.id.trainningclub_list_img),
                7, R.drawable.top_default_pic); // 将相应的图片设置到相应的位置上

    }
}
