/*
 * Booked-lesson list. Setting listType to 0 selects the lesson adapter and parsing in the base
 * fragment, and lessons load as soon as the view is set up. Tapping a row opens lesson details.
 * Tapping a child view remembers the lesson and its position, then opens a cancel dialog whose
 * confirm asks the presenter to cancel the booking. A cancel result or a booking event is written
 * into that lesson's bean, and only that row is redrawn.
 */
package com.lanvonia.lanvonia.wake.yogagym.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvonia.lanvonia.bean.yogagym.YogaGymLessonBean;
import com.lanvonia.lanvonia.dialog.BookCancelDialog;
import com.lanvonia.lanvonia.wake.yogagym.YogaLessonDetailAct;

public class AppointmentLessonFragment extends AppointmentBaseFragment implements BookCancelDialog.ButtonListener{

    private YogaGymLessonBean lessonBean;

    public AppointmentLessonFragment(){
        listType = 0;
    }

    @Override
    public void loadData() {
        presenter.refreshData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        clickedPosition = position;
        YogaGymLessonBean lessonBean = (YogaGymLessonBean) this.adapter.getData().get(position);
        // The second argument is passed as null.
        YogaLessonDetailAct.start(getActivity(), lessonBean.id, null);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (!this.fastClick()) {
            return;
        }
        if (!this.judgeAndLogin()) {
            return;
        }
        // Kept in a field because onConfirm2 runs later, from the dialog.
        this.lessonBean = (YogaGymLessonBean) this.adapter.getData().get(position);
        this.clickedPosition = position;
        BookCancelDialog dialog = BookCancelDialog.create(getActivity());
        dialog.show();
        dialog.setListener(this);
    }

    @Override
    public void onConfirm2() {
        // Uses the lesson stored by the most recent child-view tap; the second argument is passed
        // as 0.
        presenter.cancelLessonBooking(lessonBean.bookedId, 0);
    }

    @Override
    public void onCancelSuccess() {
        // The bounds check skips the update if the list has shrunk below the stored position since
        // the tap. The whole row is rebound, with no payload.
        if (clickedPosition < adapter.getData().size()) {
            YogaGymLessonBean lessonBean = (YogaGymLessonBean) adapter.getData().get(clickedPosition);
            lessonBean.showStatus = 6;
            lessonBean.bookedStatus = 2;
            adapter.notifyItemChanged(clickedPosition);
        }
    }

    @Override
    public void onCancel2() {

    }

    @Override
    protected void onBookingUpdated(int bookedId, int status) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            YogaGymLessonBean lessonBean = (YogaGymLessonBean) adapter.getData().get(i);
            // The incoming id is compared against lessonBean.id; only the first match changes, and
            // the loop then stops.
            if (lessonBean.id == bookedId) {
                lessonBean.showStatus = 8;
                lessonBean.bookedStatus = 3;
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

}
