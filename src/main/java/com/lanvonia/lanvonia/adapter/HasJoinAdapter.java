/*
 * Shows users who have joined as list rows with an avatar, coach badge, name, signature and a
 * follow checkbox. Rows are recycled through a ViewHolder kept in the view tag. Each getView
 * resets every view from the entry at that position. It attaches new click and checked-change
 * listeners that capture that position. Toggling the checkbox posts a PositionCheckedEvent on the
 * default EventBus, and a row tap opens the user's details page.
 */
package com.lanvonia.lanvonia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseListAdapter;
import com.lanvonia.lanvonia.bean.user.WakeHasFriendBean;
import com.lanvonia.lanvonia.events.PositionCheckedEvent;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;

import de.greenrobot.event.EventBus;

import java.util.List;

public class HasJoinAdapter extends BaseListAdapter<WakeHasFriendBean.ListEntity> {

    /**
     * Holds the constructor's Context, passed only to ImageLoader for the avatar.
     */
    private Context context4;

    public HasJoinAdapter(Context context, List<WakeHasFriendBean.ListEntity> items) {
        super(context, items);
        this.context4 = context;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_clike_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String iconUrl = items.get(position).getU_icon_url();
        // The URL is passed even when null or empty; the loader's user_head resource serves as
        // placeholder and error image.
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(context4, iconUrl, holder.cuserHead, R.mipmap.user_head);

        // 清除复用视图的旧监听，避免设置状态时触发
        holder.guanzhuCb.setOnCheckedChangeListener(null);
        // Fans types 0 and 1 both count as already followed and show a checked box. Any other
        // value, for example 2, shows the unchecked "+ 关注" state.
        if (items.get(position).getFans_type() == 0 || items.get(position).getFans_type() == 1) {
            holder.guanzhuCb.setText("已关注");
            holder.guanzhuCb.setChecked(true);
            holder.guanzhuCb.setBackgroundResource(R.drawable.guanzhu_background);
        } else {
            holder.guanzhuCb.setText("+ 关注");
            holder.guanzhuCb.setChecked(false);
            holder.guanzhuCb.setBackgroundResource(R.drawable.add_guanzhu_background);
        }

        // The listener captures the final position and reads items at click time, so it opens the
        // user now at that index.
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDetailsActivity.start(context, items.get(position).getUser_id());
            }
        });

        // Attached only after the initial setChecked, so binding a row posts no event. Inside the
        // callback, setChecked passes the value the box already has. CompoundButton notifies
        // listeners only on a real change, so that call does not fire this callback again.
        holder.guanzhuCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //发送事件
                EventBus.getDefault().post(new PositionCheckedEvent(position, isChecked));
                // The text and background follow the new checked state right away, before the list
                // is rebound.
                if (isChecked) {
                    buttonView.setText("已关注");
                    buttonView.setChecked(true);
                    buttonView.setBackgroundResource(R.drawable.guanzhu_background);
                } else {

                    buttonView.setText("+ 关注");
                    buttonView.setChecked(false);
                    buttonView.setBackgroundResource(R.drawable.add_guanzhu_background);
                }

            }
        });

        //是否是教练
        if (items.get(position).getCoach_v_status() == 1) {
            // Only a coach status of exactly 1 shows the badge. Every other value hides it with
            // GONE.
            holder.isCoach.setVisibility(View.VISIBLE);
        } else {
            holder.isCoach.setVisibility(View.GONE);
        }
        holder.userName.setText(items.get(position).getNickname());
        // A null signature clears the text view.
        if (items.get(position).getU_signature() != null) {
            holder.userSingle.setText(items.get(position).getU_signature());
        } else {
            holder.userSingle.setText("");
        }


        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.item_layout)
        RelativeLayout item_layout;
        @BindView(R.id.cuser_head)
        CircleImageView cuserHead;
        @BindView(R.id.isCoach)
        ImageView isCoach;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.user_single)
        TextView userSingle;
        @BindView(R.id.guanzhu_cb)
        CheckBox guanzhuCb;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
