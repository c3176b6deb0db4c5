/*
 * Binds a lecture's sub-lessons into rows of one layout, created as TextViewHolder so its fields
 * can be set directly. Each row shows name, size and duration, plus a download state chosen by
 * whether the audio file exists. A manage-mode flag switches every row between a plain text layout
 * and the download status view with click-through. Row clicks and the remove icon report adapter
 * positions, header row included, to listeners the activity sets.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.lecture.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.views.DownloadStatusView;
import com.lanvonia.lanvonia.wake.download.DownloadPaths;

public class LectureDetailAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items are held as raw Objects and cast back to AppLesson, so any other item type would
        // fail the cast.
        bindLessonItem(helper, (AppLesson) item);
    }

    public interface OnItemClickListener2 {

        void onItemClick(int position);
    }

    protected OnItemClickListener2 itemClickListener;

    public LectureDetailAdapter() {
        super(R.layout.item_lesson_lecture_detail_text);
    }

    /**
     * When true, rows show the download status view and open on click; when false, they show the
     * plain row and ignore clicks. Changing it rebinds every row.
     */
    private boolean manageMode;

    public LectureDetailAdapter setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
        notifyDataSetChanged();
        return this;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        BaseViewHolder holder;
        // Only the item layout gets a TextViewHolder; header and footer layouts fall through to
        // the base class, which is why bindLessonItem checks the holder type.
        if (layoutResId == R.layout.item_lesson_lecture_detail_text) {
            holder = new TextViewHolder(getItemView(R.layout.item_lesson_lecture_detail_text, parent));
        } else {
            return super.createBaseViewHolder(parent, layoutResId);
        }
        return holder;
    }

    protected void bindLessonItem(final BaseViewHolder holder, AppLesson item) {
        if (!(holder instanceof TextViewHolder)) {
            return;
        }
        TextViewHolder h = (TextViewHolder) holder;
        h.textLessonNameTop.setText(item.lesson_name);
        h.downloadStatusView.setLessonName(item.lesson_name);
        // Size gets an M suffix, so 12 shows as "12M"; lesson_time_amount is cast to int before
        // formatting.
        h.lessonSize.setText(item.lesson_audio_totalsize + "M");
        String duration = DateUtils.formatDuration((int) item.lesson_time_amount);
        h.textLessonDurationTop.setText(duration);
        h.downloadStatusView.setLessonDuration(duration);
        h.downloadStatusView.setLessonSize(item.lesson_audio_totalsize);
        // The remove icon appears only once the audio file is on disk.
        if (DownloadPaths.AudioFiles.isAudioDownloaded(item)) {
            h.downloadStatusView.showRemoveIcon();
        } else {
            h.downloadStatusView.hideDownloadViews();
        }
        h.downloadStatusView.setOnStatusClickListener(new DownloadStatusView.OnStatusClickListener() {
            @Override
            public void onStatusClick() {
                // Nothing here
            }

            @Override
            public void onRemoveClick() {
                if (downloadClickListener != null) {
                    // getAdapterPosition is read at click time, so it tracks moved rows; it still
                    // counts the header row, which the activity subtracts.
                    downloadClickListener.onDownloadClick(holder.getAdapterPosition());
                }
            }
        });
        if (manageMode) {
            h.layoutTop.setVisibility(View.GONE);
            h.downloadStatusView.setVisibility(View.VISIBLE);
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition());
                    }
                }
            });
        } else {
            h.layoutTop.setVisibility(View.VISIBLE);
            h.downloadStatusView.setVisibility(View.GONE);
            // Holders are recycled, so the listener is cleared here; otherwise a row first bound
            // in manage mode would stay clickable.
            h.itemView.setOnClickListener(null);
        }
    }

    public void setItemClickListener(OnItemClickListener2 listener) {
        this.itemClickListener = listener;
    }

    private OnDownloadClickListener downloadClickListener;

    public LectureDetailAdapter setDownloadClickListener(OnDownloadClickListener downloadClickListener) {
        this.downloadClickListener = downloadClickListener;
        return this;
    }

    static class TextViewHolder extends BaseViewHolder {

        @BindView(R.id.layout_top)
        LinearLayout layoutTop;
        @BindView(R.id.text_lesson_add_name)
        TextView textLessonNameTop;
        @BindView(R.id.text_lesson_add_duration)
        TextView textLessonDurationTop;
        @BindView(R.id.download_status_view)
        DownloadStatusView downloadStatusView;
        @BindView(R.id.lesson_size)
        TextView lessonSize;


        public TextViewHolder(View view) {
            super(view);
            // Fills the annotated fields from the row view when the holder is created.
            ButterKnife.bind(this, view);
        }
    }

    public interface OnDownloadClickListener {

        void onDownloadClick(int position);
    }
}
