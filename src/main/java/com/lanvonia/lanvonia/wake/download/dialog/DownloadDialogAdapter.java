/*
 * Binds each DownloadFileInfo to a row of the download dialog's list. The status icons and border
 * colour come from the item's complete, in-task and playable flags, and the size label comes from
 * the file for the current video quality. The owning dialog builds the adapter with its selected
 * quality and calls setQuality when the user picks another one, which redraws every row. The
 * dialog also watches this adapter's change notifications to refresh its disk-space line.
 */
package com.lanvonia.lanvonia.wake.download.dialog;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.download.DownloadFileInfo;
import com.lanvonia.lanvonia.wake.download.DownloadFileInfo.VideoQuality;

public class DownloadDialogAdapter extends BaseQuickAdapter<DownloadFileInfo, BaseViewHolder> {
    /**
     * Quality whose file size the rows show; it must not be null, because convert switches on it.
     */
    private VideoQuality quality;

    public DownloadDialogAdapter(VideoQuality quality) {
        super(R.layout.downloading_list_dialog_item);
        this.quality = quality;
    }

    /**
     * Swaps the quality and redraws every row so each size label is recomputed; returns this so
     * calls can be chained.
     */
    public DownloadDialogAdapter setQuality(VideoQuality quality) {
        this.quality = quality;
        notifyDataSetChanged();
        return this;
    }

    @Override
    protected void convert(BaseViewHolder holder, DownloadFileInfo item) {
        // The boolean given to setGone shows the view when true and removes it from layout when
        // false, so the done label appears only for completed items and the lock only for items
        // that cannot be played.
        holder.setGone(R.id.download_tv, item.isComplete());
        holder.setGone(R.id.download_image, item.isInDownloadTask());
        holder.setGone(R.id.download_lock_image, !item.isCanPlay());
        if (item.isInDownloadTask()) {
            holder.setBackgroundRes(R.id.border_layout, R.drawable.download_list_dialog_item_bg_green);
        } else {
            holder.setBackgroundRes(R.id.border_layout, R.drawable.download_list_dialog_item_bg_gray);
        }
        holder.setText(R.id.download_title_tv, item.getTitle());

        // Types 3, 4 and 0 are treated as videos whose size depends on the quality; every other
        // type uses the item's own size field.
        boolean showVideo = item.getType() == 3 ||
                item.getType() == 4 ||
                item.getType() == 0;
        long fileSize;
        if (showVideo) {
            fileSize = 0L;
            // Starts at the chosen quality and steps down to the next lower one with a non-empty
            // file name. For example, with V720, no 720 name and a 540 name, the 540 size is
            // shown.
            switch (quality) {
                case V1080:
                    if (!TextUtils.isEmpty(item.getVideoFileName1080())) {
                        fileSize = item.getVideoFileSize1080();
                        break;
                    } else if (!TextUtils.isEmpty(item.getVideoFileName720())) {
                        fileSize = item.getVideoFileSize720();
                        break;
                    } else if (!TextUtils.isEmpty(item.getVideoFileName540())) {
                        fileSize = item.getVideoFileSize540();
                        break;
                    } else if (!TextUtils.isEmpty(item.getVideoFileName360())) {
                        fileSize = item.getVideoFileSize360();
                    }
                    break;
                case V720:
                    if (!TextUtils.isEmpty(item.getVideoFileName720())) {
                        fileSize = item.getVideoFileSize720();
                        break;
                    } else if (!TextUtils.isEmpty(item.getVideoFileName540())) {
                        fileSize = item.getVideoFileSize540();
                        break;
                    } else if (!TextUtils.isEmpty(item.getVideoFileName360())) {
                        fileSize = item.getVideoFileSize360();
                    }
                    break;
                case V540:
                    if (!TextUtils.isEmpty(item.getVideoFileName540())) {
                        fileSize = item.getVideoFileSize540();
                        break;
                    } else if (!TextUtils.isEmpty(item.getVideoFileName360())) {
                        fileSize = item.getVideoFileSize360();
                    }
                    break;
                case V360:
                    if (!TextUtils.isEmpty(item.getVideoFileName360())) {
                        fileSize = item.getVideoFileSize360();
                    }
                    break;
                default:
                    fileSize = 0L;
                    break;
            }
            // Zero means no name matched or the matched size was zero, so the 540 size is the last
            // resort.
            if (fileSize == 0L) {
                fileSize = item.getVideoFileSize540();
            }
        } else {
            // Non-video sizes are stored in megabytes; scaling them to bytes lets the shared
            // division below turn 12 back into 12M.
            fileSize = item.getSize() * 1024L * 1024L;
        }
        // Integer division drops the remainder, so 52,000,000 bytes shows as 49M.
        holder.setText(R.id.download_size_tv, String.format("%sM", fileSize / (1024L * 1024L)));
    }
}
