/*
 * Shows suggested users as list rows with an avatar, coach badge, name, signature, a follow
 * checkbox and up to three preview images from their publishes. When a row is first inflated, the
 * three image views get one shared square size derived from the screen width. That size then
 * travels with the recycled row. Each getView resets every view from the entry at that position. A
 * tap on the checkbox posts a StateEvent2 with the user id, the new checked state and the
 * position.
 */
package com.lanvonia.lanvonia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseListAdapter;
import com.lanvonia.lanvonia.bean.find.AddFriendBean;
import com.lanvonia.lanvonia.events.StateEvent2;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.CircleImageView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class HotUserAdapter extends BaseListAdapter<AddFriendBean.ListEntity> {

    /**
     * Holds the constructor's Context and is used only as the ImageLoader context for the previews
     * and avatar.
     */
    private Context context5;

    public HotUserAdapter(Context context, List<AddFriendBean.ListEntity> items) {
        super(context, items);
        this.context5 = context;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_add_friend_layout, null);
            holder = new ViewHolder(convertView);

            //处理大小
            int width = (DisplayUtil.getScreenWidth(context) - 80) / 3;
            // The width above is (screen width − 80) / 3 pixels; a 1080-px screen gives 1000 / 3 =
            // 333. It is converted with px2dpFloat and reduced by 3 in those units. It is then
            // truncated to int before dp2pxFloat turns it back, so each square is a little
            // narrower than its slot.
            float imageWidth = DisplayUtil.px2dpFloat(context, width) - 3;
            int imageWidth2 = (int) DisplayUtil.dp2pxFloat(context,(int) imageWidth);
            // One LayoutParams instance is shared by all three images, so they always match. Its
            // margins are raw pixels, 10 on each side.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(imageWidth2, imageWidth2);
            linearParams.setMargins(10, 0, 10, 0);
            holder.showImage1.setLayoutParams(linearParams);
            holder.showImage2.setLayoutParams(linearParams);
            holder.showImage3.setLayoutParams(linearParams);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //是否是教练
        if (items.get(position).getCoach_v_status() == 1) {
            // Only coach status 1 shows the badge; any other value sets it GONE.
            holder.isCoach.setVisibility(View.VISIBLE);
        } else {
            holder.isCoach.setVisibility(View.GONE);
        }

        holder.userName.setText(items.get(position).getNickname());
        // A null signature is replaced by an empty string so a recycled row never shows the
        // previous user's text.
        if (items.get(position).getU_signature() != null) {
            holder.userSingle.setText(items.get(position).getU_signature());
        } else {
            holder.userSingle.setText("");
        }

        //三张图片地址不全，进行的处理
        if (items.get(position).getPublishes().size() >= 1 && items.get(position).getPublishes().get(0).getPublish_pic_url() != null) {
            holder.showImage1.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadUrlWithPlaceholderAndError(context5, items.get(position).getPublishes().get(0).getPublish_pic_url(), holder.showImage1, R.mipmap.guanzhuye_moren);
        } else {
            holder.showImage1.setVisibility(View.GONE);
        }
        // Each preview slot, like the first above, is shown only when publishes has an entry at
        // that index with a non-null URL. With two publishes the third slot is hidden. An entry
        // with a null URL hides only its own slot. getPublishes() must not return null, since
        // size() is called on it.
        if (items.get(position).getPublishes().size() >= 2 && items.get(position).getPublishes().get(1).getPublish_pic_url() != null) {
            holder.showImage2.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadUrlWithPlaceholderAndError(context5, items.get(position).getPublishes().get(1).getPublish_pic_url(), holder.showImage2, R.mipmap.guanzhuye_moren);
        } else {
            holder.showImage2.setVisibility(View.GONE);
        }
        if (items.get(position).getPublishes().size() >= 3 && items.get(position).getPublishes().get(2).getPublish_pic_url() != null) {
            holder.showImage3.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadUrlWithPlaceholderAndError(context5, items.get(position).getPublishes().get(2).getPublish_pic_url(), holder.showImage3, R.mipmap.guanzhuye_moren);
        } else {
            holder.showImage3.setVisibility(View.GONE);
        }

        // A null or empty avatar URL sets the default head directly instead of calling the loader.
        if (items.get(position).getU_icon_url() != null && !items.get(position).getU_icon_url().equals("")) {
            ImageLoader.getInstance().loadUrlWithPlaceholderAndError(context5, items.get(position).getU_icon_url(), holder.cuserHead, R.mipmap.user_head);
        } else {
            holder.cuserHead.setImageResource(R.mipmap.user_head);
        }


        // 清除复用视图的旧监听
        holder.guanzhuCb.setOnCheckedChangeListener(null);
        // A click listener is used here rather than a checked-change listener. CompoundButton
        // toggles before the click listener runs, so isChecked() already reports the new state
        // sent in the event. The handler changes no text or background; those change on the next
        // bind.
        holder.guanzhuCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox buttonView = (CheckBox) v;

                //发送事件
                EventBus.getDefault().post(new StateEvent2("" + items.get(position).getUser_id(), buttonView.isChecked(), position));
            }
        });

        // Fans types 0 and 1 show as followed. setChecked here does not invoke the click listener,
        // so binding posts no event.
        if (items.get(position).getFans_type() == 0 || items.get(position).getFans_type() == 1) {
            holder.guanzhuCb.setText("已关注");
            holder.guanzhuCb.setChecked(true);
            holder.guanzhuCb.setBackgroundResource(R.drawable.guanzhu_background);
        } else {
            holder.guanzhuCb.setText("+ 关注");
            holder.guanzhuCb.setChecked(false);
            holder.guanzhuCb.setBackgroundResource(R.drawable.add_guanzhu_background);
        }

        return convertView;
    }

    /**
     * Holds the bound views of one inflated row. It is kept in that row's tag so the lookup runs
     * once per inflation.
     */
    static class ViewHolder {
        @BindView(R.id.cuser_head_layout)
        RelativeLayout cuserHeadLayout;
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
        @BindView(R.id.show_image_1)
        ImageView showImage1;
        @BindView(R.id.show_image_2)
        ImageView showImage2;
        @BindView(R.id.show_image_3)
        ImageView showImage3;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
