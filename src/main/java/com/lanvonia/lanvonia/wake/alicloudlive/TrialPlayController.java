/*
 * Limits playback for users who are not SVIP or whose SVIP status is 2. The constructor starts a
 * five-minute trial timer for such users. When it ends, the video id is stored as played in
 * AppPrefs under the prefix plus the id, the video pauses, and a dialog appears whose two buttons
 * both finish the activity. checkPlayPermission reads that same key, so a video already cut off
 * shows the dialog again instead of playing.
 */
package com.lanvonia.lanvonia.wake.alicloudlive;

import android.os.CountDownTimer;

import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.dialog.LiveNoVipDialog;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.storage.AppPrefs;
import com.lanvonia.lanvonia.wake.h5.OutLinkActivity;

public class TrialPlayController {
    private BaseVideoPlayerActivity activity;

    private String storageKeyPrefix;

    /**
     * Read when the timer finishes, so it must hold the current video's id by then for the right
     * key to be written.
     */
    public String videoId;

    public TrialPlayController(BaseVideoPlayerActivity activity, String prefix) {
        this.activity = activity;
        this.storageKeyPrefix = prefix;
        checkSvipStatus();
    }

    private void checkSvipStatus() {
        final UserAccount account = UserSession.getInstance().getUserAccount();
        // The inverse of the check in checkPlayPermission: an SVIP user whose status is not 2 gets
        // no timer.
        if (account.isSVip() && account.getSVipStatus() != 2) {
            return;
        }
        startTrialTimer();
    }

    public boolean checkPlayPermission(String videoId) {
        final UserAccount account = UserSession.getInstance().getUserAccount();
        if (!account.isSVip() || account.getSVipStatus() == 2) {
            // A default of 0 means this video was never cut off; the timer's onFinish writes 1.
            Integer played = (Integer) AppPrefs.getValue(storageKeyPrefix + videoId, 0);
            if (played == 0) {
                return true;
            } else {
                showSvipDialog();
                return false;
            }
        } else {
            return true;
        }
    }

    private LiveNoVipDialog svipDialog;

    private CountDownTimer trialTimer;

    private LiveCommentDialog endPopup;

    private ShoppingCarPopup tipPopup;

    private void startTrialTimer() {
        // 300000 ms is five minutes of trial, counted down in one-second ticks that onTick
        // ignores.
        trialTimer = new CountDownTimer(300000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // The flag is stored before pausing and showing the dialog, so the cutoff is
                // recorded whichever button is pressed afterwards.
                AppPrefs.putValue(storageKeyPrefix + videoId, 1);
                activity.mVideoView.pause();
                showSvipDialog();
            }
        };
        trialTimer.start();
    }

    private void showSvipDialog() {
        // autoResume is turned off before the dialog is shown.
        activity.autoResume = false;
        svipDialog = LiveNoVipDialog.showNoVipDialog(activity);
        svipDialog.setListener(new LiveNoVipDialog.Listener() {
            @Override
            public void onCloseClick() {
                svipDialog.dismiss();
                // Both buttons dismiss the dialog and finish the activity, so playback never
                // continues after it.
                activity.finish();
            }

            @Override
            public void onCustomerServiceClick() {
                svipDialog.dismiss();
                OutLinkActivity.openUrlWithoutShare(activity, "http://h5.vendor.example/h5/svipDistributionShare.do?ischain=1");
                activity.finish();
            }
        });
    }

    public void showTipPopup() {
        if(tipPopup==null){
            tipPopup=new ShoppingCarPopup(activity);
        }else {
            tipPopup.show();
        }
    }

    public void showTrialEndPopup() {
        // Created on the first call and reused afterwards.
        if (endPopup == null) {
            endPopup = new LiveCommentDialog(activity);
        }
        endPopup.show();
    }

    public void cancelTimer() {
        // The timer is null when the user never got a trial, so this check skips the cancel in
        // that case.
        if (trialTimer != null) {
            trialTimer.cancel();
        }
    }
}
