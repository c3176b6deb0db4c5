/*
 * Opens the coupon gift screen for the logged-in user when there is a gift picture or a non-empty
 * bonus package. isReady caches the user that execute later passes to CouponGiftActivity.
 */
package com.lanvonia.lanvonia.wake.practice.prompts;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.user.LoginBean;
import com.lanvonia.lanvonia.user.LoginCache;
import com.lanvonia.lanvonia.wake.practice.activity.CouponGiftActivity;
import com.lanvonia.lanvonia.wake.practice.broadcast.ReceiverHub;

public class CouponGiftPrompt implements ReceiverHub.Task {

    private LoginBean user;

    @Override
    public boolean isReady() {
        user = LoginCache.getLogin();
        if(user == null) {
            return false;
        }
        // 有礼包图片，或礼包不为空时显示
        return TextUtils.isEmpty(user.bonusPackagePicUrl2) ? (user.bonusPackage != null && !user.bonusPackage.isEmpty()) : true;
    }

    @Override
    public void execute(@NonNull Activity activity, @Nullable Fragment foreground) {
        CouponGiftActivity.start(activity, user);
        // Called right after starting the activity so the gift screen slides up from the bottom.
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
    }
}
