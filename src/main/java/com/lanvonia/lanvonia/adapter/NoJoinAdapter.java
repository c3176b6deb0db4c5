/*
 * Lists phone contacts with a name and a short head text per row, and lets the user invite a
 * contact by SMS. A tap on a row's invite text opens the system SMS composer addressed to that
 * contact's number. The message is prefilled with an invitation that includes the current user's
 * nickname.
 */
package com.lanvonia.lanvonia.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseListAdapter;
import com.lanvonia.lanvonia.bean.user.PhoneNumberFriendBean;
import com.lanvonia.lanvonia.user.UserSession;

import java.util.List;

public class NoJoinAdapter extends BaseListAdapter<PhoneNumberFriendBean> {

    private String shareText = "我的瑜伽生活，你一定要看看！在Wake里搜\"";

    {
        // Instance initializers run after the field initializer above, so the nickname is appended
        // to the prefix once per adapter. It comes from the account in the session when the
        // adapter is built, and later nickname changes are not reflected.
        shareText += UserSession.getInstance().getUserAccount().nickname + "\"加我！+链接";
    }

    public NoJoinAdapter(Context context, List<PhoneNumberFriendBean> items) {
        super(context, items);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.no_join_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }
        viewHolder.userName.setText(items.get(position).getName());
        viewHolder.tvXing.setText(items.get(position).getHead());
        viewHolder.inTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with an smsto: URI targets SMS apps, and sms_body supplies the
                // prefilled text. The number is read from the list when tapped, not when the row
                // was bound.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("smsto:" + items.get(position).getNumber()));
                intent.putExtra("sms_body", shareText);
                context.startActivity(intent);
            }
        });

        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.tv_xing)
        TextView tvXing;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.in_tv)
        TextView inTv;
        @BindView(R.id.item_layout)
        RelativeLayout itemlayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
