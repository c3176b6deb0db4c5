/*
 * Generic base adapter for a RecyclerView of VideoListItem entries. It owns the item list and its
 * paging updates: setData replaces every item, and addMoreData appends items and notifies only the
 * new range. Subclasses create the holders and call onBindHolder, which shows the holder's
 * thumbnail and loads the item's first-frame picture into it.
 */
package com.cydadex.view.video.videolist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aliyun.video.common.utils.image.ImageLoaderImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a paged video list: holds the items and shows each item's first frame in its
 * holder's thumbnail.
 */
public abstract class BaseVideoListAdapter<T extends VideoListItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    protected List<T> list;

    public BaseVideoListAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public BaseVideoListAdapter(Context context, List<T> data) {
        this.context = context;
        // A null list becomes a new empty one; a list that is passed in is kept as is, so edits
        // through this adapter also change the caller's list.
        this.list = data != null ? data : new ArrayList<T>();
    }

    public void onBindHolder(@NonNull BaseHolder holder, int position) {
        T item = list.get(position);
        ImageView thumbView = holder.getThumbView();
        // Made visible on every bind, so a recycled holder whose thumbnail was hidden shows it
        // again.
        thumbView.setVisibility(View.VISIBLE);
        new ImageLoaderImpl().loadImage(context, item.getFirstFrame()).into(thumbView);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public List<T> getData() {
        return list;
    }

    public void setData(List<T> data) {
        // Clearing and refilling keeps the same list object, so a list obtained earlier from
        // getData sees the new items; passing null makes addAll throw.
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void addMoreData(List<T> data) {
        int start = list.size();
        list.addAll(data);
        // Ten items plus five new ones notifies positions 10 through 14 as inserted.
        notifyItemRangeInserted(start, data.size());
    }

    public abstract static class BaseHolder extends RecyclerView.ViewHolder {
        public BaseHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract ImageView getThumbView();

        public abstract ViewGroup getRootView();
    }
}
