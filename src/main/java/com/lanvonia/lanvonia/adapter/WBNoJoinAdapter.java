/*
 * Lists friends from another network who have not joined, showing each one's name and a
 * center-cropped profile picture. A tap on the row's inTv view does no work here itself. Instead
 * it posts a ProgressEvent carrying the row position on the default EventBus, leaving the action
 * to whichever subscriber receives it.
 */
package com.lanvonia.lanvonia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseListAdapter;
import com.lanvonia.lanvonia.bean.user.WbFriendBean;
import com.lanvonia.lanvonia.events.ProgressEvent;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.CircleImageView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class WBNoJoinAdapter extends BaseListAdapter<WbFriendBean.UsersEntity> {
    /**
     * Used for image loading; the row layout is inflated with the inherited context.
     */
    private Context mContext;

    public WBNoJoinAdapter(Context context, List<WbFriendBean.UsersEntity> list) {
        super(context, list);
        this.mContext = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Rows are inflated only when no view is offered for reuse; the holder is stored as
            // the view's tag and read back on later binds.
            convertView = LayoutInflater.from(context).inflate(R.layout.wbno_join_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.userName.setText(items.get(position).getName());
        ImageLoader.getInstance().loadUrlCenterCropped(mContext, items.get(position).getProfile_image_url(),
                viewHolder.tvXing);
        // Replaced on every bind so that the posted position matches the row's current item, even
        // when the view is recycled.
        viewHolder.inTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ProgressEvent(position));
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_xing)
        CircleImageView tvXing;
        @BindView(R.id.cuser_head_layout)
        RelativeLayout cuserHeadLayout;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.in_tv)
        TextView inTv;
        @BindView(R.id.item_layout)
        RelativeLayout itemLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
