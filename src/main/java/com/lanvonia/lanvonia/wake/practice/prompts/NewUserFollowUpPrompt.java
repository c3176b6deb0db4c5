/*
 * Shows a follow-up dialog to logged-in new users (isNewUser == 1) at most once per calendar day.
 * isReady keeps the last display date and that day's count in prefs and updates them itself, so
 * each true result counts as a display even if execute never shows the dialog. execute needs a
 * foreground fragment and shows the dialog, which cannot be cancelled, through that fragment's
 * manager.
 */
package com.lanvonia.lanvonia.wake.practice.prompts;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.lanvonia.lanvonia.storage.PrefsHelper;
import com.lanvonia.lanvonia.dialog.NewUserFollowUpSignDialog;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.wake.practice.broadcast.ReceiverHub;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NewUserFollowUpPrompt implements ReceiverHub.Task {

    private PrefsHelper prefs;

    public NewUserFollowUpPrompt(PrefsHelper prefsHelper) {
        prefs = prefsHelper;
    }

    @Override
    public boolean isReady() {
        if (!UserSession.isLoggedIn()) return false;

        if (UserSession.getInstance().getUserAccount().isNewUser == 1) {
            // The day key uses the device's default time zone, so a new day starts at local
            // midnight.
            String stringDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            String showPopDate = prefs.getString2("showPopDate", "");
            int showPopCount = prefs.getInt("showPopCount", 0);
            // The first display of a day stores the date with count 1, so a later call the same
            // day finds count 1, fails the `< 1` test and returns false until the date changes.
            if (showPopDate.equals(stringDate)) { // 一天只显示一次
                if (showPopCount < 1) {
                    prefs.putValue("showPopCount", showPopCount + 1);
                    return true;
                }
            } else { // 当天第一次显示
                prefs.putValue("showPopDate", stringDate);
                prefs.putValue("showPopCount", 1);
                return true;
            }
        }
        return false;
    }

    @Override
    public void execute(@NonNull Activity activity, @Nullable Fragment foreground) {
        if (foreground==null){
            return;
        }
        NewUserFollowUpSignDialog dialog = NewUserFollowUpSignDialog.newInstance();
        dialog.setCancelable(false);
        // The tag lets the fragment manager identify this dialog instance.
        dialog.show(foreground.getFragmentManager(),"NewUserFollowUpSignDialog");
    }
}
