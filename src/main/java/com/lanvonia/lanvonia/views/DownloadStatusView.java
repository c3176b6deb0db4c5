/*
 * A lesson download row that inflates its own layout and binds its child views. It shows the name,
 * duration and size, plus either a status text or a remove icon. Taps on the status text and the
 * remove icon both reach onClick, which forwards them by view id to the OnStatusClickListener when
 * one is set. showDownloadStatus, showRemoveIcon and hideDownloadViews switch between the status
 * text, the remove icon, or neither.
 */
package com.lanvonia.lanvonia.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;

public class DownloadStatusView extends LinearLayout implements View.OnClickListener {

    @BindView(R.id.image_download_status)
    ImageView imageDownloadStatus;
    @BindView(R.id.text_lesson_added_name)
    public TextView textLessonAddedName;
    @BindView(R.id.text_lesson_added_duration)
    TextView textLessonAddedDuration;
    @BindView(R.id.text_download_status)
    TextView textDownloadStatus;
    @BindView(R.id.image_download_remove)
    ImageView imageDownloadRemove;
    @BindView(R.id.lesson_sizes)
    TextView lessonSize;
    @BindView(R.id.iv_lesson_flag2)
    ImageView ivLessonFlag2;
    /**
     * While this is null, taps are ignored.
     */
    private OnStatusClickListener listener;
    private Context context;

    @Override
    public void onClick(View v) {
        if (listener == null)
            return;
        int id = v.getId();
        // Only the two views registered in initView are routed here; any other id does nothing.
        switch (id) {
            case R.id.text_download_status:
                listener.onStatusClick();
                break;
            case R.id.image_download_remove:
                listener.onRemoveClick();
                break;
        }
    }

    public DownloadStatusView(Context context) {
        this(context, null);
    }

    public DownloadStatusView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context is stored before initView, because inflation uses it.
        this.context = context;
        initView();
    }

    /**
     * Returns this so the call can be chained.
     */
    public DownloadStatusView setOnStatusClickListener(OnStatusClickListener listener) {
        this.listener = listener;
        return this;
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_download_status_layout, this, true);
        // Binding must come before the click listeners are set, because those fields are filled by
        // bind.
        ButterKnife.bind(this);
        textDownloadStatus.setOnClickListener(this);
        imageDownloadRemove.setOnClickListener(this);
    }

    public TextView getLessonNameTextView() {
        return textLessonAddedName;
    }

    public TextView getTextLessonDuration() {
        return textLessonAddedDuration;
    }

    public ImageView getImageDownloadRemove() {
        return imageDownloadRemove;
    }

    public void setLessonName(String name) {
        textLessonAddedName.setText(name);
    }

    public void setLessonDuration(String duration) {
        textLessonAddedDuration.setText(duration);
    }

    public void setLessonSize(int size) {
        // The size is shown with an "M" suffix: 25 becomes "25M".
        lessonSize.setText(size + "M");
    }

    public void setViewVisible(boolean visible) {
        // Returns quietly if the flag view is not bound.
        if (ivLessonFlag2 == null) {
            return;
        }
        ivLessonFlag2.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showDownloadStatus() {
        // The status text and the remove icon are never both visible after these methods run.
        textDownloadStatus.setVisibility(VISIBLE);
        imageDownloadRemove.setVisibility(GONE);
    }

    public void showRemoveIcon() {
        textDownloadStatus.setVisibility(GONE);
        imageDownloadRemove.setVisibility(VISIBLE);
    }

    public void hideDownloadViews() {
        textDownloadStatus.setVisibility(GONE);
        imageDownloadRemove.setVisibility(GONE);
    }

    public interface OnStatusClickListener {
        void onStatusClick();

        void onRemoveClick();
    }
}
