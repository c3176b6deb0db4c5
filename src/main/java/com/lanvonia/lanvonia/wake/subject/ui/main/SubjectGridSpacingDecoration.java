/*
 * Sets horizontal offsets for subject grid cells whose entity type is 3, giving the outer edge
 * spacing to the side that touches the list edge and half the gutter to the inner side. It acts
 * only when the adapter is a SubjectAdapter and skips adapter position 0, which is the header.
 * Because of that header, entity lookup uses position minus one, while the span lookup uses the
 * raw adapter position that the grid layout manager works with.
 */
package com.lanvonia.lanvonia.wake.subject.ui.main;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvonia.lanvonia.wake.subject.entity.SubjectUnionEntity;

public class SubjectGridSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * edgeSpacing is the outer margin at the grid edge; spacing is the gutter, split in half
     * between neighbouring cells.
     */
    private final int edgeSpacing;
    private int spacing;
    public SubjectGridSpacingDecoration(int edgeSpacing, int spacing) {
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getAdapter() instanceof SubjectAdapter)) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            return;
        }

        // position 0 is the header, so adapter data is shifted by one
        SubjectUnionEntity unionEntity = ((SubjectAdapter) parent.getAdapter()).getItem(position - 1);


        // Example with edgeSpacing 30 and spacing 20: a cell in span 0 gets left 30 and right 10,
        // and a cell in any other span gets left 10 and right 30. Other item types and null
        // entities get no offsets from this method.
        if (unionEntity != null && unionEntity.getItemType() == 3){
            int spanIndex = getSpanIndex2(position, parent);
            if (spanIndex == 0){
                outRect.left = edgeSpacing;
                outRect.right = spacing / 2;
            }else {
                outRect.left = spacing / 2;
                outRect.right = edgeSpacing;
            }
        }
    }

    private int getSpanGroupIndex2(int position, RecyclerView parent){
        if (parent.getLayoutManager() instanceof GridLayoutManager){
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.SpanSizeLookup sizeLookup = layoutManager.getSpanSizeLookup();
            int index = sizeLookup.getSpanGroupIndex(position, layoutManager.getSpanCount());
            return index;
        }
        return position;
    }

    /**
     * Reads the column a position falls in from the grid's SpanSizeLookup, so span sizes set by
     * the adapter are taken into account. With a non-grid layout manager it returns the position
     * itself, and since getItemOffsets only calls it for positions of 1 or more, that case takes
     * the else branch.
     */
    private int getSpanIndex2(int position, RecyclerView parent){
        if (parent.getLayoutManager() instanceof GridLayoutManager){
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.SpanSizeLookup sizeLookup = layoutManager.getSpanSizeLookup();
            int index = sizeLookup.getSpanIndex(position, layoutManager.getSpanCount());
            return index;
        }
        return position;
    }
}
