/*
 * Fills list rows for the users in a ClikeListBean, each showing a head image, name, signature,
 * badges and a follow toggle. getView reuses convertView through a holder stored in the view's
 * tag, then rebinds every widget from the entry at that position. Toggling follow updates the
 * entry's fans_type, changes the button's look, and posts a FollowEvent on the default EventBus
 * with the row position and new checked state for subscribers elsewhere to act on. The follow
 * toggle is hidden on the logged-in user's own row.
 */
package com.lanvonia.lanvonia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.bean.find.ClikeListBean;
import com.lanvonia.lanvonia.events.FollowEvent;
import com.lanvonia.lanvonia.session.UserManager;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.VipStatusView;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;

import de.greenrobot.event.EventBus;

import java.util.List;

//点赞用户列表的适配器
public class ClikeListAdapter extends com.lanvonia.lanvonia.base.BaseListAdapter<ClikeListBean.ListEntity> {

    /**
     * Read once in the constructor and compared with each row's user id.
     */
    private long currentUserId;// 当前登录用户id

    public ClikeListAdapter(Context context, List<ClikeListBean.ListEntity>
            listEntities) {
        super(context, listEntities);
        currentUserId = UserManager.getInstance().getUserId();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        ViewHolder holder;
        // A fresh row is inflated and bound once, while reused rows fetch their holder from the
        // tag. Every widget below must therefore be set on each call, or the previous row's values
        // would remain.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_clike_layout, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final ClikeListBean.ListEntity item = list.get(position);
        String imgUrl = item.getU_icon_url();
        if (!TextUtils.isEmpty(imgUrl)) {
            BaseApplication.picasso.load(imgUrl)
                    .placeholder(R.mipmap.user_head)
                    .error(R.mipmap.user_head)
                    .into(holder.cuserHead);
        } else {
            // With no URL, any pending load for the previous row is cancelled first, so it cannot
            // land over the default head set next.
            BaseApplication.picasso.cancelRequest(holder.cuserHead);
            holder.cuserHead.setImageResource(R.mipmap.user_head);
        }
        // Drops any checked-change listener before setChecked below, so the programmatic state
        // change triggers nothing.
        holder.guanzhuCb.setOnCheckedChangeListener(null);

        // 设置关注与未关注
        if (item.getFans_type() == 0 || item.getFans_type() == 1) {
            holder.guanzhuCb.setText("已关注");
            holder.guanzhuCb.setChecked(true);
            holder.guanzhuCb.setBackgroundResource(R.drawable.guanzhu_background);
        } else {
            holder.guanzhuCb.setText("+ 关注");
            holder.guanzhuCb.setChecked(false);
            holder.guanzhuCb.setBackgroundResource(R.drawable.add_guanzhu_background);
        }

        holder.guanzhuCb.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                VdsAgent.onClick(this, view);
                // By the time onClick runs, the CheckBox has already toggled itself, so isChecked
                // gives the new state. For example, tapping an unfollowed row yields true, posts
                // FollowEvent(position, true) and stores fans_type 0.
                if (view instanceof CheckBox) {
                    CheckBox checkBox = (CheckBox) view;
                    EventBus.getDefault().post(new FollowEvent(position, checkBox.isChecked()));
                    if (checkBox.isChecked()) {
                        checkBox.setText("已关注");
                        checkBox.setChecked(true);
                        // Writing fans_type back keeps the entry in step with the button, so a
                        // later getView for this position shows the same state.
                        item.setFans_type(0);
                        checkBox.setBackgroundResource(R.drawable.guanzhu_background);
                        MobclickAgent.onEvent(context, "likelisttoattention");
                    } else {
                        checkBox.setText("+ 关注");
                        checkBox.setChecked(false);
                        item.setFans_type(99);
                        checkBox.setBackgroundResource(R.drawable.add_guanzhu_background);
                        MobclickAgent.onEvent(context, "likelistcancelattention");
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                VdsAgent.onClick(this, view);
                UserDetailsActivity.start(context, item.getUser_id());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        if (item.isCoachV()) {
            holder.isCoach.setVisibility(View.VISIBLE);
        } else {
            holder.isCoach.setVisibility(View.GONE);
        }
        holder.vipStatusView.setStatus(item.getSVipStatus());
        // Visibility is set in both branches because a reused row may have hidden the box for a
        // different user.
        if (item.getUser_id() == currentUserId) {
            holder.guanzhuCb.setVisibility(View.GONE);
        } else {
            holder.guanzhuCb.setVisibility(View.VISIBLE);
        }
        holder.userName.setText(item.getNickname());
        // A null signature becomes an empty string, so a reused row does not keep the previous
        // user's text.
        if (item.getU_signature() != null) {
            holder.userSingle.setText(item.getU_signature());
        } else {
            holder.userSingle.setText("");
        }
        return view;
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
        @BindView(R.id.vip_status_view)
        VipStatusView vipStatusView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
