/*
 * Same list handling as the generic base adapter, but fixed to LittleVideoVOSBean and with
 * onBindViewHolder implemented: each holder is cast to this class's ViewHolder and filled by
 * bindHolder. VideoListView depends on that ViewHolder in two ways. It places the player's surface
 * in the root view, and it shows the thumbnail until playback is prepared.
 */
package com.cydadex.view.video.videolist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aliyun.video.common.utils.image.ImageLoaderImpl;
import com.cydadex.net.bean.LittleVideoVOSBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of the short-video feed played by VideoListView: holds the videos and shows each one's
 * first frame until it plays.
 */
public abstract class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    protected List<LittleVideoVOSBean> videos;

    public VideoListAdapter(Context context) {
        this(context, new ArrayList<LittleVideoVOSBean>());
    }

    public VideoListAdapter(Context context, List<LittleVideoVOSBean> videos) {
        this.context = context;
        // A null list becomes a new empty one; a list that is passed in is kept as is, so edits
        // through this adapter also change the caller's list.
        this.videos = videos != null ? videos : new ArrayList<LittleVideoVOSBean>();
    }

    public void bindHolder(@NonNull ViewHolder holder, int position) {
        LittleVideoVOSBean video = videos.get(position);
        ImageView thumbView = holder.getThumbView();
        // Shown on every bind, because VideoListView hides it once the player is prepared and a
        // recycled holder must start covered.
        thumbView.setVisibility(View.VISIBLE);
        new ImageLoaderImpl().loadImage(context, video.getFirstFrame()).into(thumbView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder a subclass creates must extend ViewHolder, or this cast throws
        // ClassCastException.
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public List<LittleVideoVOSBean> getData() {
        return videos;
    }

    public void setData(List<LittleVideoVOSBean> data) {
        videos.clear();
        // Clearing and refilling keeps the same list object, so VideoListView's getData calls keep
        // seeing current contents.
        videos.addAll(data);
        notifyDataSetChanged();
    }

    public void addMoreData(List<LittleVideoVOSBean> data) {
        int start = videos.size();
        videos.addAll(data);
        // Twenty videos plus ten new ones notifies positions 20 through 29 as inserted.
        notifyItemRangeInserted(start, data.size());
    }

    public abstract static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract ImageView getThumbView();

        /**
         * VideoListView inserts the player's TextureView into this group at index 0.
         */
        public abstract ViewGroup getRootView();
    }
}
