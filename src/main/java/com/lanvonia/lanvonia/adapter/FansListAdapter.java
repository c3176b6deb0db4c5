/*
 * Fills a ListView with UserAccount rows showing the avatar, nickname, coach badge and VIP status,
 * and opens the user's profile when a row is tapped. getView reuses convertView and keeps its
 * ViewHolder in the view's tag, so ButterKnife binding runs only once for each inflated row.
 */
package com.lanvonia.lanvonia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseListAdapter;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.VipStatusView;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;

import java.util.List;

public class FansListAdapter extends BaseListAdapter<UserAccount> {
    /**
     * Used for image loading; inflation and starting the profile screen go through the base
     * class's mContext.
     */
    private Context context;

    public FansListAdapter(Context context, List<UserAccount> items) {
        super(context, items);
        this.context = context;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated without a parent and gets its holder attached as the tag; a
        // recycled row reads the holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fans_list_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final UserAccount user = items.get(position);

        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(context, user.u_icon_url, viewHolder.cuserHead, R.mipmap.user_head);

        viewHolder.cuserName.setText(user.nickname);

        // GONE removes the badge's space for users who are not coaches.
        if (user.isCoachV()) {
            viewHolder.isCoache.setVisibility(View.VISIBLE);
        } else {
            viewHolder.isCoache.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, so it captures the user at this position even
        // when the row is recycled.
        viewHolder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDetailsActivity.start(mContext, user.id);
            }
        });

        viewHolder.vipStatusView.setStatus(user.getSVipStatus());
        return convertView;
    }

    /**
     * ButterKnife fills these fields through the binding class, which assigns them directly, so
     * they must stay non-private.
     */
    static class ViewHolder {
        @BindView(R.id.cuser_head)
        CircleImageView cuserHead;
        @BindView(R.id.cuser_name)
        TextView cuserName;
        @BindView(R.id.is_coache)
        ImageView isCoache;
        @BindView(R.id.parent_layout)
        RelativeLayout ll;
        @BindView(R.id.vip_status_view)
        VipStatusView vipStatusView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
