package com.lanvonia.lanvonia.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * Snaps the practice row's items to the start of the list.
 */
public class PracticeRecyclerHelper extends ItemSnapHelper {

    public void attach(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }
}
