/*
 * Renders each publish as a card in the topic's publish grid. The avatar and the picture load by
 * URL with fallback images, the text fields and counts are filled in, and the like box only shows
 * its state. Tapping the avatar opens the author's profile, but only for a logged-in user.
 */
package com.lanvonia.lanvonia.wake.subject.ui.list;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.publish.PublishBean;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;

public class SubjectPublishListAdapter extends BaseQuickAdapter<PublishBean, BaseViewHolder> {
    public SubjectPublishListAdapter() {
        super(R.layout.item_hot_recommend_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishBean item) {
        bindPublish(helper, item);
    }

    protected void bindPublish(final BaseViewHolder baseViewHolder, final PublishBean publish) {
        ImageView userHead = (ImageView) baseViewHolder.getView(R.id.user_head);
        ImageView showPicture = (ImageView) baseViewHolder.getView(R.id.show_picture);

        // The user_head image serves as the placeholder while loading and as the fallback on
        // error.
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext, publish.u_icon_url, userHead, R.mipmap.user_head);
        userHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserSession.isLoggedIn()) {
                    return;
                }
                UserDetailsActivity.start(BaseActivity.getCurrentInstance(), publish.user_id);
            }
        });
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext, publish.publish_pic_url, showPicture, R.mipmap.guanzhuye_moren);
        // In this library setGone with true makes the view visible, so the coach badge shows when
        // isCoachV is true. String.valueOf writes the text "null" for a null nickname or content.
        baseViewHolder.setGone(R.id.isCoach, publish.isCoachV())
                .setText(R.id.comment_count, String.valueOf(publish.publish_comments_amount))
                .setText(R.id.user_name, String.valueOf(publish.nickname))
                .setText(R.id.user_say, String.valueOf(publish.publish_content));

        CheckBox dianZan = (CheckBox) baseViewHolder.getView(R.id.dianzan_rb);
        // The box is disabled and its listener removed before setChecked, so a recycled view can't
        // be toggled and a stale listener doesn't fire.
        dianZan.setEnabled(false);
        dianZan.setOnCheckedChangeListener(null);
        dianZan.setChecked(publish.favour_flag != 0);
        dianZan.setText(String.valueOf(publish.publish_favours_amount));

        int imagesCount = publish.getDetailPhotoItems().size();
        // The count badge appears only for two or more detail photos; for example, 3 photos shows
        // "3", while zero or one hides the badge.
        if (imagesCount > 1) {
            baseViewHolder.setGone(R.id.text_image_count, true);
            baseViewHolder.setText(R.id.text_image_count, String.valueOf(imagesCount));
        } else {
            baseViewHolder.setGone(R.id.text_image_count, false);
        }
    }
}
