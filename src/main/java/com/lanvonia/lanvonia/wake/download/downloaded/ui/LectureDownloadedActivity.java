/*
 * Offline-cache screen for lectures, built on BaseLessonDownloadedActivity, supplying its adapter,
 * the cache type 5, the title and the header target. A tapped download is wrapped into a parent
 * AppLesson with one child and played straight away with editing turned on, without any network
 * check.
 */
package com.lanvonia.lanvonia.wake.download.downloaded.ui;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.wake.download.DownloadFileInfo;
import com.lanvonia.lanvonia.wake.download.downloaded.adapter.BaseLessonDownloadedAdapter;
import com.lanvonia.lanvonia.wake.download.downloaded.adapter.LectureDownloadedAdapter;
import com.lanvonia.lanvonia.wake.practice.lesson.lecture.LectureCategoryActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.player.MeditationPlayerActivity;

import java.util.ArrayList;

/**
 * 听讲座
 */

public class LectureDownloadedActivity extends BaseLessonDownloadedActivity {

    private LectureDownloadedAdapter adapter2;

    public static void start5(Context context) {
        context.startActivity(new Intent(context, LectureDownloadedActivity.class));
    }

    @Override
    protected void onHeaderClick() {
        LectureCategoryActivity.start(this);
    }

    @NonNull
    @Override
    protected BaseLessonDownloadedAdapter createAdapter() {
        // Creates the adapter once and returns the same instance on later calls.
        if (adapter2 == null) {
            adapter2 = new LectureDownloadedAdapter();
        }
        return adapter2;
    }

    @Override
    protected void onDownloadedItemClick(DownloadFileInfo downloadInfo) {
        // The parent takes the album id and name; the single child carries the item's own id,
        // title and audio file name, with parent_id pointing back at the album.
        AppLesson lesson = new AppLesson();
        lesson.id = downloadInfo.getAid();
        lesson.lesson_name = downloadInfo.getAname();
        lesson.blessons = new ArrayList<>();

        AppLesson lessonDetail = new AppLesson();
        lessonDetail.id = downloadInfo.getOriginId();
        lessonDetail.parent_id = downloadInfo.getAid();
        lessonDetail.lesson_name = downloadInfo.getTitle();
        lessonDetail.lesson_audio_filename = downloadInfo.getFileName();

        lesson.blessons.add(lessonDetail);

        // Index 0 selects the only child; the last argument turns editing on.
        MeditationPlayerActivity.startFromDownloaded(this, lesson, 0, true);
    }

    @Override
    protected int getCacheType() {
        return 5;
    }

    @Override
    protected String getCacheTitle() {
        return "听讲座缓存";
    }
}
