/*
 * Shows lessons for one selected day (listType 0), with a horizontal strip of upcoming days above
 * the lesson list. The presenter loads the full list, and it is filtered locally to the window
 * held in startMillis and endMillis. onLessonListLoaded stores the unfiltered list, filterLessons
 * rebuilds the visible rows from it, and setDateRange moves the window and refilters without
 * reloading. A row tap opens the lesson detail. A child tap starts booking only for bookable rows,
 * and onBookingUpdated patches the row after a booking change.
 */
package com.lanvonia.lanvonia.wake.yogagym.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvonia.lanvonia.bean.yogagym.YogaGymLessonBean;
import com.lanvonia.lanvonia.bean.yogagym.YogaGymLessonList;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.ListUtils;
import com.lanvonia.lanvonia.wake.yogagym.AppointmenLessonAct;
import com.lanvonia.lanvonia.wake.yogagym.YogaLessonDetailAct;
import com.lanvonia.lanvonia.wake.yogagym.adapter.YogaLessonDateAdapter;

import java.util.ArrayList;
import java.util.List;

public class DateLessonFragment extends YogaGymBaseFragment {
    private YogaLessonDateAdapter dateAdapter;

    private List<YogaGymLessonBean> lessons;
    private List<YogaGymLessonBean> filteredLessons = new ArrayList<>();
    private long startMillis;
    private long endMillis;

    /**
     * The initial window starts at the start of today and spans 24*60*60*1000 = 86,400,000 ms,
     * exactly one day; the L suffix keeps the sum in long arithmetic.
     */
    public DateLessonFragment() {
        listType = 0;
        this.selectedDate = DateUtils.getTodayDate();
        selectedTime = DateUtils.getDateAfterDays(6);
        this.startMillis = DateUtils.getDayStartMillis(selectedDate);
        endMillis = startMillis + 24 * 60 * 60 * 1000L;
    }


    @Override
    protected void setupDateRecycler() {
        LinearLayoutManager dateLayoutManager = new LinearLayoutManager(getActivity());
        dateLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dateRecycler.setHasFixedSize(true);
        dateRecycler.setLayoutManager(dateLayoutManager);
        dateRecycler.setNestedScrollingEnabled(false);
        dateAdapter = new YogaLessonDateAdapter(this);
        dateRecycler.setAdapter(dateAdapter);
        dateAdapter.setNewData(DateUtils.getUpcomingDays());
    }

    @Override
    public void onViewReady() {
        presenter.refreshData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!fastClick()) {
            return;
        }
        YogaGymLessonBean feature = (YogaGymLessonBean) this.adapter.getData().get(position);
        YogaLessonDetailAct.start(getActivity(), feature.id, yogaGym == null ? null : yogaGym.venueName);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (!fastClick()) {
            return;
        }
        YogaGymLessonBean bean = (YogaGymLessonBean) this.adapter.getData().get(position);
        // Only rows with showStatus 1 accept a booking tap. The login check comes after this test,
        // so other rows never prompt a login.
        if (bean.showStatus != 1) {
            return;
        }
        if (!judgeAndLogin()) {
            return;
        }
        AppointmenLessonAct.startForLesson(getActivity(), bean);
    }

    /**
     * For the first lesson whose id matches, state 1 sets showStatus 2 and bookedStatus 1, while
     * state 2 sets showStatus 8 and leaves bookedStatus as it was.
     */
    @Override
    protected void onBookingUpdated(int bookingId, int bookingState) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            YogaGymLessonBean bookedLesson = (YogaGymLessonBean) adapter.getData().get(i);
            if (bookedLesson.id == bookingId && bookingState == 1) {
                bookedLesson.showStatus = 2;
                bookedLesson.bookedStatus = 1;
                adapter.notifyItemChanged(i);
                break;
            } else if (bookedLesson.id == bookingId && bookingState == 2) {
                bookedLesson.showStatus = 8;
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    protected void onLessonListLoaded(YogaGymLessonList lessonList) {
        // When the loaded list is null or empty, it goes to the adapter as is and load-more is
        // turned off here; otherwise filterLessons does both. loadMoreComplete runs on either
        // branch.
        lessons = lessonList.lessonList;
        if (ListUtils.isEmpty(lessons)) {
            adapter.setNewData(lessons);
            adapter.setEmptyView(emptyView);
            adapter.setEnableLoadMore(false);
        } else {
            filterLessons();
        }

        adapter.loadMoreComplete();
    }


    /**
     * Keeps a lesson only if it lies wholly inside the window. A lesson from 23:00 to 01:00 the
     * next day fails endTime <= endMillis for the first day and startTime >= startMillis for the
     * second, so it shows on neither day. The same filteredLessons instance is cleared and handed
     * to the adapter each time. The early return leaves the previous rows on screen when lessons
     * is empty.
     */
    private void filterLessons() {
        if (ListUtils.isEmpty(lessons)) {
            return;
        }

        filteredLessons.clear();
        for (YogaGymLessonBean lesson : lessons) {
            if (lesson.startTime >= startMillis && lesson.endTime <= endMillis) {
                filteredLessons.add(lesson);
            }
        }

        adapter.setNewData(filteredLessons);
        adapter.setEnableLoadMore(false);
        if (ListUtils.isEmpty(filteredLessons)) {
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * Replaces the whole window and refilters the already loaded list; nothing is fetched again.
     */
    public void setDateRange(long dateStart, long dateEnd) {
        this.startMillis = dateStart;
        this.endMillis = dateEnd;
        filterLessons();
    }

}
