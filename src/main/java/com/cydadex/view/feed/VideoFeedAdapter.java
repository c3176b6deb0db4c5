/*
 * Binds each feed item, a LittleVideoVOSBean taken from the videos list, to an item_view_pager
 * holder. It fills the author avatar and name, the date, the follow button, and the like, view and
 * comment counts, and routes taps to a VideoActionListener. RecyclerView's onCreateViewHolder and
 * onBindViewHolder go through createHolder and the ItemViewHolder overload of bindHolder, which
 * runs the base-class binding first and then bindItem. All tap handlers share one throttle,
 * isClickAllowed, so a tap on any button of any item within two seconds of the last accepted tap
 * is dropped. Handlers call actionListener without a null check, so it has to be set before taps
 * arrive.
 */
package com.cydadex.view.feed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.video.common.utils.image.ImageLoaderImpl;
import com.aliyun.video.common.utils.image.ImageLoaderOptions;
import com.cydadex.R;
import com.cydadex.net.bean.LittleVideoVOSBean;
import com.cydadex.view.video.videolist.VideoListAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VideoFeedAdapter extends VideoListAdapter {


    public static final String TAG = "";
    private OnPageChangeListener pageListener;
    private VideoActionListener actionListener;
    /**
     * Set through setPosition. bindItem compares it with each item's user id and hides the follow
     * button on a match. With the default 0, only items whose user id is 0 are hidden by that
     * rule.
     */
    private int position;
    /**
     * Time in milliseconds of the last accepted tap. Starting at 0 means the first tap always
     * passes.
     */
    long lastClickTime = 0;

    public VideoFeedAdapter(Context context, List list) {
        super(context, list);
    }

    public VideoFeedAdapter(Context context) {
        super(context);
    }


    public void setPosition(int position) {
        this.position = position;
    }

    public void setActionListener(VideoActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @NonNull
    public ItemViewHolder createHolder(@NonNull ViewGroup viewGroup, int itemType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_view_pager, viewGroup, false);
        ItemViewHolder holder = new ItemViewHolder(itemView);
        return holder;
    }

    /**
     * Tags the item view with its position and attaches fresh listeners on every bind. Each
     * handler therefore captures the bean and position of the current bind, not those of the
     * holder's earlier uses.
     */
    public void bindHolder(@NonNull ItemViewHolder holder, int position) {
        super.bindHolder(holder, position);
        holder.itemView.setTag(position);

        final LittleVideoVOSBean bean = videos.get(position);
        bindItem(holder, bean);
        holder.commentEditLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isClickAllowed()) {
                    actionListener.onCommentClick(bean, position);
                }
            }
        });
        holder.userHeadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isClickAllowed()) {
                    actionListener.onAuthorClick(bean.getUserId());
                }
            }
        });
        // Follow only fires while fansStatus is 0. This handler does not change the bean, so taps
        // spaced more than two seconds apart keep reaching the listener until the status changes.
        holder.followView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bean.getFansStatus() == 0){
                    if (isClickAllowed()){
                        actionListener.onFollowClick(bean, position);
                    }
                }
            }
        });
        // Like only fires while favourStatus is 0, matching bindItem, which shows the selected
        // icon only for status 1.
        holder.likeCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("tag", "" +  holder.itemView.getTag());
                if (bean.getFavourStatus() == 0){
                    if (isClickAllowed()){
                        actionListener.onLikeClick(bean, position);
                    }
                }
            }
        });
        holder.commentCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isClickAllowed()) {
                    actionListener.onCommentListClick(bean, position);
                }
             }
        });
        // Tapping the view count only writes a log line and is not throttled.
        holder.watchSizeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("WatchSize","teWatchSize");
            }
        });
    }

    /**
     * Accepts a tap only if more than 2000 ms have passed since the last accepted one, and records
     * the new time only on acceptance, so rejected taps do not extend the window. Example: after
     * acceptance at 10000, a tap at 11500 is rejected and one at 12001 is accepted.
     */
    public boolean isClickAllowed(){
        if(System.currentTimeMillis() - lastClickTime > 2000){
            lastClickTime = System.currentTimeMillis();
            return true;
        }else {
            return false;
        }
    }

    /**
     * The cast relies on createHolder, which only ever builds ItemViewHolder instances.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((ItemViewHolder) holder,position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup,viewType);
    }

    /**
     * A caller that holds a base-typed ViewHolder reaches this overload, which casts and delegates
     * to the ItemViewHolder overload.
     */
    @Override
    public void bindHolder(@NonNull VideoListAdapter.ViewHolder holder, int position) {
        bindHolder((ItemViewHolder) holder, position);
    }

    /**
     * A null bean returns early and leaves the holder's views as they were from any earlier bind.
     */
    public void bindItem(ItemViewHolder holder, LittleVideoVOSBean bean) {
        if (bean == null){
            return;
        }
        // Avatar is cropped to a circle, with user_head shown while loading and on error.
        ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                .circle()
                .error(R.mipmap.user_head)
                .placeholder(R.mipmap.user_head)
                .build();
        new ImageLoaderImpl().loadImage(context, bean.getUIconUrl(), options)
                .into(holder.userHeadView);
        holder.userNameView.setText(bean.getNickname());
        holder.dateView.setText(formatDate(bean.getCreateTime()));
        if (position == bean.getUserId()){
            holder.followView.setVisibility(View.GONE);
        }else {
            // Outside the position match, the follow button shows only for fansStatus 0. Any other
            // status hides it.
            if (bean.getFansStatus() == 0){
                holder.followView.setText("");
                holder.followView.setVisibility(View.VISIBLE);
            }else {
                holder.followView.setVisibility(View.GONE);
            }
        }
        // favourStatus 1 gets the selected like icon. Every other value gets the plain one.
        if (bean.getFavourStatus() == 1){
            Drawable drawable = context.getResources().getDrawable(R.mipmap.publish_dianzan_selectd);
            holder.likeCountView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.dianzan);
            holder.likeCountView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        holder.watchSizeView.setText(String.valueOf(bean.getBrowseNum()));
        holder.commentCountView.setText(String.valueOf(bean.getCommentNum()));
        holder.likeCountView.setText(String.valueOf(bean.getFavourNum()));
    }

    /**
     * Treats time as seconds since the epoch, so it is multiplied by 1000 for Date. It is
     * formatted as year-month-day in the device's default time zone. Example: 86400 becomes
     * 1970-01-02 in UTC.
     */
    public String formatDate(long time){
        Date date = new Date(time * 1000L);
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }


    public void setPageListener(OnPageChangeListener pageListener) {
        this.pageListener = pageListener;
    }

    public interface OnPageChangeListener{
        void onPageChanged(int page);
    }

    /**
     * Looks up every widget once per inflated view. getThumbView and getRootView override the base
     * ViewHolder's accessors with this layout's thumbnail and root container.
     */
    public final class ItemViewHolder extends ViewHolder {
        private ViewGroup rootView;
        private ImageView thumbView;
        public FrameLayout playerContainer;
        private ImageView downloadView;

        ImageView userHeadView;
        TextView userNameView;
        TextView dateView;
        public TextView followView;
        RelativeLayout commentEditLayout;
        TextView watchSizeView;
        public TextView likeCountView;
        public TextView commentCountView;
        RelativeLayout infoLayout;
        public ProgressBar progressBar;

        @Override
        public ImageView getThumbView() {
            return thumbView;
        }

        @Override
        public ViewGroup getRootView() {
            return rootView;
        }

        ItemViewHolder(@NonNull View view) {
            super(view);
            Log.d(TAG, "new PlayerManager");

            this.thumbView = view.findViewById(R.id.img_thumb);
            this.playerContainer = view.findViewById(R.id.player_view);
            this.downloadView = (ImageView) view.findViewById(R.id.iv_download);
            rootView = view.findViewById(R.id.root_view);

            userHeadView = view.findViewById(R.id.img_user_head);
            userNameView = view.findViewById(R.id.te_user_name);
            dateView = view.findViewById(R.id.te_date);
            followView = view.findViewById(R.id.te_gaunzhu);
            commentEditLayout = view.findViewById(R.id.rl_edit_comment);
            watchSizeView = view.findViewById(R.id.te_watch_size);
            likeCountView = view.findViewById(R.id.te_thumbs_size);
            commentCountView = view.findViewById(R.id.te_comment_size);
            infoLayout = view.findViewById(R.id.rl_info);
            progressBar =  view.findViewById(R.id.pro_video);
        }
    }

    /**
     * Tap callbacks. Each bean-carrying callback also gets the position captured at bind time.
     */
    public interface VideoActionListener{
        void onAuthorClick(int userId);
        void onVideoClick(LittleVideoVOSBean bean);

        void onFollowClick(LittleVideoVOSBean bean, int position);

        void onLikeClick(LittleVideoVOSBean bean, int position);

        void onCommentClick(LittleVideoVOSBean bean, int position);

        void onCommentListClick(LittleVideoVOSBean bean, int position);
    }
}
