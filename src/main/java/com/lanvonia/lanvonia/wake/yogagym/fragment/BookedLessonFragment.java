/*
 * Lists the user's booked lessons (listType 1). Tapping a row opens the lesson detail; tapping a
 * child view opens a cancel-confirmation dialog whose buttons call back into this fragment. The
 * chosen entry is held in selectedLesson and clickedPosition while the dialog is open, so
 * onConfirm2 and onCancelSuccess depend on onItemChildClick having run first.
 */
package com.lanvonia.lanvonia.wake.yogagym.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvonia.lanvonia.bean.yogagym.YogaGymLessonBean;
import com.lanvonia.lanvonia.dialog.BookCancelDialog;
import com.lanvonia.lanvonia.wake.yogagym.YogaLessonDetailAct;

public class BookedLessonFragment extends AppointmentBaseFragment implements BookCancelDialog.ButtonListener {
    private YogaGymLessonBean selectedLesson;

    public BookedLessonFragment() {
        listType = 1;
    }

    @Override
    public void onCancelSuccess() {
        // The bounds check skips the update if the list has shrunk since the dialog opened.
        // Otherwise the row is marked with showStatus 6 and redrawn.
        if (clickedPosition < adapter.getData().size()) {
            ((YogaGymLessonBean) adapter.getData().get(clickedPosition)).showStatus = 6;
            adapter.notifyItemChanged(clickedPosition);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        clickedPosition = position;
        YogaGymLessonBean bean = (YogaGymLessonBean) this.adapter.getData().get(position);
        YogaLessonDetailAct.start(getActivity(), bean.id, null);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (!fastClick()) {
            return;
        }
        if (!judgeAndLogin()) {
            return;
        }
        // The entry and its position are saved before the dialog opens because the confirm
        // callback receives no position of its own.
        selectedLesson = (YogaGymLessonBean) this.adapter.getData().get(position);
        clickedPosition = position;
        BookCancelDialog dialog = BookCancelDialog.create(getActivity());
        dialog.show();
        dialog.setListener(this);
    }

    @Override
    public void onConfirm2() {
        // Sends the booked id, not the lesson id, with 2 as the second argument.
        presenter.cancelLessonBooking(selectedLesson.bookedId, 2);
    }

    @Override
    public void onCancel2() {

    }
}
