/*
 * Compact comment section for a lesson or a plan: a title with a count, a RecyclerView of comments
 * fed by LessonInnerCommentAdapter, and either a has-comments or a no-comments panel. Construction
 * inflates, binds and shows the empty state. setComments then stores the count, swaps in the list
 * and refreshes the title and panels. Because every touch is intercepted, the list and its
 * clickable spans receive no taps, and this view handles them itself.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.common.comment;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AppLessonComment;

import java.util.List;

public class LessonInnerCommentLayout extends LinearLayout{

    @BindView(R.id.lesson_comment_amount_tv)
    TextView lessonCommentAmountTv;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.lesson_has_comments_layout)
    LinearLayout lessonHasCommentsLayout;
    @BindView(R.id.lesson_no_comments_layout)
    LinearLayout lessonNoCommentsLayout;
    @BindView(R.id.lesson_comment_more_tv)
    TextView lessonCommentMoreTv;

    private LessonInnerCommentAdapter adapter;
    /**
     * Total supplied by the caller, not the size of the shown list; it drives the title and which
     * panels are visible.
     */
    private int commentCount = 0;

    public LessonInnerCommentLayout(Context context) {
        super(context);
        init();
    }

    public LessonInnerCommentLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LessonInnerCommentLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        View.inflate(getContext(), R.layout.view_lesson_comment, this);
        ButterKnife.bind(this);
        // Orientation is set after inflating; the children are stacked vertically.
        setOrientation(VERTICAL);
        setupRecycler();
    }

    private void setupRecycler() {
        adapter = new LessonInnerCommentAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);

        // 初始评论数
        updateCommentViews(false);
    }

    /**
     * Example: isPlan false and a count of 7 give the title 课程评论(7). A count of 0 shows only the
     * no-comments panel. The more link appears only above 3 comments, so 3 hides it and 4 shows
     * it.
     */
    private void updateCommentViews(final boolean isPlan) {
        lessonCommentAmountTv.setText(String.format("%s(%s)", getTitleText(isPlan), commentCount));
        if (commentCount == 0) {
            lessonHasCommentsLayout.setVisibility(GONE);
            lessonNoCommentsLayout.setVisibility(VISIBLE);
        } else {
            lessonHasCommentsLayout.setVisibility(VISIBLE);
            lessonNoCommentsLayout.setVisibility(GONE);
            if (commentCount <= 3) {
                lessonCommentMoreTv.setVisibility(GONE);
            } else {
                lessonCommentMoreTv.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * The count is stored before the views are refreshed, because updateCommentViews reads the
     * field. For example, 3 listed comments with a total of 20 still show the more link.
     */
    public void setComments(boolean isPlan, List<AppLessonComment> comments, int commentCount) {
        this.commentCount = commentCount;
        adapter.setNewData(comments);
        updateCommentViews(isPlan);
    }

    private String getTitleText(boolean isPlan) {
        return isPlan ? "计划评论" : "课程评论";
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes every touch from the children, so the RecyclerView does not scroll
        // and spans do not react inside this layout.
        return true;
    }
}
