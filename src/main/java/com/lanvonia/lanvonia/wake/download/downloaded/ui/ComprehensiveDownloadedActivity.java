/*
 * Shows the downloads of cache type 3 and decides, for each tapped file, whether and how it may be
 * played. A tap posts CourseApi.postLessonCollect with the file's aid; the reply goes to
 * checkPlayable and a failure goes to handleError. Each outcome either starts
 * DownloadedPlayerActivity with credit or opens one of two dialogs. The dialog's result code, 1
 * for the VIP offer and 2 for the tips, tells onConfirm whether to open the VIP page or play
 * without credit.
 */
package com.lanvonia.lanvonia.wake.download.downloaded.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.api.CourseApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.ApiException;
import com.lanvonia.lanvonia.utils.JsonUtils;
import com.lanvonia.lanvonia.utils.NetworkUtils2;
import com.lanvonia.lanvonia.wake.download.DownloadFileInfo;
import com.lanvonia.lanvonia.wake.download.downloaded.adapter.BaseLessonDownloadedAdapter;
import com.lanvonia.lanvonia.wake.download.downloaded.adapter.ComprehensiveDownloadedAdapter;
import com.lanvonia.lanvonia.wake.download.downloaded.ui.player.DownloadedPlayerActivity;
import com.lanvonia.lanvonia.wake.h5.BuyVipActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveCategoryActivity;

public class ComprehensiveDownloadedActivity extends BaseLessonDownloadedActivity implements CommonTipsDialog.ConfirmListener {

    private DownloadFileInfo currentFile;
    private ComprehensiveDownloadedAdapter comprehensiveAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, ComprehensiveDownloadedActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getCacheType() {
        return 3;
    }

    @Override
    protected String getCacheTitle() {
        return "跟名师缓存";
    }

    @Override
    protected void onHeaderClick() {
        ComprehensiveCategoryActivity.start(this);
    }

    @NonNull
    @Override
    protected BaseLessonDownloadedAdapter createAdapter() {
        // Created once and reused, so every createAdapter call returns the adapter shown on
        // screen.
        if (comprehensiveAdapter == null) {
            comprehensiveAdapter = new ComprehensiveDownloadedAdapter();
        }
        return comprehensiveAdapter;
    }

    @Override
    protected void onDownloadedItemClick(final DownloadFileInfo file) {
        // Kept for startPlayer, which may run later from a dialog confirmation.
        currentFile = file;
        CourseApi.postLessonCollect(file.getAid(), this, new ApiCallback() {
            @Override
            protected void onSuccess(String data) {
                // Neither override calls super, so the callback's default handling is skipped; the
                // suppression silences the lint check on onError.
                ComprehensiveDownloadedActivity.this.checkPlayable(data);
            }

            @Override
            @SuppressLint("MissingSuperCall")
            public void onError(Exception e) {
                ComprehensiveDownloadedActivity.this.handleError(e);
            }
        });
    }

    private void checkPlayable(String data) {
        int lesson_status = JsonUtils.optIntFromJson(data, "lesson_status");
        int lesson_canplay = JsonUtils.optIntFromJson(data, "lesson_canplay");
        // A status other than 0 gives the removed-lesson tip. Status 0 with lesson_canplay 1 plays
        // with credit when the network is up and otherwise shows the no-network tip. Status 0 with
        // any other lesson_canplay, for example 0, opens the VIP dialog.
        if (lesson_status != 0) {
            showTipsDialog("该课程已经下架，无法记录打卡数据，只能在线观看。");
        } else {
            if (lesson_canplay == 1) { //可观看
                // The network is checked again after the reply, and credit is given only when it
                // is available.
                if (NetworkUtils2.isNetworkAvailable(this)) {
                    startPlayer(true);
                } else {
                    showTipsDialog("当前无网络，观看后不能记录打卡数据。");
                }
            } else {    //不可观看
                showVipDialog();
            }
        }
    }

    private void handleError(Exception e) {
        // An ApiException with code 4027 is treated like a removed lesson and still offers offline
        // play; any other error, including exceptions that are not ApiException, only shows a
        // toast.
        boolean lessonUnavailable = e instanceof ApiException && ((ApiException) e).code == 4027;
        if (lessonUnavailable) {
            showTipsDialog("该课程已经下架，无法记录打卡数据，只能在线观看。");
        } else {
            showToast("网络不可用，请检查您的网络设置");
        }
    }

    public void showVipDialog() {
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) {
            return;
        }
        CommonTipsDialog commonTipsDialog = CommonTipsDialog.show(this);
        commonTipsDialog.setTip("您目前不是VIP会员，请续费会员或购买该课程。");
        commonTipsDialog.setButtonTexts("确定", "去续费");
        // Result code 1 makes a confirmation open the VIP introduction page.
        commonTipsDialog.setResultCode(1).setConfirmListener(this);
    }

    private void showTipsDialog(String tip) {
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) {
            return;
        }
        CommonTipsDialog commonTipsDialog = CommonTipsDialog.show(this);
        commonTipsDialog.setTip(tip);
        commonTipsDialog.setButtonTexts("取消", "继续观看");
        // Result code 2 makes a confirmation play the local file without credit.
        commonTipsDialog.setResultCode(2).setConfirmListener(this);
    }

    /**
     * Dispatches on the dialog's result code; any code other than 1 or 2 does nothing.
     */
    @Override
    public void onConfirm(int resultCode) {
        // resultCode= 1 去购买
        if (resultCode == 1) {
            BuyVipActivity.launchVipIntro(this);
        } else if (resultCode == 2) {
            startPlayer(false);
        }
    }

    private void startPlayer(boolean is_credit) {//1.打卡  0.不打卡;
        // Returns quietly when no file has been tapped yet.
        if (currentFile == null) return;
        DownloadedPlayerActivity.start(this, currentFile, is_credit);
    }
}
