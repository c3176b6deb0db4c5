package com.lanvonia.lanvonia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.badge.view.HeadLayoutHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.base.AdapterViewHolder;
import com.lanvonia.lanvonia.adapter.base.CommonAdapter;
import com.lanvonia.lanvonia.bean.message.WakeMessageListBean;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

public class WakeMessageAdapter extends CommonAdapter<WakeMessageListBean.WakeMessage> {

    public static final String TAG = "MessageWakeAdapter";
    /**
     * Field initializers run after super(...) returns, so this reads mContext as the CommonAdapter
     * constructor left it. The value is computed once per adapter.
     */
    final int badgeSize = (int) DisplayUtil.dp2pxFloat(mContext, 10);

    public WakeMessageAdapter(Context context, int layoutId) {
        super(context, layoutId);

    }

    @Override
    public void bindItem(AdapterViewHolder holder, final WakeMessageListBean.WakeMessage item, int position) {
        holder.setText(R.id.text_nickname, item.nickname);
        ImageLoader.getInstance()
                .loadUrlWithPlaceholderAndError(mContext, item.u_icon_url, (ImageView) holder.getView(R.id.image_user_icon), R.mipmap.user_head);
        ImageLoader.getInstance()
                .loadUrlWithPlaceholderAndError(mContext, item.publish_pic_url_big, (ImageView) holder.getView(R.id.image_pic_big), R.mipmap.icon_no_pic);

        // isToday gets the value times 1000, while the two format calls get it unscaled. 1000L
        // keeps the product in long: for example, 1,500,000,000 × 1000 = 1.5e12, which exceeds the
        // int limit of 2,147,483,647.
        if (DateUtils.isToday(item.publish_create_at * 1000L)) {
            holder.setText(R.id.text_time, DateUtils.formatTime(item.publish_create_at));
        } else {
            holder.setText(R.id.text_time, DateUtils.formatDate(item.publish_create_at));
        }

        // A null or empty content hides the text view. Visibility is set in both branches because
        // rows are recycled.
        if (!TextUtils.isEmpty(item.publish_content)) {
            holder.setText(R.id.text_content, item.publish_content);
            holder.setVisible(R.id.text_content, true);
        } else {
            holder.setVisible(R.id.text_content, false);
        }

        View userIcon = holder.getView(R.id.image_user_icon);
        HeadLayoutHolder headViewHolder = (HeadLayoutHolder) userIcon.getTag();
        if (headViewHolder == null) {
            headViewHolder = new HeadLayoutHolder(mContext, userIcon);
            headViewHolder.setHeight(badgeSize);
            headViewHolder.setWidth(badgeSize);
            headViewHolder.setBadgePosition(2);
            headViewHolder.setBadgeMargin(8, 8);
            holder.setTag(R.id.head_layout, headViewHolder);


        }

        // 新消息且未读过时显示角标
        if (item.isNew()) {
            // A message id counts as read when it is present as a key in that preferences file.
            // The stored value is never looked at.
            if (isStored("sp_name_read_list_message_wake", String.valueOf(item.id))) {
                headViewHolder.hide();
            } else {
                headViewHolder.show();
            }
        } else {
            headViewHolder.hide();
        }
    }

    /**
     * True only if the key exists in the named private preferences file, whatever its value. A
     * file with no entries yields false.
     */
    protected boolean isStored(String prefsName, String key) {
        return mContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE).contains(key);
    }
}
