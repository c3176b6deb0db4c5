/*
 * Loads practice-plan lessons page by page from CourseApi and pushes the results into
 * PlanCategoryActivity. start and refresh request page 1, loadNextPage requests one past the last
 * page that loaded successfully, and detach drops the activity so late responses are ignored.
 */
package com.lanvonia.lanvonia.wake.practice.plan.category;

import com.lanvonia.lanvonia.bean.PageObject;
import com.lanvonia.lanvonia.bean.lesson.ALessonListResp;
import com.lanvonia.lanvonia.api.CourseApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;

public class PlanCategoryPresenter {
    /**
     * Last page that came back successfully; it starts at 1 and changes only in onSuccess, so a
     * failed load-more leaves it as is and the next attempt asks for the same page again, e.g. it
     * stays 1 and page 2 is retried.
     */
    private int page=1;
    PlanCategoryActivity activity;

    public PlanCategoryPresenter(PlanCategoryActivity activity) {
        this.activity = activity;
    }

    /**
     * 加载第 page 页
     *
     * @param page 页码，从 1 开始
     */
    public void loadPage(final int page) {
        CourseApi.postCategoryPageWithContext(activity, 4, page, new ApiCallback() {

            @Override
            protected void onSuccess(String data) {
                ALessonListResp resp = GsonHolder.GSON.fromJson(data, ALessonListResp.class);
                // Recorded before the activity check so paging stays consistent even if the screen
                // detached during the request.
                PlanCategoryPresenter.this.page = page;
                if (activity == null || resp == null) return;

                PageObject lessonPage = resp.lessons;
                if (lessonPage != null && lessonPage.list != null) {
                    // A first page replaces the list and any later page is appended to it.
                    if (lessonPage.isFirstPage()) {
                        cacheResponse(resp);
                        activity.setLessons(lessonPage.list);
                    } else {
                        activity.appendLessons(lessonPage.list);
                    }
                }

                if (lessonPage != null) {
                    activity.setLoadMoreEnabled(lessonPage.hasMore());
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (activity != null){
                    // Uses the requested page rather than the field, so a page-1 load ends the
                    // pull spinner and any other ends the load-more footer.
                    activity.finishLoading(page==1);
                }
            }
        });
    }

    private void cacheResponse(ALessonListResp resp) {
    }

    void detach(){
        activity = null;
    }

    public void start() {
        // Needs an attached activity, as there is no null check here; call it before detach.
        activity.showRefreshing();
        loadPage(1);
    }

    public void loadNextPage() {
        loadPage(page+1);
    }

    public void refresh() {
        loadPage(1);
    }
}
