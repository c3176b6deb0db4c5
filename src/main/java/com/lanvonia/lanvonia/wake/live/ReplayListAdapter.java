/*
 * Shows a list of LiveShowBean replays in a RecyclerView, one inflated item_replay_list row per
 * entry. onCreateViewHolder and onBindViewHolder hand off to createHolder and bindHolder, which
 * fill the row from the item at that position and store the item as the tag of both the row and
 * its share icon. The adapter is itself the click listener for both, and onClick reads the tag
 * back and passes it to the listener that matches the view id. The caller's list is held by
 * reference, not copied.
 */
package com.lanvonia.lanvonia.wake.live;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.bean.LiveReplayTag;
import com.lanvonia.lanvonia.bean.LiveShowBean;
import com.lanvonia.lanvonia.utils.DateUtils;

import java.util.List;

/**
 * Adapter for the list of live replays.
 */
public class ReplayListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private List<LiveShowBean> items;
    private ItemClickListener itemClickListener;
    private ShareClickListener shareClickListener;
    private LiveReplayTag tag;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ReplayListAdapter.this.createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only ever returns a BaseViewHolder.
        ReplayListAdapter.this.bindHolder((ReplayListAdapter.BaseViewHolder) holder, position);
    }

    public ReplayListAdapter(List<LiveShowBean> items, LiveReplayTag tag) {
        this.items = items;
        this.tag = tag;
    }

    private static String formatStartTime(long time) {
        // Times arrive in seconds and are multiplied by 1000 into milliseconds before formatting.
        return DateUtils.format(time * 1000, "yyyy/MM/dd");
    }

    /**
     * Formats a duration as minutes and seconds.
     * @param totalTime duration in seconds
     */
    public static String formatDuration(long totalTime) {
        // Splits whole seconds into minutes and a remainder: 125 gives 2 and 5, printed as "2′
        // 5″". Seconds are not zero-padded, so 65 prints as "1′ 5″".
        int minute = (int) (totalTime / 60);
        int seconds = (int) (totalTime % 60);
        return String.format("%s′ %s″", minute, seconds);
    }

    /**
     * Converts full-width characters to half-width ones.
     */
    public static String toHalfWidth(String str) {
        char[] c = str.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // Code 12288 becomes the ordinary space, 32, and skips the range test below.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // Characters strictly between 65280 and 65375 are shifted down by 65248, so 65281
            // becomes 33; all other characters are left unchanged.
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    public void setShareClickListener(ShareClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public BaseViewHolder createHolder(ViewGroup parent, int type) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_replay_list, parent, false);
        return new BaseViewHolder(view);
    }

    public void bindHolder(BaseViewHolder holder, int position) {
        LiveShowBean item = items.get(position);

        String imageUrl = item.live_playback_home_pic_url;
        // When the cover URL is empty, only the placeholder_replay_list resource is loaded into
        // the image; otherwise the URL is loaded with that same resource passed along in the
        // chain.
        if (TextUtils.isEmpty(imageUrl)) {
            BaseApplication.imageLoader.a(R.mipmap.placeholder_replay_list).a(holder.imageLivePlaybackPic);
        } else {
            BaseApplication.imageLoader.a(imageUrl).a(R.mipmap.placeholder_replay_list).b().e().a(holder.imageLivePlaybackPic);
        }

        holder.textTagName.setText(item.live_tag_name);
        holder.textLiveTitle.setText(toHalfWidth(item.live_title));
        holder.textLiveSummaryContent.setText(item.live_summary_content);
        holder.textLivePlayDuration.setText(formatDuration(item.live_play_duration));
        holder.textLiveStartAt.setText(formatStartTime(item.live_start_at));
        holder.textLiveWatchingAmount.setText(String.valueOf(item.live_watching_amount));

        // The tags carry the bound item to onClick, and rows are recycled, so the tags are reset
        // on every bind.
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(ReplayListAdapter.this);

        holder.imageShare.setTag(item);
        holder.imageShare.setOnClickListener(ReplayListAdapter.this);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter built with null shows no rows instead of
        // throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Row clicks are routed by R.id.layout_root, so they reach itemClickListener only when the
        // inflated row root has that id. Clicks with any other id, or with no listener set, are
        // ignored.
        switch (v.getId()) {
            case R.id.layout_root:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, (LiveShowBean) v.getTag());
                }
                break;
            case R.id.image_share:
                if (shareClickListener != null) {
                    shareClickListener.onItemClick(v, (LiveShowBean) v.getTag());
                }
                break;
        }
    }


    /**
     * View holder for a replay list item.
     */
    static class BaseViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_live_playback_pic)
         ImageView imageLivePlaybackPic; // cover image
        @BindView(R.id.text_tag_name)
        TextView textTagName; // tag name
        @BindView(R.id.text_live_start_at)
         TextView textLiveStartAt; // start date
        @BindView(R.id.text_live_title)
         TextView textLiveTitle; // title
        @BindView(R.id.text_live_summary_content)
        TextView textLiveSummaryContent; // summary
        @BindView(R.id.text_live_watching_amount)
         TextView textLiveWatchingAmount; // watching amount
        @BindView(R.id.text_live_play_duration)
         TextView textLivePlayDuration; // duration
       @BindView(R.id.image_share)
        ImageView imageShare;


        public BaseViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }
    }

    /**
     * Item click callback.
     */
    public interface ItemClickListener {
        void onItemClick(View view, LiveShowBean itemData);
    }

    /**
     * Adds no methods, so a share click also arrives through onItemClick, with the tapped view and
     * its item.
     */
    public interface ShareClickListener extends ItemClickListener {
    }
}
