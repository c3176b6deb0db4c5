/*
 * Item adapter that binds each PublishBean through its getters: the nickname, the post text, the
 * favour and comment counts, and the author icon, which Picasso fetches when its URL is non-empty.
 */
package com.lanvonia.lanvonia.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.base.AdapterViewHolder;
import com.lanvonia.lanvonia.adapter.base.BaseItemAdapter;
import com.lanvonia.lanvonia.bean.publish.PublishBean;
import com.squareup.picasso.Picasso;

/**
 * Posts of a topic: author, text and favour/comment counts. Items need topic_publish_user_icon,
 * topic_publish_nickname, topic_publish_content, topic_publish_favours and topic_publish_comments.
 */
public class TopicPublishAdapter extends BaseItemAdapter<PublishBean> {

    public TopicPublishAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public void convert(AdapterViewHolder holder, PublishBean item, int position) {
        holder.setText(R.id.topic_publish_nickname, item.getNickname());
        holder.setText(R.id.topic_publish_content, item.getPublish_content());
        // The counts become strings because the holder's setText takes only a CharSequence.
        holder.setText(R.id.topic_publish_favours, String.valueOf(item.getPublish_favours_amount()));
        holder.setText(R.id.topic_publish_comments, String.valueOf(item.getPublish_comments_amount()));
        ImageView icon = holder.getView(R.id.topic_publish_user_icon);
        if (item.getU_icon_url() != null && !item.getU_icon_url().isEmpty()) {
            Picasso.with(context).load(item.getU_icon_url()).into(icon);
        } else {
            // Cancelling first stops a load still pending for the reused view's earlier post from
            // filling the view after the image is cleared.
            Picasso.with(context).cancelRequest(icon);
            icon.setImageDrawable(null);
        }
    }
}
