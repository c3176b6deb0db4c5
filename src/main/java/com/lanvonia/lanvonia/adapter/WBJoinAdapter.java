/*
 * Lists friends who already use the app; each row has an avatar, name, coach badge, signature and
 * a follow toggle. getView reuses rows through the ViewHolder tag and draws the follow state from
 * the entry's fans_type. On toggle it posts a PositionCheckedEvent on the default EventBus and
 * writes the new state back into the entry, so a later bind shows it. Tapping the row opens that
 * user's detail screen.
 */
package com.lanvonia.lanvonia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public class WBJoinAdapter extends BaseListAdapter<WakeHasFriendBean.ListEntity> {

    /**
     * Used for loading avatars; the row-tap listener uses the inherited context field instead.
     */
    private Context mContext;

    public WBJoinAdapter(Context context, List<WakeHasFriendBean.ListEntity> list) {
        super(context, list);
        this.mContext = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_clike_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext, items.get(position).getU_icon_url(),
                viewHolder.cuserHead, R.mipmap.user_head);

        final WakeHasFriendBean.ListEntity entry = items.get(position);
        // Cleared before the setChecked calls below, so that changing a recycled box's state fires
        // no checked-change listener left on it.
        viewHolder.guanzhuCb.setOnCheckedChangeListener(null);
        // A fans_type of 0 or 1 shows the box as followed; any other value shows the follow
        // button.
        if (entry.getFans_type() == 0 || entry.getFans_type() == 1) {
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
                if (!(v instanceof CheckBox)) {
                    return;
                }

                CheckBox checkBox = (CheckBox) v;
                // A CheckBox flips its checked state before onClick runs, so isChecked here
                // already holds the new state that the event reports.
                EventBus.getDefault().post(new PositionCheckedEvent(position, checkBox.isChecked()));
                if (checkBox.isChecked()) {
                    checkBox.setText("已关注");
                    checkBox.setChecked(true);
                    // The values 0 and 99 are written back so that the next bind of this position,
                    // after scrolling, takes the matching branch above.
                    entry.setFans_type(0);
                    checkBox.setBackgroundResource(R.drawable.guanzhu_background);
                } else {
                    checkBox.setText("+ 关注");
                    checkBox.setChecked(false);
                    entry.setFans_type(99);
                    checkBox.setBackgroundResource(R.drawable.add_guanzhu_background);
                }
            }
        });
        viewHolder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserDetailsActivity.start(context, items.get(position).getUser_id());
            }
        });

        // Only a status of 1 shows the coach badge; otherwise the badge is set to GONE, so it also
        // takes no space in the row.
        if (items.get(position).getCoach_v_status() == 1) {
            viewHolder.isCoach.setVisibility(View.VISIBLE);
        } else {
            viewHolder.isCoach.setVisibility(View.GONE);
        }
        viewHolder.userName.setText(items.get(position).getNickname());
        // An empty string is set for a missing signature, rather than skipping the call, so a
        // recycled row doesn't keep the previous user's text.
        if (items.get(position).getU_signature() != null) {
            viewHolder.userSingle.setText(items.get(position).getU_signature());
        } else {
            viewHolder.userSingle.setText("");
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
