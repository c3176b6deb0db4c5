/*
 * Fills ListView rows (getView with convertView reuse) from a list of PublishBean posts. Each row
 * shows the avatar, name, text, time, comment and favour counts, an optional punch-clock summary
 * and a horizontal photo strip served by the nested PublishImageAdapter. Delete, favour and share
 * taps change no data here; they post EventBus events that carry the row position and the
 * adapter's source value for subscribers to handle. Other taps open detail screens on
 * AppBaseActivity.getCurrentActivity(). Photo widths are computed once in the constructor from the
 * screen width.
 */
package com.lanvonia.lanvonia.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.squareup.picasso.Picasso;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.AppBaseActivity;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.base.BaseListAdapter;
import com.lanvonia.lanvonia.bean.publish.PublishBean;
import com.lanvonia.lanvonia.bean.publish.ShareNewsBean;
import com.lanvonia.lanvonia.bean.publish.PhotoItem;
import com.lanvonia.lanvonia.events.DeleteNewsEvent;
import com.lanvonia.lanvonia.events.FavourEvent;
import com.lanvonia.lanvonia.events.FollowEvent;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.DensityUtils;
import com.lanvonia.lanvonia.utils.decoration.SpaceItemDecoration;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.DynamicHeightNetworkImageView;
import com.lanvonia.lanvonia.views.VipStatusView;
import com.lanvonia.lanvonia.wake.discover.activity.DiscoverDetailsActivity;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.b.ComprehensiveBLessonDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FollowNewsAdapter extends BaseListAdapter<PublishBean> {


    /**
     * Id compared with each post's author id; only matching rows get a delete button.
     */
    private long userId;
    /**
     * Passed unchanged into every posted event so subscribers can tell which list sent it.
     */
    private int source;
    private int screenWidth;
    private int singleImageWidth;
    private int doubleImageWidth;
    private int tripleImageWidth;

    public FollowNewsAdapter(Context context, List<PublishBean> list, long userId, int source) {
        super(context, list);
        this.userId = userId;
        this.source = source;

        // Widths reserve 8dp gutters: two gutters for one photo, three shared by two photos, and
        // three divided by 2.5 for three or more. Example: at 1080px wide with 8dp = 24px, single
        // = 1032, double = (1080 - 72) / 2 = 504, and triple = 1008 / 2.5 = 403.
        screenWidth = DensityUtils.getScreenWidth(context);
        singleImageWidth = (int) (screenWidth - DensityUtils.dp2px(context, 8) * 2);
        doubleImageWidth = (int) (screenWidth - DensityUtils.dp2px(context, 8) * 3) / 2;
        tripleImageWidth = (int) ((screenWidth - DensityUtils.dp2px(context, 8) * 3) / 2.5);
    }

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_FOLLOW = 2;
    public static final int LARGE_LIMIT = 10000;

    public static int TYPE_NORMAL = 1;
    public static int TYPE_PUNCH = 2;


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates and looks up views only when no recycled row is offered; the holder rides on
        // the view's tag so reused rows skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_follow_layout, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Final so the click listeners below can capture the bean of this row.
        final PublishBean bean = list.get(position);

        //认证
        viewHolder.isCoach.setVisibility(bean.getCoach_v_status() == 1 ? View.VISIBLE : View.GONE);

        String comment;
        // Counts of zero or less show a placeholder string and counts over 999 a capped string.
        // Example: 1500 shows comment_gt_999, and 42 shows "42".
        if (bean.publish_comments_amount <= 0)
            comment = context.getString(R.string.comment_lt_0);
        else if (bean.publish_comments_amount > 999) {
            comment = context.getString(R.string.comment_gt_999);
        } else {
            comment = String.valueOf(bean.publish_comments_amount);
        }
        String dianzan;
        if (bean.publish_favours_amount <= 0)
            dianzan = context.getString(R.string.favours_lt_0);
        else if (bean.publish_favours_amount > 999) {
            dianzan = context.getString(R.string.favours_gt_999);
        } else {
            dianzan = String.valueOf(bean.publish_favours_amount);
        }
        viewHolder.textComment.setText(comment);
        viewHolder.dianzanLayout.setText(dianzan);

        viewHolder.userName.setText(bean.getNickname());
        // Hides the text line for null or empty content instead of showing a blank line.
        if (bean.getPublish_content() == null || bean.getPublish_content().equals("")) {
            viewHolder.userSay.setVisibility(View.GONE);
        } else {
            viewHolder.userSay.setVisibility(View.VISIBLE);
            viewHolder.userSay.setText(bean.getPublish_content());
        }

        //自己删除
        if (bean.getUser_id() == userId) {
            viewHolder.deleteSelf.setVisibility(View.VISIBLE);
            viewHolder.deleteSelf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the list position together with the post id, so a subscriber can
                    // locate the row and the server record.
                    EventBus.getDefault().post(new DeleteNewsEvent(position, bean.getId(), source));
                }
            });
        } else {
            viewHolder.deleteSelf.setVisibility(View.GONE);
        }

        //打卡信息。
        if (bean.getIs_punchclock() == 1) {
            viewHolder.punchCardMessage.setVisibility(View.VISIBLE);
            ForegroundColorSpan greenSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.appgreen));
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.app_text_73));
            String first;
            String firstName = bean.getLesson_name();
            String third;
            first = "打卡第" + bean.getPublish_snapshoot_punchclock_accumulated() + "天，完成";
            third = "第" + bean.getPublish_snapshoot_lesson_completed_amount() + "次，习练" + DateUtils.formatMinutes((int) bean.getPublish_snapshoot_practiced_amount()) + "分钟";
            viewHolder.punchCardMessage.setText(first + firstName + third);
            // Builds the spannable from the exact text just set, so the offsets computed from
            // first, firstName and third line up with it.
            SpannableStringBuilder builder = new SpannableStringBuilder(viewHolder.punchCardMessage.getText().toString());
            builder.setSpan(colorSpan, 0, first.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(greenSpan, first.length(), first.length() + firstName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_text_73)), first.length() + firstName.length(), first.length() + firstName.length() + third.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.punchCardMessage.setText(builder);
            viewHolder.punchCardMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long lessonId = bean.getLesson_id();
                    int category = bean.lesson_category;
                    // Categories 0, 2 and 3 open their lesson detail screens; category 1 and any
                    // other value ignore the tap.
                    switch (category) {
                        case 0:
                            BasicBDetailActivity.start(AppBaseActivity.getCurrentActivity(), lessonId + "");
                            break;
                        case 1:
                            break;
                        case 2:
                            MeditationDetailActivity.start(AppBaseActivity.getCurrentActivity(), lessonId);
                            break;
                        case 3:
                            ComprehensiveBLessonDetailActivity.start(AppBaseActivity.getCurrentActivity(), lessonId);
                            break;
                    }
                }
            });
        } else {
            viewHolder.punchCardMessage.setVisibility(View.GONE);
        }


        //点赞状态
        viewHolder.dianzanLayout.setOnCheckedChangeListener(null);
        // A flag of 0 means not favoured; any other value shows the box checked.
        if (bean.getFavour_flag() == 0) {
            viewHolder.dianzanLayout.setChecked(false);

        } else {
            viewHolder.dianzanLayout.setChecked(true);
        }

        //分享
        viewHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postShareEvent(position, source);
            }
        });
        //点赞
        viewHolder.dianzanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                EventBus.getDefault().post(new FavourEvent(position, cb.isChecked(), source));
                cb.isChecked();
            }
        });


        // Posts from today show only the time of day, and older posts show the date.
        if (DateUtils.formatDate(bean.getPublish_create_at()).equals(DateUtils.getToday())) {
            viewHolder.updateTimes.setText(DateUtils.formatTime(bean.getPublish_create_at()));
        } else
            viewHolder.updateTimes.setText(DateUtils.formatDate(bean.getPublish_create_at()));

        //头像,跳转到用户详情界面。
        if (bean.getU_icon_url() == null || bean.getU_icon_url().equals("")) {
            BaseApplication.picasso.load(R.mipmap.user_head).into(viewHolder.cuserHead);
        } else {
            BaseApplication.picasso.load(bean.getU_icon_url()).placeholder(R.mipmap.user_head).error(R.mipmap.user_head)
                    .fit().centerInside().into(viewHolder.cuserHead);
        }

        viewHolder.cuserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDetailsActivity.start(AppBaseActivity.getCurrentActivity(), bean.getUser_id());
            }
        });

        viewHolder.vipStatusView.setStatus(bean.getSVipStatus());

        // The photo count picks the width: 1 uses the single width, 2 the double width, and 0 or 3
        // and more fall to the triple width. The count is also passed as ratio mode, where only 1
        // keeps the photo's own aspect ratio.
        ArrayList<PhotoItem> items = bean.getListPhotoItems();
        int itemCnt = items.size();
        viewHolder.photoAdapter.setRatioMode(itemCnt);
        if (itemCnt == 1) {
            viewHolder.photoAdapter.setImageWidth(singleImageWidth);
        } else if (itemCnt == 2) {
            viewHolder.photoAdapter.setImageWidth(doubleImageWidth);
        } else {
            viewHolder.photoAdapter.setImageWidth(tripleImageWidth);
        }
        // The strip's click listener reads publishId when tapped, so a reused row opens the post
        // it currently shows.
        viewHolder.photoAdapter.setNewData(items);
        viewHolder.photoAdapter.setPublishId(bean.getId());

        // Tapping the row body outside the child controls opens the post's detail screen.
        viewHolder.backgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiscoverDetailsActivity.start(AppBaseActivity.getCurrentActivity(), bean.getId() + "");
            }
        });

        return convertView;
    }


    private void postFollowEvent(int position, long followedId) {
        EventBus.getDefault().post(new FollowEvent(followedId, source));
    }

    /**
     * The share event carries the position and the list source rather than the post itself; the
     * subscriber resolves the post.
     */
    private void postShareEvent(int position, int TYPE) {
        EventBus.getDefault().post(new ShareNewsBean(position, TYPE));

    }

    /**
     * Created once per inflated row and reused. Each holder owns its photo strip adapter, so rows
     * only swap that adapter's data.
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

        PublishImageAdapter photoAdapter;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Photos scroll horizontally in a single line, spaced by a decoration given 7dp.
            recyclerPublishImages.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerPublishImages.addItemDecoration(new SpaceItemDecoration(0, (int) DensityUtils.dp2px(view.getContext(), 7)));
            photoAdapter = new PublishImageAdapter(R.layout.item_discover_publish_image);
            recyclerPublishImages.setAdapter(photoAdapter);
            // Any tap on a photo opens the details of the post bound to this holder at the moment
            // of the tap.
            recyclerPublishImages.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    DiscoverDetailsActivity.start(AppBaseActivity.getCurrentActivity(), photoAdapter.getPublishId() + "");
                }
            });
        }
    }

    /**
     * A raw BaseQuickAdapter whose items are cast to PhotoItem in convert. Non-PhotoItem data
     * would fail at that cast.
     */
    static class PublishImageAdapter extends BaseQuickAdapter {


        /**
         * Holds the photo count set by setRatioMode; bindImage treats only the value 1 specially.
         */
        private int ratioMode = 0;
        private int imageWidth;

        /**
         * Post id of the current row, read by the holder's photo click listener.
         */
        public long publishId;

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindImage(helper, (PhotoItem) item);
        }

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
         * Applies the shared width on every bind because recycled item views keep old layout
         * params. The first photo keeps its own ratio only when the post has exactly one photo;
         * every other photo is square.
         */
        protected void bindImage(BaseViewHolder helper, PhotoItem photoItem) {
            DynamicHeightNetworkImageView imageView = (DynamicHeightNetworkImageView) helper.getView(R.id.image_publish_image);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = imageWidth;
            imageView.setLayoutParams(params);
            if (helper.getAdapterPosition() == 0 && ratioMode == 1) {
                imageView.setAspectRatio(photoItem.ratio);
            } else {
                imageView.setAspectRatio(1);
            }
            // The item at position 3 always shows a "more" drawable in place of its photo,
            // whatever its URL.
            if (helper.getAdapterPosition() == 3) {
                Picasso.with(mContext).load(R.drawable.ic_discover_photo_more).into(imageView);
            } else {
                if (TextUtils.isEmpty(photoItem.url)) {
                    // Cancels any earlier load aimed at this recycled view and clears it, so an
                    // old picture cannot appear for an empty URL.
                    Picasso.with(mContext).cancelRequest(imageView);
                    imageView.setImageDrawable(null);
                    return;
                }
                Picasso.with(mContext).load(photoItem.url)
                        .fit()
                        .centerInside()
                        .into(imageView);
            }
        }

        /**
         * Despite the name, this stores the post's photo count; bindImage keeps a photo's own
         * ratio only when the count is 1.
         */
        public PublishImageAdapter setRatioMode(int photoCount) {
            this.ratioMode = photoCount;
            return this;
        }

        public PublishImageAdapter setImageWidth(int imageWidth) {
            this.imageWidth = imageWidth;
            return this;
        }
    }
}
