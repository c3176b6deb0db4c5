/*
 * Sets up a row with a vertical, snapping list of intro-series lessons and handles the
 * add-to-practice button inside each item. A tap on tvAddPractice passes the lesson's category and
 * id to AddLessonManager.addLesson. When that call's callback runs, markAdded sets the lesson's
 * isAdd to 1 and redraws only that item.
 */
package com.lanvonia.lanvonia.wake.wclassroom.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.ItemSnapHelper;
import com.lanvonia.lanvonia.api.AddLessonManager;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.wake.wclassroom.adapter.IntroSerialAdapter;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectItemBean;

public class IntroSerialViewHolder extends BaseViewHolder implements BaseQuickAdapter.OnItemChildClickListener {
    RecyclerView recycler;
    public IntroSerialAdapter adapter;

    public IntroSerialViewHolder(View view) {
        super(view);
        recycler = view.findViewById(R.id.introSerialRecycler);
        recycler.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false));
        new ItemSnapHelper().attachToRecyclerView(recycler);

        adapter = new IntroSerialAdapter(R.layout.view_intro_serial_item);
        recycler.setAdapter(adapter);
        // The holder registers itself, so child taps from its own adapter arrive at
        // onItemChildClick.
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only tvAddPractice taps are handled. Both isClickAllowed and checkLogin must be true,
        // and the item must carry a lesson.
        if (view.getId() == R.id.tvAddPractice) {
            if (!BaseActivity.getInstance().isClickAllowed()) return;
            if (!BaseActivity.getInstance().checkLogin()) return;
            // Reads from the holder's adapter field rather than the adapter parameter. When the
            // call comes from the registration above, both are the same adapter.
            SubjectItemBean item = (SubjectItemBean) this.adapter.getItem(position);
            if (item == null || item.lesson == null) return;
            AddLessonManager.addLesson(item.lesson.lessonCategory, item.lessonId, () -> markAdded(item, position));
        }
    }

    private void markAdded(SubjectItemBean item, int position) {
        // The change is made to the item in place, with no reload of the list. notifyItemChanged
        // then rebinds only the item at position.
        item.lesson.isAdd = 1;
        adapter.notifyItemChanged(position);
    }
}
