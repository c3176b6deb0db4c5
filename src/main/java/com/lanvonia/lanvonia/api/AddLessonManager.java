/*
 * Adds one lesson to the user's plan. It wraps the id and type in a one-element BacthAddLesson
 * list, serializes it to JSON with the shared Gson, and posts it with YogaApi.addLessonToPlan, but
 * only for lesson types 0, 2, 3 and 4. For any other type no request is sent and the listener is
 * never called. The callback shows a cancelable loading dialog on the current BaseActivity before
 * the request and dismisses it afterwards. On success it notifies the listener, posts a
 * LessonEvent2 TYPE_ADDED event for the lesson, and for type 4 blanks that lesson's cached plan
 * detail.
 */
package com.lanvonia.lanvonia.api;

import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.events.LessonEvent2;
import com.lanvonia.lanvonia.wake.wclassroom.bean.BacthAddLesson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class AddLessonManager {

    private static final String TAG = "AddLessonManager";

    public static void addLesson(final int lessonType, final long lessonId, final AddLessonListener listener) {
        ApiNewCallback listenerCallback = new ApiNewCallback() {

            @Override
            protected void onSuccess(String result) {
                // The listener is dereferenced without a check, so callers must pass a non-null
                // listener; it is notified before the EventBus event is posted.
                listener.addLessonSuccess();
                EventBus.getDefault().post(new LessonEvent2(LessonEvent2.TYPE_ADDED, lessonId));
                if(BaseActivity.getInstance()!=null&&lessonType== 4)
                {
                    // Blanks the cached plan detail for type-4 lessons, keyed by the prefix plus
                    // the id; lessonId 42 uses "TEMP_LESSON_PLAN_DETAIL42".
                    BaseActivity.getInstance().cacheString("TEMP_LESSON_PLAN_DETAIL" + lessonId, "");
                }


            }


            @Override
            public void onBefore(Request request) {
                // BaseActivity.getInstance() may be null, for example with no activity showing, so
                // the loading UI is skipped rather than dereferenced.
                if(BaseActivity.getInstance()!=null)
                    BaseActivity.getInstance().showCancelableLoading();
            }

            @Override
            public void onAfter() {
                // Calls the base onAfter first, then dismisses the dialog opened in onBefore,
                // using the same null check.
                super.onAfter();

                if(BaseActivity.getInstance()!=null)
                    BaseActivity.getInstance().dismissLoading();
            }
        };

        List<BacthAddLesson> list = new ArrayList<>();
        list.add(new BacthAddLesson(lessonId, lessonType));
        // The body is a JSON array holding one serialized BacthAddLesson for this id and type.
        String body = GsonHolder.GSON.toJson(list);
        // only lesson types 0, 2, 3 and 4 are added to the plan
        switch(lessonType) {
            case 0:
            case 2:
            case 3:
            case 4:
                YogaApi.addLessonToPlan(body, TAG, listenerCallback);
                break;
            // Unsupported types fall through without a request, so no loading dialog, callback or
            // event follows.
            default:
                break;
        }
    }

    public interface AddLessonListener {
        void addLessonSuccess();
    }
}
