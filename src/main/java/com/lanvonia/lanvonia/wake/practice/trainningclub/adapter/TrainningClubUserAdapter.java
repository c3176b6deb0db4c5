/*
 * Binds one joined-user row per TrainningClubUser: the avatar loads into a CircleImageView with a
 * default head image, and the nickname is set as is.
 */
package com.lanvonia.lanvonia.wake.practice.trainningclub.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.wake.practice.trainningclub.bean.TrainningClubUser;

public class TrainningClubUserAdapter extends BaseQuickAdapter<TrainningClubUser, BaseViewHolder> {

    public TrainningClubUserAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainningClubUser item) {
        convertUser(helper, item);
    }

    protected void convertUser(BaseViewHolder holder, TrainningClubUser user) {
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext,
                user.u_icon_url, (CircleImageView) holder.getView(R.id.user_head_pic), R.mipmap.user_head);
        holder.setText(R.id.user_nickname, user.nickname);
        // TextUtils.isEmpty is true for both null and "", so a missing signature shows the fixed
        // text "暂无个性签名" instead of an empty line.
        if (!TextUtils.isEmpty(user.uSignature)) {
            holder.setText(R.id.user_sign, user.uSignature);
        } else {
            holder.setText(R.id.user_sign, "暂无个性签名");
        }
    }
}
