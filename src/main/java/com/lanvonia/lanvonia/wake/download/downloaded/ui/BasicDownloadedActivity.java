/*
 * Shows the downloads of cache type 0 on the shared downloaded-list screen. A tap on a file posts
 * CourseApi.postLessonCollect with the file's origin id. When lesson_status comes back as 0, the
 * local copy plays with credit; any other status, or a request error, opens a dialog whose confirm
 * button plays it without credit. currentFile carries the tapped file from the tap to the dialog
 * callback.
 */
package com.lanvonia.lanvonia.wake.download.downloaded.ui;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.api.CourseApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.utils.JsonUtils;
import com.lanvonia.lanvonia.wake.download.DownloadFileInfo;
import com.lanvonia.lanvonia.wake.download.DownloadPaths;
import com.lanvonia.lanvonia.wake.download.downloaded.adapter.BaseLessonDownloadedAdapter;
import com.lanvonia.lanvonia.wake.download.downloaded.adapter.BasicDownloadedAdapter;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.a.BasicAListActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.player.LessonNewPlayerActivity;

public class BasicDownloadedActivity extends BaseLessonDownloadedActivity implements CommonTipsDialog.ConfirmListener {

    private DownloadFileInfo currentFile;
    private BasicDownloadedAdapter basicAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, BasicDownloadedActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getCacheType() {
        return 0;
    }

    @Override
    protected String getCacheTitle() {
        return "练基础缓存";
    }

    @Override
    protected void onHeaderClick() {
        BasicAListActivity.start(this);
    }

    @NonNull
    @Override
    protected BaseLessonDownloadedAdapter createAdapter() {
        // Built once and reused, so the base class and the delete callback both receive this same
        // instance.
        if (basicAdapter == null) {
            basicAdapter = new BasicDownloadedAdapter();
        }
        return basicAdapter;
    }

    @Override
    protected void onDownloadedItemClick(final DownloadFileInfo file) {
        // Stored first because both the network reply and a later dialog confirmation read it.
        currentFile = file;
        CourseApi.postLessonCollect(file.getOriginId(), this, new ApiCallback() {
            @Override
            protected void onSuccess(String data) {
                super.onSuccess(data);
                int lesson_status = JsonUtils.optIntFromJson(data, "lesson_status");
                if (lesson_status == 0) {
                    startPlayer(true);
                } else {
                    showTipsDialog("该课程已经下架，无法记录打卡数据，只能在线观看。");
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                showTipsDialog("当前无网络，观看后不能记录打卡数据。");
            }
        });
    }

    private void showTipsDialog(String tip) {
        // No dialog is shown when AndroidLifecycleUtils.canLoadImage returns false for this
        // activity.
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) {
            return;
        }
        CommonTipsDialog commonTipsDialog = CommonTipsDialog.show(this);
        commonTipsDialog.setTip(tip);
        commonTipsDialog.setButtonTexts("取消", "继续观看");
        // Result code 2 comes back to onConfirm, which ignores the code here and plays without
        // credit.
        commonTipsDialog.setResultCode(2).setConfirmListener(this);
    }

    @Override
    public void onConfirm(int resultCode) {
        // Returns when no file has been tapped, so startPlayer always has a file.
        if (currentFile == null) {
            return;
        }
        startPlayer(false);
    }

    private void startPlayer(boolean is_credit) {//1.打卡  0.不打卡
        // Plays from the file's local download path.
        String localPath = DownloadPaths.getDownloadPath(currentFile);
        LessonNewPlayerActivity.startDownloaded(this, currentFile, true, is_credit, localPath);
    }
}
