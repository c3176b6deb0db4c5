/*
 * Shows the activity tab of the yoga gym list (listType 2) and opens the activity detail screen
 * for a tapped entry, whether the tap lands on the row or on a child view inside it. Both click
 * paths read the entry from this fragment's own adapter field, not from the adapter argument.
 * onBookingUpdated patches the matching row in place after a booking or a cancellation.
 */
package com.lanvonia.lanvonia.wake.yogagym.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvonia.lanvonia.bean.yogagym.YogaGymActivityBean;
import com.lanvonia.lanvonia.wake.yogagym.YogaActivityDetailAct;

public class ActivityListFragment extends YogaGymBaseFragment {


    public ActivityListFragment() {
        this.listType = 2;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        pageNumber = position;
        YogaGymActivityBean activityBean = (YogaGymActivityBean) this.adapter.getData().get(position);
        YogaActivityDetailAct.start(getActivity(), activityBean.venueId, activityBean.activityId,activityBean.venueName);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // fastClick throttles only the child-view path; a false result drops the tap.
        if (!fastClick()) {
            return;
        }
        pageNumber = position;
        YogaGymActivityBean activityBean = (YogaGymActivityBean) this.adapter.getData().get(position);
        YogaActivityDetailAct.start(getActivity(), activityBean.venueId, activityBean.activityId,activityBean.venueName);

    }

    /**
     * Scans rows until the first one whose activityId matches. State 1 sets both status fields to
     * 1, state 2 sets both to 3, and any other state changes nothing. The extra 520 argument
     * reaches the adapter as a change payload, so the row is rebound with that payload instead of
     * a plain full rebind. The loop stops after the first match.
     */
    @Override
    protected void onBookingUpdated(int activityId, int bookingState) {
        //1 表示预约成功，2 表示取消预约
        for (int i = 0; i < adapter.getData().size(); i++) {
            YogaGymActivityBean bookedActivity = (YogaGymActivityBean) adapter.getData().get(i);
            if (bookedActivity.activityId == activityId && bookingState == 1) {
                bookedActivity.activityStatus = 1;
                bookedActivity.bookedStatus = 1;
                adapter.notifyItemChanged(i,520);
                break;
            } else if (bookedActivity.activityId == activityId && bookingState == 2) {
                bookedActivity.activityStatus = 3;
                bookedActivity.bookedStatus = 3;
                adapter.notifyItemChanged(i,520);
                break;
            }
        }
    }
}
