/*
 * Loads one venue activity's detail for YogaActivityDetailAct using the activity's public venueId
 * and activityId, and runs its sign-in. requestType, 0 for load and 1 for sign-in, tells the
 * shared onSuccess which response it holds. A successful sign-in reloads the detail and posts an
 * ActivityBookEvent.
 */
package com.lanvonia.lanvonia.wake.yogagym.presenter;

import com.lanvonia.lanvonia.bean.yogagym.YogaActivityDetail;
import com.lanvonia.lanvonia.events.ActivityBookEvent;
import com.lanvonia.lanvonia.api.LessonRequests;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.views.MyRefreshLayout;
import com.lanvonia.lanvonia.wake.yogagym.YogaActivityDetailAct;

import de.greenrobot.event.EventBus;

public class YogaActivityDetailPresenter extends ApiNewCallback {
    private YogaActivityDetailAct activity;
    private MyRefreshLayout refreshLayout;
    private int requestType = 0;

    public YogaActivityDetailPresenter(YogaActivityDetailAct activity, MyRefreshLayout refreshLayout) {
        this.activity = activity;
        this.refreshLayout = refreshLayout;
    }

    public void loadData() {
        refreshLayout.setRefreshing(true);
        requestType = 0;
        LessonRequests.fetchActivityDetail(activity.venueId, activity.activityId, activity, this);
    }

    public void signIn(int activityBookedId) {
        activity.showCancelableLoading();
        requestType = 1;
        // Sign-in is sent as fetchBookingStatus with the booking id.
        LessonRequests.fetchBookingStatus(activityBookedId, activity, this);
    }

    @Override
    protected void onSuccess(String response) {
        if (requestType == 0) {
            refreshLayout.setRefreshing(false);
            YogaActivityDetail detail = GsonHolder.GSON.fromJson(response, YogaActivityDetail.class);
            activity.showDetail(detail);
        } else if (requestType == 1) {
            activity.dismissLoading();
            // loadData resets requestType to 0 before the event is posted, so the next response is
            // parsed as detail.
            loadData();
            // Uses 2 as the type, as the activity join does, with 2 as the last value.
            ActivityBookEvent kk = new ActivityBookEvent(activity.activityId, 2, 2);
            EventBus.getDefault().post(kk);
        }
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        refreshLayout.setRefreshing(false);
        // Both indicators are cleared on any failure, whichever request was running.
        activity.dismissLoading();
    }
}
