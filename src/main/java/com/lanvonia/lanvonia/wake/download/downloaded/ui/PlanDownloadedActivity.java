/*
 * Offline-cache screen for training plans, built on BaseLessonDownloadedActivity with cache type
 * 4. A tapped download is kept in downloadInfo, and CourseApi.postLessonCollect is called for its
 * album id. The reply chooses between opening DownloadedPlayerActivity with editing on, a tip
 * dialog, or the VIP dialog, and onConfirm maps the dialog result codes to the VIP page or
 * playback with editing off. A failed request other than code 4027 only shows a toast.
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
import com.lanvonia.lanvonia.wake.download.downloaded.adapter.PlanDownloadedAdapter;
import com.lanvonia.lanvonia.wake.download.downloaded.ui.player.DownloadedPlayerActivity;
import com.lanvonia.lanvonia.wake.h5.BuyVipActivity;
import com.lanvonia.lanvonia.wake.practice.plan.category.PlanCategoryActivity;

import me.iwf.photopicker.utils.AndroidLifecycleUtils;

public class PlanDownloadedActivity extends BaseLessonDownloadedActivity implements CommonTipsDialog.ConfirmListener {

    private PlanDownloadedAdapter adapter4;

    public static void start7(Context context) {
        context.startActivity(new Intent(context, PlanDownloadedActivity.class));
    }

    @Override
    protected void onHeaderClick() {
        PlanCategoryActivity.start(this);
    }

    @NonNull
    @Override
    protected BaseLessonDownloadedAdapter createAdapter() {
        // Creates the adapter once and reuses it.
        if (adapter4 == null) {
            adapter4 = new PlanDownloadedAdapter();
        }

        return adapter4;
    }

    private DownloadFileInfo downloadInfo;

    @Override
    protected void onDownloadedItemClick(DownloadFileInfo downloadInfo) {
        // Kept in a field because the player is started later, from the network callback or from
        // onConfirm.
        this.downloadInfo = downloadInfo;
        CourseApi.postLessonCollect(downloadInfo.getAid(), this, new ApiCallback() {
            @Override
            @SuppressLint("MissingSuperCall")
            public void onError(Exception e) {
                handleLessonError(e);
            }

            @Override
            protected void onSuccess(String result) {
                handleLessonStatus(result);
            }
        });
    }


    private void handleLessonStatus(String result) {
        int lesson_status = JsonUtils.optIntFromJson(result, "lesson_status");
        int lesson_canplay = JsonUtils.optIntFromJson(result, "lesson_canplay");
        // A non-zero lesson_status gets the tip dialog no matter what lesson_canplay says.
        if (lesson_status != 0) {
            showTipsDialog("该课程已经下架，无法记录打卡数据，只能在线观看。");
            return;
        }

        // Playable lessons open the player with editing on when the network is up, or show the
        // no-network tip otherwise; other lesson_canplay values lead to the VIP dialog.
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

        if (e instanceof ApiException) {
            if (((ApiException) e).code == 4027) {
                isLessonOffLine = true;
            }
        }

        // Code 4027 shows the offline-lesson tip with a way to continue; any other error only
        // shows a toast and plays nothing.
        if (isLessonOffLine) {
            showTipsDialog("该课程已经下架，无法记录打卡数据，只能在线观看。");
        } else {
            showToast("网络不可用，请检查您的网络设置");
        }
    }

    public void initViews() {
        // Skips the dialog when AndroidLifecycleUtils.canLoadImage reports false.
        if (!AndroidLifecycleUtils.canLoadImage(this)) {
            return;
        }

        CommonTipsDialog dialog = CommonTipsDialog.show(this);
        dialog.setTip("您目前不是VIP会员，请续费会员或购买该课程。");
        dialog.setButtonTexts("确定", "去续费");

        // Result code 1 routes the confirm button to the VIP page in onConfirm.
        dialog.setResultCode(1).setConfirmListener(this);
    }

    private void showTipsDialog(String tips) {
        if (!AndroidLifecycleUtils.canLoadImage(this)) {
            return;
        }

        CommonTipsDialog commonTipsDialog = CommonTipsDialog.show(this);
        commonTipsDialog.setTip(tips);
        commonTipsDialog.setButtonTexts("取消", "继续观看");

        // Result code 2 routes the confirm button to playback with editing off.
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
        // Does nothing until an item has been tapped, since downloadInfo is only set in
        // onDownloadedItemClick.
        if (this.downloadInfo == null) return;
        DownloadedPlayerActivity.start(this, downloadInfo, editMode);
    }

    @Override
    protected int getCacheType() {
        return 4;
    }

    @Override
    protected String getCacheTitle() {
        return "定计划缓存";
    }
}
