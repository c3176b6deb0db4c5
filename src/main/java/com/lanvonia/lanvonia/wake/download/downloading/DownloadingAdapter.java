/*
 * Binds each DownloadFileInfo to an item_downloading row and tracks checked rows for edit mode.
 * Checked state lives in checkedPositions, keyed by data index rather than stored on the items.
 * Every change to it is reported as a count to the MaxCountListener given to setSelectListener.
 * The activity switches edit mode, reads getSelectedItems for deletion and calls selectAll or
 * deselectAll.
 */
package com.lanvonia.lanvonia.wake.download.downloading;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.format.Formatter;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.download.status.DownloadStatus;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.download.DownloadFileInfo;

import java.util.ArrayList;
import java.util.List;

public class DownloadingAdapter extends BaseQuickAdapter<DownloadFileInfo, BaseViewHolder> {

    private int horizontalPadding = DisplayUtil.dp2px2(15);
    private int highlightColor;
    private int normalColor;
    private Context context;
    private boolean editMode = false;

    /**
     * Keys are data indexes (adapter position minus the header layout count). Unchecked rows are
     * deleted rather than stored as false, so size() equals the selected count.
     */
    private SparseBooleanArray checkedPositions = new SparseBooleanArray();
    private MaxCountListener listener;

    public DownloadingAdapter(Context context) {
        super(R.layout.item_downloading);
        this.context = context;
        highlightColor = ContextCompat.getColor(context, R.color.app_text_eb6d6d);
        normalColor = ContextCompat.getColor(context, R.color.app_text_707476);
    }

    public DownloadingAdapter setSelectListener(MaxCountListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void convert(BaseViewHolder holder, DownloadFileInfo data) {
        bindItem(holder, data);
    }

    protected void bindItem(final BaseViewHolder holder, DownloadFileInfo downloading) {
        CheckBox checkbox = holder.getView(R.id.downloading_checkbox);

        // The old listener is cleared before setChecked, so a recycled holder does not report the
        // restored state as a user change.
        checkbox.setOnCheckedChangeListener(null);
        checkbox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // For example, with a header layout count of 1, adapter position 3 reads data index 2.
        checkbox.setChecked(checkedPositions.get(holder.getAdapterPosition() - getHeaderLayoutCount()));
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int pos = holder.getAdapterPosition() - getHeaderLayoutCount();
                if (isChecked) {
                    checkedPositions.put(pos, true);
                } else {
                    checkedPositions.delete(pos);
                }

                if (listener != null) {
                    listener.onMaxCountChanged(getSelectedCount());
                }
            }
        });

        // Right padding is 0 in edit mode and 15 dp otherwise; the left padding stays at 15 dp.
        holder.itemView.setPadding(horizontalPadding, 0, editMode ? 0 : horizontalPadding, 0);

        holder.setText(R.id.downloading_title_tv, downloading.getTitle())
                .setText(R.id.downloading_type_tv, downloading.getTypeName())
                .setText(R.id.downloading_video_type_tv, DownloadFileInfo.getVideoTypeString(downloading.getVideoType()));

        holder.setTextColor(R.id.downloading_status_tv, DownloadStatus.isFailed(downloading.getStatus()) ? highlightColor : normalColor);
        // downloading: show the current speed
        if (downloading.getStatus() == 4) {
            holder.setText(R.id.downloading_status_tv, String.format("%sK/s", downloading.getSpeed()));

        } else {
            holder.setText(R.id.downloading_status_tv, DownloadStatus.getStatusText(downloading.getStatus()));
        }
        // finished: full progress
        if(downloading.getStatus() == 5) {
            holder.setProgress(R.id.downloading_progress, 100, 100);
            holder.setText(R.id.downloading_size_tv, Formatter.formatFileSize(context, downloading.getTotal()));
        } else if (0 != downloading.getTotal()) {
            // Multiplying by 1f first forces float division: 25 MB of 100 MB gives 25, where long
            // division would give 0 until completion. A total of 0 falls to the branch below
            // instead.
            holder.setProgress(R.id.downloading_progress, (int) (1f * downloading.getSofar()
                    / downloading.getTotal() * 100), 100);
            holder.setText(R.id.downloading_size_tv, Formatter.formatFileSize(context, downloading.getSofar()) + "/" + Formatter.formatFileSize(context, downloading.getTotal()));
        } else {
            holder.setProgress(R.id.downloading_progress, 0, 100);
            holder.setText(R.id.downloading_size_tv, "");
        }

        ImageLoader.getInstance().loadUrlCenterCropped(this.mContext, downloading.getPicUrl(), (ImageView) holder.getView(R.id.downloading_image));
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Leaving edit mode clears every check and reports 0 to the listener before the redraw.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if(!editMode) {
            setAllSelected(false);
        }
        notifyDataSetChanged();
    }

    public List<DownloadFileInfo> getSelectedItems() {
        List<DownloadFileInfo> selected = new ArrayList<>();

        int count = getSelectedCount();
        // SparseBooleanArray keeps keys sorted, so items come back in list order; for example,
        // checks {0, 2} in a 3-item list return items 0 and 2, and indexes past the data size are
        // skipped.
        for (int i = 0; i < count; i++) {
            int index = checkedPositions.keyAt(i);
            if(index < getData().size()) {
                selected.add(getData().get(index));
            }
        }

        return selected;
    }

    public int getSelectedCount() {
        return checkedPositions.size();
    }

    public void selectAll() {
        setAllSelected(true);
        notifyDataSetChanged();
    }

    public void deselectAll() {
        setAllSelected(false);
        notifyDataSetChanged();
    }

    public Context getContext() {
        return context;
    }

    /**
     * Selecting marks each current index 0 to size-1; either way, the listener receives the
     * resulting count.
     */
    private void setAllSelected(boolean value) {
        if (value) {
            for (int i = 0; i < getData().size(); i++) {
                checkedPositions.put(i, true);
            }
        } else {
            checkedPositions.clear();
        }
        if (listener != null) {
            listener.onMaxCountChanged(checkedPositions.size());
        }
    }

    /**
     * Keys above the removed index shift down by one: checks {1, 3, 4} with position 3 removed
     * become {1, 4}, then {1, 3}.
     */
    public void removeAt(int position) {
        remove(position);
        checkedPositions.delete(position);
        SparseBooleanArray copy = new SparseBooleanArray();
        for (int i = 0; i < checkedPositions.size(); i++) {
            int index = checkedPositions.keyAt(i);
            int newIndex = index > position ? index -1 : index;
            copy.put(newIndex, checkedPositions.valueAt(i));
        }
        checkedPositions = copy;

        if (listener != null) {
            listener.onMaxCountChanged(checkedPositions.size());
        }
    }
}
