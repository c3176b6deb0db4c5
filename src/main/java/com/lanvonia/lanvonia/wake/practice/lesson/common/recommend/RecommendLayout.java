/*
 * A horizontal strip of recommended lessons and lives. On construction it inflates its layout,
 * binds the RecyclerView and attaches a RecommendAdapter with a horizontal manager and
 * ItemSnapHelper. setData is the only way content arrives. It hides the whole strip for a null or
 * empty list, and otherwise shows it and replaces the adapter's rows.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.common.recommend;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.ItemSnapHelper;
import com.lanvonia.lanvonia.wake.subject.entity.AppLessonAndLive;

import java.util.List;

public class RecommendLayout extends LinearLayout {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private RecommendAdapter adapter;

    public RecommendLayout(Context context) {
        super(context);
        initView();
    }

    public RecommendLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RecommendLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_lesson_recommend, this);

        ButterKnife.bind(this);

        setupRecycler();
    }

    private void setupRecycler() {
        // The false flag keeps normal item order rather than reversing it.
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // One adapter per layout, created once here and reused by every setData call.
        adapter = new RecommendAdapter();
        recycler.setAdapter(adapter);
        // The project's ItemSnapHelper is attached to this horizontal list.
        ItemSnapHelper snapHelper = new ItemSnapHelper();
        snapHelper.attachToRecyclerView(recycler);
    }

    public void setData(List<AppLessonAndLive> data) {
        if (data == null || data.isEmpty()) {
            // The adapter keeps its previous rows. They are only hidden, not cleared.
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            adapter.setNewData(data);
        }
    }
}
