package com.lanvonia.lanvonia.im;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMConversationListUI;
import com.alibaba.mobileim.contact.YWAppContactImpl;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.fundamental.widget.roundedimage.RoundedImageView;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.alibaba.mobileim.utility.IMUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息列表页自定义
 * （可选配置）
 */
@NBSInstrumented
public class ConversationListUICustom extends IMConversationListUI {
    public ConversationListUICustom(Pointcut pointcut) {
        super(pointcut);
    }

    /**
     * @return 需要隐藏自带的title
     */
    @Override
    public boolean needHideTitleView(Fragment fragment) {
        return true;
    }

    /**
     * @return 自定义会话布局的类型。
     */
    @Override
    public int getCustomItemViewType(YWConversation conversation) {
        // Custom conversations use type 0 and P2P uses type 1. Both must stay below
        // getCustomItemViewTypeCount(). Every other type falls back to the SDK's own layout.
        if (conversation.getConversationType() == YWConversationType.Custom) {
            return 0;
        } else if (conversation.getConversationType() == YWConversationType.P2P) {
            return 1;
        } else {
            return super.getCustomItemViewType(conversation);
        }
    }

    /**
     * @return 返回自定义的会话类型个数
     */
    @Override
    public int getCustomItemViewTypeCount() {
        // This must equal the number of distinct types returned above, 0 and 1.
        return 2;
    }

    /**
     * @return 自定义的会话条目布局
     */
    @Override
    public View getCustomItemView(Fragment fragment, YWConversation conversation,
                                  View convertView, int position, YWContactHeadLoadHelper contactHeadLoadHelper, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
        ViewHolder holder;
        // The holder is kept in the view's tag, so a recycled row is neither inflated nor bound
        // again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_im_conversation_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only P2P rows are filled in. A Custom row is returned with its layout as inflated or
        // recycled.
        if (conversation.getConversationType() == YWConversationType.P2P) {
            // This assumes the P2P contact is a YWAppContactImpl. Any other type throws
            // ClassCastException.
            YWAppContactImpl item = (YWAppContactImpl) ((YWP2PConversationBody) conversation.getConversationBody()).getContact();
            contactHeadLoadHelper.setDefaultHeadView(holder.head);
            contactHeadLoadHelper.setHeadView(holder.head, conversation);
            holder.tvContent.setText(conversation.getLatestContent());
            // Hide the badge first, because a recycled row may still show the previous
            // conversation's count.
            holder.tvUnread.setVisibility(View.GONE);
            int unreadCount = conversation.getUnreadCount();
            if (unreadCount > 0) {
                holder.tvUnread.setVisibility(View.VISIBLE);
                // Counts are capped for display: 150 shows "99+", while 99 shows "99".
                if (unreadCount > 99) {
                    holder.tvUnread.setText("99+");
                } else {
                    holder.tvUnread.setText(String.valueOf(unreadCount));
                }
            }
            // The time is formatted against the server clock, so it is only set while imKit
            // exists.
            if(BaseApplication.config.imKit!=null) {
                holder.tvTime.setText(IMUtil.getFormatTime(conversation.getLatestTimeInMillisecond(), BaseApplication.config.imKit.getIMCore().getServerTime()));
            }
            //默认没有v
            holder.imageCoach.setVisibility(View.GONE);
            //获取扩展字段
            if(BaseApplication.config.imKit!=null && (BaseApplication.config.imKit.getContactService().getWXIMContact(item.getUserId()) instanceof com.alibaba.mobileim.lib.model.contact.Contact)){
                // The name and coach badge come only from a Contact instance. Without one, the
                // badge stays hidden.
                Contact contact = (Contact) BaseApplication.config.imKit.getContactService().getWXIMContact(item.getUserId());
                String extraVale = contact.getRawExtraValue();
                holder.tvUsername.setText(contact.getShowName());
                if(StringUtils.isNotEmpty(extraVale)){
                    try {
                        JSONObject extra = NBSJSONObjectInstrumentation.init(extraVale);
                        // optInt gives 0 when the key is missing or not numeric, so that counts as
                        // not verified. Any non-zero status shows the badge.
                        int status = extra.optInt("coach_v_status");
                        if (status == 0) {
                            //0-没有认证
                            holder.imageCoach.setVisibility(View.GONE);
                        } else {
                            //非0-已认证
                            holder.imageCoach.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        // Malformed extra JSON hides the badge instead of failing the row.
                        holder.imageCoach.setVisibility(View.GONE);
                    }
                }
            }
        }
        return convertView;
    }

    /**
     * Every id here must exist in item_im_conversation_list with a matching view type.
     */
    static class ViewHolder {
        @BindView(R.id.head)
        RoundedImageView head;
        @BindView(R.id.tv_username)
        TextView tvUsername;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_unread)
        TextView tvUnread;
        @BindView(R.id.image_coach)
        ImageView imageCoach;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
