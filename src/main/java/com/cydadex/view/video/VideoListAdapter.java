/*
 * Binds a list of video beans to RecyclerView items on top of BaseVideoListAdapter.
 * onCreateViewHolder inflates an item and wraps it in a VideoViewHolder. Both onBindViewHolder and
 * the base class's onBindHolder route to updateItemView. That method first runs the base class
 * binding, then sets up the download click, the author and title info, the review-status label and
 * the narrow icon from the bean at that position. The click listener is read from one field when
 * the click happens, so setting it after binding still takes effect.
 */
package com.cydadex.view.video;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydadex.R;
import com.cydadex.net.data.LittleMineVideoInfo;
import com.cydadex.view.video.videolist.BaseVideoListAdapter;

import java.util.List;

public class VideoListAdapter extends BaseVideoListAdapter<LittleMineVideoInfo.VideoListBean> {

    public static final String TAG = "a";

    private OnItemClickListener2 listener;

    /**
     * Receives the adapter position of the item whose download icon was tapped.
     */
    public interface OnItemClickListener2 {
        void onItemClick(int position);
    }

    /**
     * adapter持有的ViewHolder
     */
    public final class VideoViewHolder extends BaseVideoListAdapter.BaseHolder {
        private ImageView thumbView;//缩略图
        private ViewGroup rootView;

        //播放器容器
        public FrameLayout playerView;

        private ImageView downloadView;

        private VideoInfoView videoInfoView;

        private TextView censorLabel;

        private ImageView narrowView;


        /**
         * Looks up every child view once per created holder; an id missing from the item layout
         * leaves that field null.
         */
        VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            Log.d(TAG, "new PlayerManager");
            // 绑定播放视图
            thumbView = (ImageView) itemView.findViewById(R.id.img_thumb);
            playerView = (FrameLayout) itemView.findViewById(R.id.player_view);
            downloadView = (ImageView) itemView.findViewById(R.id.iv_download);
            rootView = (ViewGroup) itemView.findViewById(R.id.root_view);
            videoInfoView = (VideoInfoView) itemView.findViewById(R.id.content_view);
            censorLabel = (TextView) itemView.findViewById(R.id.tv_censor_lable);
            narrowView = (ImageView) itemView.findViewById(R.id.iv_narrow);
        }


        /**
         * Gives the base class this holder's thumbnail and root container.
         */
        @Override
        public ImageView getThumbView() {
            return thumbView;
        }

        @Override
        public ViewGroup getRootView() {
            return rootView;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every holder comes from createVideoViewHolder, so the VideoViewHolder casts in both bind
        // methods hold.
        return createVideoViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        updateItemView((VideoViewHolder) holder, position);
    }

    @Override
    public void onBindHolder(@NonNull BaseVideoListAdapter.BaseHolder holder, int position) {
        updateItemView((VideoViewHolder) holder, position);
    }

    public VideoListAdapter(Context context, List<LittleMineVideoInfo.VideoListBean> data) {
        super(context, data);
    }

    public VideoListAdapter(Context context) {
        super(context);
    }


    @NonNull
    public VideoViewHolder createVideoViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemVideoPlay = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_pager, parent, false);
        return new VideoViewHolder(itemVideoPlay);
    }

    public void updateItemView(@NonNull VideoViewHolder holder, final int position) {
        // This calls the base implementation explicitly. Calling onBindHolder here would reach
        // this class's override and loop back into updateItemView.
        super.onBindHolder(holder, position);
        // A fresh listener replaces the previous item's listener on each bind. The position is
        // captured at bind time, so a shifted list reports the old index until the item is
        // rebound.
        holder.downloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onItemClick(position);
                }
            }
        });
        // The bean is read from the list field inherited from the base class.
        holder.videoInfoView.setVideoInfo(list.get(position));
        // "onCensor" and "check" share the orange pending label. Any other censor status,
        // including null, hides the label.
        if("onCensor".equals(list.get(position).getCensorStatus()) || "check".equals(list.get(position).getCensorStatus())){
            holder.censorLabel.setVisibility(View.VISIBLE);
            holder.censorLabel.setText("审核中");
            holder.censorLabel.setBackgroundResource(R.drawable.little_mine_video_item_orange_shape);
        }else if("success".equals(list.get(position).getCensorStatus())){
            holder.censorLabel.setVisibility(View.GONE);
        }else if("fail".equals(list.get(position).getCensorStatus())){
            holder.censorLabel.setVisibility(View.VISIBLE);
            holder.censorLabel.setText("未通过");
            holder.censorLabel.setBackgroundResource(R.drawable.little_mine_video_item_red_shape);
        }else {
            holder.censorLabel.setVisibility(View.GONE);
        }

        // This checks the bean's status, which is separate from its censor status. For example,
        // censor status "fail" with status "success" shows the red label and the narrow icon
        // together.
        if("success".equals(list.get(position).getStatus())){
            holder.narrowView.setVisibility(View.VISIBLE);
        }else {
            holder.narrowView.setVisibility(View.GONE);
        }
    }


    /**
     * This replaces any earlier listener. Passing null turns off click reporting, because onClick
     * checks for null.
     */
    public void setItemClickListener(OnItemClickListener2 listener){
        this.listener = listener;
    }




}
