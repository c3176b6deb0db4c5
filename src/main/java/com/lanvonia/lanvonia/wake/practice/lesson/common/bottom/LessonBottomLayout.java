/*
 * Bottom bar of the lesson detail screen with two states: an add-lesson button, or an added-lesson
 * row whose right side shows either a delete icon or a download entry. The constructors inflate
 * the layout and bind the views. The owner picks a state with showAddLesson or showAddedLesson.
 * Taps on the four clickable views are sent to one LessonBottomListener set through setListener.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.common.bottom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvonia.lanvonia.R;

// 课程详情底部 存在/不存在
public class LessonBottomLayout extends LinearLayout {

    /**
     * These fields are filled by ButterKnife.bind in initView and are package-visible so the
     * binding class can assign them; they are null before binding.
     */
    @BindView(R.id.add_lesson_layout)
    FrameLayout addLessonLayout;
    @BindView(R.id.added_lesson_left)
    FrameLayout addedLessonLeft;
    @BindView(R.id.added_lesson_right_del_image)
    ImageView addedLessonRightDelImage;
    @BindView(R.id.added_lesson_right_layout)
    FrameLayout addedLessonRightLayout;
    @BindView(R.id.added_lesson_layout)
    LinearLayout addedLessonLayout;
    @BindView(R.id.download_tv)
    View downloadTv;

    /**
     * May stay null; onViewClick then drops every tap.
     */
    private LessonBottomListener listener;

    public LessonBottomLayout(Context context) {
        super(context);
        initView();
    }

    public LessonBottomLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LessonBottomLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Returns this for chaining. The listener is read at tap time, so it may be set or replaced at
     * any point after construction.
     */
    public LessonBottomLayout setListener(LessonBottomListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The layout is inflated as children of this LinearLayout, and bind must come after inflate
     * because it looks up the ids among those children.
     */
    private void initView() {
        View.inflate(getContext(), R.layout.layout_lesson_bottom, this);
        ButterKnife.bind(this);
        onInflated();
    }

    private void onInflated() {

    }

    /**
     * Both panels are hidden first, so after either show call exactly one of the two panels is
     * visible.
     */
    private void hideLayouts() {
        addLessonLayout.setVisibility(GONE);
        addedLessonLayout.setVisibility(GONE);
    }

    public void showAddLesson() {
        hideLayouts();
        addLessonLayout.setVisibility(VISIBLE);
    }

    /**
     * deletable true shows the delete icon and hides the download entry; false does the reverse,
     * so only one of the two right-side actions is ever offered.
     */
    public void showAddedLesson(boolean deletable) {
        hideLayouts();
        addedLessonLayout.setVisibility(VISIBLE);
        if (deletable) {
            addedLessonRightDelImage.setVisibility(VISIBLE);
            downloadTv.setVisibility(GONE);
        } else {
            addedLessonRightDelImage.setVisibility(GONE);
            downloadTv.setVisibility(VISIBLE);
        }
    }

    /**
     * Each of the four ids maps to one listener method; addedLessonRightLayout and
     * addedLessonLayout get no click handling here.
     */
    @OnClick({R.id.add_lesson_layout, R.id.added_lesson_left, R.id.added_lesson_right_del_image, R.id.download_tv})
    public void onViewClick(View v) {
        if (listener == null) return;
        switch (v.getId()) {
            case R.id.add_lesson_layout:
                listener.onAddClick();
                break;
            case R.id.added_lesson_left:
                listener.onAddedLeftClick();
                break;
            case R.id.added_lesson_right_del_image:
                listener.onDeleteClick();
                break;
            case R.id.download_tv:
                listener.onDownloadClick();
                break;
        }
    }

    /**
     * Callbacks for the bottom bar; which one fires depends on the tapped view's id.
     */
    public interface LessonBottomListener {
        void onAddClick();

        void onAddedLeftClick();

        void onDeleteClick();

        void onDownloadClick();
    }
}
