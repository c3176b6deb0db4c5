/*
 * Shows user search results with avatar, coach badge, nickname, signature and a follow toggle.
 * Follow state is derived from each entry's fans_type when the row is bound. A tap flips the
 * toggle, posts a TextFlagEvent carrying the user id and new state, and writes the new state back
 * into the entry so the row shows it again after recycling. Tapping elsewhere on the row opens
 * that user's detail screen.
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
import com.lanvonia.lanvonia.bean.user.SearchUserResultBean;
import com.lanvonia.lanvonia.events.TextFlagEvent;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SearchFriendListAdapter extends BaseListAdapter<SearchUserResultBean.ListEntity> {
    private Context ctx;

    public SearchFriendListAdapter(Context context, List<SearchUserResultBean.ListEntity> items) {
        super(context, items);

        this.ctx = context;
    }

    @Override
    public View getView(final int postion, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_clike_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final SearchUserResultBean.ListEntity user = items.get(postion);

        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(ctx, user.getU_icon_url(), viewHolder.cuserHead, R.mipmap.user_head);

        // Clears any checked-change listener before setChecked below, so updating a recycled
        // checkbox cannot fire a listener left from earlier. This adapter itself reacts only
        // through the click listener.
        viewHolder.guanzhuCb.setOnCheckedChangeListener(null);

        // Types 0 and 1 both count as followed; any other value, such as the 99 written below,
        // shows the unfollowed style.
        if (user.getFans_type() == 0 || user.getFans_type() == 1) {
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
                // Android has already toggled the checkbox by the time onClick runs, so
                // isChecked() here is the new state the user asked for.
                if (!(v instanceof CheckBox)) {
                    return;
                }
                CheckBox cb = (CheckBox) v;

                // The event carries the id as a string and is posted before this row's label,
                // background and entry are updated.
                EventBus.getDefault().post(new TextFlagEvent(user.getId() + "", cb.isChecked()));

                if (cb.isChecked()) {
                    cb.setText("已关注");
                    cb.setChecked(true);
                    // Example: an entry with fans_type 99 shows unfollowed. A tap checks the box,
                    // posts (id, true) and stores 0, so a later rebind of that entry takes the
                    // followed branch above.
                    user.setFans_type(0);
                    cb.setBackgroundResource(R.drawable.guanzhu_background);
                } else {
                    cb.setText("+ 关注");
                    cb.setChecked(false);
                    user.setFans_type(99);
                    cb.setBackgroundResource(R.drawable.add_guanzhu_background);

                }
            }

        });

        viewHolder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UserDetailsActivity.start(context, user.getId());
            }
        });

        //是否是教练
        if (user.getCoach_v_status() == 1) {
            viewHolder.isCoach.setVisibility(View.VISIBLE);
        } else {
            viewHolder.isCoach.setVisibility(View.GONE);
        }
        viewHolder.userName.setText(user.getNickname());
        // A null signature is replaced by an empty string, so a recycled row does not keep the
        // previous user's signature.
        if (user.getU_signature() != null) {
            viewHolder.userSingle.setText(user.getU_signature());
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
