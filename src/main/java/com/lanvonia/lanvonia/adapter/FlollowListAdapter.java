/*
 * Fills rows of a list of UserAccount entries with an avatar, nickname, coach badge and VIP
 * status. getView inflates a row only when the list supplies no recycled view. It binds a
 * ViewHolder once per inflated row and keeps it in the row's tag, so later calls reuse it through
 * getTag. Every shown property is set on both branches of each check, because a recycled row would
 * otherwise keep the previous account's avatar, badge or status.
 */
package com.lanvonia.lanvonia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseListAdapter;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.VipStatusView;

import java.util.List;

public class FlollowListAdapter extends BaseListAdapter<UserAccount> {

    /**
     * Holds the constructor's Context and is used only as the context passed to ImageLoader.
     */
    private Context context3;

    public FlollowListAdapter(Context context, List<UserAccount> items) {
        super(context, items);
        this.context3 = context;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fans_list_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // position indexes the inherited items list directly, so it must be within that list's
        // bounds.
        UserAccount account = items.get(position);

        // A null or empty URL skips the loader and sets the default head image directly. That
        // branch also overwrites any avatar left on a recycled row.
        if (account.u_icon_url != null && !account.u_icon_url.equals("")) {
            ImageLoader.getInstance().loadUrlWithPlaceholderAndError(context3, account.u_icon_url, holder.cuserHead, R.mipmap.user_head);
        } else {
            holder.cuserHead.setImageResource(R.mipmap.user_head);
        }


        holder.cuserName.setText(account.nickname);

        // The badge is shown only when isCoachV() is true and is set to GONE otherwise, so the
        // slot takes no space.
        if (account.isCoachV()){
            holder.isCoache.setVisibility(View.VISIBLE);
        }else {
            holder.isCoache.setVisibility(View.GONE);
        }

        //vip
        holder.vipStatusView.setStatus(account.getSVipStatus());

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.cuser_head)
        CircleImageView cuserHead;
        @BindView(R.id.is_coache)
        ImageView isCoache;
        @BindView(R.id.cuser_name)
        TextView cuserName;
        @BindView(R.id.vip_status_view)
        VipStatusView vipStatusView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
