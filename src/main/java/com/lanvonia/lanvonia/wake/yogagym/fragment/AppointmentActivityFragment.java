/*
 * Sign-up list for activities. Setting listType to 2 makes the base fragment build the activity
 * adapter and parse responses as YogaActivityList. Tapping a row opens the activity detail screen.
 * Tapping a child view remembers that row and its bean, then shows a cancel-confirmation dialog.
 * Confirming asks the presenter to cancel that booking. Status changes are written straight into
 * the bean at the remembered position, or at the row whose activityId matches, and only that row
 * is redrawn with a payload.
 */
package com.lanvonia.lanvonia.wake.yogagym.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvonia.lanvonia.bean.yogagym.YogaGymActivityBean;
import com.lanvonia.lanvonia.dialog.BookCancelDialog;
import com.lanvonia.lanvonia.wake.yogagym.YogaActivityDetailAct;

public class AppointmentActivityFragment extends AppointmentBaseFragment implements BookCancelDialog.ButtonListener {

    private YogaGymActivityBean activityBean;

    /**
     * listType has to be set here in the constructor, because the base reads it in
     * onActivityCreated to choose the adapter, the item decoration and the JSON type.
     */
    public AppointmentActivityFragment() {
        listType = 2;
    }

    @Override
    public void onBookingCancelled() {
        // clickedPosition can be out of date if a refresh shrank the list after the tap; the
        // bounds check then skips the update instead of indexing past the end.
        if (clickedPosition < adapter.getData().size()) {
            YogaGymActivityBean activityBean = (YogaGymActivityBean) adapter.getData().get(clickedPosition);
            activityBean.bookedStatus = 2;
            activityBean.activityStatus = 0;
            // Passing a payload lets the adapter rebind this row partially instead of fully.
            adapter.notifyItemChanged(clickedPosition, 0x208);
        }
    }

    @Override
    protected void onBookingUpdated(int bookedId, int status) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            YogaGymActivityBean activityBean = (YogaGymActivityBean) adapter.getData().get(i);
            // Rows are matched on activityId; only the first match is changed, then the loop
            // stops.
            if (activityBean.activityId == bookedId) {
                activityBean.activityStatus = 3;
                activityBean.bookedStatus = 3;
                adapter.notifyItemChanged(i, 0x208);
                break;
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        clickedPosition = position;
        YogaGymActivityBean activityBean = (YogaGymActivityBean) this.adapter.getData().get(position);
        YogaActivityDetailAct.start(getActivity(), activityBean.venueId, activityBean.activityId, activityBean.venueName);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (!this.fastClick()) {
            return;
        }
        if (!this.judgeAndLogin()) {
            return;
        }
        // The bean is kept in a field because the dialog answers later through onConfirm2, not
        // within this call.
        this.activityBean = (YogaGymActivityBean) this.adapter.getData().get(position);
        this.clickedPosition = position;
        BookCancelDialog dialog = BookCancelDialog.create(getActivity());
        dialog.show();
        dialog.setTitle("取消活动报名");
        dialog.setTip("你已报名该活动，确认取消吗？");
        dialog.setListener(this);
    }

    @Override
    public void onConfirm2() {
        // activityBean stays null until a child view has been tapped, so a confirm arriving before
        // that does nothing.
        if (activityBean == null) {
            return;
        }
        presenter.cancelActivityBooking(activityBean.venueId, activityBean.activityId, activityBean.bookedId);
    }

    @Override
    public void onCancel2() {

    }

}
