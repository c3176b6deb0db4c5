/*
 * A seek bar whose time label is also the thumb. The label is dragged along the bar through a
 * ViewDragHelper, and its left edge is turned into a progress value that goes to the inner
 * ProgressBar and to a ProgressListener with fromUser true. Outside a drag, setProgress moves the
 * label to match the bar by setting its left margin, and onLayout puts it back at dragX after each
 * layout, so a position survives relayout. The dragging flag is set between capture and release.
 * It decides whether outside progress updates move the label or are only forwarded with fromUser
 * false. Showing the loading bar stops automatic placement until the loading bar is hidden.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.player.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseApplication;

public class MeditationSeekbar extends RelativeLayout {

    private ProgressBar progressBar;
    private TextView progressText;
    private ProgressBar loadingBar;
    private View progressTextLayout;
    private ViewDragHelper dragHelper;
    private ProgressListener progressListener;
    /**
     * Left edge of the label in pixels, written by drags and by updateThumbPosition and read by
     * onLayout.
     */
    private int dragX;
    /**
     * True from the moment the label is captured until it is released.
     */
    private boolean dragging;
    /**
     * Narrowed bar width, 0 until the first measure pass fills it.
     */
    private int seekbarWidth;
    /**
     * When false (loading bar showing), setProgress restores lastProgress and does not move the
     * label.
     */
    private boolean autoPosition = true;
    /**
     * Last progress value produced by a drag, 0 before any drag.
     */
    private int lastProgress;

    public MeditationSeekbar(Context context) {
        super(context);
        initView();
    }

    public MeditationSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MeditationSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * Returns this so the call can be chained.
     */
    public MeditationSeekbar setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    private void initView() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.meditation_seekbar, this);
        loadingBar = (ProgressBar) findViewById(R.id.progress_loading_image);
        progressText = (TextView) findViewById(R.id.progress_text);
        progressTextLayout = findViewById(R.id.progress_text_layout);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);

        // Sensitivity 1.0 keeps the default touch slop; the callback lets only the label be
        // captured.
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                // Maps the label's left edge onto the bar's range by proportion: with max 1000,
                // bar width 440 and left 110, progress is 1000 * 110 / 440 = 250.
                int p = (int) ((progressBar.getMax() * 1f * left / progressBar.getMeasuredWidth()));
                // Kept so setProgress can hold the bar at this value while loading.
                lastProgress = p;
                dragX = left;
                progressBar.setProgress(p);
                notifyProgress(p, true);
            }

            @Override
            public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
                super.onViewCaptured(capturedChild, activePointerId);
                if (capturedChild == progressTextLayout) {
                    dragging = true;
                    if (progressListener != null) {
                        progressListener.onDragStart(MeditationSeekbar.this);
                    }
                }
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                if (releasedChild == progressTextLayout) {
                    dragging = false;
                    if (progressListener != null) {
                        progressListener.onDragEnd(MeditationSeekbar.this);
                    }
                }
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                // A positive range lets ViewDragHelper treat sideways movement past touch slop as
                // a drag of the label while it is deciding whether to intercept.
                return getMeasuredWidth() - child.getMeasuredWidth();
            }

            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == progressTextLayout;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps the label inside the view: width 500, label 60 and padding 0 allow lefts
                // from 0 to 440.
                int leftBound = getPaddingLeft();
                int rightBound = getWidth() - progressTextLayout.getWidth() - leftBound;
                final int newLeft = Math.min(Math.max(left, leftBound), rightBound);
                return newLeft;
            }
        });
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Takes over the gesture only when the helper sees a drag start on the label.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the MOVE and UP events of the gesture coming to the helper.
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams pb = progressBar.getLayoutParams();
        // The width is computed once, from the first measure. Later passes reuse it, so the bar is
        // not narrowed twice. For example, bar 500 and label 60 give 440. The value goes into
        // layout params, so it takes effect from the next measure pass. The label then holds its
        // full-length time text from the layout, so at the bar's end it still has room to read whole.
        if (seekbarWidth == 0) {
            seekbarWidth = progressBar.getMeasuredWidth() - progressTextLayout.getMeasuredWidth();
        }
        pb.width = seekbarWidth;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // dragX of 0 means no position has been set yet, so RelativeLayout's own placement stays.
        // The label keeps the top and bottom that RelativeLayout gave it (t and b are this view's
        // place in its parent, not in itself).
        if (dragX != 0) {
            progressTextLayout.layout(dragX, progressTextLayout.getTop(), dragX + progressTextLayout.getMeasuredWidth(), progressTextLayout.getBottom());
        }
    }



    public void setProgress(int progress) {
        // Values above max are capped at max before the bar and listener see them.
        progress = Math.min(progress, progressBar.getMax());
        progressBar.setProgress(progress);

        // While loading, the bar first takes the new value and is then reset to lastProgress, so
        // it does not move. During a drag the label stays where the finger holds it, and the
        // listener gets the value with fromUser false.
        if (!dragging) {
            if (autoPosition) {
                // 更新位置
                updateThumbPosition();
            } else {
                // 恢复之前的进度
                progressBar.setProgress(lastProgress);
            }
        } else {
            if (dragging) {
                notifyProgress(progress, false);
            }
        }
    }


    private void notifyProgress(int progress, boolean fromUser) {
        if (progressListener != null) {
            progressListener.onProgressChanged(this, progress, fromUser);
        }
    }

    public int getProgress() {
        return progressBar.getProgress();
    }

    /**
     * A max of 0 is ignored, so the bar keeps its previous max.
     */
    public void setMax(int max) {
        if (max == 0) {
            return;
        }
        progressBar.setMax(max);
    }

    public int getMax() {
        return progressBar.getMax();
    }

    private void updateThumbPosition() {
        // Reverses the drag mapping: progress 250 of 1000 on a bar 440 wide gives 110. Before the
        // bar is laid out its width is 0, so the label goes to the start.
        dragX = (int) (progressBar.getProgress() * 1f / progressBar.getMax() * progressBar.getWidth());
        LayoutParams params = (LayoutParams) progressTextLayout.getLayoutParams();
        // The margin lets RelativeLayout place the label, and onLayout then puts it at the same
        // dragX.
        params.leftMargin = dragX;
        progressTextLayout.setLayoutParams(params);
    }

    public void setLoadingImage(int resId) {
        // The drawable is loaded through the application context, not this view's context.
        loadingBar.setProgressDrawable(ContextCompat.getDrawable(BaseApplication.instance, resId));
    }

    public int getLoadingVisiable() {
        return loadingBar.getVisibility();
    }

    /**
     * VISIBLE turns automatic placement off, and INVISIBLE or GONE turn it back on.
     */
    public void setLoadingVisiable(int visiable) {
        loadingBar.setVisibility(visiable);
        // 进入加载态，就取消自动更新位置，加载完成自动回归
        if (visiable == VISIBLE) {
            autoPosition = false;
        } else {
            autoPosition = true;
        }
    }

    public void setText(String text) {
        progressText.setText(text);
    }

    /**
     * onProgressChanged fires on each drag move with fromUser true, and from setProgress during a
     * drag with false. onDragStart and onDragEnd bracket each drag of the label.
     */
    public interface ProgressListener {
        void onProgressChanged(MeditationSeekbar seekbar, int progress, boolean fromUser);

        void onDragStart(MeditationSeekbar seekbar);

        void onDragEnd(MeditationSeekbar seekbar);
    }
}
