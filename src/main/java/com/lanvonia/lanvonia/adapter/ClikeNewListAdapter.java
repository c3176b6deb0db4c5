/*
 * Binds rows of a follow list, where each ClikeListBean.ListEntity shows an avatar, a nickname, a
 * signature, coach and VIP marks, and a follow toggle. BaseQuickAdapter calls convert for each row
 * it binds, and convert hands off to bindItem. A click on the toggle posts a PositionCheckedEvent
 * on the default EventBus and writes the new state back into the entity. A tap on the row opens
 * that user's details.
 */
package com.lanvonia.lanvonia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.find.ClikeListBean;
import com.lanvonia.lanvonia.events.PositionCheckedEvent;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.VipStatusView;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ClikeNewListAdapter extends BaseQuickAdapter<ClikeListBean.ListEntity, BaseViewHolder> {
    private Context context;

    public ClikeNewListAdapter(Context context, List<ClikeListBean.ListEntity> entities) {
        super(R.layout.item_clike_layout, entities);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClikeListBean.ListEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(final BaseViewHolder holder, final ClikeListBean.ListEntity item) {
        // A null entity leaves the row untouched, so it keeps whatever the recycled view last
        // showed.
        if (item == null) return;
        final ImageView imageView = holder.getView(R.id.cuser_head);
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(context, item.getU_icon_url(), imageView, R.mipmap.user_head);

        CheckBox cb = holder.getView(R.id.guanzhu_cb);
        // The listener is cleared before setChecked below, so a listener left on a recycled view
        // does not fire for this programmatic change.
        cb.setOnCheckedChangeListener(null);
        // A fans_type of 0 or 1 means followed; any other value, such as the 99 the click handler
        // writes, gets the unfollowed style.
        if (item.getFans_type() == 0 || item.getFans_type() == 1) {
            holder.setText(R.id.guanzhu_cb, "已关注");
            ((CheckBox) holder.getView(R.id.guanzhu_cb)).setChecked(true);
            ((CheckBox) holder.getView(R.id.guanzhu_cb)).setBackgroundResource(R.drawable.guanzhu_background);
        } else {
            holder.setText(R.id.guanzhu_cb, "+ 关注");
            ((CheckBox) holder.getView(R.id.guanzhu_cb)).setChecked(false);
            ((CheckBox) holder.getView(R.id.guanzhu_cb)).setBackgroundResource(R.drawable.add_guanzhu_background);
        }

        holder.getView(R.id.guanzhu_cb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(v instanceof CheckBox)) return;
                CheckBox cb = (CheckBox) v;
                // The CheckBox has already toggled itself when onClick runs, so isChecked is the
                // new state. The event carries that state with the row's current adapter position,
                // which is RecyclerView.NO_POSITION (-1) if the row has been removed.
                EventBus.getDefault().post(new PositionCheckedEvent(holder.getAdapterPosition(), cb.isChecked()));

                if (cb.isChecked()) {
                    cb.setText("已关注");
                    cb.setChecked(true);
                    // Storing 0 or 99 in the entity makes the next bind of this row draw the same
                    // state the click left.
                    item.setFans_type(0);
                    cb.setBackgroundResource(R.drawable.guanzhu_background);
                } else {
                    cb.setText("+ 关注");
                    cb.setChecked(false);
                    item.setFans_type(99);
                    cb.setBackgroundResource(R.drawable.add_guanzhu_background);
                }
            }
        });

        holder.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDetailsActivity.start(BaseActivity.getCurrentInstance(), item.getUser_id());

            }
        });

        if (item.isCoachV()) {
            // BaseViewHolder.setGone(id, visible) shows the view when the flag is true and sets it
            // GONE otherwise, so the coach mark appears only for coach users.
            holder.setGone(R.id.isCoach, true);
        } else {
            holder.setGone(R.id.isCoach, false);
        }

        VipStatusView vipStatusView = holder.getView(R.id.vip_status_view);
        vipStatusView.setStatus(item.getSVipStatus());
        // The follow toggle is hidden on the signed-in user's own row, found by comparing the
        // entity's user id with UserSession's account id.
        if (item.getUser_id() == UserSession.getInstance().getUserAccount().id) {
            holder.setGone(R.id.guanzhu_cb, false);
        } else {
            holder.setGone(R.id.guanzhu_cb, true);
        }
        holder.setText(R.id.user_name, item.getNickname());
        // A null signature becomes an empty string, so a recycled row does not keep the previous
        // user's text.
        if (item.getU_signature() != null) {
            holder.setText(R.id.user_single, item.getU_signature());
        } else {
            holder.setText(R.id.user_single, "");
        }
    }
}
