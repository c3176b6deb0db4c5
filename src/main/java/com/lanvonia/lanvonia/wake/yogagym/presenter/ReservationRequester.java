/*
 * Sends a lesson booking or an activity join for one lesson and activity pair on behalf of
 * AppointmenLessonAct, with a cancelable loading view shown meanwhile. On success it opens the
 * result screen, posts an ActivityBookEvent for screens registered on EventBus, and finishes the
 * booking screen. On failure it only hides the loading view and leaves the form open.
 */
package com.lanvonia.lanvonia.wake.yogagym.presenter;

import com.lanvonia.lanvonia.events.ActivityBookEvent;
import com.lanvonia.lanvonia.api.LessonRequests;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.wake.yogagym.AppointmenLessonAct;
import com.lanvonia.lanvonia.wake.yogagym.AppointmentResultAct;

import de.greenrobot.event.EventBus;

public class ReservationRequester extends ApiNewCallback {
    private AppointmenLessonAct activity;
    private int activityId;
    /**
     * 0 after bookLesson, 1 after bookActivity; onSuccess reads it to choose the result-screen
     * type and the event type.
     */
    private int mode = 0;

    private int lessonId;

    public ReservationRequester(AppointmenLessonAct activity, int lessonId, int activityId) {
        this.activity = activity;
        this.activityId = activityId;
        this.lessonId = lessonId;
    }

    public void bookLesson(String phone, String remark) {
        mode = 0;
        activity.showCancelableLoading();
        LessonRequests.bookLesson2(lessonId, activityId, phone, remark, activity, this);
    }

    public void bookActivity(String phone, String remark) {
        mode = 1;
        activity.showCancelableLoading();
        LessonRequests.joinActivity(lessonId, activityId, phone, remark, activity, this);
    }

    @Override
    protected void onSuccess(String response) {
        activity.dismissLoading();
        if (mode == 0) {
            AppointmentResultAct.launch(activity, 0);
            // The event is built from activityId, with 0 marking a lesson booking here and 2
            // marking an activity join in the branch below; both pass 1 as the last value.
            ActivityBookEvent kk = new ActivityBookEvent(activityId, 0, 1);
            EventBus.getDefault().post(kk);
        } else {
            AppointmentResultAct.launch(activity, 2);
            ActivityBookEvent kk = new ActivityBookEvent(activityId, 2, 1);
            EventBus.getDefault().post(kk);
        }
        // The booking screen finishes right after launching the result screen, on both paths.
        activity.finish();
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        activity.dismissLoading();
    }
}
