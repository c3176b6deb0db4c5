/*
 * Fills the eight view fields of a replay list item holder from the row's root view, then empties
 * them on unbind. The holder's constructor calls ButterKnife.bind, so each new holder gets its own
 * binding object. Unbind clears the holder's fields and then the stored target, which makes a
 * second call fail.
 */
package com.lanvonia.lanvonia.wake.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

/**
 * ButterKnife view binding for ReplayListAdapter.BaseViewHolder.
 */
public class ReplayListAdapter$BaseViewHolder_ViewBinding<T extends ReplayListAdapter.BaseViewHolder> implements Unbinder {
    protected T target;

    public ReplayListAdapter$BaseViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Every lookup is required: a layout that lacks one of these ids, or has a view of another
        // class under it, throws here rather than leaving a field null.
        target.imageLivePlaybackPic = Utils.findRequiredViewAsType(source, R.id.image_live_playback_pic, "field 'imageLivePlaybackPic'", ImageView.class);
        target.textTagName = Utils.findRequiredViewAsType(source, R.id.text_tag_name, "field 'textTagName'", TextView.class);
        target.textLiveStartAt = Utils.findRequiredViewAsType(source, R.id.text_live_start_at, "field 'textLiveStartAt'", TextView.class);
        target.textLiveTitle = Utils.findRequiredViewAsType(source, R.id.text_live_title, "field 'textLiveTitle'", TextView.class);
        target.textLiveSummaryContent = Utils.findRequiredViewAsType(source, R.id.text_live_summary_content, "field 'textLiveSummaryContent'", TextView.class);
        target.textLiveWatchingAmount = Utils.findRequiredViewAsType(source, R.id.text_live_watching_amount, "field 'textLiveWatchingAmount'", TextView.class);
        target.textLivePlayDuration = Utils.findRequiredViewAsType(source, R.id.text_live_play_duration, "field 'textLivePlayDuration'", TextView.class);
        target.imageShare=Utils.findRequiredViewAsType(source,R.id.image_share,"field 'imageShare'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a repeated call becomes an
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.imageLivePlaybackPic = null;
        target.textTagName = null;
        target.textLiveStartAt = null;
        target.textLiveTitle = null;
        target.textLiveSummaryContent = null;
        target.textLiveWatchingAmount = null;
        target.textLivePlayDuration = null;
        target.imageShare=null;
        this.target = null;
    }
}
