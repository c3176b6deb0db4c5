/*
 * Lists the user's own videos, each shown as a cover image with a status label whose background
 * drawable depends on the video's review status. The adapter owns videoList. setVideos replaces
 * it, addVideos appends a batch, prependVideo inserts at the top and removeVideo deletes by id,
 * each followed by the matching RecyclerView notification. A tap on an item reports its current
 * adapter position through OnItemClickListener2.
 */
package com.cydadex.view.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.video.common.utils.image.ImageLoaderImpl;
import com.aliyun.video.common.utils.image.ImageLoaderOptions;
import com.cydadex.R;
import com.cydadex.net.data.LittleMineVideoInfo;

import java.util.ArrayList;
import java.util.List;

public class MineVideoAdapter extends RecyclerView.Adapter {

    /**
     * bindHolder compares these with the video status using equals. The censor and check statuses
     * share one style.
     */
    private static final String STATUS_CENSOR = "onCensor";
    private static final String STATUS_SUCCESS = "success";
    private static final String STATUS_FAIL = "fail";
    private static final String STATUS_CHECK = "check";
    /**
     * Starts empty and is never reassigned in this class.
     */
    private List<LittleMineVideoInfo.VideoListBean> videoList = new ArrayList<>();
    private OnItemClickListener2 listener;
    private Context context;
    private final ImageLoaderImpl imageLoader;
    private final ImageLoaderOptions loaderOptions;

    public MineVideoAdapter(Context context) {
        this.context = context;
        imageLoader = new ImageLoaderImpl();
        // Built once and shared by every bind: bitmap decoding, a black placeholder and center
        // cropping.
        loaderOptions = new ImageLoaderOptions.Builder()
                .asBitmap()
                .placeholder(android.R.color.black).centerCrop()
                .build();
    }

    public VideoViewHolder createHolder(ViewGroup viewGroup, int itemType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.alivc_little_video_item_myvideo, viewGroup, false);
        VideoViewHolder holder = new VideoViewHolder(itemView);
        return holder;
    }

    /**
     * A null entry returns early and leaves any previous cover and status on a recycled holder. A
     * status matching none of the four constants likewise leaves the status view unchanged.
     */
    public void bindHolder(VideoViewHolder holder, int position) {
        LittleMineVideoInfo.VideoListBean video = videoList.get(position);
        if (video == null){
            return;
        }
        String coverUrl = video.getCoverUrl();
        imageLoader.loadImage(context,coverUrl,loaderOptions).into(holder.thumbView);

        String status = video.getStatus();
        if (STATUS_CENSOR.equals(status) || STATUS_CHECK.equals(status)){
            holder.statusView.setText("");
            holder.statusView.setBackgroundResource(R.drawable.little_mine_video_item_orange_shape);
        } else if (STATUS_SUCCESS.equals(status)){
            holder.statusView.setText("");
            holder.statusView.setBackgroundResource(R.drawable.little_mine_video_item_black_shape);
        } else if (STATUS_FAIL.equals(status)){
            holder.statusView.setText("");
            holder.statusView.setBackgroundResource(R.drawable.little_mine_video_item_red_shape);
        }
    }

    @Override
    public int getItemCount() {
        return videoList != null ? videoList.size() : 0;
    }

    /**
     * Notifies only the new range. With 10 existing and 5 new items, the size after addAll is 15,
     * so the range starts at 15 - 5 = 10 with a count of 5.
     */
    public void addVideos(List<LittleMineVideoInfo.VideoListBean> videos) {
        videoList.addAll(videos);
        notifyItemRangeInserted(videoList.size() - videos.size(), videos.size());
    }

    public void setVideos(List<LittleMineVideoInfo.VideoListBean> videos) {
        videoList.clear();
        videoList.addAll(videos);
        notifyDataSetChanged();
    }

    /**
     * Inserting at index 0 shifts every position, and the whole list is refreshed.
     */
    public void prependVideo(LittleMineVideoInfo.VideoListBean bean) {
        videoList.add(0, bean);
        notifyDataSetChanged();
    }

    /**
     * An empty or null id, or no match, changes nothing. The loop never stops early, so if several
     * entries share the id, the last one is removed.
     */
    public void removeVideo(String videoId) {
        if (TextUtils.isEmpty(videoId)){
            return;
        }
        int start = -1;
        int itemCount = videoList.size();
        for (int i = 0; i < itemCount; i++) {
            LittleMineVideoInfo.VideoListBean video = videoList.get(i);
            String id = video.getVideoId();
            if (videoId.equals(id)){
                start = i;
            }
        }
        if (start >= 0 && start < itemCount){
            videoList.remove(start);
            notifyItemRemoved(start);
            // Rebinds items from the removed index onward, since their positions moved down by
            // one.
            notifyItemRangeChanged(start, videoList.size());
        }
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private ImageView thumbView;
        private TextView statusView;

        VideoViewHolder(View view) {
            super(view);
            this.thumbView = (ImageView) view.findViewById(R.id.iv_content);
            this.statusView = (TextView) view.findViewById(R.id.tv_censor_lable);
            view.setOnClickListener(this);
        }

        /**
         * getAdapterPosition returns -1 (NO_POSITION) while the item is being removed or the data
         * is awaiting layout, and the listener receives that value as is.
         */
        @Override
        public void onClick(View v) {
            if (listener!=null){
                listener.onItemClick(getAdapterPosition());
            }
        }
    }

    public void setListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((VideoViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup,viewType);
    }

    public interface OnItemClickListener2 {
        void onItemClick(int position);
    }
}
