/*
 * Loads the list a YogaGymBaseFragment shows for the gym in its gymId. listType chooses a schedule
 * for the fragment's selected date and time, a paged schedule, or a paged activity list. Every
 * success hands the raw body to the fragment and advances pageNumber.
 */
package com.lanvonia.lanvonia.wake.yogagym.presenter;

import com.lanvonia.lanvonia.api.LessonRequests;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.wake.yogagym.fragment.YogaGymBaseFragment;

public class YogaGymPresenter extends ApiNewCallback {
    private int pageNumber = 1;

    private YogaGymBaseFragment fragment;
    protected int listType;

    public YogaGymPresenter(YogaGymBaseFragment fragment, int listType) {
        this.fragment = fragment;
        this.listType = listType;
    }

    public void refreshData() {
        loadPage(1);
    }

    public void loadMore() {
        loadPage(pageNumber);
    }

    private void loadPage(int pageNumber) {
        this.pageNumber = pageNumber;
        if (listType == 0) {
            // This branch sends no page number, though pageNumber is still advanced on success.
            LessonRequests.fetchVenueSchedule(fragment.gymId, fragment.selectedDate, fragment.selectedTime, fragment, this);
        } else if (listType == 1) {
            LessonRequests.fetchVenueSchedulePage(fragment.gymId, pageNumber, fragment, this);
        } else {
            LessonRequests.fetchActivityList(fragment.gymId, pageNumber, fragment, this);
        }
    }

    @Override
    protected void onSuccess(String response) {
        fragment.onDataResponse(response);
        // Advanced after the fragment has consumed the page, so loadMore asks for the next one.
        pageNumber++;
    }
}
