/*
 * Stores a playback position for each lesson in the shared preferences file named video_recorder,
 * and shows the tip dialogs used when resuming or leaving practice. Each instance is bound to the
 * lesson type passed to create, and that type prefixes every key it reads or writes. Two stores
 * with different types therefore never see each other's positions. A stored value of 0 means "no
 * progress", and a missing key reads the same way.
 */
package com.lanvonia.lanvonia.wake.practice.lesson;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;

import me.iwf.photopicker.utils.AndroidLifecycleUtils;

/**
 * 按课程类型保存习练进度，并提供相关提示弹窗
 */
public class LessonProgressStore {

    /**
     * Lesson type strings passed to create. Each one becomes the key prefix for that store's
     * entries.
     */
    public static final String TYPE_UNKNOWN = "unknown";
    public static final String TYPE_BASIC = "basic";
    public static final String TYPE_COMPREHENSIVE = "comprehensive";
    public static final String TYPE_PLAN = "plan";
    public static final String TYPE_ASANA = "asana";
    public static final String TYPE_LIVE_PLAYBACK = "live_playback";
    public static final String TYPE_CUSTOMIZED = "customized"; // 定制课程
    public static final String TYPE_HEALTH_MANAGER = "healthmanager"; // 健康管家
    /**
     * Opened from the application context in the constructor, so a store can be created and used
     * without any activity.
     */
    private SharedPreferences prefs;
    private String lessonType;

    private LessonProgressStore(String lessonType) {
        prefs = Utils.getApp().getSharedPreferences("video_recorder", Context.MODE_PRIVATE);
        this.lessonType = lessonType;
    }

    public static LessonProgressStore create(String lessonType) {
        return new LessonProgressStore(lessonType);
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, so the user must pick a button.
     * When activity is null or AndroidLifecycleUtils.canLoadImage(activity) is false, nothing is shown and neither listener ever runs.
     */
    public void showResumeDialog(Activity activity, CommonTipsDialog.ConfirmListener onConfirm,
                                 CommonTipsDialog.CancelListener onCancel) {
        if (activity == null || !AndroidLifecycleUtils.canLoadImage(activity)) {
            return;
        }
        CommonTipsDialog dialog = CommonTipsDialog.show(activity);
        dialog.setCancelable(false);
        dialog.setTip("已经定位到上次习练退出的地方，是否从定位开始？");
        dialog.setButtonTexts("取消", "确定");
        dialog.setConfirmListener(onConfirm);
        dialog.setCancelListener(onCancel);
    }

    /**
     * Only a cancel listener is passed in and set, so no caller code is attached to the confirm
     * button. setCancelable is not called here.
     */
    public void showQuitDialog(Activity activity, CommonTipsDialog.CancelListener onCancel) {
        if (activity == null || !AndroidLifecycleUtils.canLoadImage(activity)) {
            return;
        }
        CommonTipsDialog dialog = CommonTipsDialog.show(activity);
        dialog.setTip("中途退出，能量值和打卡记录都不会保存~");
        dialog.setButtonTexts("退出", "继续观看");
        dialog.setCancelListener(onCancel);
    }

    /**
     * Same activity checks as showResumeDialog. Unlike that dialog, setCancelable is not called,
     * so back-press behaviour is the dialog's default.
     */
    public void showTooShortDialog(Activity activity, CommonTipsDialog.ConfirmListener onConfirm,
                                   CommonTipsDialog.CancelListener onCancel) {
        if (activity == null || !AndroidLifecycleUtils.canLoadImage(activity)) {
            return;
        }
        CommonTipsDialog dialog = CommonTipsDialog.show(activity);
        dialog.setTip("您的习练时间不足5分钟，能量值和打卡记录都不会保存~");
        dialog.setButtonTexts("直接退出", "继续观看");
        dialog.setConfirmListener(onConfirm);
        dialog.setCancelListener(onCancel);
    }

    /**
     * Keys are built as type_id. For example, type basic with lesson 42 gives basic_42, while the
     * same id under plan gives plan_42, which is a separate entry.
     */
    private String key(long lessonId) {
        return lessonType + "_" + lessonId;
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so an
     * immediate getProgress already returns the new value.
     */
    public void saveProgress(long lessonId, long progress) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key(lessonId), progress);
        editor.apply();
    }

    /**
     * Writes 0 rather than removing the key. hasProgress and getProgress treat this exactly like a
     * value that was never saved.
     */
    public void resetProgress(long lessonId) {
        saveProgress(lessonId, 0);
    }

    /**
     * Any nonzero stored value counts as progress, including a negative one if a caller saved it.
     */
    public boolean hasProgress(long lessonId) {
        return getProgress(lessonId) != 0;
    }

    public long getProgress(long lessonId) {
        return prefs.getLong(key(lessonId), 0);
    }

    /**
     * Clears every key in the video_recorder file, not just keys with this store's type prefix.
     */
    public void clearAll() {
        prefs.edit().clear().apply();
    }
}
