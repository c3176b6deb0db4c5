/*
 * Feeds a multi-type list of PublishAndAd items into rows of two kinds: type 2 shows an ad image
 * and type 1 shows a published post with author head, picture, counts and text. The constructor
 * maps each type to its layout. onCreateDefViewHolder builds type 1 holders as the local
 * ViewHolder so that its bound fields exist, and convert picks the bind method by the holder's
 * view type. Post images load through the Picasso instance held by BaseApplication, while the ad
 * image uses Glide. Taps on a post open the author's screen or the post's detail screen.
 */
package com.lanvonia.lanvonia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.bean.publish.PublishBean;
import com.lanvonia.lanvonia.bean.ad.AppAd;
import com.lanvonia.lanvonia.bean.discover.PublishAndAd;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.SquareImageView;
import com.lanvonia.lanvonia.wake.discover.DiscoverDetailsActivity;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;

import java.util.List;

/**
 * 精选
 */
public class ChoicenessAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<PublishAndAd, com.chad.library.adapter.base.BaseViewHolder> {

    /**
     * Used by the row click listeners to start activities and record analytics events.
     */
    private Context context;
    Picasso picasso;

    public ChoicenessAdapter(Context context, List<PublishAndAd> data) {
        super(data);
        this.context = context;
        picasso = BaseApplication.picasso;
        // item type 2: ad, item type 1: publish
        addItemType(2, R.layout.item_ad);
        addItemType(1, R.layout.item_hot_recommend_layout);
    }

    @Override
    protected com.chad.library.adapter.base.BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        com.chad.library.adapter.base.BaseViewHolder holder;
        // Only type 1 gets the local ViewHolder, whose constructor binds the annotated fields that
        // bindPublish reads. Other types fall back to the base holder, which bindAd works with
        // through getView.
        switch (viewType) {
            case 1:
                holder = new ViewHolder(getItemView(R.layout.item_hot_recommend_layout, parent));
                break;

            default:
                holder = super.onCreateDefViewHolder(parent, viewType);
                break;
        }
        return holder;
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, PublishAndAd item) {
        switch (helper.getItemViewType()) {
            case 2:
                bindAd(helper, item.ad);
                break;

            case 1:
                // Guards the cast: a type 1 holder that is not the local ViewHolder would lack the
                // bound fields, so it is left unbound.
                if (helper instanceof ViewHolder) {
                    bindPublish((ViewHolder) helper, item.publish);
                }
                break;

            default:
                break;
        }
    }

    private void bindAd(BaseViewHolder helper, AppAd ad) {
        // Both ad views are registered with the adapter as child clicks, so whoever listens on the
        // adapter handles close and image taps.
        helper.addOnClickListener(R.id.ad_close_image);
        helper.addOnClickListener(R.id.ad_image);

        ImageView imageView = (ImageView) helper.getView(R.id.ad_image);
        Glide.with(imageView.getContext())
                .load(ad.ad_pic_url)
                .apply(new RequestOptions().fitCenter())
                .into(imageView);
    }

    private void bindPublish(ViewHolder helper, final PublishBean publish) {
        final String u_icon_url = publish.getU_icon_url();
        // The view's tag remembers which URL it last loaded. An empty URL shows the default head
        // and clears the tag, so any later non-empty URL reloads.
        if (TextUtils.isEmpty(u_icon_url)) {
            picasso.load(R.mipmap.user_head).error(R.mipmap.user_head).fit().centerCrop().into(helper.userHead);
            helper.userHead.setTag(null);
        } else {
            // A recycled view whose tag already equals this URL keeps its image and skips a new
            // request; rebinding the same post after scrolling back does no reload. A null tag
            // never equals the URL, so the first bind always loads.
            if (!u_icon_url.equals((String) helper.userHead.getTag())) {
                picasso.load(u_icon_url).placeholder(R.mipmap.user_head).error(R.mipmap.user_head).fit().centerCrop().into(helper.userHead);
                helper.userHead.setTag(u_icon_url);
            }
        }
        helper.userHead.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                VdsAgent.onClick(this, v);
                UserDetailsActivity.start(context, publish.getUser_id());
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Uses the same tag-based reuse as the head image, but with its own default picture.
        String showPhotoUrl = publish.getPublish_pic_url();
        if (TextUtils.isEmpty(showPhotoUrl)) {
            picasso.load(R.mipmap.guanzhuye_moren).error(R.mipmap.guanzhuye_moren).fit().centerCrop().into(helper.showPicture);
            helper.showPicture.setTag(null);
        } else {
            if (!showPhotoUrl.equals((String) helper.showPicture.getTag())) {
                picasso.load(showPhotoUrl).placeholder(R.mipmap.guanzhuye_moren).error(R.mipmap.guanzhuye_moren).fit().centerCrop().into(helper.showPicture);
                helper.showPicture.setTag(showPhotoUrl);
            }
        }

        // Only a status of exactly 1 shows the badge. Every other value hides it, so a recycled
        // row does not keep an earlier badge.
        if (publish.getCoach_v_status() == 1) {
            helper.isCoach.setVisibility(View.VISIBLE);
        } else {
            helper.isCoach.setVisibility(View.GONE);
        }
        // 评论数
        helper.commentCount.setText(String.valueOf(publish.publish_comments_amount));
        helper.userName.setText(publish.getNickname());
        helper.userSay.setText(publish.getPublish_content());
        helper.dianzanRb.setText(String.valueOf(publish.getPublish_favours_amount()));

        // A tap on the whole row logs the "hotshow" event before opening the post's details,
        // passing the post id as a string.
        helper.llayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                VdsAgent.onClick(this, v);
                MobclickAgent.onEvent(context, "hotshow");
                DiscoverDetailsActivity.start(context, publish.id + "");
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // The count badge appears only for two or more photos: 3 photos shows "3", while 0 or 1
        // hide it.
        int photoCount = publish.getDetailPhotoItems().size();
        if (photoCount > 1) {
            helper.textImageCount.setText(String.valueOf(photoCount));
            helper.textImageCount.setVisibility(View.VISIBLE);
        } else {
            helper.textImageCount.setVisibility(View.GONE);
        }
    }

    /**
     * Holder for type 1 rows; binding in the constructor sets every field before convert runs.
     */
    static class ViewHolder extends com.chad.library.adapter.base.BaseViewHolder {
        @BindView(R.id.isCoach)
        ImageView isCoach;
        @BindView(R.id.user_head)
        CircleImageView userHead;
        @BindView(R.id.show_picture)
        SquareImageView showPicture;
        @BindView(R.id.user_say)
        TextView userSay;
        @BindView(R.id.comment_count)
        TextView commentCount;
        @BindView(R.id.dianzan_rb)
        TextView dianzanRb;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.parent_layout)
        LinearLayout llayout;
        @BindView(R.id.text_image_count)
        TextView textImageCount;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
