/*
 * Shows the private-lesson tab (listType 1). A row tap opens the lesson detail; a child tap on a
 * bookable row opens the private booking screen after a login check. Booking updates mark the
 * matching row as booked.
 */
package com.lanvonia.lanvonia.wake.yogagym.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvonia.lanvonia.bean.yogagym.YogaGymLessonBean;
import com.lanvonia.lanvonia.wake.yogagym.AppointmenPrivateAct;
import com.lanvonia.lanvonia.wake.yogagym.YogaLessonDetailAct;

public class PrivateLessonFragment extends YogaGymBaseFragment {

    public PrivateLessonFragment() {
        this.listType = 1;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        pageNumber = position;
        YogaGymLessonBean bean = (YogaGymLessonBean) this.adapter.getData().get(position);
        YogaLessonDetailAct.start(getActivity(), bean.id, null);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Unlike the row tap, this path is throttled by fastClick and continues only for rows with
        // showStatus 1.
        if (!fastClick()) {
            return;
        }
        YogaGymLessonBean bean = (YogaGymLessonBean) this.adapter.getData().get(position);
        if (bean.showStatus != 1) {
            return;
        }
        if (!judgeAndLogin()) {
            return;
        }
        AppointmenPrivateAct.launch(getActivity(), bean);
    }

    /**
     * A cancellation (state 2) is ignored here, so a row already set to showStatus 2 keeps that
     * status. Any other state sets showStatus 2 on the first row whose id matches.
     */
    @Override
    protected void onBookingUpdated(int bookingId, int bookingState) {
        if (bookingState != 2) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                YogaGymLessonBean bookedLesson = (YogaGymLessonBean) adapter.getData().get(i);
                if (bookedLesson.id == bookingId) {
                    bookedLesson.showStatus = 2;
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }

    }
}
