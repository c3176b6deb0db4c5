/*
 * Fetches the lesson detail for YogaLessonDetailAct and sends its check-in. Both requests share
 * this callback, so requestType (0 for detail, 1 for check-in) tells onSuccess whether to parse
 * the body into YogaLessonDetail or treat it as a completed check-in. A check-in success reloads
 * the detail and posts an ActivityBookEvent. onError clears both the refresh spinner and the
 * loading view.
 */
package com.lanvonia.lanvonia.wake.yogagym.presenter;

import com.lanvonia.lanvonia.bean.yogagym.YogaLessonDetail;
import com.lanvonia.lanvonia.events.ActivityBookEvent;
import com.lanvonia.lanvonia.api.LessonRequests;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.views.MyRefreshLayout;
import com.lanvonia.lanvonia.wake.yogagym.YogaLessonDetailAct;

import de.greenrobot.event.EventBus;

public class YogaLessonDetailPresenter extends ApiNewCallback {

    private YogaLessonDetailAct activity;
    private MyRefreshLayout refreshLayout;
    private int requestType = 0;

    public YogaLessonDetailPresenter(YogaLessonDetailAct activity, MyRefreshLayout refreshLayout) {
        this.activity = activity;
        this.refreshLayout = refreshLayout;
    }

    public void loadDetail() {
        refreshLayout.setRefreshing(true);
        requestType = 0;
        // Reads activity.lessonId at call time, so the activity must have set it first.
        LessonRequests.fetchLessonDetail(activity.lessonId, activity, this);
    }

    public void checkIn(int bookedId) {
        activity.showCancelableLoading();
        requestType = 1;
        // Check-in is sent as fetchBookingDetail with the booked id.
        LessonRequests.fetchBookingDetail(bookedId, activity, this);

    }

    @Override
    protected void onSuccess(String response) {
        if (requestType == 0) {
            refreshLayout.setRefreshing(false);
            YogaLessonDetail detail = GsonHolder.GSON.fromJson(response, YogaLessonDetail.class);
            // Only the nested lesson is passed on; showDetail returns early if it is null.
            activity.showDetail(detail.lesson);
        } else if (requestType == 1) {
            activity.dismissLoading();
            loadDetail();
            // Posted after loadDetail, so YogaLessonDetailAct, which is registered for this event,
            // calls loadDetail again when the event arrives. The event uses 0 as the lesson type
            // and 2 as the last value.
            ActivityBookEvent kk = new ActivityBookEvent(activity.lessonId, 0, 2);
            EventBus.getDefault().post(kk);
        }
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        refreshLayout.setRefreshing(false);
        activity.dismissLoading();
    }
}
