/*
 * A lesson footer that stacks a recommendation strip, a "more" row and an inner comment layout. It
 * starts hidden and becomes visible only in bindData, which also stores the lesson id.
 * bindComments then passes that stored id, together with its own argument, to the comment layout.
 * If bindComments runs first, the stored id is still 0.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.common.footer;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.CommentApi;
import com.lanvonia.lanvonia.bean.lesson.LessonDetailResp;
import com.lanvonia.lanvonia.wake.practice.lesson.common.comment.NewLessonInnerCommentLayout;
import com.lanvonia.lanvonia.wake.practice.lesson.common.recommend.RecommendLayout;

/**
 * 使用方法：
 * 1.LessonFooter.bindData
 * 2.LessonFooter.bindComments
 */
public class LessonFooter extends LinearLayout {
    @BindView(R.id.lesson_recommend_layout)
    RecommendLayout lessonRecommendLayout;
    @BindView(R.id.more_layout)
    View moreLayout;
    @BindView(R.id.lesson_inner_comment_layout)
    public NewLessonInnerCommentLayout lessonInnerCommentLayout;
    private long lessonId;
    @BindView(R.id.more_tv)
    View more_tv;

    public LessonFooter(Context context) {
        super(context);

        initView();
    }

    public LessonFooter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LessonFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_lesson_footer, this);
        ButterKnife.bind(this);

        afterInflate();

        // Stays hidden until bindData supplies content.
        setVisibility(GONE);
    }

    private void afterInflate() {

    }

    public void bindData(LessonDetailResp bean, boolean showMore) {
        // bean and bean.lesson must be non-null. The id is kept for bindComments.
        lessonId = bean.lesson.id;
        // RecommendLayout hides itself when the list is null or empty.
        lessonRecommendLayout.setData(bean.recommended);

        more_tv.setVisibility(showMore ? VISIBLE : GONE);
        // Clears any listener set earlier through setOnMoreTvClickListener, so the hidden row no
        // longer reacts.
        if (!showMore) {
            moreLayout.setOnClickListener(null);
        }

        this.setVisibility(VISIBLE);
    }

    public void bindComments(long lessonId, CommentApi.SourceType sourceType) {
        // The first id comes from bindData and the second from this call's argument.
        lessonInnerCommentLayout.setSource(this.lessonId, lessonId, sourceType);
    }

    public void setOnMoreTvClickListener(OnClickListener li) {
        // The listener goes on the whole row, not on more_tv.
        moreLayout.setOnClickListener(li);
    }

    public void hideMore() {
        // Same effect as bindData with showMore false, without touching the rest of the footer.
        moreLayout.setOnClickListener(null);
        more_tv.setVisibility(GONE);
    }
}
