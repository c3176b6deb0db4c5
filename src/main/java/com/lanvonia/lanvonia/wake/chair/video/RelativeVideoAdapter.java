/*
 * Binds a list of LifeModel items to rows of the related-videos layout, showing each item's image,
 * title, formatted duration and topic title. Rows are recycled: a ViewHolder stored in the row's
 * tag keeps its four child views, and getView rewrites every field on each call so a reused row
 * never keeps text from the item it showed before.
 */
package com.lanvonia.lanvonia.wake.chair.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.chair.LifeModel;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

import java.util.List;

public class RelativeVideoAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept as the same list the caller passed; getCount and getView read it on every call, so
     * later changes to it appear after notifyDataSetChanged.
     */
    private List<LifeModel> videos;

    public RelativeVideoAdapter(Context context, List<LifeModel> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes if items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A row is inflated only when there is none to recycle; the holder stored as the tag
        // spares the four findViewById lookups whenever the row is reused.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_relative_video, null);
            holder.picView = (ImageView) view.findViewById(R.id.video_pic);
            holder.titleView = (TextView) view.findViewById(R.id.video_title);
            holder.timeView = (TextView) view.findViewById(R.id.video_time);
            holder.signView = (TextView) view.findViewById(R.id.video_sign);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(context, videos.get(position).life_image_url, holder.picView, R.drawable.ic_place_hold_lesson);

        // An empty title or topic clears the text already in a recycled row.
        if (!TextUtils.isEmpty(videos.get(position).life_title)) {
            holder.titleView.setText(videos.get(position).life_title);
        } else {
            holder.titleView.setText("");
        }

        // Set on every call, like the title and topic below, so a recycled row never keeps the
        // previous item's duration.
        holder.timeView.setText(DateUtils.formatDuration(videos.get(position).life_vedio_length));

        if (!TextUtils.isEmpty(videos.get(position).life_topic_title)) {
            holder.signView.setText(videos.get(position).life_topic_title);
        } else {
            holder.signView.setText("");
        }


        return view;
    }

    private class ViewHolder {
        ImageView picView;
        TextView titleView;
        TextView timeView;
        TextView signView;
    }
}
