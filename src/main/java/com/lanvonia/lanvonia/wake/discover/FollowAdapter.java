/*
 * Binds a mixed feed of user publishes and ads to RecyclerView rows. The constructor fixes three
 * photo widths from the screen width once; bindPublish fills a PublishViewHolder's text, counters,
 * punch-card line, avatar, like state and image strip, while bindAd loads the ad picture. Each
 * publish row owns a PublishImageAdapter whose column count and width are set before its data so
 * they apply as its cells bind, and tapping a cell opens the details screen for the publish id
 * last stored there. Like, share, delete, punch-card and ad views report as child clicks for the
 * host to handle.
 */
package com.lanvonia.lanvonia.wake.discover;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.squareup.picasso.Picasso;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.bean.publish.PublishBean;
import com.lanvonia.lanvonia.bean.ad.AppAd;
import com.lanvonia.lanvonia.bean.discover.PublishAndAd;
import com.lanvonia.lanvonia.bean.publish.PhotoItem;
import com.lanvonia.lanvonia.session.UserManager;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.ScreenUtils;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.DynamicHeightNetworkImageView;
import com.lanvonia.lanvonia.views.SpaceItemDecoration;
import com.lanvonia.lanvonia.views.VipStatusView;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;

import java.util.ArrayList;

/**
 * Feed adapter with two item types: 1 is a user publish bound through PublishViewHolder, 2 is an
 * ad. The same numbers are used in the constructor, onCreateDefViewHolder() and convert().
 */
public class FollowAdapter extends BaseMultiItemQuickAdapter<PublishAndAd, BaseViewHolder> {

    private int listType;
    /**
     * Read once when the adapter is created; bindPublish compares each author with it to decide
     * whether the delete icon shows.
     */
    private long currentUserId = UserManager.getInstance().getUserId();

    public FollowAdapter(Context context, int listType) {
        super(null);
        // With the 8dp gap in pixels as g, one photo spans the screen minus two gaps, two share
        // the screen minus three gaps, and three or more are sized so 2.5 fit that space. For a
        // 1080px screen and g = 24: 1080-48 = 1032, (1080-72)/2 = 504, and 1008/2.5 = 403.2,
        // truncated to 403.
        screenWidth = ScreenUtils.getScreenWidth(context);
        fullWidth = (int) (screenWidth - ScreenUtils.dpToPx(context, 8) * 2);
        halfWidth = (int) (screenWidth - ScreenUtils.dpToPx(context, 8) * 3) / 2;
        thirdWidth = (int) ((screenWidth - ScreenUtils.dpToPx(context, 8) * 3) / 2.5);

        this.listType = listType;
        // Registers a layout per item type; the base adapter builds ad holders itself, while type
        // 1 is intercepted in onCreateDefViewHolder.
        addItemType(2, R.layout.item_ad);
        addItemType(1, R.layout.item_my_follow_layout);

    }

    private int screenWidth;
    private int fullWidth;
    private int halfWidth;
    private int thirdWidth;

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            // Type 1 gets a PublishViewHolder so its bound fields and image strip exist; every
            // other type falls back to the base holder.
            case 1:
                holder = new PublishViewHolder(getItemView(
                        R.layout.item_my_follow_layout, parent));
                break;
            default:
                holder = super.onCreateDefViewHolder(parent, viewType);
                break;
        }
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder holder, PublishAndAd item) {
        switch (holder.getItemViewType()) {
            case 1:
                // The instanceof check leaves a publish row unbound if its holder was not created
                // as a PublishViewHolder.
                if (holder instanceof PublishViewHolder){
                    bindPublish((PublishViewHolder) holder, item.publish);
                }
                break;
            case 2:
                bindAd(holder, item.ad);
                break;
        }
    }

    private void bindAd(BaseViewHolder holder, AppAd item){
        // The close button and ad image become child clicks, so the host's child-click listener
        // decides what each does.
        holder.addOnClickListener(R.id.ad_close_image);
        holder.addOnClickListener(R.id.ad_image);

        final ImageView imageView = (ImageView) holder.getView(R.id.ad_image);

        // Glide ties the load to the image view's context and center-crops the picture to the
        // view.
        Glide.with(imageView.getContext()).load(item.ad_pic_url).apply(RequestOptions.centerCropTransform()).into(imageView);
    }

    private void bindPublish(PublishViewHolder holder, final PublishBean item){
        final Context context = holder.itemView.getContext();

        // The coach badge shows only when the coach status equals 1.
        holder.setVisible(R.id.isCoach, item.getCoach_v_status() == 1);

        // Counts at or below zero show a placeholder string, above 999 a capped string, otherwise
        // the number: 0 gives comment_lt_0, 1000 gives comment_gt_999, 42 gives "42". Favours
        // follow the same three cases.
        String comments = item.publish_comments_amount <= 0 ?
                context.getString(R.string.comment_lt_0) :
                item.publish_comments_amount > 999 ?
                        context.getString(R.string.comment_gt_999) :
                        String.valueOf(item.publish_comments_amount);
        String favours = item.publish_favours_amount <= 0 ?
                context.getString(R.string.favours_lt_0) :
                item.publish_favours_amount > 999 ?
                        context.getString(R.string.favours_gt_999) :
                        String.valueOf(item.publish_favours_amount);

        holder.textComment
                .setText(comments);
        holder.dianzanLayout
                .setText(favours);
        holder.userName
                .setText(item.getNickname());

        // A null or empty body hides the text view; otherwise it is made visible again, since
        // reused holders may carry GONE from an earlier item.
        if (item.getPublish_content() == null ||
                item.getPublish_content().equals("")) {
            holder.userSay.setVisibility(View.GONE);
        } else {
            holder.userSay.setVisibility(View.VISIBLE);
            holder.userSay
                    .setText(item.getPublish_content());
        }

        // A null signature becomes an empty string so a reused row does not keep the previous
        // user's text.
        if (item.getU_signature() != null) {
            holder.userSingle
                    .setText(item.getU_signature());
        } else {
            holder.userSingle.setText("");
        }

        // Only punch-clock publishes (flag 1) show the summary, built from three pieces: a
        // day-count prefix, the lesson name, and a completion and practice-minutes suffix.
        if (item.getIs_punchclock() == 1) {
            holder.punchCardMessage.setVisibility(View.VISIBLE);

            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.appgreen));
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(context.getResources().getColor(R.color.app_text_73));

            String punchCardMessage = "打卡第" + item.getPublish_snapshoot_punchclock_accumulated() + "天，完成";
            String lessonName = item.getLesson_name();
            String punchCardMessageEnd = "第" + item.getPublish_snapshoot_lesson_completed_amount() +
                    "次，习练" + DateUtils.formatMinutes((int) item.getPublish_snapshoot_practiced_amount()) + "分钟";

            holder.punchCardMessage.setText(punchCardMessage + lessonName + punchCardMessageEnd);

            // The spans index into the joined text, so each boundary is a running sum of piece
            // lengths: with a prefix of 8 characters, a lesson name of 4 and a suffix of 10, the
            // ranges are 0-8 in app_text_73, 8-12 in appgreen and 12-22 in app_text_73.
            SpannableStringBuilder spanText = new SpannableStringBuilder(
                    holder.punchCardMessage.getText().toString());

            spanText.setSpan(foregroundColorSpan2, 0, punchCardMessage.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spanText.setSpan(foregroundColorSpan, punchCardMessage.length(),
                    punchCardMessage.length() + lessonName.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spanText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_text_73)),
                    punchCardMessage.length() + lessonName.length(),
                    punchCardMessage.length() + lessonName.length() + punchCardMessageEnd.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.punchCardMessage.setText(spanText);

            // The summary becomes a child click only on rows where it is shown.
            holder.addOnClickListener(R.id.punch_card_message);
        } else {
            holder.punchCardMessage.setVisibility(View.GONE);
        }

        // Any checked-change listener left on this reused CheckBox is removed first so the
        // setChecked calls below cannot fire it.
        holder.dianzanLayout.setOnCheckedChangeListener(null);
        // A favour flag of 0 leaves the box unchecked; any other value checks it.
        if (item.getFavour_flag() == 0) {
            holder.dianzanLayout.setChecked(false);
        } else {
            holder.dianzanLayout.setChecked(true);
        }

        // Publishes whose formatted date equals today show only the time; older ones show the
        // date.
        if (DateUtils.formatDate(item.getPublish_create_at()).equals(DateUtils.getToday())) {
            holder.updateTimes.setText(DateUtils.formatTime(item.getPublish_create_at()));
        } else{
            holder.updateTimes.setText(DateUtils.formatDate(item.getPublish_create_at()));
        }

        // A non-empty icon URL loads with the default head as placeholder and error image;
        // otherwise the default head is loaded outright so no earlier avatar remains.
        if (item.getU_icon_url() != null && !item.getU_icon_url().equals("")) {
            BaseApplication.imageLoader
                    .load(item.getU_icon_url())
                    .placeholder(R.mipmap.user_head)
                    .error(R.mipmap.user_head)
                    .fit()
                    .centerCrop()
                    .into(holder.cuserHead);
        } else {
            BaseApplication.imageLoader
                    .load(R.mipmap.user_head)
                    .into(holder.cuserHead);
        }

        holder.vipStatusView.setStatus(item.getSVipStatus());

        ArrayList<PhotoItem> listPhotoItems = item.getListPhotoItems();
        // The photo count picks the width: 1 uses fullWidth, 2 halfWidth, and 0 or 3 and more
        // thirdWidth.
        int count = listPhotoItems.size();
        holder.imageAdapter.setColumnCount(count);
        if (count == 1) {
            holder.imageAdapter.setImageWidth(fullWidth);
        } else if (count == 2) {
            holder.imageAdapter.setImageWidth(halfWidth);
        } else {
            holder.imageAdapter.setImageWidth(thirdWidth);
        }

        // Column count and width are set before setNewData so the cells this call binds read the
        // new values; the id is stored for the strip's click handler.
        holder.imageAdapter.setNewData(listPhotoItems);
        holder.imageAdapter.setPublishId(item.getId());

        // A fresh avatar listener capturing this item is set on each bind, so a reused row opens
        // the profile of the user now shown.
        holder.cuserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                VdsAgent.onClick(this, v);
                UserDetailsActivity.start(context, item.getUser_id());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // The delete icon appears only on the current user's own publishes; for others its
        // listener is cleared too, so a reused row cannot send a delete child click.
        if (item.getUser_id() == currentUserId) {
            holder.deleteSelf.setVisibility(View.VISIBLE);
            holder.addOnClickListener(R.id.delete_self);
        } else {
            holder.deleteSelf.setVisibility(View.GONE);
            holder.deleteSelf.setOnClickListener(null);
        }

        // Like and share are child clicks on every publish row.
        holder.addOnClickListener(R.id.dianzan_layout);
        holder.addOnClickListener(R.id.share_layout);
    }

    /**
     * Holder for a publish row; its constructor binds the views and sets up a horizontal image
     * strip whose adapter serves every item this holder later shows.
     */
    public static class PublishViewHolder extends BaseViewHolder {
        @BindView(R.id.cuser_head)
        CircleImageView cuserHead;
        @BindView(R.id.isCoach)
        ImageView isCoach;
        @BindView(R.id.cuser_head_layout)
        RelativeLayout cuserHeadLayout;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.user_single)
        TextView userSingle;
        @BindView(R.id.delete_self)
        ImageView deleteSelf;
        @BindView(R.id.punch_card_message)
        TextView punchCardMessage;
        @BindView(R.id.user_say)
        TextView userSay;
        @BindView(R.id.update_times)
        TextView updateTimes;
        @BindView(R.id.dianzan_layout)
        CheckBox dianzanLayout;
        @BindView(R.id.text_comment)
        TextView textComment;
        @BindView(R.id.share_layout)
        RelativeLayout shareLayout;
        @BindView(R.id.background_layout)
        LinearLayout backgroundLayout;
        @BindView(R.id.recycler_publish_images)
        RecyclerView recyclerPublishImages;
        @BindView(R.id.vip_status_view)
        VipStatusView vipStatusView;

        PublishImageAdapter imageAdapter;

        public PublishViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            recyclerPublishImages.setLayoutManager(new LinearLayoutManager(itemView.getContext(),
                    LinearLayoutManager.HORIZONTAL, false));
            recyclerPublishImages.addItemDecoration(new SpaceItemDecoration(0, (int) ScreenUtils.dpToPx(itemView.getContext(), 7)));
            imageAdapter = new PublishImageAdapter(R.layout.item_discover_publish_image);
            recyclerPublishImages.setAdapter(imageAdapter);
            // Any child click in the strip opens the details screen; the publish id is read from
            // the image adapter at click time, so it is the one from the latest bind, turned into
            // a string by concatenation.
            recyclerPublishImages.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    DiscoverDetailsActivity.start(view.getContext(),
                            "" + imageAdapter.getPublishId());
                }
            });
        }
    }

    /**
     * Shows a publish's photos in the horizontal strip; convert reads imageWidth and columnCount
     * for each cell, so the owner sets them before adding data.
     */
    public static class PublishImageAdapter extends BaseQuickAdapter<PhotoItem, BaseViewHolder> {
        private int imageWidth;

        public PublishImageAdapter(int layoutResId) {
            super(layoutResId);
        }

        public long getPublishId() {
            return publishId;
        }

        public PublishImageAdapter setPublishId(long publishId) {
            this.publishId = publishId;
            return this;
        }

        /**
         * Public as well as behind the getter; the holder's click handler reads it to know which
         * publish to open.
         */
        public long publishId;

        @Override
        protected void convert(BaseViewHolder helper, PhotoItem item) {
            DynamicHeightNetworkImageView image = (DynamicHeightNetworkImageView) helper.getView(R.id.image_publish_image);
            ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
            // Every cell takes the width chosen in bindPublish, replacing the layout's own width.
            layoutParams.width = imageWidth;
            image.setLayoutParams(layoutParams);

            // The photo's own ratio applies only when getAdapterPosition() is 0 and the row has a single photo;
            // every other case is square (ratio 1).
            if (helper.getAdapterPosition() == 0 && columnCount == 1) {
                image.setAspectRatio(item.ratio);
            } else {
                image.setAspectRatio(1);
            }

            // When getAdapterPosition() is 3, the more icon is loaded in place of the photo URL.
            if (helper.getAdapterPosition() == 3) {
                Picasso.with(helper.itemView.getContext())
                        .load(R.drawable.ic_discover_photo_more)
                        .into(image);
            } else {
                // With a null or empty URL no load is started for this cell.
                if (!TextUtils.isEmpty(item.url)) {
                    Picasso.with(helper.itemView.getContext())
                            .load(item.url)
                            .fit()
                            .centerCrop()
                            .into(image);
                }
            }
        }

        /**
         * Stays 0 until setColumnCount runs, and at 0 no cell uses the photo's own ratio.
         */
        private int columnCount = 0;

        /**
         * These setters return the adapter so calls can be chained.
         */
        public PublishImageAdapter setColumnCount(int columnCount) {
            this.columnCount = columnCount;
            return this;
        }

        public FollowAdapter.PublishImageAdapter setImageWidth(int imageWidth) {
            this.imageWidth = imageWidth;
            return this;
        }
    }
}
