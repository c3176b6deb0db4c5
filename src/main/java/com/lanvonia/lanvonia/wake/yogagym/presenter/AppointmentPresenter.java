/*
 * Drives a booking-list fragment. By listType, list loads go to one of two lesson-list queries or
 * to the venue-lesson endpoint, and both cancels show a progress dialog. Every request shares this
 * one callback, so onSuccess and onError act on requestType, the kind of the most recently started
 * request. A response that arrives after a newer request has started is handled as the newer kind.
 */
package com.lanvonia.lanvonia.wake.yogagym.presenter;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.api.LessonRequests;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.wake.yogagym.fragment.AppointmentBaseFragment;

/**
 * Pages a booking list for a fragment and runs its lesson and activity cancels. requestType records
 * which request was started last.
 */
public class AppointmentPresenter extends ApiNewCallback {
    /**
     * 0 for a list page, 1 for a lesson cancel, 2 for an activity cancel.
     */
    private int requestType;
    /**
     * The page loadMore requests next. After page 1 succeeds it is 2; a failed load leaves it
     * unchanged, so loadMore retries the same page.
     */
    private int pageNumber = 1;
    private RecyclerRefreshLayout refreshLayout;
    private AppointmentBaseFragment fragment;

    /**
     * 0 and 1 call fetchLessonList2 with 0 or 2 as its second argument; any other value uses
     * fetchVenueLessons.
     */
    protected int listType;

    public AppointmentPresenter(AppointmentBaseFragment fragment, RecyclerRefreshLayout refreshLayout) {
        this.fragment = fragment;
        this.refreshLayout = refreshLayout;
    }

    public void setType(int type) {
        this.listType = type;
    }

    public void refreshData() {
        // Only a refresh turns the spinner on, but onSuccess and onError turn it off for every
        // kind of request.
        refreshLayout.setRefreshing(true);
        loadPage(1);
    }

    public void loadMore() {
        loadPage(pageNumber);
    }

    private void loadPage(int pageNumber) {
        this.pageNumber = pageNumber;
        requestType = 0;
        if (listType == 0) {
            LessonRequests.fetchLessonList2(pageNumber, 0, fragment, this);
        } else if (listType == 1) {
            LessonRequests.fetchLessonList2(pageNumber, 2, fragment, this);
        } else {
            LessonRequests.fetchVenueLessons(pageNumber, fragment, this);
        }
    }


    public void cancelLessonBooking(int bookedId, int type) {
        requestType = 1;
        fragment.showProgressDialog();
        LessonRequests.unBookLesson2(bookedId, type, fragment, this);
    }

    public void cancelActivityBooking(int venueId, int activityId, int bookedId) {
        requestType = 2;
        fragment.showProgressDialog();
        LessonRequests.cancelActivityBooking(venueId, activityId, bookedId, fragment, this);
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        refreshLayout.setRefreshing(false);
        // List loads show no progress dialog, so only the two cancels dismiss it.
        if (requestType == 0) return;
        fragment.dismissProgressDialog();
    }

    @Override
    protected void onNoNetError() {
        super.onNoNetError();
    }

    @Override
    protected void onSuccess(String response) {
        if (requestType == 0) {
            refreshLayout.setRefreshing(false);
            fragment.onDataResponse(response);
            // Advanced only after the fragment has consumed this page.
            pageNumber++;
        } else if (requestType == 1) {
            fragment.dismissProgressDialog();
            fragment.onCancelSuccess();
        } else if (requestType == 2) {
            fragment.dismissProgressDialog();
            fragment.onBookingCancelled();
        }
    }
}
