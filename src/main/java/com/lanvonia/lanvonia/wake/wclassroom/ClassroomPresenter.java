/*
 * Loads a course's study data and its paged lesson list, acting as its own network callback.
 * requestType records which request was issued last, so onSuccess, onAfter and onError route
 * results to onInitLoaded or to onPageLoaded and onFinished on the shared ClassroomCallback. The
 * page counter advances on loadNextPage and rolls back on a failed page request.
 */
package com.lanvonia.lanvonia.wake.wclassroom;

import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.wake.wclassroom.activity.PageParams;

public class ClassroomPresenter extends ApiNewCallback {
    private int                    courseId    = 0;
    private ClassroomCallback      callback;
    /**
     * 0 marks the study-data request, 1 a lesson-page request.
     */
    private int                    requestType = 0;
    private int                    page        = 1;
    public  PageParams activity;
    private int pageSize = 10;

    public ClassroomPresenter(PageParams activity, int courseId, ClassroomCallback callback) {
        this.activity = activity;
        this.courseId = courseId;
        this.callback = callback;
    }

    public ClassroomPresenter(PageParams activity, ClassroomCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void load() {
        requestType = 0;
        YogaApi.loadStudyData(courseId, this, this);
    }

    public void start() {
        // Cancels pending requests tagged with this presenter before restarting from page 1.
        HttpClient.getInstance().cancelByTag(this);
        requestPage(1);
    }

    public void loadNextPage() {
        // Incremented before the request; onError rolls it back, so a failed page 3 leaves page at
        // 2 and the next call asks for page 3 again.
        ++page;
        requestPage(page);
    }

    private void requestPage(int page) {
        this.page = page;
        // The page number reaches the API through the PageParams object, not as an argument.
        activity.pageNum = this.page;
        requestType = 1;
        YogaApi.loadLessonList(courseId, activity, this, this);
    }

    @Override
    protected void onSuccess(String data) {
        if (requestType == 0) {
            callback.onInitLoaded(data);
        } else if (requestType == 1) {
            callback.onPageLoaded(data);
        }
    }

    @Override
    public void onAfter() {
        super.onAfter();
        if (requestType == 1) {
            // onFinished is sent only for page requests, after success and after error alike.
            callback.onFinished();
        }
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        if (requestType == 0){
            // A failed init load is reported as null data rather than left silent.
            callback.onInitLoaded(null);
        } else if (requestType == 1 && page > 1) {
            --page;
        }
    }

    public interface ClassroomCallback {
        void onInitLoaded(String data);

        void onPageLoaded(String data);

        void onFinished();
    }
}
