/*
 * Offline-cache screen for meditation, built on BaseLessonDownloadedActivity with cache type 2. A
 * tapped download becomes a one-child AppLesson kept in lesson, and CourseApi.postLessonCollect is
 * called for its album id. The reply decides between playing with editing on, a tip dialog, or the
 * VIP dialog. Both dialogs report back through onConfirm, whose result code selects the VIP page
 * or playback with editing off.
 */
package com.lanvonia.lanvonia.wake.download.downloaded.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.api.CourseApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.ApiException;
import com.lanvonia.lanvonia.utils.JsonUtils;
import com.lanvonia.lanvonia.utils.NetworkUtils2;
import com.lanvonia.lanvonia.wake.download.DownloadFileInfo;
import com.lanvonia.lanvonia.wake.download.downloaded.adapter.BaseLessonDownloadedAdapter;
import com.lanvonia.lanvonia.wake.download.downloaded.adapter.MeditationDownloadedAdapter;
import com.lanvonia.lanvonia.wake.h5.BuyVipActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.MeditationCategoryActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.player.MeditationPlayerActivity;

import java.util.ArrayList;

import me.iwf.photopicker.utils.AndroidLifecycleUtils;

/**
 * 离线缓存 - 去冥想
 */

public class MeditationDownloadedActivity extends BaseLessonDownloadedActivity implements CommonTipsDialog.ConfirmListener {

    private MeditationDownloadedAdapter adapter3;

    public static void start6(Context context) {
        context.startActivity(new Intent(context, MeditationDownloadedActivity.class));
    }

    @Override
    protected void onHeaderClick() {
        MeditationCategoryActivity.launch(this);
    }

    @NonNull
    @Override
    protected BaseLessonDownloadedAdapter createAdapter() {
        // Lazily creates a single adapter instance reused on every call.
        if (adapter3 == null) {
            adapter3 = new MeditationDownloadedAdapter();
        }
        return adapter3;
    }

    @Override
    protected void onDownloadedItemClick(DownloadFileInfo downloadInfo) {
        // Stored in a field so the player can still be started after the network reply or from
        // onConfirm.
        lesson = new AppLesson();
        lesson.id = downloadInfo.getAid();
        lesson.lesson_name = downloadInfo.getAname();
        lesson.lesson_big_url = downloadInfo.getPicUrl();
        lesson.blessons = new ArrayList<>();

        AppLesson lessonDetail = new AppLesson();
        lessonDetail.id = downloadInfo.getOriginId();
        lessonDetail.parent_id = downloadInfo.getAid();
        lessonDetail.lesson_name = downloadInfo.getTitle();
        lessonDetail.lesson_audio_filename = downloadInfo.getFileName();

        lesson.blessons.add(lessonDetail);

        CourseApi.postLessonCollect(downloadInfo.getAid(), this, new ApiCallback() {
            @Override
            protected void onSuccess(String result) {
                handleLessonStatus(result);
            }

            @Override
            @SuppressLint("MissingSuperCall")
            public void onError(Exception e) {
                handleLessonError(e);
            }
        });
    }

    private AppLesson lesson;

    private void handleLessonStatus(String result) {
        int lesson_status = JsonUtils.optIntFromJson(result, "lesson_status");
        int lesson_canplay = JsonUtils.optIntFromJson(result, "lesson_canplay");
        // A non-zero lesson_status is checked first and wins over lesson_canplay; the tip dialog
        // still lets the user continue with editing off.
        if (lesson_status != 0) {
            showTipsDialog("该课程已经下架，无法记录打卡数据，只能在线观看。");
            return;
        }

        // Playable lessons start with editing on only when the network is up; without network the
        // tip dialog is shown. Any other lesson_canplay value falls through to the VIP dialog.
        if (lesson_canplay == 1) {
            if (NetworkUtils2.isNetworkAvailable(this)) {
                setEditMode(true);
                return;
            }
            showTipsDialog("当前无网络，观看后不能记录打卡数据。");
            return;
        }

        initViews();
    }

    private void handleLessonError(Exception e) {
        boolean isLessonOffLine = false;

        // Only an ApiException with code 4027 is treated as an offline lesson; any other failure
        // shows the no-network tip.
        if (e instanceof ApiException) {
            if (((ApiException) e).code == 4027) {
                isLessonOffLine = true;
            }
        }

        if (isLessonOffLine) {
            showTipsDialog("该课程已经下架，无法记录打卡数据，只能在线观看。");
            return;
        }

        showTipsDialog("当前无网络，观看后不能记录打卡数据。");
    }

    public void initViews() {
        // No dialog is shown when AndroidLifecycleUtils.canLoadImage reports false for this
        // activity.
        if (!AndroidLifecycleUtils.canLoadImage(this)) {
            return;
        }

        CommonTipsDialog dialog = CommonTipsDialog.show(this);
        dialog.setTip("您目前不是VIP会员，请续费会员或购买该课程。");
        dialog.setButtonTexts("确定", "去续费");

        // Result code 1 makes onConfirm open the VIP purchase page.
        dialog.setResultCode(1).setConfirmListener(this);
    }

    private void showTipsDialog(String tips) {
        if (!AndroidLifecycleUtils.canLoadImage(this)) {
            return;
        }

        CommonTipsDialog commonTipsDialog = CommonTipsDialog.show(this);
        commonTipsDialog.setTip(tips);
        commonTipsDialog.setButtonTexts("取消", "继续观看");

        // Result code 2 makes onConfirm play the lesson with editing off.
        commonTipsDialog.setResultCode(2).setConfirmListener(this);
    }

    @Override
    public void onConfirm(int resultCode) {
        if (resultCode == 1) {
            //  去续费
            BuyVipActivity.launchVipIntro(this);
        } else if (resultCode == 2) {
            //   继续观看
            setEditMode(false);
        }
    }

    private void setEditMode(boolean editMode) {
        // lesson is set only in onDownloadedItemClick, so before any tap this does nothing.
        if (lesson == null) return;
        MeditationPlayerActivity.startFromDownloaded(this, lesson, 0, editMode);
    }

    @Override
    protected int getCacheType() {
        return 2;
    }

    @Override
    protected String getCacheTitle() {
        return "去冥想缓存";
    }
}
