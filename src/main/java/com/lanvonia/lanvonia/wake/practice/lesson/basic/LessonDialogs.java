/*
 * Static helpers for lesson screens. One removes non-video resources from a lesson's actions and
 * subtracts their durations from each action's time total. The others show confirmation dialogs
 * that run the caller's Runnable only when the confirm button is pressed. Download gating checks
 * connectivity first, then Wi-Fi, and remembers mobile-data consent in a process-wide static flag.
 * The exit flow has two steps: a bottom sheet offers one action, and choosing it opens a delete
 * confirmation built by showDeleteConfirm.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.basic;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.lesson.AppLessonAcResource;
import com.lanvonia.lanvonia.bean.lesson.AppLessonAction;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.utils.NetworkUtils2;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.wake.h5.BuyVipActivity;

import java.util.Iterator;
import java.util.List;

import me.iwf.photopicker.utils.AndroidLifecycleUtils;

public class LessonDialogs {

    /**
     * Changes the lesson in place, so anyone else holding the same resource lists sees them
     * shortened. Example: an action with time amount 60, holding a video of duration 40 and a
     * still of duration 20, ends with only the video and a time amount of 40.
     */
    public static void removeStillResources(AppLesson lesson) {
        if (lesson.lessonAcs == null || lesson.lessonAcs.isEmpty()) {
            return;
        }
        for (AppLessonAction lessonAction : lesson.lessonAcs) {
            List<AppLessonAcResource> resources =
                    lessonAction.resources;
            if (resources == null || resources.isEmpty()) {
                continue;
            }
            // An explicit Iterator is used because removing from the list inside a for-each loop
            // would throw ConcurrentModificationException.
            Iterator<AppLessonAcResource> iterator = resources.iterator();
            while (iterator.hasNext()) {
                AppLessonAcResource resource = iterator.next();
                if (resource.isVideo()) {
                    continue;
                }
                // 静帧: 从列表中移除
                Logger.i("静帧：%s", resource.lessonac_resource_name);
                lessonAction.lessonac_time_amount -= resource.lessonac_resource_duration;
                iterator.remove();
            }
        }
    }

    // 允许在非WiFi网络下继续下载
    public static boolean mobileDataAllowed = false;

    /**
     * With no network, this only shows a toast and the action never runs. On Wi-Fi, or after
     * earlier consent, the action runs immediately. Otherwise the user is asked first.
     */
    public static void downloadWithWifiCheck(Context context, Runnable action) {
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            ToastUtils.showToast("没联网哦~联网之后再下载吧");
            return;
        }
        if (NetworkUtils2.isWifi(context) || mobileDataAllowed) {
            action.run();
        } else {
            // When context is null or AndroidLifecycleUtils.canLoadImage(context) is false, no dialog is shown and the action is dropped.
            if (context == null || !AndroidLifecycleUtils.canLoadImage(context)) {
                return;
            }
            CommonTipsDialog dialog = CommonTipsDialog.show(context);
            dialog.setTip("当前不是WiFi网络环境，会产生流量费用，是否继续");
            dialog.setButtonTexts("取消", "确定");
            dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
                @Override
                public void onConfirm(int actionId) {
                    // The flag is set before the action runs, so later downloads in this process
                    // skip the prompt.
                    mobileDataAllowed = true;
                    action.run();
                }
            });
        }
    }

    /**
     * Confirming opens the VIP intro screen with the same context. No cancel listener is set.
     */
    public static void showBuyVipDialog(Context context) {
        if (context == null || !AndroidLifecycleUtils.canLoadImage(context)) {
            return;
        }
        CommonTipsDialog dialog = CommonTipsDialog.show(context);
        dialog.setTip("开通超级VIP之后，免费观看Wake全部课程");
        dialog.setButtonTexts("暂缓开通", "立即开通");
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int actionId) {
                BuyVipActivity.launchVipIntro(context);
            }
        });
    }

    /**
     * confirmDeleteLesson and confirmDeleteFiles differ only in their tip text. In both, the
     * action runs only from the confirm listener.
     */
    public static void confirmDeleteLesson(Context context, Runnable action) {
        if (context == null || !AndroidLifecycleUtils.canLoadImage(context)) {
            return;
        }
        CommonTipsDialog dialog = CommonTipsDialog.show(context);
        dialog.setTip("确认删除此课程吗?");
        dialog.setButtonTexts("取消", "删除");
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int actionId) {
                action.run();
            }
        });
    }

    public static void confirmDeleteFiles(Context context, Runnable action) {
        if (context == null || !AndroidLifecycleUtils.canLoadImage(context)) {
            return;
        }
        CommonTipsDialog dialog = CommonTipsDialog.show(context);
        dialog.setTip("确认删除选中文件吗?");
        dialog.setButtonTexts("取消", "删除");
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int actionId) {
                action.run();
            }
        });
    }
    /**
     * Shared delete confirmation reached from showExitDialog, which passes its tip text through
     * unchanged.
     */
    private static void showDeleteConfirm(Context context, String tip, Runnable action) {
        if (context == null || !AndroidLifecycleUtils.canLoadImage(context)) {
            return;
        }
        CommonTipsDialog dialog = CommonTipsDialog.show(context);
        dialog.setTip(tip);
        dialog.setButtonTexts("取消", "删除");
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int actionId) {
                action.run();
            }
        });
    }

    /**
     * Builds a plain Dialog from dialog_lesson_delete. The confirm argument labels the single
     * action row, and tip is forwarded to the follow-up confirmation. This dialog has no null or
     * canLoadImage check before it is built.
     */
    private static void showExitDialog(Context context, String confirm, String tip, Runnable action) {
        Dialog dialogVideo;
        dialogVideo = new Dialog(context, R.style.ActionSheetDialogStyle);
        View viewVideo =
                LayoutInflater.from(context).inflate(R.layout.dialog_lesson_delete, null, false);
        dialogVideo.getWindow().setContentView(viewVideo);
        TextView tv = (TextView) viewVideo.findViewById(R.id.dialog_lesson_delete_tv);
        tv.setText(confirm);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirmation is requested before this sheet is dismissed. The action runs
                // only if that second dialog is confirmed, and not when the row is tapped.
                showDeleteConfirm(context, tip, action);
                dialogVideo.dismiss();
            }
        });

        viewVideo.findViewById(R.id.my_plan_dialog_cancel_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogVideo.dismiss();
            }
        });

        // Gravity and layout are set after the content view and before show, which makes this a
        // full-width sheet anchored at the bottom of the screen.
        Window dialogWindow = dialogVideo.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogVideo.show();
    }

    /**
     * Exit-lesson and exit-plan use the same sheet and confirmation; only the labels and tip text
     * differ.
     */
    public static void confirmExitLesson(Context context, Runnable action) {
        showExitDialog(context, "退出课程", "是否删除该课程？", action);
    }

    public static void confirmExitPlan(Context context, Runnable action) {
        showExitDialog(context, "退出计划", "是否删除该计划？", action);
    }
}
