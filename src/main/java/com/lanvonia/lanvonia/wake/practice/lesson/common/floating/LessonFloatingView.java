/*
 * A floating overlay view that inflates its own layout and binds a container and two images.
 * Tapping the close image hides the container. Tapping the main image forwards to the listener
 * given through setActionListener. That listener must be set before the image can be tapped,
 * because the handler calls it without a null check.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.common.floating;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvonia.lanvonia.R;

public class LessonFloatingView extends RelativeLayout {
    @BindView(R.id.floating_container)
    ConstraintLayout container;
    @BindView(R.id.floating_img)
    ImageView img;
    @BindView(R.id.floating_closed)
    ImageView closed;

    public LessonFloatingView(Context context) {
        this(context, null);
    }

    public LessonFloatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LessonFloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Passing this as root attaches the inflated children to this view. bind needs that to
        // find them by id.
        inflate(getContext(), R.layout.layout_lesson_floating, this);

        // This must follow inflate, or the required views are not yet present and binding fails.
        ButterKnife.bind(this);

        afterInflate();
    }

    private void afterInflate() {

    }

    @OnClick({R.id.floating_img, R.id.floating_closed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.floating_closed:
                // Only the inner container is hidden. This view itself keeps its visibility.
                container.setVisibility(View.GONE);
                break;
            case R.id.floating_img:
                actionListener.onActionClicked();
                break;
        }
    }

    private FloatingActionListener actionListener;

    /**
     * Returns this so the call can be chained after construction.
     */
    public LessonFloatingView setActionListener(FloatingActionListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }

    public interface FloatingActionListener {
        void onActionClicked();
    }
}
