/*
 * Wraps one product row that is either a lesson or a live room, chosen by item_type, so that one
 * multi-type list can show and open both. getItemType forwards the lesson's own type for lessons
 * and returns ITEM_TYPE_LIVE for everything else. goToDetail uses the same test to pick a detail
 * screen. The object is Serializable, so it can be passed through an Intent or a Bundle.
 */
package com.lanvonia.lanvonia.wake.subject.entity;

import android.content.Context;
import android.support.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailAct;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.live.LiveRouterActivity;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;

import java.io.Serializable;

@Keep
public class AppLessonAndLive implements MultiItemEntity, Serializable {
    public static final int ITEM_TYPE_LIVE = 10000;//针对直播而言
    private static final long serialVersionUID = 5528958670274364897L;

    public int item_type;//类别：1-课程
    public AppLesson lesson;
    public AppLive live2;
    /**
     * Only item_type 1 counts as a lesson; any other value, including 0, is treated as a live room
     * and reads live2.
     */
    public boolean isLesson() {
        return item_type == 1;
    }

    @Override
    public int getItemType() {
        if(isLesson()){
            return lesson.getItemType();
        } else {
            return ITEM_TYPE_LIVE;
        }
    }


    /**
     *
     * 如果是课程，直接进入课程详情页；
     * 如果是直播间，直播间直接关联的是直播间详情页；
     */
    public void goToDetail(Context context) {
        if (!isLesson()) {
            LiveRouterActivity.start(context, live2.isPLive(), live2.id);
            return;
        }
        // Categories 0, 2, 3 and 4 each start their own detail activity; any other value, such as
        // 1, matches no case and the method returns without opening anything.
        switch (lesson.lesson_category){
            case 0:
                BasicBDetailActivity.start(context, String.valueOf(lesson.id));
                break;
            case 2:
                MeditationDetailActivity.start(context, lesson.id);
                break;
            case 3:
                ComprehensiveALessonDetailAct.start(context, lesson.id);
                break;
            case 4:
                PlanDetailRouterActivity.launch(context, lesson.id);
                break;
        }
    }
}
