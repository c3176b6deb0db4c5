/*
 * Builds list rows that each show a user to follow: avatar, coach badge, name, signature, up to
 * three post images and a follow toggle. getView inflates the row layout and sizes the three
 * images only when it has no view to reuse. It keeps a ViewHolder in the view's tag, then binds
 * the item at the requested position. Taps can open a post's details or the user's profile, or
 * flip the follow state. A follow change is posted on EventBus as a FansChangedEvent and written
 * back into the item's fans_type, so the row looks the same when it is drawn again.
 */
package com.lanvonia.lanvonia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.AppBaseActivity;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.base.BaseListAdapter;
import com.lanvonia.lanvonia.bean.find.AddFriendBean;
import com.lanvonia.lanvonia.events.FansChangedEvent;
import com.lanvonia.lanvonia.utils.DensityUtils;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.wake.discover.activity.DiscoverDetailsActivity;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 发现添加好友的adapter
 */

public class AddFriendAdapter extends BaseListAdapter<AddFriendBean.ListEntity> {
    /**
     * The list and context go to BaseListAdapter, and getView reads them back through its list and
     * context fields.
     */
    public AddFriendAdapter(Context context, List<AddFriendBean.ListEntity> list) {
        super(context, list);
    }

    /**
     * Holds the row's child views. ButterKnife.bind fills it through the binding class, so view
     * lookups happen once per inflated row rather than on every bind.
     */
    static class ViewHolder {
        @BindView(R.id.cuser_head)
        CircleImageView cuserHead;
        @BindView(R.id.isCoach)
        ImageView isCoach;
        @BindView(R.id.cuser_head_layout)
        RelativeLayout cuserHeadLayout;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.user_single)
        TextView userSingle;
        @BindView(R.id.guanzhu_cb)
        CheckBox guanzhuCb;
        @BindView(R.id.show_image_1)
        ImageView showImage1;
        @BindView(R.id.show_image_2)
        ImageView showImage2;
        @BindView(R.id.show_image_3)
        ImageView showImage3;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflated without a parent, so the layout params on the XML root are not applied by
            // the inflater.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_add_friend_layout, null);
            viewHolder = new ViewHolder(convertView);
            int screenWidth = DensityUtils.getScreenWidth(context);
            // The screen width minus 80 px is split into three squares. With a 1080 px screen,
            // widthPx is (1080 - 80) / 3 = 333. That value is converted to dp, reduced by 3,
            // truncated to int, and converted back to px for both the width and the height.
            int widthPx = (screenWidth - 80) / 3;
            float pxToDp = DensityUtils.pxToDp(context, widthPx) - 3;
            int dpToPx = (int) DensityUtils.dpToPx(context, (int) pxToDp);
            LinearLayout.LayoutParams imageViewParam = new LinearLayout.LayoutParams(dpToPx, dpToPx);
            // The margins are in pixels. One params object is shared by all three images, so
            // changing it would change all three.
            imageViewParam.setMargins(10, 0, 10, 0);
            viewHolder.showImage1.setLayoutParams(imageViewParam);
            viewHolder.showImage2.setLayoutParams(imageViewParam);
            viewHolder.showImage3.setLayoutParams(imageViewParam);
            // The tag carries the holder, so a recycled convertView skips inflation, lookups and
            // the sizing above.
            convertView.setTag(viewHolder);
        } else viewHolder = (ViewHolder) convertView.getTag();
        // Captured as final so the listeners below act on this position's item. Every listener is
        // replaced on each bind, so a recycled row never acts on an earlier item.
        final AddFriendBean.ListEntity item = list.get(position);
        if (item.getCoach_v_status() == 1) {
            viewHolder.isCoach.setVisibility(View.VISIBLE);
        } else {
            viewHolder.isCoach.setVisibility(View.GONE);
        }
        viewHolder.userName.setText(item.getNickname());
        // Resets to an empty string so a recycled row does not keep the previous user's signature.
        if (item.getU_signature() != null)
            viewHolder.userSingle.setText(item.getU_signature());
        else
            viewHolder.userSingle.setText("");
        // Slot n is shown only when the item has at least n posts and the n-th post has a picture
        // URL. Otherwise it is GONE, which also stops it from receiving taps.
        if (item.getPublishes().size() >= 1 && item.getPublishes().get(0).getPublish_pic_url() != null) {
            viewHolder.showImage1.setVisibility(View.VISIBLE);
            BaseApplication.imageLoader.load(item.getPublishes().get(0).getPublish_pic_url())
                    .placeholder(R.mipmap.guanzhuye_moren).error(R.mipmap.guanzhuye_moren)
                    .fit().centerInside()
                    .into(viewHolder.showImage1);
        } else {
            viewHolder.showImage1.setVisibility(View.GONE);
        }
        if (item.getPublishes().size() >= 2 && item.getPublishes().get(1).getPublish_pic_url() != null) {
            viewHolder.showImage2.setVisibility(View.VISIBLE);
            BaseApplication.imageLoader.load(item.getPublishes().get(1).getPublish_pic_url())
                    .placeholder(R.mipmap.guanzhuye_moren).error(R.mipmap.guanzhuye_moren)
                    .fit().centerInside()
                    .into(viewHolder.showImage2);
        } else {
            viewHolder.showImage2.setVisibility(View.GONE);
        }
        if (item.getPublishes().size() >= 3 && item.getPublishes().get(2).getPublish_pic_url() != null) {
            viewHolder.showImage3.setVisibility(View.VISIBLE);
            BaseApplication.imageLoader.load(item.getPublishes().get(2).getPublish_pic_url())
                    .placeholder(R.mipmap.guanzhuye_moren).error(R.mipmap.guanzhuye_moren)
                    .fit().centerInside()
                    .into(viewHolder.showImage3);
        } else {
            viewHolder.showImage3.setVisibility(View.GONE);
        }
        // A GONE image gets no clicks, so get(0) only runs when this slot was shown, which means
        // the post exists.
        viewHolder.showImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String publish_id = item.getPublishes().get(0).getPublish_id();
                DiscoverDetailsActivity.start(AppBaseActivity.getTopActivity(), publish_id);
            }
        });
        viewHolder.showImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String publish_id = item.getPublishes().get(1).getPublish_id();
                DiscoverDetailsActivity.start(AppBaseActivity.getTopActivity(), publish_id);
            }
        });
        viewHolder.showImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String publish_id = item.getPublishes().get(2).getPublish_id();
                DiscoverDetailsActivity.start(AppBaseActivity.getTopActivity(), publish_id);
            }
        });
        // Both a null URL and an empty URL fall back to the default head image. Setting it
        // explicitly replaces a recycled row's old avatar.
        if (item.getU_icon_url() != null && !item.getU_icon_url().equals(""))
            BaseApplication.imageLoader.load(item.getU_icon_url())
                    .placeholder(R.mipmap.user_head).error(R.mipmap.user_head)
                    .fit()
                    .into(viewHolder.cuserHead);
        else
            viewHolder.cuserHead.setImageResource(R.mipmap.user_head);
        // Clearing any checked-change listener first means the setChecked calls below, made while
        // rebinding a recycled row, cannot trigger one left from earlier.
        viewHolder.guanzhuCb.setOnCheckedChangeListener(null);
        // fans_type 0 or 1 draws the followed state. Every other value draws the follow prompt.
        if (item.getFans_type() == 0 || item.getFans_type() == 1) {
            viewHolder.guanzhuCb.setText("已关注");
            viewHolder.guanzhuCb.setChecked(true);
            viewHolder.guanzhuCb.setBackgroundResource(R.drawable.guanzhu_background);
        } else {
            viewHolder.guanzhuCb.setText("+ 关注");
            viewHolder.guanzhuCb.setChecked(false);
            viewHolder.guanzhuCb.setBackgroundResource(R.drawable.add_guanzhu_background);
        }
        viewHolder.guanzhuCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(v instanceof CheckBox))
                    return;
                CheckBox checkBox = (CheckBox) v;
                // fans_type 记录关注状态，0、1为已关注，99为无关注
                EventBus.getDefault().post(new FansChangedEvent(item.getUser_id() + "", checkBox.isChecked()));
                if (checkBox.isChecked()) {
                    checkBox.setText("已关注");
                    checkBox.setChecked(true);
                    // Writing 0 or 99 back into the item makes the next bind of this position
                    // match what the user tapped.
                    item.setFans_type(0);
                    checkBox.setBackgroundResource(R.drawable.guanzhu_background);
                } else {
                    checkBox.setText("+ 关注");
                    checkBox.setChecked(false);
                    item.setFans_type(99);
                    checkBox.setBackgroundResource(R.drawable.add_guanzhu_background);
                }
            }
        });
        viewHolder.cuserHeadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the avatar area opens this row's user from the top activity.
                UserDetailsActivity.start(AppBaseActivity.getTopActivity(), item.getUser_id());
            }
        });
        return convertView;
    }
}
