/*
 * Stops a RecyclerView from receiving drag movement: every ACTION_MOVE touch event is discarded
 * before dispatch, while all other actions go through the normal RecyclerView handling.
 */
package com.lanvonia.lanvonia.wake.yogagym.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MoveBlockingRecyclerView extends RecyclerView {
    public MoveBlockingRecyclerView(Context context) {
        super(context);
    }

    public MoveBlockingRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getAction()!= MotionEvent.ACTION_MOVE) {
            return super.dispatchTouchEvent(e);
        }else {
            // Returning false without calling super means neither this list nor its children see
            // the move, so it cannot scroll by dragging.
            return false;
        }

    }
}
