/*
 * Renders a list of WellChooseBean rows of item types 0, 1 and 2, each with its own layout.
 * createBaseViewHolder returns a Subject1ViewHolder or Subject3ViewHolder for the layouts of types
 * 0 and 2, and the base holder for type 1. convert hands each row to bindItem, which picks a bind
 * method by view type. Clickable children are registered with addOnClickListener, so a child-click
 * listener set on the adapter receives those taps. Topic rows show a title, a large picture and up
 * to three union pictures.
 */
package com.lanvonia.lanvonia.wake.wclassroom.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.wclassroom.bean.UnionBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.WellChooseBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.WellChooseTopicBean;
import com.lanvonia.lanvonia.wake.wclassroom.viewholder.Subject1ViewHolder;
import com.lanvonia.lanvonia.wake.wclassroom.viewholder.Subject3ViewHolder;

import java.util.List;

public class WellChooseAdapter extends BaseMultiItemQuickAdapter<WellChooseBean, BaseViewHolder> {

    /**
     * The type numbers registered here must match each bean's getItemType and the case labels in
     * bindItem.
     */
    public WellChooseAdapter(List<WellChooseBean> data) {
        super(data);
        addItemType(0, R.layout.item_wellchoose_subject1);
        addItemType(1, R.layout.item_wellchoose_subject2);
        addItemType(2, R.layout.item_wellchoose_subject3);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        if (layoutResId == R.layout.item_wellchoose_subject1) {
            View view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
            Subject1ViewHolder subject1ViewHolder = new Subject1ViewHolder(view);
            return subject1ViewHolder;
        } else if (layoutResId == R.layout.item_wellchoose_subject3) {
            View view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
            Subject3ViewHolder subject3ViewHolder = new Subject3ViewHolder(view);
            return subject3ViewHolder;
        }
        return super.createBaseViewHolder(parent, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WellChooseBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, WellChooseBean item) {
        // Converts the adapter position to a data index by removing header rows. With 1 header,
        // adapter position 3 becomes data index 2.
        int position = holder.getAdapterPosition() - getHeaderLayoutCount();
        int itemCount = getItemCount();
        WellChooseBean nextItem = null;
        // No next item is read when position equals getItemCount() - 1. Otherwise nextItem is the
        // data item after this one.
        if (position != itemCount - 1) {
            nextItem = getItem(position + 1);
        }
        // Is true when the next row has a different type. For types [0, 0, 2], index 1 gets true
        // and index 0 gets false.
        boolean isFirstSubject3 = nextItem != null && nextItem.getItemType() != item.getItemType();

        switch (holder.getItemViewType()) {
            case 0:
                bindSubject1(holder, item.unionBean, isFirstSubject3);
                break;
            case 1:
                bindTopic(holder, item.wellChooseTopicBean);
                break;
            case 2:
                bindSubject3(holder);
                break;
        }
    }

    /**
     * Clears the title text and makes the "more" view clickable. Holders of another class are left
     * untouched.
     */
    private void bindSubject3(BaseViewHolder holder) {
        if (holder instanceof Subject3ViewHolder) {
            Subject3ViewHolder subject3ViewHolder = (Subject3ViewHolder) holder;
            subject3ViewHolder.setText(R.id.well_choose_subject3_title, "");
            subject3ViewHolder.addOnClickListener(R.id.well_choose_subject3_more);
        }
    }

    /**
     * Takes its title from the row's unionBean, so that bean must be set on type-0 items.
     */
    private void bindSubject1(BaseViewHolder holder, UnionBean unionBean, boolean isFirstSubject3) {
        if (holder instanceof Subject1ViewHolder) {
            Subject1ViewHolder subject1ViewHolder = (Subject1ViewHolder) holder;
            subject1ViewHolder.setText(R.id.well_choose_subject1_title, unionBean.union_title);
            subject1ViewHolder.addOnClickListener(R.id.well_choose_subject1_more);
        }
    }

    /**
     * The top picture and the union pictures fall back to ic_default_subject_bottom while loading
     * or when loading fails.
     */
    private void bindTopic(BaseViewHolder holder, WellChooseTopicBean data) {
        holder.setText(R.id.subject_title_tx, data.classroom_subject_title);
        ImageLoader.getInstance().loadImage(mContext, data.classroom_subject_pic_url, (ImageView) holder.getView(R.id.subject_top_pic), R.drawable.ic_default_subject_bottom);
        bindUnions(holder, data.appUnions);
        holder.addOnClickListener(R.id.topic_bottom_left_layout);
        holder.addOnClickListener(R.id.topic_bottom_mid_layout);
        holder.addOnClickListener(R.id.topic_bottom_right_layout);
        //大图也可点击
        holder.addOnClickListener(R.id.subject_top_pic);
    }

    /**
     * setGone(id, true) makes a view visible and false makes it gone. Null or empty unions hide
     * the whole bottom strip. One union shows the left slot, and two show the left and middle
     * slots. Three or more show all three slots, and only the first three are used, so 5 unions
     * show items 0 to 2.
     */
    private void bindUnions(BaseViewHolder holder, List<UnionBean> appUnions) {
        if (appUnions == null || appUnions.size() == 0) {
            holder.setGone(R.id.bottom_topic_layout, false);
        } else {
            holder.setGone(R.id.bottom_topic_layout, true);
            if (appUnions.size() == 1) {
                ImageLoader.getInstance().loadImage(mContext, appUnions.get(0).union_pic_url, (ImageView) holder.getView(R.id.topic_bottom_left_pic), R.drawable.ic_default_subject_bottom);
                holder.setGone(R.id.topic_bottom_left_layout, true);
                holder.setGone(R.id.topic_bottom_mid_layout, false);
                holder.setGone(R.id.topic_bottom_right_layout, false);
            } else if (appUnions.size() == 2) {
                ImageLoader.getInstance().loadImage(mContext, appUnions.get(0).union_pic_url, (ImageView) holder.getView(R.id.topic_bottom_left_pic), R.drawable.ic_default_subject_bottom);
                ImageLoader.getInstance().loadImage(mContext, appUnions.get(1).union_pic_url, (ImageView) holder.getView(R.id.topic_bottom_mid_pic), R.drawable.ic_default_subject_bottom);
                holder.setGone(R.id.topic_bottom_left_layout, true);
                holder.setGone(R.id.topic_bottom_mid_layout, true);
                holder.setGone(R.id.topic_bottom_right_layout, false);
            } else if (appUnions.size() >= 3) {
                ImageLoader.getInstance().loadImage(mContext, appUnions.get(0).union_pic_url, (ImageView) holder.getView(R.id.topic_bottom_left_pic), R.drawable.ic_default_subject_bottom);
                ImageLoader.getInstance().loadImage(mContext, appUnions.get(1).union_pic_url, (ImageView) holder.getView(R.id.topic_bottom_mid_pic), R.drawable.ic_default_subject_bottom);
                ImageLoader.getInstance().loadImage(mContext, appUnions.get(2).union_pic_url, (ImageView) holder.getView(R.id.topic_bottom_right_pic), R.drawable.ic_default_subject_bottom);
                holder.setGone(R.id.topic_bottom_left_layout, true);
                holder.setGone(R.id.topic_bottom_mid_layout, true);
                holder.setGone(R.id.topic_bottom_right_layout, true);
            }
        }
    }


}
