/*
 * Fills each row of a list of published posts. getView inflates or reuses a row, caches its views
 * in a ViewHolder kept in the view's tag, and copies one PublishBean into them: avatar, coach
 * badge, capped comment and like counts, text, a date or time stamp and the photo strip. Each
 * holder owns a horizontal RecyclerView driven by a PublishImageAdapter. The row code sets that
 * adapter's item width and first-image ratio from the photo count before handing over the photos.
 * Taps change no data here; they open user or post detail screens, or post EventBus events (delete
 * and share) for whatever screen listens.
 */
package com.lanvonia.lanvonia.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.base.BaseListAdapter;
import com.lanvonia.lanvonia.bean.publish.PhotoItem;
import com.lanvonia.lanvonia.bean.publish.PublishBean;
import com.lanvonia.lanvonia.bean.publish.ShareNewsBean;
import com.lanvonia.lanvonia.events.DurationStatusEvent;
import com.lanvonia.lanvonia.events.KindTimeEvent;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.decoration.ListSpaceItemDecoration;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.DynamicHeightNetworkImageView;
import com.lanvonia.lanvonia.views.VipStatusView;
import com.lanvonia.lanvonia.wake.discover.activity.DiscoverDetailsActivity;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MineTrendAdapter extends BaseListAdapter<PublishBean> {


    /**
     * Id compared with each post's publisher; only matching posts show the delete button.
     */
    private long userId;
    /**
     * Passed unchanged into the delete and share events, so listeners can tell which list the
     * event came from.
     */
    private int trendType;
    private Context ctx;

    private int singleImageWidth;//一张图片时的宽度
    private int doubleImageWidth;//两张图片时每张的宽度
    private int multiImageWidth;//多张图片时 每张的宽度

    private int screenWidth;

    public MineTrendAdapter(Context context, List<PublishBean> items, long userId, int trendType) {
        super(context, items);
        this.ctx = context;
        this.userId = userId;
        this.trendType = trendType;

        // The pixel widths are computed once here from the screen width and reused for every row,
        // so a change of screen width after construction is not picked up.
        screenWidth = DisplayUtil.getScreenWidth(this.context);

        // Worked example with a 1080 px screen where 8 dp is 24 px: one photo spans 1080 - 48 =
        // 1032 px. Two photos take (1080 - 72) / 2 = 504 px each. Three or more take (1080 - 72) /
        // 2.5 = 403.2, truncated to 403 px, so two and a half tiles fill the width.
        singleImageWidth = (int) (screenWidth - DisplayUtil.dp2pxFloat(this.context, 8) * 2);
        doubleImageWidth = (int) ((screenWidth - DisplayUtil.dp2pxFloat(this.context, 8) * 3) / 2);
        multiImageWidth = (int) ((screenWidth - DisplayUtil.dp2pxFloat(this.context, 8) * 3) / 2.5);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // Rows are recycled. A fresh row gets a new holder stored as its tag, and a reused row
        // returns the holder created for it earlier. Every field below must therefore be set on
        // every call, or stale values from another post would show.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_follow_layout, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final PublishBean publishBean = items.get(position);


        //判断是否是教练
        if (publishBean.getCoach_v_status() == 1) {
            viewHolder.isCoach.setVisibility(View.VISIBLE);
        } else {
            viewHolder.isCoach.setVisibility(View.GONE);
        }

        String text_comment = null;
        // Counts are shown as a number only in 1..999. Zero or negative uses one string resource
        // and anything from 1000 up uses another; for example 42 shows "42" while 1000 shows the
        // over-999 text.
        if (publishBean.publish_comments_amount <= 0) {
            text_comment = context.getString(R.string.comment_lt_0);
        } else if (publishBean.publish_comments_amount > 999) {
            text_comment = context.getString(R.string.comment_gt_999);
        } else {
            text_comment = String.valueOf(publishBean.publish_comments_amount);
        }

        String text_dianzan = null;
        if (publishBean.publish_favours_amount <= 0) {
            text_dianzan = context.getString(R.string.favours_lt_0);
        } else if (publishBean.publish_favours_amount > 999) {
            text_dianzan = context.getString(R.string.favours_gt_999);
        } else {
            text_dianzan = String.valueOf(publishBean.publish_favours_amount);
        }
        viewHolder.textComment.setText(text_comment);
        viewHolder.dianzanLayout.setText(text_dianzan);

        // The like checkbox is disabled, so in this list it only displays the count and cannot be
        // toggled.
        viewHolder.dianzanLayout.setEnabled(false);

        //用户名
        viewHolder.userName.setText(publishBean.getNickname());


        //发送文本
        if (publishBean.getPublish_content() != null && !publishBean.getPublish_content().equals("")) {

            viewHolder.userSay.setVisibility(View.VISIBLE);
            viewHolder.userSay.setText(publishBean.getPublish_content());
        } else {
            viewHolder.userSay.setVisibility(View.GONE);
        }
        //删除按钮
        if (publishBean.getUser_id() == userId) {
            viewHolder.deleteSelf.setVisibility(View.VISIBLE);
            viewHolder.deleteSelf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new KindTimeEvent(position, publishBean.getId(), trendType));
                }
            });
        } else {
            viewHolder.deleteSelf.setVisibility(View.GONE);
        }

        //打卡消息
        viewHolder.punchCardMessage.setVisibility(View.GONE);


        //分享
        viewHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the row position and list type are sent; the receiver has to look up the
                // post itself.
                shareTrend(position, trendType);
            }
        });


        // Posts created today show only their time, and older posts only their date. The test
        // compares the post's formatted date string with today's formatted date string.
        if (DateUtils.formatDate(publishBean.getPublish_create_at()).equals(DateUtils.getTodayDate())) {
            viewHolder.updateTimes.setText(DateUtils.formatTime(publishBean.getPublish_create_at()));
        } else {
            viewHolder.updateTimes.setText(DateUtils.formatDate(publishBean.getPublish_create_at()));
        }


        //加载头像
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(ctx,
                publishBean.getU_icon_url(), viewHolder.cuserHead, R.mipmap.user_head);
        viewHolder.cuserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDetailsActivity.start(BaseActivity.getCurrentInstance(), publishBean.getUser_id());
            }
        });

        viewHolder.vipStatusView.setStatus(publishBean.getSVipStatus());


        ArrayList<PhotoItem> listPhotoItems = publishBean.getListPhotoItems();
        int size = listPhotoItems.size();
        // Passing the photo count means useRatio equals 1 only for a single photo. That is the one
        // case where PublishImageAdapter keeps the photo's own aspect ratio instead of a square.
        viewHolder.imageAdapter.setUseRatio(size);//列表长度才适用ratio宽高比
        // Zero photos fall into the last branch and get the multi-photo width, which has nothing
        // to size in an empty strip.
        if (size == 1) {
            viewHolder.imageAdapter.setItemWidth(singleImageWidth);
        } else if (size == 2) {
            viewHolder.imageAdapter.setItemWidth(doubleImageWidth);
        } else {
            viewHolder.imageAdapter.setItemWidth(multiImageWidth);
        }
        viewHolder.imageAdapter.setNewData(listPhotoItems);
        // Stored on the holder's image adapter so the image tap listener, created once per holder,
        // opens the post currently bound to this row.
        viewHolder.imageAdapter.setTrendId(publishBean.getId());

        // Tapping the card body opens the post detail screen, which takes the post id as a string.
        viewHolder.backgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiscoverDetailsActivity.start(BaseActivity.getCurrentInstance(), publishBean.getId() + "");
            }
        });
        return convertView;
    }

    private void postTrendEvent(int position, long trendId) {
        EventBus.getDefault().post(new DurationStatusEvent(trendId, trendType));
    }

    private void shareTrend(final int position, final int type) {
        EventBus.getDefault().post(new ShareNewsBean(position, type));
    }


    /**
     * Per-row adapter for the photo strip. getView changes its settings on every bind, and
     * bindImage reads them when each tile is bound.
     */
    static class PublishImageAdapter extends BaseQuickAdapter {

        /**
         * Photo count of the current post; only the value 1 switches the first tile to the photo's
         * own ratio.
         */
        private int useRatio = 0;
        public long trendId;
        private int itemWidth;

        public PublishImageAdapter(int layoutResId) {
            super(layoutResId);
        }


        public long getTrendId() {
            return trendId;
        }

        public PublishImageAdapter setTrendId(long trendId) {
            this.trendId = trendId;
            return this;
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindImage(helper, (PhotoItem) item);
        }

        /**
         * Sets each tile's width to the width getView chose for the photo count, picks its aspect
         * ratio, then loads its picture.
         */
        protected void bindImage(BaseViewHolder viewHolder, PhotoItem photoItem) {
            DynamicHeightNetworkImageView image = (DynamicHeightNetworkImageView) viewHolder.getView(R.id.image_publish_image);
            ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
            layoutParams.width = itemWidth;
            image.setLayoutParams(layoutParams);

            // Example: a single photo with ratio 1.5 keeps 1.5 on tile 0. With two or more photos
            // every tile uses 1, a square.
            if (viewHolder.getAdapterPosition() == 0 && useRatio == 1) {
                image.setAspectRatio(photoItem.ratio);
            } else {
                image.setAspectRatio(1);
            }

            // The fourth tile (position 3) always shows the fixed ic_discover_photo_more drawable
            // instead of its own photo, whatever its url. Tiles after it load their urls as usual.
            if (viewHolder.getAdapterPosition() == 3) {
                ImageLoader.getInstance().loadResourceIntoView(mContext, R.drawable.ic_discover_photo_more, image);
            } else {
                // An empty url clears this slot and loads nothing into it.
                if (TextUtils.isEmpty(photoItem.url)) {
                    image.setImageDrawable(null);
                    return;
                }
                ImageLoader.getInstance().loadUrlCenterCropped(mContext, photoItem.url, image);
            }
        }

        public PublishImageAdapter setUseRatio(int useRatio) {
            this.useRatio = useRatio;
            return this;
        }

        public PublishImageAdapter setItemWidth(int width) {
            itemWidth = width;
            return this;
        }
    }

    /**
     * Holds one row's views plus the photo strip's adapter. It is created once per inflated row
     * and reused for every post later bound to that row.
     */
    static class ViewHolder {
        @BindView(R.id.cuser_head)
        CircleImageView cuserHead;
        @BindView(R.id.isCoach)
        ImageView isCoach;
        @BindView(R.id.cuser_head_layout)
        RelativeLayout cuserHeadLayout;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.vip_status_view)
        VipStatusView vipStatusView;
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

        PublishImageAdapter imageAdapter;

        ViewHolder(View view) {
            // Binding must come first so recyclerPublishImages is set before it is configured
            // below.
            ButterKnife.bind(this, view);

            recyclerPublishImages.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerPublishImages.addItemDecoration(new ListSpaceItemDecoration(false, 7));
            imageAdapter = new PublishImageAdapter(R.layout.item_discover_publish_image);
            recyclerPublishImages.setAdapter(imageAdapter);

            // Any photo tap opens the post detail. The id is read from imageAdapter at tap time,
            // so it follows whichever post getView last bound to this row.
            recyclerPublishImages.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    DiscoverDetailsActivity.start(BaseActivity.getCurrentInstance(), imageAdapter.getTrendId() + "");
                }
            });
        }
    }
}
